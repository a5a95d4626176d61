/*
 * Binds the views of the fragment_body layout to sixteen typed, non-null fields and exposes its
 * ConstraintLayout root. Instances come only from inflate, which inflates the layout and forwards
 * the root to bind, or from bind on an existing root. bind searches for each view by ID in a fixed
 * order, stops at the first one missing and throws naming it. Only when all are present does it
 * build the binding, so every public field is always a resolved view.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elrotec.photoeditor.edit.Editor.PhotoEditorView;
import com.elrotec.photoeditor.edit.views.DegreeSeekBar;
import com.elrotec.photoeditor.picsmaster.R;

public final class FragmentBodyBinding implements ViewBinding {
  /**
   * The same object bind received, returned by getRoot; it must be a ConstraintLayout for bind's
   * cast to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerlayout;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirm;

  @NonNull
  public final ConstraintLayout constraintLayoutOption;

  @NonNull
  public final ImageView imageViewBoobs;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewCompareFilter;

  @NonNull
  public final ImageView imageViewFace;

  @NonNull
  public final ImageView imageViewHips;

  @NonNull
  public final ImageView imageViewSave;

  /**
   * The app's DegreeSeekBar type, so the view at R.id.intensityTwoDirection must be that class or
   * a subclass.
   */
  @NonNull
  public final DegreeSeekBar intensityTwoDirection;

  /**
   * Typed as the Lottie library's LottieAnimationView; a different view class at
   * R.id.lottie_animation_view makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  /**
   * Must be the app's PhotoEditorView at R.id.photoEditorView.
   */
  @NonNull
  public final PhotoEditorView photoEditorView;

  @NonNull
  public final RelativeLayout relativeLayoutBoobs;

  @NonNull
  public final RelativeLayout relativeLayoutFace;

  @NonNull
  public final RelativeLayout relativeLayoutHips;

  @NonNull
  public final RelativeLayout relativeLayoutLoading;

  /**
   * Private and only called by bind after every lookup has passed, which is what makes the
   * non-null annotations on the fields hold.
   */
  private FragmentBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerlayout, @NonNull ConstraintLayout constraintLayoutConfirm,
      @NonNull ConstraintLayout constraintLayoutOption, @NonNull ImageView imageViewBoobs,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewCompareFilter,
      @NonNull ImageView imageViewFace, @NonNull ImageView imageViewHips,
      @NonNull ImageView imageViewSave, @NonNull DegreeSeekBar intensityTwoDirection,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull PhotoEditorView photoEditorView,
      @NonNull RelativeLayout relativeLayoutBoobs, @NonNull RelativeLayout relativeLayoutFace,
      @NonNull RelativeLayout relativeLayoutHips, @NonNull RelativeLayout relativeLayoutLoading) {
    this.rootView = rootView;
    this.bannerlayout = bannerlayout;
    this.constraintLayoutConfirm = constraintLayoutConfirm;
    this.constraintLayoutOption = constraintLayoutOption;
    this.imageViewBoobs = imageViewBoobs;
    this.imageViewClose = imageViewClose;
    this.imageViewCompareFilter = imageViewCompareFilter;
    this.imageViewFace = imageViewFace;
    this.imageViewHips = imageViewHips;
    this.imageViewSave = imageViewSave;
    this.intensityTwoDirection = intensityTwoDirection;
    this.lottieAnimationView = lottieAnimationView;
    this.photoEditorView = photoEditorView;
    this.relativeLayoutBoobs = relativeLayoutBoobs;
    this.relativeLayoutFace = relativeLayoutFace;
    this.relativeLayoutHips = relativeLayoutHips;
    this.relativeLayoutLoading = relativeLayoutLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's XML layout params are ignored and the view is returned
   * unattached.
   */
  @NonNull
  public static FragmentBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the explicit addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a complete binding or throws, and never returns a partial one.
   */
  @NonNull
  public static FragmentBodyBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID for the error below.
    int id;
    // Each failed lookup breaks out of this block past the return, leaving id set to the missing
    // view's ID for the error after it.
    missingId: {
      // IDs are tried in field order and id is set before each search. If bannerlayout is absent,
      // the break happens at once with id equal to R.id.bannerlayout and none of the other fifteen
      // views is checked, so only the first missing one is reported.
      id = R.id.bannerlayout;
      LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm;
      ConstraintLayout constraintLayoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirm == null) {
        break missingId;
      }

      id = R.id.constraintLayoutOption;
      ConstraintLayout constraintLayoutOption = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOption == null) {
        break missingId;
      }

      id = R.id.image_view_boobs;
      ImageView imageViewBoobs = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBoobs == null) {
        break missingId;
      }

      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.image_view_compare_filter;
      ImageView imageViewCompareFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCompareFilter == null) {
        break missingId;
      }

      id = R.id.image_view_face;
      ImageView imageViewFace = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFace == null) {
        break missingId;
      }

      id = R.id.image_view_hips;
      ImageView imageViewHips = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHips == null) {
        break missingId;
      }

      id = R.id.image_view_save;
      ImageView imageViewSave = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSave == null) {
        break missingId;
      }

      id = R.id.intensityTwoDirection;
      DegreeSeekBar intensityTwoDirection = ViewBindings.findChildViewById(rootView, id);
      if (intensityTwoDirection == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.photoEditorView;
      PhotoEditorView photoEditorView = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorView == null) {
        break missingId;
      }

      id = R.id.relativeLayoutBoobs;
      RelativeLayout relativeLayoutBoobs = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutBoobs == null) {
        break missingId;
      }

      id = R.id.relativeLayoutFace;
      RelativeLayout relativeLayoutFace = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutFace == null) {
        break missingId;
      }

      id = R.id.relativeLayoutHips;
      RelativeLayout relativeLayoutHips = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutHips == null) {
        break missingId;
      }

      id = R.id.relative_layout_loading;
      RelativeLayout relativeLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutLoading == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout; otherwise this cast throws even
      // after every child was found.
      return new FragmentBodyBinding((ConstraintLayout) rootView, bannerlayout,
          constraintLayoutConfirm, constraintLayoutOption, imageViewBoobs, imageViewClose,
          imageViewCompareFilter, imageViewFace, imageViewHips, imageViewSave, intensityTwoDirection,
          lottieAnimationView, photoEditorView, relativeLayoutBoobs, relativeLayoutFace,
          relativeLayoutHips, relativeLayoutLoading);
    }
    // getResourceName gives a package:id/entry string, so for the case above the message ends in
    // id/bannerlayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
