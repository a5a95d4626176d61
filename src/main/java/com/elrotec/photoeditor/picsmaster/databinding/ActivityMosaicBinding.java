/*
 * Inflates the mosaic editing screen and binds its root and fourteen required children. These are
 * the MosaicView canvas, a background image, undo and redo buttons, two RecyclerViews, opacity and
 * size seek bars, three text views, a toolbar, a container and an included shimmer block. inflate
 * builds the tree and passes it to bind, which checks every id in field order and constructs the
 * binding only once all of them resolve. A returned binding therefore has every field set, and the
 * shimmer block arrives wrapped in its own ViewShimmerItemSquareBinding.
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

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.perfectx.MosaicView;

public final class ActivityMosaicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout iConfig;

  @NonNull
  public final ImageView iRedo;

  @NonNull
  public final ImageView iUndo;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final MosaicView mcView;

  @NonNull
  public final RecyclerView rvIcon;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final SeekBar sbOpacity;

  @NonNull
  public final SeekBar sbSize;

  /**
   * Wraps the included layout found under R.id.shimmy; its own children are reached through this
   * binding's fields, not looked up here.
   */
  @NonNull
  public final ViewShimmerItemSquareBinding shimmy;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvValue;

  /**
   * Parameters follow the order in which bind resolves the ids, and private access means only bind
   * can create an instance, after all fourteen lookups succeed.
   */
  private ActivityMosaicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout iConfig, @NonNull ImageView iRedo, @NonNull ImageView iUndo,
      @NonNull ImageView ivBg, @NonNull MosaicView mcView, @NonNull RecyclerView rvIcon,
      @NonNull RecyclerView rvStyle, @NonNull SeekBar sbOpacity, @NonNull SeekBar sbSize,
      @NonNull ViewShimmerItemSquareBinding shimmy, @NonNull Toolbar toolbar, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.iConfig = iConfig;
    this.iRedo = iRedo;
    this.iUndo = iUndo;
    this.ivBg = ivBg;
    this.mcView = mcView;
    this.rvIcon = rvIcon;
    this.rvStyle = rvStyle;
    this.sbOpacity = sbOpacity;
    this.sbSize = sbSize;
    this.shimmy = shimmy;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMosaicBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMosaicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent still shapes layout params while addView
    // below does the add; attachToParent true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.activity_mosaic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMosaicBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report the resource name of its id.
    int id;
    missingId: {
      id = R.id.iConfig;
      // Lookups go in field order, so when several ids are missing only the first is reported; for
      // example, with both iUndo and tvValue absent, the message names iUndo.
      ConstraintLayout iConfig = ViewBindings.findChildViewById(rootView, id);
      if (iConfig == null) {
        break missingId;
      }

      id = R.id.iRedo;
      ImageView iRedo = ViewBindings.findChildViewById(rootView, id);
      if (iRedo == null) {
        break missingId;
      }

      id = R.id.iUndo;
      ImageView iUndo = ViewBindings.findChildViewById(rootView, id);
      if (iUndo == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.mcView;
      MosaicView mcView = ViewBindings.findChildViewById(rootView, id);
      if (mcView == null) {
        break missingId;
      }

      id = R.id.rvIcon;
      RecyclerView rvIcon = ViewBindings.findChildViewById(rootView, id);
      if (rvIcon == null) {
        break missingId;
      }

      id = R.id.rvStyle;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.sbOpacity;
      SeekBar sbOpacity = ViewBindings.findChildViewById(rootView, id);
      if (sbOpacity == null) {
        break missingId;
      }

      id = R.id.sbSize;
      SeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.shimmy;
      View shimmy = ViewBindings.findChildViewById(rootView, id);
      if (shimmy == null) {
        break missingId;
      }
      // Nested bind on the included root; the constructor stores the resulting binding, not the
      // raw view.
      ViewShimmerItemSquareBinding binding_shimmy = ViewShimmerItemSquareBinding.bind(shimmy);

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

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast ties the binding to a layout whose top element is a ConstraintLayout; any other
      // root type throws ClassCastException here.
      return new ActivityMosaicBinding((ConstraintLayout) rootView, iConfig, iRedo, iUndo, ivBg,
          mcView, rvIcon, rvStyle, sbOpacity, sbSize, binding_shimmy, toolbar, tv1, tv2, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
