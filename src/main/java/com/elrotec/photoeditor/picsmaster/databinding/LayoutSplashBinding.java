/*
 * Connects the inflated splash editing screen layout to typed references for its thirty-one
 * required child views. Among them are a SplashBrushView, a SplashView, several ImageView and
 * RelativeLayout controls, three MaterialRippleLayout wrappers, two SeekBars and a RecyclerView.
 * The flow is the same as in the pixlab binding. Either inflate method inflates the layout without
 * attaching it, optionally adds it to the parent, and hands the root to bind. bind resolves every
 * child by id in field order and calls the private constructor only when all of them are found.
 * Otherwise it throws a NullPointerException that names the first missing id. Some ids, such as
 * constraint_layout_confirm and imageViewSaveSplash, are also used by the pixlab layout, and each
 * bind searches only under its own root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.draw.SplashBrushView;
import com.elrotec.photoeditor.picsmaster.picsmaster.SplashView;

/**
 * A successfully built instance holds non-null references to every bound child, so callers can use
 * the public fields without null checks. The references belong to one inflated view tree, so
 * inflating again gives a new, independent binding.
 */
public final class LayoutSplashBinding implements ViewBinding {
  /**
   * The top-level ConstraintLayout of the inflated layout, kept private and exposed through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view bound under R.id.brushView has to be a SplashBrushView, because the lookup result is
   * assigned to that type in bind.
   */
  @NonNull
  public final SplashBrushView brushView;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirm;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirmDrip;

  /**
   * Although the id is drawingImageView, the field type is SplashView, so the layout must declare
   * that class for this id.
   */
  @NonNull
  public final SplashView drawingImageView;

  @NonNull
  public final ImageView imageViewCloseSplash;

  @NonNull
  public final ImageView imageViewColor;

  @NonNull
  public final ImageView imageViewFit;

  @NonNull
  public final ImageView imageViewGray;

  @NonNull
  public final ImageView imageViewManual;

  /**
   * The undo and redo buttons are plain ImageViews here. Any click behaviour has to be attached by
   * whoever holds the binding.
   */
  @NonNull
  public final ImageView imageViewRedo;

  @NonNull
  public final ImageView imageViewReset;

  @NonNull
  public final ImageView imageViewSaveSplash;

  @NonNull
  public final ImageView imageViewUndo;

  @NonNull
  public final ImageView imageViewZoom;

  /**
   * The view under R.id.linearLayoutDrip is typed as ConstraintLayout, not LinearLayout. Changing
   * its tag in the layout to another ViewGroup would make bind throw a ClassCastException at the
   * lookup.
   */
  @NonNull
  public final ConstraintLayout linearLayoutDrip;

  @NonNull
  public final LinearLayout linearLayoutSeekBar;

  @NonNull
  public final RecyclerView recyclerViewColor;

  @NonNull
  public final RelativeLayout relativeLayoutColor;

  @NonNull
  public final RelativeLayout relativeLayoutContainer;

  @NonNull
  public final RelativeLayout relativeLayoutEffect;

  @NonNull
  public final RelativeLayout relativeLayoutGray;

  @NonNull
  public final RelativeLayout relativeLayoutManual;

  @NonNull
  public final RelativeLayout relativeLayoutView;

  /**
   * The three ripple fields are MaterialRippleLayout instances from the material ripple library.
   * Each must be declared with that class under its id.
   */
  @NonNull
  public final MaterialRippleLayout rippleBackground;

  @NonNull
  public final MaterialRippleLayout rippleEraser;

  @NonNull
  public final MaterialRippleLayout rippleStyle;

  /**
   * Both seek bars are plain android.widget.SeekBar. Their ranges and progress values come from
   * the layout or from caller code, not from this binding.
   */
  @NonNull
  public final SeekBar seekBarOpacity;

  @NonNull
  public final SeekBar seekBarSize;

  @NonNull
  public final TextView textViewColor;

  @NonNull
  public final TextView textViewGray;

  @NonNull
  public final TextView textViewManual;

