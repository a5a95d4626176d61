/*
 * Binds the blur screen layout to typed references for its root and twenty-four child views.
 * Callers either inflate R.layout.layout_blur with one of the two inflate overloads or pass an
 * already inflated root to bind. Both paths end in bind, which searches for each child by id in a
 * fixed order and hands the results to the private constructor. The local int id is the only state
 * carried across those searches. It is set before each one, so when a view is missing the labeled
 * block exits with the failing id still in it, and that id becomes the resource name in the
 * exception.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.draw.BlurBrushView;
import com.elrotec.photoeditor.picsmaster.picsmaster.BlurView;

public final class LayoutBlurBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind fills it by casting its argument, so it is
   * always the very View that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerlayout;

  @NonNull
  public final BlurBrushView brushView;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirm;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirmBlur;

  /**
   * Typed as BlurView, so the element under R.id.drawingImageView in the layout must be that
   * class. A different class makes the assignment in bind fail with ClassCastException instead of
   * the missing-view exception.
   */
  @NonNull
  public final BlurView drawingImageView;

  @NonNull
  public final ImageView imageViewCloseBlur;

  @NonNull
  public final ImageView imageViewColor;

  @NonNull
  public final ImageView imageViewFit;

  @NonNull
  public final ImageView imageViewGray;

  @NonNull
  public final ImageView imageViewRedo;

  @NonNull
  public final ImageView imageViewReset;

  @NonNull
  public final ImageView imageViewSaveBlur;

  @NonNull
  public final ImageView imageViewUndo;

  @NonNull
  public final ImageView imageViewZoom;

  @NonNull
  public final LinearLayout linearLayoutDrip;

  @NonNull
  public final LinearLayout linearLayoutSeekBar;

  @NonNull
  public final RelativeLayout relativeLayoutBlur;

  @NonNull
  public final RelativeLayout relativeLayoutContainer;

  @NonNull
  public final RelativeLayout relativeLayoutEffect;

  @NonNull
  public final RelativeLayout relativeLayoutEraser;

  @NonNull
  public final SeekBar seekBarBlur;

  @NonNull
  public final SeekBar seekBarSize;

  @NonNull
  public final TextView textViewColor;

  @NonNull
  public final TextView textViewGray;

  /**
   * Private, so bind is the only caller, and bind reaches it only after checking every child view
   * for null. Every public field of a binding is therefore non-null. The fields are final, so they
   * keep pointing at the views found at bind time even if the hierarchy later changes.
   */
  private LayoutBlurBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bannerlayout,
      @NonNull BlurBrushView brushView, @NonNull ConstraintLayout constraintLayoutConfirm,
      @NonNull ConstraintLayout constraintLayoutConfirmBlur, @NonNull BlurView drawingImageView,
      @NonNull ImageView imageViewCloseBlur, @NonNull ImageView imageViewColor,
      @NonNull ImageView imageViewFit, @NonNull ImageView imageViewGray,
      @NonNull ImageView imageViewRedo, @NonNull ImageView imageViewReset,
      @NonNull ImageView imageViewSaveBlur, @NonNull ImageView imageViewUndo,
      @NonNull ImageView imageViewZoom, @NonNull LinearLayout linearLayoutDrip,
      @NonNull LinearLayout linearLayoutSeekBar, @NonNull RelativeLayout relativeLayoutBlur,
      @NonNull RelativeLayout relativeLayoutContainer, @NonNull RelativeLayout relativeLayoutEffect,
      @NonNull RelativeLayout relativeLayoutEraser, @NonNull SeekBar seekBarBlur,
      @NonNull SeekBar seekBarSize, @NonNull TextView textViewColor,
      @NonNull TextView textViewGray) {
    this.rootView = rootView;
    this.bannerlayout = bannerlayout;
    this.brushView = brushView;
    this.constraintLayoutConfirm = constraintLayoutConfirm;
    this.constraintLayoutConfirmBlur = constraintLayoutConfirmBlur;
    this.drawingImageView = drawingImageView;
    this.imageViewCloseBlur = imageViewCloseBlur;
    this.imageViewColor = imageViewColor;
    this.imageViewFit = imageViewFit;
    this.imageViewGray = imageViewGray;
    this.imageViewRedo = imageViewRedo;
    this.imageViewReset = imageViewReset;
    this.imageViewSaveBlur = imageViewSaveBlur;
    this.imageViewUndo = imageViewUndo;
    this.imageViewZoom = imageViewZoom;
    this.linearLayoutDrip = linearLayoutDrip;
    this.linearLayoutSeekBar = linearLayoutSeekBar;
    this.relativeLayoutBlur = relativeLayoutBlur;
    this.relativeLayoutContainer = relativeLayoutContainer;
    this.relativeLayoutEffect = relativeLayoutEffect;
    this.relativeLayoutEraser = relativeLayoutEraser;
    this.seekBarBlur = seekBarBlur;
    this.seekBarSize = seekBarSize;
    this.textViewColor = textViewColor;
    this.textViewGray = textViewGray;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast from its argument, narrowing the View type
    // that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static LayoutBlurBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams for the root, so the
    // root's layout_ attributes from the XML are not applied until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false: parent is used only to build the root's LayoutParams,
    // and attaching is done below. Passing true with a parent would make the inflater return
    // parent instead of the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_blur, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a required view is already attached to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LayoutBlurBinding bind(@NonNull View rootView) {
    int id;
    // Any null result breaks out of this labeled block to the lines after it; only the return at
    // the end of the block produces a binding.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so the reported id is always
      // the earliest missing one. Example: if bannerlayout and brushView are found but
      // constraint_layout_confirm is not, id holds R.id.constraint_layout_confirm when the block
      // exits, and the later views are never searched.
      id = R.id.bannerlayout;
      LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      id = R.id.brushView;
      BlurBrushView brushView = ViewBindings.findChildViewById(rootView, id);
      if (brushView == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm;
      ConstraintLayout constraintLayoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirm == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm_blur;
      ConstraintLayout constraintLayoutConfirmBlur = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirmBlur == null) {
        break missingId;
      }

      id = R.id.drawingImageView;
      BlurView drawingImageView = ViewBindings.findChildViewById(rootView, id);
      if (drawingImageView == null) {
        break missingId;
      }

      id = R.id.imageViewCloseBlur;
      ImageView imageViewCloseBlur = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseBlur == null) {
        break missingId;
      }

      id = R.id.imageViewColor;
      ImageView imageViewColor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewColor == null) {
        break missingId;
      }

      id = R.id.imageViewFit;
      ImageView imageViewFit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFit == null) {
        break missingId;
      }

      id = R.id.imageViewGray;
      ImageView imageViewGray = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGray == null) {
        break missingId;
      }

      id = R.id.imageViewRedo;
      ImageView imageViewRedo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRedo == null) {
        break missingId;
      }

      id = R.id.imageViewReset;
      ImageView imageViewReset = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReset == null) {
        break missingId;
      }

      id = R.id.imageViewSaveBlur;
      ImageView imageViewSaveBlur = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSaveBlur == null) {
        break missingId;
      }

      id = R.id.imageViewUndo;
      ImageView imageViewUndo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUndo == null) {
        break missingId;
      }

      id = R.id.imageViewZoom;
      ImageView imageViewZoom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewZoom == null) {
        break missingId;
      }

      id = R.id.linearLayoutDrip;
      LinearLayout linearLayoutDrip = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDrip == null) {
        break missingId;
      }

      id = R.id.linearLayoutSeekBar;
      LinearLayout linearLayoutSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSeekBar == null) {
        break missingId;
      }

      id = R.id.relativeLayoutBlur;
      RelativeLayout relativeLayoutBlur = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutBlur == null) {
        break missingId;
      }

      id = R.id.relativeLayoutContainer;
      RelativeLayout relativeLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutContainer == null) {
        break missingId;
      }

      id = R.id.relativeLayoutEffect;
      RelativeLayout relativeLayoutEffect = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutEffect == null) {
        break missingId;
      }

      id = R.id.relativeLayoutEraser;
      RelativeLayout relativeLayoutEraser = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutEraser == null) {
        break missingId;
      }

      id = R.id.seekBarBlur;
      SeekBar seekBarBlur = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBlur == null) {
        break missingId;
      }

      id = R.id.seekBarSize;
      SeekBar seekBarSize = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSize == null) {
        break missingId;
      }

      id = R.id.textViewColor;
      TextView textViewColor = ViewBindings.findChildViewById(rootView, id);
      if (textViewColor == null) {
        break missingId;
      }

      id = R.id.textViewGray;
      TextView textViewGray = ViewBindings.findChildViewById(rootView, id);
      if (textViewGray == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout requires the layout's root element to be one.
      // Otherwise a ClassCastException is thrown here, after all twenty-four children were found.
      return new LayoutBlurBinding((ConstraintLayout) rootView, bannerlayout, brushView,
          constraintLayoutConfirm, constraintLayoutConfirmBlur, drawingImageView, imageViewCloseBlur,
          imageViewColor, imageViewFit, imageViewGray, imageViewRedo, imageViewReset,
          imageViewSaveBlur, imageViewUndo, imageViewZoom, linearLayoutDrip, linearLayoutSeekBar,
          relativeLayoutBlur, relativeLayoutContainer, relativeLayoutEffect, relativeLayoutEraser,
          seekBarBlur, seekBarSize, textViewColor, textViewGray);
    }
    // Reached only through a break, with id holding the value set just before the failing lookup.
    // getResourceName turns that int into its full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a layout lacking a required view must catch
    // NullPointerException, as no other exception type is used for that case here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
