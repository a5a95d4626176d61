/*
 * Holds direct references to the views of the layout_art layout, so callers don't repeat id
 * lookups. The static inflate methods build the view tree from that resource and pass it to bind.
 * bind finds each required child by id and builds the holder through the private constructor. If
 * any child is absent, bind throws with the resource name of the first missing id rather than
 * returning a partly filled object. getRoot hands back the top-level view, which callers attach or
 * set as content themselves.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.elrotec.photoeditor.picsmaster.DripFrameLayout;
import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.picsmaster.DripView;

/**
 * Every field is final and set once in the constructor, and only bind creates instances, so a
 * binding object never changes after it is built and never holds a null view.
 */
public final class LayoutArtBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to ConstraintLayout; that cast runs only after all
   * child lookups succeed, so a root of another type fails with a ClassCastException, not the
   * missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public view fields are plain references to views owned by the inflated tree; the binding does
   * not configure them, so listeners, adapters and state are left to the caller.
   */
  @NonNull
  public final LinearLayout bannerlayout;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirm;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirmCompare;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirmDrip;

  @NonNull
  public final ProgressBar cropProgressBar;

  /**
   * The four DripView fields share one type, so swapping two of their ids or constructor arguments
   * would still compile and run; only the layout ids keep them apart.
   */
  @NonNull
  public final DripView dripViewBack;

  @NonNull
  public final DripView dripViewBackground;

  @NonNull
  public final DripView dripViewFront;

  @NonNull
  public final DripView dripViewImage;

  /**
   * Typed as the app's DripFrameLayout, so the view at this id must be declared with that class in
   * the layout, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final DripFrameLayout frameLayoutBackground;

  @NonNull
  public final ImageView imageViewCloseDrip;

  @NonNull
  public final ImageView imageViewEraser;

  @NonNull
  public final ImageView imageViewSaveDrip;

  @NonNull
  public final ImageView imageViewToolH;

  @NonNull
  public final ImageView imageViewToolIcon;

  @NonNull
  public final ImageView imageViewToolV;

  @NonNull
  public final LinearLayout linearLayoutBg;

  /**
   * Typed as ConstraintLayout, not LinearLayout; field types follow the view classes in the
   * layout, whatever the field name suggests.
   */
  @NonNull
  public final ConstraintLayout linearLayoutDrip;

  @NonNull
  public final LinearLayout linearLayoutStyle;

  /**
   * The three RecyclerView fields are handed over without an adapter or layout manager being set
   * here, so callers must supply both before lists show anything.
   */
  @NonNull
  public final RecyclerView recyclerViewBack;

  @NonNull
  public final RecyclerView recyclerViewFront;

  @NonNull
  public final RecyclerView recyclerViewStyle;

  @NonNull
  public final RelativeLayout relativeLayoutBackground;

  @NonNull
  public final RelativeLayout relativeLayoutEffect;

  @NonNull
  public final RelativeLayout relativeLayoutFlip;

  @NonNull
  public final RelativeLayout relativeLayoutStyle;

  /**
   * The MaterialRippleLayout fields come from an external ripple library; like the others they are
   * only located, never configured, by this class.
   */
  @NonNull
  public final MaterialRippleLayout rippleBackground;

  @NonNull
  public final MaterialRippleLayout rippleFlip;

  @NonNull
  public final MaterialRippleLayout rippleStyle;

  @NonNull
  public final SeekBar seekbarZoom;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewToolName;

  /**
   * Private so that bind is the only way in, which guarantees every argument was checked for null
   * first. All arguments are positional and many share a type, so the order here must match the
   * call in bind exactly.
   */
  private LayoutArtBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bannerlayout,
      @NonNull ConstraintLayout constraintLayoutConfirm,
      @NonNull ConstraintLayout constraintLayoutConfirmCompare,
      @NonNull ConstraintLayout constraintLayoutConfirmDrip, @NonNull ProgressBar cropProgressBar,
      @NonNull DripView dripViewBack, @NonNull DripView dripViewBackground,
      @NonNull DripView dripViewFront, @NonNull DripView dripViewImage,
      @NonNull DripFrameLayout frameLayoutBackground, @NonNull ImageView imageViewCloseDrip,
      @NonNull ImageView imageViewEraser, @NonNull ImageView imageViewSaveDrip,
      @NonNull ImageView imageViewToolH, @NonNull ImageView imageViewToolIcon,
      @NonNull ImageView imageViewToolV, @NonNull LinearLayout linearLayoutBg,
      @NonNull ConstraintLayout linearLayoutDrip, @NonNull LinearLayout linearLayoutStyle,
      @NonNull RecyclerView recyclerViewBack, @NonNull RecyclerView recyclerViewFront,
      @NonNull RecyclerView recyclerViewStyle, @NonNull RelativeLayout relativeLayoutBackground,
      @NonNull RelativeLayout relativeLayoutEffect, @NonNull RelativeLayout relativeLayoutFlip,
      @NonNull RelativeLayout relativeLayoutStyle, @NonNull MaterialRippleLayout rippleBackground,
      @NonNull MaterialRippleLayout rippleFlip, @NonNull MaterialRippleLayout rippleStyle,
      @NonNull SeekBar seekbarZoom, @NonNull TextView textViewTitle,
      @NonNull TextView textViewToolName) {
    this.rootView = rootView;
    this.bannerlayout = bannerlayout;
    this.constraintLayoutConfirm = constraintLayoutConfirm;
    this.constraintLayoutConfirmCompare = constraintLayoutConfirmCompare;
    this.constraintLayoutConfirmDrip = constraintLayoutConfirmDrip;
    this.cropProgressBar = cropProgressBar;
    this.dripViewBack = dripViewBack;
    this.dripViewBackground = dripViewBackground;
    this.dripViewFront = dripViewFront;
    this.dripViewImage = dripViewImage;
    this.frameLayoutBackground = frameLayoutBackground;
    this.imageViewCloseDrip = imageViewCloseDrip;
    this.imageViewEraser = imageViewEraser;
    this.imageViewSaveDrip = imageViewSaveDrip;
    this.imageViewToolH = imageViewToolH;
    this.imageViewToolIcon = imageViewToolIcon;
    this.imageViewToolV = imageViewToolV;
    this.linearLayoutBg = linearLayoutBg;
    this.linearLayoutDrip = linearLayoutDrip;
    this.linearLayoutStyle = linearLayoutStyle;
    this.recyclerViewBack = recyclerViewBack;
    this.recyclerViewFront = recyclerViewFront;
    this.recyclerViewStyle = recyclerViewStyle;
    this.relativeLayoutBackground = relativeLayoutBackground;
    this.relativeLayoutEffect = relativeLayoutEffect;
    this.relativeLayoutFlip = relativeLayoutFlip;
    this.relativeLayoutStyle = relativeLayoutStyle;
    this.rippleBackground = rippleBackground;
    this.rippleFlip = rippleFlip;
    this.rippleStyle = rippleStyle;
    this.seekbarZoom = seekbarZoom;
    this.textViewTitle = textViewTitle;
    this.textViewToolName = textViewToolName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call; this is the view the caller adds to a window or
    // parent.
    return rootView;
  }

  @NonNull
  public static LayoutArtBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is built without parent-derived layout params
    // and the caller must place it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when the caller asked for it: the parent is passed only so
    // the root gets layout params suited to it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_art, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException before bind ever runs.
      parent.addView(root);
    }
    // Lookups happen after any attach, so the same bind path serves both inflate variants and
    // callers who inflate the view some other way.
    return bind(root);
  }

  /**
   * Searches beneath rootView for all 32 required ids, in a fixed order. The passed view should be
   * the root of layout_art (or an equivalent tree); otherwise the first id not found ends the
   * search with an exception.
   */
  @NonNull
  public static LayoutArtBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A labelled block lets every failed lookup jump straight past the return to the error code
    // with id still set. Because lookups run in order, only the first missing one is reported: if
    // both bannerlayout and seekbarZoom were absent, the message would name bannerlayout.
    missingId: {
      id = R.id.bannerlayout;
      LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      // Resource ids mix snake_case and camelCase; the field names are the camel-cased forms, so
      // constraint_layout_confirm becomes constraintLayoutConfirm.
      id = R.id.constraint_layout_confirm;
      ConstraintLayout constraintLayoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirm == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm_compare;
      ConstraintLayout constraintLayoutConfirmCompare = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirmCompare == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm_drip;
      ConstraintLayout constraintLayoutConfirmDrip = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirmDrip == null) {
        break missingId;
      }

      // Each lookup's result is cast to the declared local type, so a view of another class under
      // this id throws ClassCastException here instead of reaching the null check.
      id = R.id.crop_progress_bar;
      ProgressBar cropProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cropProgressBar == null) {
        break missingId;
      }

      id = R.id.dripViewBack;
      DripView dripViewBack = ViewBindings.findChildViewById(rootView, id);
      if (dripViewBack == null) {
        break missingId;
      }

      id = R.id.dripViewBackground;
      DripView dripViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (dripViewBackground == null) {
        break missingId;
      }

      id = R.id.dripViewFront;
      DripView dripViewFront = ViewBindings.findChildViewById(rootView, id);
      if (dripViewFront == null) {
        break missingId;
      }

      id = R.id.dripViewImage;
      DripView dripViewImage = ViewBindings.findChildViewById(rootView, id);
      if (dripViewImage == null) {
        break missingId;
      }

      id = R.id.frameLayoutBackground;
      DripFrameLayout frameLayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutBackground == null) {
        break missingId;
      }

      id = R.id.imageViewCloseDrip;
      ImageView imageViewCloseDrip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseDrip == null) {
        break missingId;
      }

      id = R.id.image_view_eraser;
      ImageView imageViewEraser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEraser == null) {
        break missingId;
      }

      id = R.id.imageViewSaveDrip;
      ImageView imageViewSaveDrip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSaveDrip == null) {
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

      id = R.id.linearLayoutBg;
      LinearLayout linearLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBg == null) {
        break missingId;
      }

      // Looked up as a ConstraintLayout to match the field type, whatever the id's name says.
      id = R.id.linearLayoutDrip;
      ConstraintLayout linearLayoutDrip = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDrip == null) {
        break missingId;
      }

      id = R.id.linearLayoutStyle;
      LinearLayout linearLayoutStyle = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutStyle == null) {
        break missingId;
      }

      id = R.id.recyclerViewBack;
      RecyclerView recyclerViewBack = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBack == null) {
        break missingId;
      }

      id = R.id.recyclerViewFront;
      RecyclerView recyclerViewFront = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFront == null) {
        break missingId;
      }

      id = R.id.recyclerViewStyle;
      RecyclerView recyclerViewStyle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStyle == null) {
        break missingId;
      }

      id = R.id.relativeLayoutBackground;
      RelativeLayout relativeLayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutBackground == null) {
        break missingId;
      }

      id = R.id.relativeLayoutEffect;
      RelativeLayout relativeLayoutEffect = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutEffect == null) {
        break missingId;
      }

      id = R.id.relativeLayoutFlip;
      RelativeLayout relativeLayoutFlip = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutFlip == null) {
        break missingId;
      }

      id = R.id.relativeLayoutStyle;
      RelativeLayout relativeLayoutStyle = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutStyle == null) {
        break missingId;
      }

      id = R.id.rippleBackground;
      MaterialRippleLayout rippleBackground = ViewBindings.findChildViewById(rootView, id);
      if (rippleBackground == null) {
        break missingId;
      }

      id = R.id.rippleFlip;
      MaterialRippleLayout rippleFlip = ViewBindings.findChildViewById(rootView, id);
      if (rippleFlip == null) {
        break missingId;
      }

      id = R.id.rippleStyle;
      MaterialRippleLayout rippleStyle = ViewBindings.findChildViewById(rootView, id);
      if (rippleStyle == null) {
        break missingId;
      }

      id = R.id.seekbarZoom;
      SeekBar seekbarZoom = ViewBindings.findChildViewById(rootView, id);
      if (seekbarZoom == null) {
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

      // Reached only when every lookup above returned non-null; the argument list mirrors the
      // constructor's parameter order one for one.
      return new LayoutArtBinding((ConstraintLayout) rootView, bannerlayout,
          constraintLayoutConfirm, constraintLayoutConfirmCompare, constraintLayoutConfirmDrip,
          cropProgressBar, dripViewBack, dripViewBackground, dripViewFront, dripViewImage,
          frameLayoutBackground, imageViewCloseDrip, imageViewEraser, imageViewSaveDrip,
          imageViewToolH, imageViewToolIcon, imageViewToolV, linearLayoutBg, linearLayoutDrip,
          linearLayoutStyle, recyclerViewBack, recyclerViewFront, recyclerViewStyle,
          relativeLayoutBackground, relativeLayoutEffect, relativeLayoutFlip, relativeLayoutStyle,
          rippleBackground, rippleFlip, rippleStyle, seekbarZoom, textViewTitle, textViewToolName);
    }
    // Reached only through a break, with id holding the failing lookup's id; getResourceName turns
    // it into the package:type/entry form, which is easier to trace than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so that callers can rely on a non-null binding whose fields
    // are all present; the message is the fixed prefix joined to the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