  /**
   * Private, so the only way to get an instance is through bind or the inflate methods that call
   * it. The argument order must match the order of the fields and of the lookups in bind.
   */
  private LayoutSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull SplashBrushView brushView,
      @NonNull ConstraintLayout constraintLayoutConfirm,
      @NonNull ConstraintLayout constraintLayoutConfirmDrip, @NonNull SplashView drawingImageView,
      @NonNull ImageView imageViewCloseSplash, @NonNull ImageView imageViewColor,
      @NonNull ImageView imageViewFit, @NonNull ImageView imageViewGray,
      @NonNull ImageView imageViewManual, @NonNull ImageView imageViewRedo,
      @NonNull ImageView imageViewReset, @NonNull ImageView imageViewSaveSplash,
      @NonNull ImageView imageViewUndo, @NonNull ImageView imageViewZoom,
      @NonNull ConstraintLayout linearLayoutDrip, @NonNull LinearLayout linearLayoutSeekBar,
      @NonNull RecyclerView recyclerViewColor, @NonNull RelativeLayout relativeLayoutColor,
      @NonNull RelativeLayout relativeLayoutContainer, @NonNull RelativeLayout relativeLayoutEffect,
      @NonNull RelativeLayout relativeLayoutGray, @NonNull RelativeLayout relativeLayoutManual,
      @NonNull RelativeLayout relativeLayoutView, @NonNull MaterialRippleLayout rippleBackground,
      @NonNull MaterialRippleLayout rippleEraser, @NonNull MaterialRippleLayout rippleStyle,
      @NonNull SeekBar seekBarOpacity, @NonNull SeekBar seekBarSize,
      @NonNull TextView textViewColor, @NonNull TextView textViewGray,
      @NonNull TextView textViewManual) {
    this.rootView = rootView;
    this.brushView = brushView;
    this.constraintLayoutConfirm = constraintLayoutConfirm;
    this.constraintLayoutConfirmDrip = constraintLayoutConfirmDrip;
    this.drawingImageView = drawingImageView;
    this.imageViewCloseSplash = imageViewCloseSplash;
    this.imageViewColor = imageViewColor;
    this.imageViewFit = imageViewFit;
    this.imageViewGray = imageViewGray;
    this.imageViewManual = imageViewManual;
    this.imageViewRedo = imageViewRedo;
    this.imageViewReset = imageViewReset;
    this.imageViewSaveSplash = imageViewSaveSplash;
    this.imageViewUndo = imageViewUndo;
    this.imageViewZoom = imageViewZoom;
    this.linearLayoutDrip = linearLayoutDrip;
    this.linearLayoutSeekBar = linearLayoutSeekBar;
    this.recyclerViewColor = recyclerViewColor;
    this.relativeLayoutColor = relativeLayoutColor;
    this.relativeLayoutContainer = relativeLayoutContainer;
    this.relativeLayoutEffect = relativeLayoutEffect;
    this.relativeLayoutGray = relativeLayoutGray;
    this.relativeLayoutManual = relativeLayoutManual;
    this.relativeLayoutView = relativeLayoutView;
    this.rippleBackground = rippleBackground;
    this.rippleEraser = rippleEraser;
    this.rippleStyle = rippleStyle;
    this.seekBarOpacity = seekBarOpacity;
    this.seekBarSize = seekBarSize;
    this.textViewColor = textViewColor;
    this.textViewGray = textViewGray;
    this.textViewManual = textViewManual;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root's layout params are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false makes the inflater return the layout's own root,
    // which bind needs. The parent, if given, is used only to build layout params.
    View root = inflater.inflate(R.layout.layout_splash, parent, false);
    // Calling with attachToParent true and a null parent throws a NullPointerException from
    // addView, so attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSplashBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with id holding that child's id.
    int id;
    missingId: {
      id = R.id.brushView;
      // Each lookup searches the descendants of rootView for the id and returns null if none
      // matches. The first null ends the block with id still set to that lookup's id.
      SplashBrushView brushView = ViewBindings.findChildViewById(rootView, id);
      if (brushView == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm;
      ConstraintLayout constraintLayoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirm == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm_drip;
      // constraint_layout_confirm and constraint_layout_confirm_drip are distinct ids, so the
      // layout must contain both confirm containers.
      ConstraintLayout constraintLayoutConfirmDrip = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirmDrip == null) {
        break missingId;
      }

      id = R.id.drawingImageView;
      SplashView drawingImageView = ViewBindings.findChildViewById(rootView, id);
      if (drawingImageView == null) {
        break missingId;
      }

      id = R.id.imageViewCloseSplash;
      ImageView imageViewCloseSplash = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseSplash == null) {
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

      id = R.id.imageViewManual;
      ImageView imageViewManual = ViewBindings.findChildViewById(rootView, id);
      if (imageViewManual == null) {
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

      id = R.id.imageViewSaveSplash;
      ImageView imageViewSaveSplash = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSaveSplash == null) {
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
      // Two missing views are reported in lookup order. For example, if linearLayoutDrip and
      // seekBarSize are both absent, the exception names linearLayoutDrip, because it is checked
      // earlier.
      ConstraintLayout linearLayoutDrip = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDrip == null) {
        break missingId;
      }

      id = R.id.linearLayoutSeekBar;
      LinearLayout linearLayoutSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSeekBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewColor;
      RecyclerView recyclerViewColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewColor == null) {
        break missingId;
      }

      id = R.id.relativeLayoutColor;
      RelativeLayout relativeLayoutColor = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutColor == null) {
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

      id = R.id.relativeLayoutGray;
      RelativeLayout relativeLayoutGray = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutGray == null) {
        break missingId;
      }

      id = R.id.relativeLayoutManual;
      RelativeLayout relativeLayoutManual = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutManual == null) {
        break missingId;
      }

      id = R.id.relativeLayoutView;
      RelativeLayout relativeLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutView == null) {
        break missingId;
      }

      id = R.id.rippleBackground;
      // The ripple wrappers are looked up like any other child. A MaterialRippleLayout that wraps
      // another view still needs its own id in the layout.
      MaterialRippleLayout rippleBackground = ViewBindings.findChildViewById(rootView, id);
      if (rippleBackground == null) {
        break missingId;
      }

      id = R.id.rippleEraser;
      MaterialRippleLayout rippleEraser = ViewBindings.findChildViewById(rootView, id);
      if (rippleEraser == null) {
        break missingId;
      }

      id = R.id.rippleStyle;
      MaterialRippleLayout rippleStyle = ViewBindings.findChildViewById(rootView, id);
      if (rippleStyle == null) {
        break missingId;
      }

      id = R.id.seekBarOpacity;
      SeekBar seekBarOpacity = ViewBindings.findChildViewById(rootView, id);
      if (seekBarOpacity == null) {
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

      id = R.id.textViewManual;
      TextView textViewManual = ViewBindings.findChildViewById(rootView, id);
      if (textViewManual == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all thirty-one lookups succeed, so a root
      // of another type fails here with a ClassCastException rather than with the missing-view
      // error.
      return new LayoutSplashBinding((ConstraintLayout) rootView, brushView,
          constraintLayoutConfirm, constraintLayoutConfirmDrip, drawingImageView,
          imageViewCloseSplash, imageViewColor, imageViewFit, imageViewGray, imageViewManual,
          imageViewRedo, imageViewReset, imageViewSaveSplash, imageViewUndo, imageViewZoom,
          linearLayoutDrip, linearLayoutSeekBar, recyclerViewColor, relativeLayoutColor,
          relativeLayoutContainer, relativeLayoutEffect, relativeLayoutGray, relativeLayoutManual,
          relativeLayoutView, rippleBackground, rippleEraser, rippleStyle, seekBarOpacity,
          seekBarSize, textViewColor, textViewGray, textViewManual);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name,
    // which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a null binding being returned, so callers never
    // receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
