/*
 * Gives typed access to the views of the activity_convert layout. Both inflate methods end in
 * bind, and bind can also be given a root that was inflated elsewhere. bind checks seventeen child
 * views by id in a fixed order and throws on the first one that is absent. A binding object is
 * built only after every lookup succeeds, so all its fields are non-null for its whole life.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

public final class ActivityConvertBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it holds the view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cFormat;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar eProgressing;

  @NonNull
  public final ConstraintLayout eRes;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ConstraintLayout oForm;

  @NonNull
  public final TextView oFormat;

  @NonNull
  public final ConstraintLayout oQuality;

  @NonNull
  public final SeekBar sbQuality;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEst;

  @NonNull
  public final TextView tvJpg;

  @NonNull
  public final TextView tvOrg;

  @NonNull
  public final TextView tvPng;

  @NonNull
  public final TextView tvQe;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvWebp;

  /**
   * Private so that only bind, after every view is found, can create an instance; it assigns the
   * references as given.
   */
  private ActivityConvertBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cFormat,
      @NonNull View divider, @NonNull ProgressBar eProgressing, @NonNull ConstraintLayout eRes,
      @NonNull ImageView ivImage, @NonNull ConstraintLayout oForm, @NonNull TextView oFormat,
      @NonNull ConstraintLayout oQuality, @NonNull SeekBar sbQuality, @NonNull Toolbar toolbar,
      @NonNull TextView tvEst, @NonNull TextView tvJpg, @NonNull TextView tvOrg,
      @NonNull TextView tvPng, @NonNull TextView tvQe, @NonNull TextView tvQuality,
      @NonNull TextView tvWebp) {
    this.rootView = rootView;
    this.cFormat = cFormat;
    this.divider = divider;
    this.eProgressing = eProgressing;
    this.eRes = eRes;
    this.ivImage = ivImage;
    this.oForm = oForm;
    this.oFormat = oFormat;
    this.oQuality = oQuality;
    this.sbQuality = sbQuality;
    this.toolbar = toolbar;
    this.tvEst = tvEst;
    this.tvJpg = tvJpg;
    this.tvOrg = tvOrg;
    this.tvPng = tvPng;
    this.tvQe = tvQe;
    this.tvQuality = tvQuality;
    this.tvWebp = tvWebp;
  }

  /**
   * Overrides ViewBinding's View-typed getRoot with a narrower ConstraintLayout return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConvertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-based layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent is still passed so it can supply
    // layout params. If attachToParent is true, parent must not be null, since addView is called
    // on it directly.
    View root = inflater.inflate(R.layout.activity_convert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means a layout that lacks one of the required ids fails at inflation
    // time.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout; otherwise the final cast throws ClassCastException
   * once every child lookup has passed.
   */
  @NonNull
  public static ActivityConvertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // For example, if cFormat through oFormat are found but oQuality is missing, id holds
    // R.id.oQuality when the break runs, and sbQuality and every later view are never searched
    // for.
    missingId: {
      id = R.id.cFormat;
      TextView cFormat = ViewBindings.findChildViewById(rootView, id);
      if (cFormat == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.eProgressing;
      ProgressBar eProgressing = ViewBindings.findChildViewById(rootView, id);
      if (eProgressing == null) {
        break missingId;
      }

      id = R.id.eRes;
      ConstraintLayout eRes = ViewBindings.findChildViewById(rootView, id);
      if (eRes == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.oForm;
      ConstraintLayout oForm = ViewBindings.findChildViewById(rootView, id);
      if (oForm == null) {
        break missingId;
      }

      id = R.id.oFormat;
      TextView oFormat = ViewBindings.findChildViewById(rootView, id);
      if (oFormat == null) {
        break missingId;
      }

      id = R.id.oQuality;
      ConstraintLayout oQuality = ViewBindings.findChildViewById(rootView, id);
      if (oQuality == null) {
        break missingId;
      }

      id = R.id.sbQuality;
      SeekBar sbQuality = ViewBindings.findChildViewById(rootView, id);
      if (sbQuality == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEst;
      TextView tvEst = ViewBindings.findChildViewById(rootView, id);
      if (tvEst == null) {
        break missingId;
      }

      id = R.id.tvJpg;
      TextView tvJpg = ViewBindings.findChildViewById(rootView, id);
      if (tvJpg == null) {
        break missingId;
      }

      id = R.id.tvOrg;
      TextView tvOrg = ViewBindings.findChildViewById(rootView, id);
      if (tvOrg == null) {
        break missingId;
      }

      id = R.id.tvPng;
      TextView tvPng = ViewBindings.findChildViewById(rootView, id);
      if (tvPng == null) {
        break missingId;
      }

      id = R.id.tvQe;
      TextView tvQe = ViewBindings.findChildViewById(rootView, id);
      if (tvQe == null) {
        break missingId;
      }

      id = R.id.tvQuality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tvWebp;
      TextView tvWebp = ViewBindings.findChildViewById(rootView, id);
      if (tvWebp == null) {
        break missingId;
      }

      // Only reached when all seventeen lookups produced non-null views.
      return new ActivityConvertBinding((ConstraintLayout) rootView, cFormat, divider, eProgressing,
          eRes, ivImage, oForm, oFormat, oQuality, sbQuality, toolbar, tvEst, tvJpg, tvOrg, tvPng,
          tvQe, tvQuality, tvWebp);
    }
    // Converts the numeric id into its resource name so the exception message identifies which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps bind's declared non-null result true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
