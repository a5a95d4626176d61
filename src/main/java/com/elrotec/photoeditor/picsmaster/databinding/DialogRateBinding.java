/*
 * Binds the dialog_rate layout to typed view references. inflate builds the view tree from the
 * layout and hands its root to bind. bind looks up each required child by id and passes all of
 * them, with the root, to the private constructor. The resulting object exposes the children as
 * public final fields, so callers read views from it instead of searching the tree again. bind
 * needs every listed id to be present under the root and needs the root to be a ConstraintLayout;
 * otherwise it throws before any object is built.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout eRatingBar;

  @NonNull
  public final ImageView iStar1;

  @NonNull
  public final ImageView iStar2;

  @NonNull
  public final ImageView iStar3;

  @NonNull
  public final ImageView iStar4;

  @NonNull
  public final ImageView iStar5;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRate;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the arguments are not checked again here.
   */
  private DialogRateBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout eRatingBar,
      @NonNull ImageView iStar1, @NonNull ImageView iStar2, @NonNull ImageView iStar3,
      @NonNull ImageView iStar4, @NonNull ImageView iStar5, @NonNull ImageView ivClose,
      @NonNull ImageView ivRate, @NonNull TextView tvRate, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.eRatingBar = eRatingBar;
    this.iStar1 = iStar1;
    this.iStar2 = iStar2;
    this.iStar3 = iStar3;
    this.iStar4 = iStar4;
    this.iStar5 = iStar5;
    this.ivClose = ivClose;
    this.ivRate = ivRate;
    this.tvRate = tvRate;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the layout's root are not turned into
    // layout params; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so that inflate returns the layout's own root rather
    // than parent, which is what bind needs; parent is still used to build layout params for that
    // root.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    // Attaching requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id is set
    // before each lookup, so after a break it holds the id of the first view not found, in the
    // order eRatingBar, the five stars, ivClose, ivRate and the three text views.
    missingId: {
      id = R.id.eRatingBar;
      LinearLayout eRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (eRatingBar == null) {
        break missingId;
      }

      id = R.id.iStar1;
      ImageView iStar1 = ViewBindings.findChildViewById(rootView, id);
      if (iStar1 == null) {
        break missingId;
      }

      id = R.id.iStar2;
      ImageView iStar2 = ViewBindings.findChildViewById(rootView, id);
      if (iStar2 == null) {
        break missingId;
      }

      id = R.id.iStar3;
      ImageView iStar3 = ViewBindings.findChildViewById(rootView, id);
      if (iStar3 == null) {
        break missingId;
      }

      id = R.id.iStar4;
      ImageView iStar4 = ViewBindings.findChildViewById(rootView, id);
      if (iStar4 == null) {
        break missingId;
      }

      id = R.id.iStar5;
      ImageView iStar5 = ViewBindings.findChildViewById(rootView, id);
      if (iStar5 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRate;
      ImageView ivRate = ViewBindings.findChildViewById(rootView, id);
      if (ivRate == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogRateBinding((ConstraintLayout) rootView, eRatingBar, iStar1, iStar2, iStar3,
          iStar4, iStar5, ivClose, ivRate, tvRate, tvSubmit, tvTitle);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the exception
    // message names the first missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
