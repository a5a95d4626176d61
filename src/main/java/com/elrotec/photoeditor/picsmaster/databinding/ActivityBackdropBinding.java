/*
 * Exposes the views of the activity_backdrop layout as typed, non-null fields, including a
 * Material TabLayout and two included layouts held as their own binding objects. The inflate
 * overloads build the tree and pass its root to bind. bind checks each required id in a fixed
 * order, binds nested layouts as it reaches them, and then builds the binding with the private
 * constructor. If any id is missing, it throws a NullPointerException that names the id.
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

public final class ActivityBackdropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout iConfig;

  @NonNull
  public final RelativeLayout iGround;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final ImageView ivCover;

  /**
   * The included layout's binding rather than a raw view; inner views of the include are reached
   * through it.
   */
  @NonNull
  public final ViewRemovingBinding lotty;

  @NonNull
  public final RecyclerView rvStyle;

  /**
   * Uses the rectangle shimmer layout's binding, unlike the square one in the art screen, so the
   * two are not interchangeable.
   */
  @NonNull
  public final ViewShimmerListRectangleBinding shimmy;

  @NonNull
  public final TabLayout tabTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind, so each argument has already passed its null check.
   */
  private ActivityBackdropBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout iConfig, @NonNull RelativeLayout iGround, @NonNull ImageView ivBg,
      @NonNull ImageView ivBg2, @NonNull ImageView ivCover, @NonNull ViewRemovingBinding lotty,
      @NonNull RecyclerView rvStyle, @NonNull ViewShimmerListRectangleBinding shimmy,
      @NonNull TabLayout tabTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.iConfig = iConfig;
    this.iGround = iGround;
    this.ivBg = ivBg;
    this.ivBg2 = ivBg2;
    this.ivCover = ivCover;
    this.lotty = lotty;
    this.rvStyle = rvStyle;
    this.shimmy = shimmy;
    this.tabTitle = tabTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackdropBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackdropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the root itself is returned and bound; a non-null
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_backdrop, parent, false);
    // When true, parent has to be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackdropBinding bind(@NonNull View rootView) {
    int id;
    // Setting id just before each lookup means a break leaves the id of the first missing view for
    // the message below; views after it are never searched.
    missingId: {
      id = R.id.iConfig;
      ConstraintLayout iConfig = ViewBindings.findChildViewById(rootView, id);
      if (iConfig == null) {
        break missingId;
      }

      id = R.id.iGround;
      RelativeLayout iGround = ViewBindings.findChildViewById(rootView, id);
      if (iGround == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBg2;
      ImageView ivBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg2 == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.lotty;
      // The included layout's root is located by its include id and then bound by its own class.
      View lotty = ViewBindings.findChildViewById(rootView, id);
      if (lotty == null) {
        break missingId;
      }
      // A missing view inside the include throws from ViewRemovingBinding.bind at this point,
      // before rvStyle and later ids are checked.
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
      // Like lotty, any failure inside the shimmer include surfaces from its own bind before
      // tabTitle is looked up.
      ViewShimmerListRectangleBinding binding_shimmy = ViewShimmerListRectangleBinding.bind(shimmy);

      id = R.id.tabTitle;
      TabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here.
      return new ActivityBackdropBinding((ConstraintLayout) rootView, iConfig, iGround, ivBg, ivBg2,
          ivCover, binding_lotty, rvStyle, binding_shimmy, tabTitle, toolbar);
    }
    // Maps the int id back to its package:id/entry name, for example one ending in id/tabTitle, to
    // build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
