/*
 * Connects the inflated pixlab screen layout to typed references for its fourteen required child
 * views. A caller either inflates the layout through one of the two inflate methods, which then
 * call bind, or passes an existing root view straight to bind. bind looks up each child by id in a
 * fixed order and builds the binding only when every lookup succeeds. If any child is missing, it
 * throws instead, so a returned binding never has a null field. The binding only stores references
 * and keeps no other state.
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

import com.elrotec.photoeditor.picsmaster.DripFrameLayout;
import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.picsmaster.DripView;

/**
 * Instances can be created only by bind, because the constructor is private, so every instance
 * refers to the views of exactly one inflated layout.
 */
public final class LayoutPixlabBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot, which is what a caller passes to
   * setContentView or adds to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerlayout;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirm;

  /**
   * Four separate DripView children are bound, each under its own id, so the layout has to declare
   * all four for bind to succeed.
   */
  @NonNull
  public final DripView dripViewBack;

  @NonNull
  public final DripView dripViewColor;

  @NonNull
  public final DripView dripViewImage;

  @NonNull
  public final DripView dripViewStyle;

  /**
   * Typed as DripFrameLayout, so the view with this id has to be that class (or a subclass), or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final DripFrameLayout frameLayoutBackground;

  @NonNull
  public final ImageView imageViewCloseSplash;

  @NonNull
  public final ImageView imageViewSaveSplash;

  @NonNull
  public final LinearLayout linearLayoutStyle;

  @NonNull
  public final RecyclerView recyclerViewColor;

  @NonNull
  public final RecyclerView recyclerViewStyle;

  @NonNull
  public final RelativeLayout relativeLayoutEffect;

  @NonNull
  public final TextView textViewTitle;

  private LayoutPixlabBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerlayout, @NonNull ConstraintLayout constraintLayoutConfirm,
      @NonNull DripView dripViewBack, @NonNull DripView dripViewColor,
      @NonNull DripView dripViewImage, @NonNull DripView dripViewStyle,
      @NonNull DripFrameLayout frameLayoutBackground, @NonNull ImageView imageViewCloseSplash,
      @NonNull ImageView imageViewSaveSplash, @NonNull LinearLayout linearLayoutStyle,
      @NonNull RecyclerView recyclerViewColor, @NonNull RecyclerView recyclerViewStyle,
      @NonNull RelativeLayout relativeLayoutEffect, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.bannerlayout = bannerlayout;
    this.constraintLayoutConfirm = constraintLayoutConfirm;
    this.dripViewBack = dripViewBack;
    this.dripViewColor = dripViewColor;
    this.dripViewImage = dripViewImage;
    this.dripViewStyle = dripViewStyle;
    this.frameLayoutBackground = frameLayoutBackground;
    this.imageViewCloseSplash = imageViewCloseSplash;
    this.imageViewSaveSplash = imageViewSaveSplash;
    this.linearLayoutStyle = linearLayoutStyle;
    this.recyclerViewColor = recyclerViewColor;
    this.recyclerViewStyle = recyclerViewStyle;
    this.relativeLayoutEffect = relativeLayoutEffect;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPixlabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPixlabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params, and attaching
    // is left to the next step. Passing true here would make inflate return the parent rather than
    // the layout's own root.
    View root = inflater.inflate(R.layout.layout_pixlab, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPixlabBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with id holding that child's id.
    int id;
    missingId: {
      id = R.id.bannerlayout;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant has the id. For example, if both dripViewColor and textViewTitle are missing,
      // only dripViewColor is reported, because it is checked first.
      LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm;
      ConstraintLayout constraintLayoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirm == null) {
        break missingId;
      }

      id = R.id.dripViewBack;
      DripView dripViewBack = ViewBindings.findChildViewById(rootView, id);
      if (dripViewBack == null) {
        break missingId;
      }

      id = R.id.dripViewColor;
      DripView dripViewColor = ViewBindings.findChildViewById(rootView, id);
      if (dripViewColor == null) {
        break missingId;
      }

      id = R.id.dripViewImage;
      DripView dripViewImage = ViewBindings.findChildViewById(rootView, id);
      if (dripViewImage == null) {
        break missingId;
      }

      id = R.id.dripViewStyle;
      DripView dripViewStyle = ViewBindings.findChildViewById(rootView, id);
      if (dripViewStyle == null) {
        break missingId;
      }

      id = R.id.frameLayoutBackground;
      DripFrameLayout frameLayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutBackground == null) {
        break missingId;
      }

      id = R.id.imageViewCloseSplash;
      ImageView imageViewCloseSplash = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseSplash == null) {
        break missingId;
      }

      id = R.id.imageViewSaveSplash;
      ImageView imageViewSaveSplash = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSaveSplash == null) {
        break missingId;
      }

      id = R.id.linearLayoutStyle;
      LinearLayout linearLayoutStyle = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutStyle == null) {
        break missingId;
      }

      id = R.id.recyclerViewColor;
      RecyclerView recyclerViewColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewColor == null) {
        break missingId;
      }

      id = R.id.recyclerViewStyle;
      RecyclerView recyclerViewStyle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStyle == null) {
        break missingId;
      }

      id = R.id.relativeLayoutEffect;
      RelativeLayout relativeLayoutEffect = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutEffect == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a root that is not a ConstraintLayout throws
      // a ClassCastException here, after all fourteen lookups have passed.
      return new LayoutPixlabBinding((ConstraintLayout) rootView, bannerlayout,
          constraintLayoutConfirm, dripViewBack, dripViewColor, dripViewImage, dripViewStyle,
          frameLayoutBackground, imageViewCloseSplash, imageViewSaveSplash, linearLayoutStyle,
          recyclerViewColor, recyclerViewStyle, relativeLayoutEffect, textViewTitle);
    }
    // The numeric id is turned into its resource name, such as the package's id entry for the
    // missing view, so the error says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
