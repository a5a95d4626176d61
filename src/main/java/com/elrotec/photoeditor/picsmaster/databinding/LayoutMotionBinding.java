/*
 * Wraps an inflated motion-editing screen in an object with one typed field per child view, so
 * callers reach each widget without searching for it themselves. Both inflate overloads create the
 * view tree and then pass it to bind. bind looks up every required child in a fixed order, and it
 * builds an instance only when all of them are present. If any child is missing, bind throws
 * instead of returning a partial binding, so every public field of an instance is non-null.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.picsmaster.MotionView;

public final class LayoutMotionBinding implements ViewBinding {
  /**
   * Holds the exact view that was passed to bind, cast to ConstraintLayout, and is exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerlayout;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirm;

  @NonNull
  public final ProgressBar cropProgressBar;

  @NonNull
  public final ImageView imageViewCloseMotion;

  @NonNull
  public final ImageView imageViewCompareEraser;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView imageViewSaveMotion;

  /**
   * This is the only field of a project-specific type, so the view carrying the imageViewTouch id
   * must be a MotionView or the typed lookup in bind fails with a cast error.
   */
  @NonNull
  public final MotionView imageViewTouch;

  @NonNull
  public final LinearLayout linearLayoutRotate;

  @NonNull
  public final SeekBar seekbarCount;

  @NonNull
  public final SeekBar seekbarOpacity;

  @NonNull
  public final SeekBar seekbarRotate;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewValueCount;

  @NonNull
  public final TextView textViewValueOpacity;

  @NonNull
  public final TextView textViewValueRotate;

  /**
   * Private, so bind is the only way to create an instance, and it passes views only after each
   * one has been null-checked.
   */
  private LayoutMotionBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bannerlayout,
      @NonNull ConstraintLayout constraintLayoutConfirm, @NonNull ProgressBar cropProgressBar,
      @NonNull ImageView imageViewCloseMotion, @NonNull ImageView imageViewCompareEraser,
      @NonNull ImageView imageViewCover, @NonNull ImageView imageViewSaveMotion,
      @NonNull MotionView imageViewTouch, @NonNull LinearLayout linearLayoutRotate,
      @NonNull SeekBar seekbarCount, @NonNull SeekBar seekbarOpacity, @NonNull SeekBar seekbarRotate,
      @NonNull TextView textViewTitle, @NonNull TextView textViewValueCount,
      @NonNull TextView textViewValueOpacity, @NonNull TextView textViewValueRotate) {
    this.rootView = rootView;
    this.bannerlayout = bannerlayout;
    this.constraintLayoutConfirm = constraintLayoutConfirm;
    this.cropProgressBar = cropProgressBar;
    this.imageViewCloseMotion = imageViewCloseMotion;
    this.imageViewCompareEraser = imageViewCompareEraser;
    this.imageViewCover = imageViewCover;
    this.imageViewSaveMotion = imageViewSaveMotion;
    this.imageViewTouch = imageViewTouch;
    this.linearLayoutRotate = linearLayoutRotate;
    this.seekbarCount = seekbarCount;
    this.seekbarOpacity = seekbarOpacity;
    this.seekbarRotate = seekbarRotate;
    this.textViewTitle = textViewTitle;
    this.textViewValueCount = textViewValueCount;
    this.textViewValueOpacity = textViewValueOpacity;
    this.textViewValueRotate = textViewValueRotate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root itself rather than a wrapper, so callers can pass it straight to
    // setContentView or addView.
    return rootView;
  }

  @NonNull
  public static LayoutMotionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters for the root, so
    // the root's layout_* attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters. Attaching with true
    // here would make inflate return the parent, and bind would then receive the wrong view, so
    // the root is attached separately below.
    View root = inflater.inflate(R.layout.layout_motion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMotionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block can be left early only by a break, which goes to the throw below. Reaching
    // the end of the block means every view was found and the return has already happened.
    missingId: {
      id = R.id.bannerlayout;
      LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      id = R.id.constraintLayoutConfirm;
      ConstraintLayout constraintLayoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirm == null) {
        break missingId;
      }

      // The resource ids mix snake_case and camelCase names, but each one maps to the camelCase
      // field of the same meaning.
      id = R.id.crop_progress_bar;
      ProgressBar cropProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cropProgressBar == null) {
        break missingId;
      }

      id = R.id.imageViewCloseMotion;
      ImageView imageViewCloseMotion = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseMotion == null) {
        break missingId;
      }

      id = R.id.image_view_compare_eraser;
      ImageView imageViewCompareEraser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCompareEraser == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.imageViewSaveMotion;
      ImageView imageViewSaveMotion = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSaveMotion == null) {
        break missingId;
      }

      id = R.id.imageViewTouch;
      // findChildViewById returns whatever type the assignment expects, so a view with this id
      // that is not a MotionView fails with a cast error here rather than returning null.
      MotionView imageViewTouch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTouch == null) {
        break missingId;
      }

      id = R.id.linearLayoutRotate;
      LinearLayout linearLayoutRotate = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRotate == null) {
        break missingId;
      }

      id = R.id.seekbarCount;
      SeekBar seekbarCount = ViewBindings.findChildViewById(rootView, id);
      if (seekbarCount == null) {
        break missingId;
      }

      id = R.id.seekbarOpacity;
      SeekBar seekbarOpacity = ViewBindings.findChildViewById(rootView, id);
      if (seekbarOpacity == null) {
        break missingId;
      }

      id = R.id.seekbarRotate;
      SeekBar seekbarRotate = ViewBindings.findChildViewById(rootView, id);
      if (seekbarRotate == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewValueCount;
      TextView textViewValueCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewValueCount == null) {
        break missingId;
      }

      id = R.id.textViewValueOpacity;
      TextView textViewValueOpacity = ViewBindings.findChildViewById(rootView, id);
      if (textViewValueOpacity == null) {
        break missingId;
      }

      id = R.id.textViewValueRotate;
      TextView textViewValueRotate = ViewBindings.findChildViewById(rootView, id);
      if (textViewValueRotate == null) {
        break missingId;
      }

      // The root is cast only after all sixteen child lookups succeed, so a root that is not a
      // ConstraintLayout fails here with a cast error, not with the missing-view message.
      return new LayoutMotionBinding((ConstraintLayout) rootView, bannerlayout,
          constraintLayoutConfirm, cropProgressBar, imageViewCloseMotion, imageViewCompareEraser,
          imageViewCover, imageViewSaveMotion, imageViewTouch, linearLayoutRotate, seekbarCount,
          seekbarOpacity, seekbarRotate, textViewTitle, textViewValueCount, textViewValueOpacity,
          textViewValueRotate);
    }
    // id still holds the value assigned just before the failed check. For example, if seekbarCount
    // is absent, id is R.id.seekbarCount, and getResourceName gives the full name ending in
    // id/seekbarCount.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name. Callers that
    // catch it by type should therefore expect NullPointerException, not a view-specific error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
