/*
 * Gives typed access to the root and the nine required views of the activity_filter layout. Both
 * inflate overloads build the layout and pass its root to bind. bind finds each child in a fixed
 * order and wraps the shimmy view in its own nested binding. It then either builds the instance or
 * throws a NullPointerException naming the first id it did not find.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout iConfig;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final ImageView ivCompare;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final SeekBar sbFilter;

  /**
   * Holds the ViewShimmerListRectangleBinding that bind built from the view with id shimmy, not
   * that view itself.
   */
  @NonNull
  public final ViewShimmerListRectangleBinding shimmy;

  @NonNull
  public final TabLayout tabTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvValue;

  /**
   * Private; bind is its only caller. imgMain and ivCompare are both ImageViews, so the compiler
   * does not catch their argument order in bind's return.
   */
  private ActivityFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout iConfig, @NonNull ImageView imgMain, @NonNull ImageView ivCompare,
      @NonNull RecyclerView rvStyle, @NonNull SeekBar sbFilter,
      @NonNull ViewShimmerListRectangleBinding shimmy, @NonNull TabLayout tabTitle,
      @NonNull Toolbar toolbar, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.iConfig = iConfig;
    this.imgMain = imgMain;
    this.ivCompare = ivCompare;
    this.rvStyle = rvStyle;
    this.sbFilter = sbFilter;
    this.shimmy = shimmy;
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
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the layout root, not parent, is returned. A true
   * attachToParent then needs a non-null parent for addView.
   */
  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are found in the order listed, and each is cast implicitly to its variable's type.
   * The root is cast to ConstraintLayout only in the return, after all lookups.
   */
  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id for the error below.
    int id;
    missingId: {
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

      id = R.id.shimmy;
      View shimmy = ViewBindings.findChildViewById(rootView, id);
      if (shimmy == null) {
        break missingId;
      }
      // Only a found view reaches ViewShimmerListRectangleBinding.bind, because the null check
      // above exits first.
      ViewShimmerListRectangleBinding shimmyBinding = ViewShimmerListRectangleBinding.bind(shimmy);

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

      // Reached only when all nine lookups succeeded.
      return new ActivityFilterBinding((ConstraintLayout) rootView, iConfig, imgMain, ivCompare,
          rvStyle, sbFilter, shimmyBinding, tabTitle, toolbar, tvValue);
    }
    // If shimmy is absent, the block breaks with id equal to R.id.shimmy. The message then names
    // shimmy even when tabTitle and later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
