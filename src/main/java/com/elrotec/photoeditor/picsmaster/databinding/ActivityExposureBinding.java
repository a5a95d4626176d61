/*
 * Gives typed access to the required views of the activity_exposure layout. Both inflate overloads
 * end in bind, which looks up each child by id in a fixed order. It builds nested bindings for
 * lotty and shimmy from the views found under those ids, then calls the private constructor once
 * all are present. Otherwise it throws a NullPointerException naming the first missing id. The
 * root is cast to ConstraintLayout only at the final step, after all lookups.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.elrotec.photoeditor.picsmaster.R;

public final class ActivityExposureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout expoSettings;

  @NonNull
  public final ConstraintLayout iConfig;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final ImageView ivCompare;

  @NonNull
  public final TextView ivDown;

  @NonNull
  public final ImageView ivEffect;

  /**
   * Holds the ViewRemovingBinding that bind built from the view with id lotty, not that view
   * itself.
   */
  @NonNull
  public final ViewRemovingBinding lotty;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final SeekBar sbFilter;

  /**
   * Holds the ViewShimmerListRectangleBinding built from the view with id shimmy; callers go
   * through its members.
   */
  @NonNull
  public final ViewShimmerListRectangleBinding shimmy;

  @NonNull
  public final TabLayout tabEffect;

  @NonNull
  public final TabLayout tabTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvValue;

  /**
   * Private; bind is its only caller. tabEffect and tabTitle are neighbouring TabLayout
   * parameters, so swapping them in bind's return would compile and attach each field to the other
   * tab strip.
   */
  private ActivityExposureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout expoSettings, @NonNull ConstraintLayout iConfig,
      @NonNull ImageView imgMain, @NonNull ImageView ivCompare, @NonNull TextView ivDown,
      @NonNull ImageView ivEffect, @NonNull ViewRemovingBinding lotty, @NonNull RelativeLayout rlSave,
      @NonNull RecyclerView rvStyle, @NonNull SeekBar sbFilter,
      @NonNull ViewShimmerListRectangleBinding shimmy, @NonNull TabLayout tabEffect,
      @NonNull TabLayout tabTitle, @NonNull Toolbar toolbar, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.expoSettings = expoSettings;
    this.iConfig = iConfig;
    this.imgMain = imgMain;
    this.ivCompare = ivCompare;
    this.ivDown = ivDown;
    this.ivEffect = ivEffect;
    this.lotty = lotty;
    this.rlSave = rlSave;
    this.rvStyle = rvStyle;
    this.sbFilter = sbFilter;
    this.shimmy = shimmy;
    this.tabEffect = tabEffect;
    this.tabTitle = tabTitle;
    this.toolbar = toolbar;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExposureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the layout root comes back rather than the parent, which bind
   * needs. parent then only shapes layout params, and attachToParent true with a null parent fails
   * at addView.
   */
  @NonNull
  public static ActivityExposureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exposure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is never looked up by id. It is cast to ConstraintLayout only at the return, so a
   * root of another class passes every child check and then throws ClassCastException. Each child
   * is also cast implicitly to the type of its variable.
   */
  @NonNull
  public static ActivityExposureBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.expoSettings;
      ConstraintLayout expoSettings = ViewBindings.findChildViewById(rootView, id);
      if (expoSettings == null) {
        break missingId;
      }

      id = R.id.iConfig;
      ConstraintLayout iConfig = ViewBindings.findChildViewById(rootView, id);
      if (iConfig == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.ivCompare;
      ImageView ivCompare = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare == null) {
        break missingId;
      }

      id = R.id.ivDown;
      TextView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.ivEffect;
      ImageView ivEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivEffect == null) {
        break missingId;
      }

      // The null check comes before ViewRemovingBinding.bind, so that call only ever gets a view
      // that was found.
      id = R.id.lotty;
      View lotty = ViewBindings.findChildViewById(rootView, id);
      if (lotty == null) {
        break missingId;
      }
      ViewRemovingBinding lottyBinding = ViewRemovingBinding.bind(lotty);

      id = R.id.rlSave;
      RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.rvStyle;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.sbFilter;
      SeekBar sbFilter = ViewBindings.findChildViewById(rootView, id);
      if (sbFilter == null) {
        break missingId;
      }

      // Follows the lotty pattern: the view is fetched untyped and wrapped, and the field keeps
      // the wrapper.
      id = R.id.shimmy;
      View shimmy = ViewBindings.findChildViewById(rootView, id);
      if (shimmy == null) {
        break missingId;
      }
      ViewShimmerListRectangleBinding shimmyBinding = ViewShimmerListRectangleBinding.bind(shimmy);

      id = R.id.tabEffect;
      TabLayout tabEffect = ViewBindings.findChildViewById(rootView, id);
      if (tabEffect == null) {
        break missingId;
      }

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

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when all fifteen child lookups succeeded, so none of the constructor's
      // non-null arguments is null.
      return new ActivityExposureBinding((ConstraintLayout) rootView, expoSettings, iConfig, imgMain,
          ivCompare, ivDown, ivEffect, lottyBinding, rlSave, rvStyle, sbFilter, shimmyBinding,
          tabEffect, tabTitle, toolbar, tvValue);
    }
    // Each step assigns id before its lookup and breaks without changing it, so id here is the id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
