/*
 * Binds the activity_sky layout to typed fields. inflate builds the view tree and passes its root
 * to bind, which resolves every required child by id in field order before calling the private
 * constructor. Besides plain widgets, it exposes a zoomable PhotoView, a GraphicOverlay, two
 * SeekBars and two nested bindings, lotty and shimmy, built from their container views. A single
 * missing id stops the whole bind with an exception, so callers either get every reference or
 * none.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.tabs.TabLayout;
import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.perfectx.sky.GraphicOverlay;

public final class ActivitySkyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout iConfig;

  @NonNull
  public final FrameLayout iSave;

  /**
   * A PhotoView from the chrisbanes library, so zoom and pan come with the view and need no extra
   * wiring.
   */
  @NonNull
  public final PhotoView ivBg;

  @NonNull
  public final ImageView ivCover;

  /**
   * Typed as a TextView, so only TextView methods are available through this field.
   */
  @NonNull
  public final TextView ivDown;

  /**
   * A nested binding, not a View; reach the inner layout's views through its own fields.
   */
  @NonNull
  public final ViewRemovingBinding lotty;

  @NonNull
  public final GraphicOverlay previewOverlay;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final SeekBar sbBright;

  @NonNull
  public final SeekBar sbColor;

  @NonNull
  public final ViewShimmerListRectangleBinding shimmy;

  @NonNull
  public final ConstraintLayout skySettings;

  @NonNull
  public final TabLayout tabBg;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so the only way to get an instance is through bind, which supplies all sixteen
   * references already checked for null.
   */
  private ActivitySkyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout iConfig, @NonNull FrameLayout iSave, @NonNull PhotoView ivBg,
      @NonNull ImageView ivCover, @NonNull TextView ivDown, @NonNull ViewRemovingBinding lotty,
      @NonNull GraphicOverlay previewOverlay, @NonNull RecyclerView rvStyle,
      @NonNull SeekBar sbBright, @NonNull SeekBar sbColor,
      @NonNull ViewShimmerListRectangleBinding shimmy, @NonNull ConstraintLayout skySettings,
      @NonNull TabLayout tabBg, @NonNull Toolbar toolbar, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.iConfig = iConfig;
    this.iSave = iSave;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivDown = ivDown;
    this.lotty = lotty;
    this.previewOverlay = previewOverlay;
    this.rvStyle = rvStyle;
    this.sbBright = sbBright;
    this.sbColor = sbColor;
    this.shimmy = shimmy;
    this.skySettings = skySettings;
    this.tabBg = tabBg;
    this.toolbar = toolbar;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object that bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivitySkyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params suited to parent while
    // leaving the attaching to the explicit addView step. If attachToParent is true and parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_sky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkyBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so when a check breaks out, id names the first missing
    // view in field order.
    missingId: {
      id = R.id.iConfig;
      ConstraintLayout iConfig = ViewBindings.findChildViewById(rootView, id);
      if (iConfig == null) {
        break missingId;
      }

      id = R.id.iSave;
      // findChildViewById is generic and its result is cast to the declared type on assignment, so
      // a view of an incompatible type under this id throws ClassCastException rather than
      // breaking out.
      FrameLayout iSave = ViewBindings.findChildViewById(rootView, id);
      if (iSave == null) {
        break missingId;
      }

      id = R.id.ivBg;
      PhotoView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivDown;
      TextView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.lotty;
      View lotty = ViewBindings.findChildViewById(rootView, id);
      if (lotty == null) {
        break missingId;
      }
      // The inner binding is built right after its container is found, before the lookups that
      // follow it.
      ViewRemovingBinding binding_lotty = ViewRemovingBinding.bind(lotty);

      id = R.id.previewOverlay;
      GraphicOverlay previewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (previewOverlay == null) {
        break missingId;
      }

      id = R.id.rvStyle;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.sbBright;
      SeekBar sbBright = ViewBindings.findChildViewById(rootView, id);
      if (sbBright == null) {
        break missingId;
      }

      id = R.id.sbColor;
      SeekBar sbColor = ViewBindings.findChildViewById(rootView, id);
      if (sbColor == null) {
        break missingId;
      }

      id = R.id.shimmy;
      View shimmy = ViewBindings.findChildViewById(rootView, id);
      if (shimmy == null) {
        break missingId;
      }
      // shimmy uses the rectangle shimmer binding here, the same type as the silhouette screen.
      ViewShimmerListRectangleBinding binding_shimmy = ViewShimmerListRectangleBinding.bind(shimmy);

      id = R.id.skySettings;
      ConstraintLayout skySettings = ViewBindings.findChildViewById(rootView, id);
      if (skySettings == null) {
        break missingId;
      }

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

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, matching the type getRoot
      // declares.
      return new ActivitySkyBinding((ConstraintLayout) rootView, iConfig, iSave, ivBg, ivCover,
          ivDown, binding_lotty, previewOverlay, rvStyle, sbBright, sbColor, binding_shimmy,
          skySettings, tabBg, toolbar, tvValue);
    }
    // Converts the numeric id into its full resource name, for example one ending in
    // id/previewOverlay, so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
