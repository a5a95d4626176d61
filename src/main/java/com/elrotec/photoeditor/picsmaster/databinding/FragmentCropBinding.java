/*
 * Binds the fragment_crop layout to typed, non-null fields, including a cropper-library
 * CropImageView, an aspect-ratio RecyclerView, and the rotate and flip containers. Both inflate
 * overloads end in bind. bind walks seventeen child IDs in a fixed order and builds the binding
 * only when all of them are found. The root is not looked up: it is cast to ConstraintLayout after
 * the children are found and kept for getRoot. The binding holds only these final references and
 * no other state.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class FragmentCropBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast once, not a separately found child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerlayout;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirmAdjust;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView imageViewCloseCrop;

  @NonNull
  public final ImageView imageViewSaveCrop;

  @NonNull
  public final ImageView imageViewToolH;

  @NonNull
  public final ImageView imageViewToolIcon;

  @NonNull
  public final ImageView imageViewToolV;

  @NonNull
  public final LinearLayout linearLayoutRotate;

  @NonNull
  public final RecyclerView recyclerViewRatio;

  @NonNull
  public final RelativeLayout relativeLayouRotate90;

  @NonNull
  public final RelativeLayout relativeLayoutHFlip;

  @NonNull
  public final RelativeLayout relativeLayoutLoading;

  @NonNull
  public final RelativeLayout relativeLayoutRotate;

  @NonNull
  public final RelativeLayout relativeLayoutVFlip;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewToolName;

  /**
   * Reached only from bind after all seventeen lookups returned non-null, so every field here is
   * set to an existing view.
   */
  private FragmentCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerlayout,
      @NonNull ConstraintLayout constraintLayoutConfirmAdjust, @NonNull CropImageView cropImageView,
      @NonNull ImageView imageViewCloseCrop, @NonNull ImageView imageViewSaveCrop,
      @NonNull ImageView imageViewToolH, @NonNull ImageView imageViewToolIcon,
      @NonNull ImageView imageViewToolV, @NonNull LinearLayout linearLayoutRotate,
      @NonNull RecyclerView recyclerViewRatio, @NonNull RelativeLayout relativeLayouRotate90,
      @NonNull RelativeLayout relativeLayoutHFlip, @NonNull RelativeLayout relativeLayoutLoading,
      @NonNull RelativeLayout relativeLayoutRotate, @NonNull RelativeLayout relativeLayoutVFlip,
      @NonNull TextView textViewTitle, @NonNull TextView textViewToolName) {
    this.rootView = rootView;
    this.bannerlayout = bannerlayout;
    this.constraintLayoutConfirmAdjust = constraintLayoutConfirmAdjust;
    this.cropImageView = cropImageView;
    this.imageViewCloseCrop = imageViewCloseCrop;
    this.imageViewSaveCrop = imageViewSaveCrop;
    this.imageViewToolH = imageViewToolH;
    this.imageViewToolIcon = imageViewToolIcon;
    this.imageViewToolV = imageViewToolV;
    this.linearLayoutRotate = linearLayoutRotate;
    this.recyclerViewRatio = recyclerViewRatio;
    this.relativeLayouRotate90 = relativeLayouRotate90;
    this.relativeLayoutHFlip = relativeLayoutHFlip;
    this.relativeLayoutLoading = relativeLayoutLoading;
    this.relativeLayoutRotate = relativeLayoutRotate;
    this.relativeLayoutVFlip = relativeLayoutVFlip;
    this.textViewTitle = textViewTitle;
    this.textViewToolName = textViewToolName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached: no parent supplies layout params, and the caller must
    // attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to derive layout params;
    // adding the view is decided by attachToParent below.
    View root = inflater.inflate(R.layout.fragment_crop, parent, false);
    // parent must be non-null when attachToParent is true, since addView is invoked on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being searched, so that a break leaves the failing ID in place for
    // the error message.
    int id;
    // Any lookup that returns null breaks to the throw after this block; success returns from
    // inside, so code after the block is the failure path only.
    missingId: {
      id = R.id.bannerlayout;
      LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm_adjust;
      ConstraintLayout constraintLayoutConfirmAdjust = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirmAdjust == null) {
        break missingId;
      }

      // The lookup is generic, so the expected type comes from the variable; a view with this ID
      // but a different class throws ClassCastException at this assignment rather than returning
      // null.
      id = R.id.crop_image_view;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.imageViewCloseCrop;
      ImageView imageViewCloseCrop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseCrop == null) {
        break missingId;
      }

      id = R.id.imageViewSaveCrop;
      ImageView imageViewSaveCrop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSaveCrop == null) {
        break missingId;
      }

      id = R.id.image_view_tool_h;
      ImageView imageViewToolH = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolH == null) {
        break missingId;
      }

      id = R.id.image_view_tool_icon;
      ImageView imageViewToolIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolIcon == null) {
        break missingId;
      }

      id = R.id.image_view_tool_v;
      ImageView imageViewToolV = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolV == null) {
        break missingId;
      }

      id = R.id.linearLayoutRotate;
      LinearLayout linearLayoutRotate = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRotate == null) {
        break missingId;
      }

      id = R.id.recycler_view_ratio;
      RecyclerView recyclerViewRatio = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRatio == null) {
        break missingId;
      }

      id = R.id.relativeLayouRotate90;
      RelativeLayout relativeLayouRotate90 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayouRotate90 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutHFlip;
      RelativeLayout relativeLayoutHFlip = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutHFlip == null) {
        break missingId;
      }

      id = R.id.relative_layout_loading;
      RelativeLayout relativeLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutLoading == null) {
        break missingId;
      }

      id = R.id.relativeLayoutRotate;
      RelativeLayout relativeLayoutRotate = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutRotate == null) {
        break missingId;
      }

      id = R.id.relativeLayoutVFlip;
      RelativeLayout relativeLayoutVFlip = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutVFlip == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_tool_name;
      TextView textViewToolName = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolName == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup, so with a root of the wrong type a
      // missing child is still reported by the throw below first.
      return new FragmentCropBinding((ConstraintLayout) rootView, bannerlayout,
          constraintLayoutConfirmAdjust, cropImageView, imageViewCloseCrop, imageViewSaveCrop,
          imageViewToolH, imageViewToolIcon, imageViewToolV, linearLayoutRotate, recyclerViewRatio,
          relativeLayouRotate90, relativeLayoutHFlip, relativeLayoutLoading, relativeLayoutRotate,
          relativeLayoutVFlip, textViewTitle, textViewToolName);
    }
    // Example: if relativeLayoutVFlip is absent, the fifteenth lookup breaks out with id equal to
    // R.id.relativeLayoutVFlip, the last two lookups never run, and the message names that ID's
    // resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
