/*
 * Binds the activity_overlay layout to typed fields. inflate produces the view tree and passes it
 * to bind, which finds each required child by id and either builds the instance or throws with the
 * name of the first one that is absent. The shimmy child is wrapped in
 * ViewShimmerListRectangleBinding, so its inner views are reached through that object. Every
 * reference is final and set once by the private constructor, so an instance never holds a null
 * view.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivityOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clRatio;

  @NonNull
  public final ConstraintLayout expoSettings;

  @NonNull
  public final FrameLayout flLayer;

  @NonNull
  public final ConstraintLayout iConfig;

  @NonNull
  public final ImageView ivCompare;

  /**
   * Typed TextView, matching the lookup bind does for R.id.ivDown.
   */
  @NonNull
  public final TextView ivDown;

  @NonNull
  public final ImageView ivEffect;

  @NonNull
  public final ImageView ivOriginal;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final SeekBar sbOverlay;

  /**
   * A nested binding over the view found under R.id.shimmy, not that view itself.
   */
  @NonNull
  public final ViewShimmerListRectangleBinding shimmy;

  /**
   * tabEffect and tabTitle are separate TabLayouts; bind fails if either id is absent.
   */
  @NonNull
  public final TabLayout tabEffect;

  @NonNull
  public final TabLayout tabTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvValue;

  /**
   * Only bind calls this, after each view has been found.
   */
  private ActivityOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout clRatio,
      @NonNull ConstraintLayout expoSettings, @NonNull FrameLayout flLayer,
      @NonNull ConstraintLayout iConfig, @NonNull ImageView ivCompare, @NonNull TextView ivDown,
      @NonNull ImageView ivEffect, @NonNull ImageView ivOriginal, @NonNull RecyclerView rvStyle,
      @NonNull SeekBar sbOverlay, @NonNull ViewShimmerListRectangleBinding shimmy,
      @NonNull TabLayout tabEffect, @NonNull TabLayout tabTitle, @NonNull Toolbar toolbar,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.clRatio = clRatio;
    this.expoSettings = expoSettings;
    this.flLayer = flLayer;
    this.iConfig = iConfig;
    this.ivCompare = ivCompare;
    this.ivDown = ivDown;
    this.ivEffect = ivEffect;
    this.ivOriginal = ivOriginal;
    this.rvStyle = rvStyle;
    this.sbOverlay = sbOverlay;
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
  public static ActivityOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params and is not attached; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of the layout root, so
    // attaching is done separately below and bind always gets the root.
    View root = inflater.inflate(R.layout.activity_overlay, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from clRatio to tvValue and stop at the first miss, leaving id on that view; so
    // if clRatio is absent, no later view is checked and clRatio is the one reported.
    missingId: {
      id = R.id.clRatio;
      LinearLayout clRatio = ViewBindings.findChildViewById(rootView, id);
      if (clRatio == null) {
        break missingId;
      }

      id = R.id.expoSettings;
      ConstraintLayout expoSettings = ViewBindings.findChildViewById(rootView, id);
      if (expoSettings == null) {
        break missingId;
      }

      id = R.id.flLayer;
      FrameLayout flLayer = ViewBindings.findChildViewById(rootView, id);
      if (flLayer == null) {
        break missingId;
      }

      id = R.id.iConfig;
      ConstraintLayout iConfig = ViewBindings.findChildViewById(rootView, id);
      if (iConfig == null) {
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

      id = R.id.ivOriginal;
      ImageView ivOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginal == null) {
        break missingId;
      }

      id = R.id.rvStyle;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.sbOverlay;
      SeekBar sbOverlay = ViewBindings.findChildViewById(rootView, id);
      if (sbOverlay == null) {
        break missingId;
      }

      id = R.id.shimmy;
      View shimmy = ViewBindings.findChildViewById(rootView, id);
      if (shimmy == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind never sees a null view.
      ViewShimmerListRectangleBinding bindingShimmy = ViewShimmerListRectangleBinding.bind(shimmy);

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

      // The root passed in must be a ConstraintLayout or this cast throws.
      return new ActivityOverlayBinding((ConstraintLayout) rootView, clRatio, expoSettings, flLayer,
          iConfig, ivCompare, ivDown, ivEffect, ivOriginal, rvStyle, sbOverlay, bindingShimmy,
          tabEffect, tabTitle, toolbar, tvValue);
    }
    // Reached only after a break; id still holds the missing view's id, which becomes its resource
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
