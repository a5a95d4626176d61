/*
 * Inflates the motion editing screen and binds its root and twelve required children. These
 * include the PerfectMotion touch view, cover and photo images, count and opacity seek bars, three
 * text views, a save container, a toolbar and an included block bound through ViewRemovingBinding.
 * inflate produces the tree and gives it to bind. bind resolves every id in field order and builds
 * the binding only when all resolve, otherwise throwing for the first missing one.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.perfectx.motion.PerfectMotion;

public final class ActivityMotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout iConfig;

  @NonNull
  public final RelativeLayout iSave;

  @NonNull
  public final PerfectMotion imageViewTouch;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * Binding of the included layout under R.id.lotty, not a view; its inner views are reached
   * through its fields.
   */
  @NonNull
  public final ViewRemovingBinding lotty;

  @NonNull
  public final SeekBar sbCount;

  @NonNull
  public final SeekBar sbOpacity;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMargin;

  @NonNull
  public final TextView tvRotate;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so the only instances come from bind after every one of the twelve lookups has
   * returned a view.
   */
  private ActivityMotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout iConfig, @NonNull RelativeLayout iSave,
      @NonNull PerfectMotion imageViewTouch, @NonNull ImageView ivCover, @NonNull ImageView ivPhoto,
      @NonNull ViewRemovingBinding lotty, @NonNull SeekBar sbCount, @NonNull SeekBar sbOpacity,
      @NonNull Toolbar toolbar, @NonNull TextView tvMargin, @NonNull TextView tvRotate,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.iConfig = iConfig;
    this.iSave = iSave;
    this.imageViewTouch = imageViewTouch;
    this.ivCover = ivCover;
    this.ivPhoto = ivPhoto;
    this.lotty = lotty;
    this.sbCount = sbCount;
    this.sbOpacity = sbOpacity;
    this.toolbar = toolbar;
    this.tvMargin = tvMargin;
    this.tvRotate = tvRotate;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller receives a detached tree and must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given, so the parent only supplies layout params and
    // the add happens below; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_motion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report the resource name of its id.
    int id;
    missingId: {
      id = R.id.iConfig;
      ConstraintLayout iConfig = ViewBindings.findChildViewById(rootView, id);
      if (iConfig == null) {
        break missingId;
      }

      id = R.id.iSave;
      RelativeLayout iSave = ViewBindings.findChildViewById(rootView, id);
      if (iSave == null) {
        break missingId;
      }

      id = R.id.imageViewTouch;
      PerfectMotion imageViewTouch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTouch == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.lotty;
      // Only the presence of the included root is checked here, as a plain View;
      // ViewRemovingBinding.bind resolves its typed children next.
      View lotty = ViewBindings.findChildViewById(rootView, id);
      if (lotty == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, before sbCount and the later ids are checked.
      ViewRemovingBinding binding_lotty = ViewRemovingBinding.bind(lotty);

      id = R.id.sbCount;
      SeekBar sbCount = ViewBindings.findChildViewById(rootView, id);
      if (sbCount == null) {
        break missingId;
      }

      id = R.id.sbOpacity;
      SeekBar sbOpacity = ViewBindings.findChildViewById(rootView, id);
      if (sbOpacity == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMargin;
      TextView tvMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvMargin == null) {
        break missingId;
      }

      id = R.id.tvRotate;
      TextView tvRotate = ViewBindings.findChildViewById(rootView, id);
      if (tvRotate == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; another root type
      // fails here with ClassCastException instead of the missing-id message.
      return new ActivityMotionBinding((ConstraintLayout) rootView, iConfig, iSave, imageViewTouch,
          ivCover, ivPhoto, binding_lotty, sbCount, sbOpacity, toolbar, tvMargin, tvRotate,
          tvValue);
    }
    // Reached only through a break, so id still names the failed lookup; for example, if every
    // view up to ivPhoto is found but lotty is not, the message gives lotty's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
