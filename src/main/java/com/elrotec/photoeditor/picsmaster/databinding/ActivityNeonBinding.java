/*
 * Gives typed, non-null access to the views of the activity_neon layout. inflate turns the layout
 * resource into a view tree, may add it to a parent, and always hands the tree to bind. bind looks
 * up each required child by resource id, then either builds an instance holding all of them or
 * throws. Two children, lotty and shimmy, are wrapped in their own binding classes rather than
 * kept as raw views, so their inner views are reached through those objects.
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

public final class ActivityNeonBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind fills it by casting the passed root view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout iConfig;

  @NonNull
  public final RelativeLayout iSave;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCover;

  /**
   * Typed TextView, not ImageView, because bind looks up R.id.ivDown as a TextView.
   */
  @NonNull
  public final TextView ivDown;

  @NonNull
  public final ImageView ivFront;

  /**
   * Holds the binding for the view found under R.id.lotty, not the view itself.
   */
  @NonNull
  public final ViewRemovingBinding lotty;

  @NonNull
  public final ConstraintLayout neonSettings;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final SeekBar sbBlur;

  @NonNull
  public final SeekBar sbColor;

  @NonNull
  public final SeekBar sbFade;

  @NonNull
  public final SeekBar sbOpacity;

  /**
   * Like lotty, a nested binding, here ViewShimmerListSquareBinding, over the view found under
   * R.id.shimmy.
   */
  @NonNull
  public final ViewShimmerListSquareBinding shimmy;

  @NonNull
  public final TabLayout tabBg;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so instances come only from bind, which passes each argument only after finding it.
   */
  private ActivityNeonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout iConfig, @NonNull RelativeLayout iSave, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg, @NonNull ImageView ivCover, @NonNull TextView ivDown,
      @NonNull ImageView ivFront, @NonNull ViewRemovingBinding lotty,
      @NonNull ConstraintLayout neonSettings, @NonNull RecyclerView rvStyle,
      @NonNull SeekBar sbBlur, @NonNull SeekBar sbColor, @NonNull SeekBar sbFade,
      @NonNull SeekBar sbOpacity, @NonNull ViewShimmerListSquareBinding shimmy,
      @NonNull TabLayout tabBg, @NonNull Toolbar toolbar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.iConfig = iConfig;
    this.iSave = iSave;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivDown = ivDown;
    this.ivFront = ivFront;
    this.lotty = lotty;
    this.neonSettings = neonSettings;
    this.rvStyle = rvStyle;
    this.sbBlur = sbBlur;
    this.sbColor = sbColor;
    this.sbFade = sbFade;
    this.sbOpacity = sbOpacity;
    this.shimmy = shimmy;
    this.tabBg = tabBg;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNeonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from one; the
    // caller must place getRoot in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNeonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root rather than the parent,
    // which is what bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_neon, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null because it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNeonBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this labeled block with id still set to the view being
    // sought; only passing every check reaches the return inside it. Checks run in field order, so
    // only the first absent view is reported: if iConfig and tvValue were both missing, the error
    // names iConfig.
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

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ivFront;
      ImageView ivFront = ViewBindings.findChildViewById(rootView, id);
      if (ivFront == null) {
        break missingId;
      }

      id = R.id.lotty;
      View lotty = ViewBindings.findChildViewById(rootView, id);
      if (lotty == null) {
        break missingId;
      }
      // Found as a plain View, then handed to ViewRemovingBinding.bind to resolve the views inside
      // that included layout.
      ViewRemovingBinding bindingLotty = ViewRemovingBinding.bind(lotty);

      id = R.id.neonSettings;
      ConstraintLayout neonSettings = ViewBindings.findChildViewById(rootView, id);
      if (neonSettings == null) {
        break missingId;
      }

      id = R.id.rvStyle;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.sbBlur;
      SeekBar sbBlur = ViewBindings.findChildViewById(rootView, id);
      if (sbBlur == null) {
        break missingId;
      }

      id = R.id.sbColor;
      SeekBar sbColor = ViewBindings.findChildViewById(rootView, id);
      if (sbColor == null) {
        break missingId;
      }

      id = R.id.sbFade;
      SeekBar sbFade = ViewBindings.findChildViewById(rootView, id);
      if (sbFade == null) {
        break missingId;
      }

      id = R.id.sbOpacity;
      SeekBar sbOpacity = ViewBindings.findChildViewById(rootView, id);
      if (sbOpacity == null) {
        break missingId;
      }

      id = R.id.shimmy;
      View shimmy = ViewBindings.findChildViewById(rootView, id);
      if (shimmy == null) {
        break missingId;
      }
      ViewShimmerListSquareBinding bindingShimmy = ViewShimmerListSquareBinding.bind(shimmy);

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

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException even when
      // every child was found.
      return new ActivityNeonBinding((ConstraintLayout) rootView, iConfig, iSave, ivBack, ivBg,
          ivCover, ivDown, ivFront, bindingLotty, neonSettings, rvStyle, sbBlur, sbColor, sbFade,
          sbOpacity, bindingShimmy, tabBg, toolbar, tv1, tv2, tv3, tv4, tvValue);
    }
    // Turns the failing id into its package-qualified resource name, so with iConfig present but
    // iSave absent the message ends in id/iSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
