/*
 * Binds the activity_silhoutte layout to typed fields. Either inflate overload builds the view
 * tree from the layout resource and passes its root to bind. bind looks up every required child by
 * id and calls the private constructor only after all lookups succeed, so a returned instance
 * never has an unset field. The lotty and shimmy entries are nested bindings built from the child
 * view that was found, not plain views. If any lookup fails, bind throws rather than return a
 * partial object.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.elrotec.photoeditor.picsmaster.R;

public final class ActivitySilhoutteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout iConfig;

  @NonNull
  public final RelativeLayout iSave;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivTint;

  /**
   * Holds a nested binding rather than a View, so the inner layout's root and children are reached
   * through that object.
   */
  @NonNull
  public final ViewRemovingBinding lotty;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final ViewShimmerListRectangleBinding shimmy;

  @NonNull
  public final TabLayout tabBg;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself checks nothing.
   */
  private ActivitySilhoutteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout iConfig, @NonNull RelativeLayout iSave, @NonNull ImageView ivBg,
      @NonNull ImageView ivTint, @NonNull ViewRemovingBinding lotty,
      @NonNull RecyclerView rvStyle, @NonNull ViewShimmerListRectangleBinding shimmy,
      @NonNull TabLayout tabBg, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.iConfig = iConfig;
    this.iSave = iSave;
    this.ivBg = ivBg;
    this.ivTint = ivTint;
    this.lotty = lotty;
    this.rvStyle = rvStyle;
    this.shimmy = shimmy;
    this.tabBg = tabBg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was given to bind, typed as ConstraintLayout because bind casts
    // it.
    return rootView;
  }

  @NonNull
  public static ActivitySilhoutteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySilhoutteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent without adding the view yet; the addView below does the attaching. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_silhoutte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySilhoutteBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found. The
    // checks run in field order, so if several views are missing only the first is reported.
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

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivTint;
      ImageView ivTint = ViewBindings.findChildViewById(rootView, id);
      if (ivTint == null) {
        break missingId;
      }

      id = R.id.lotty;
      View lotty = ViewBindings.findChildViewById(rootView, id);
      if (lotty == null) {
        break missingId;
      }
      // The inner layout is bound as soon as its container is found, before the remaining ids are
      // checked.
      ViewRemovingBinding binding_lotty = ViewRemovingBinding.bind(lotty);

      id = R.id.rvStyle;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.shimmy;
      View shimmy = ViewBindings.findChildViewById(rootView, id);
      if (shimmy == null) {
        break missingId;
      }
      ViewShimmerListRectangleBinding binding_shimmy = ViewShimmerListRectangleBinding.bind(shimmy);

      id = R.id.tabBg;
      TabLayout tabBg = ViewBindings.findChildViewById(rootView, id);
      if (tabBg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySilhoutteBinding((ConstraintLayout) rootView, iConfig, iSave, ivBg, ivTint,
          binding_lotty, rvStyle, binding_shimmy, tabBg, toolbar);
    }
    // getResourceName turns the integer id into its full resource name, so a missing ivTint gives
    // a message ending in id/ivTint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
