/*
 * Gives typed, final access to the views of the activity_collage layout, so callers need no
 * findViewById calls or casts of their own. Either inflate overload inflates the layout and passes
 * its root to bind; a caller may also pass an already inflated root to bind directly. bind looks
 * up 38 required views below that root in a fixed order and builds the object through the private
 * constructor. If any view is absent it throws a NullPointerException naming the first missing id.
 * The nested shimmy binding is built by its own class during the same pass.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.elrotec.photoeditor.picsmaster.perfectx.collage.PerfectGridView;

/**
 * Holds one field per required view. All are set once by the private constructor, and bind is the
 * only caller, so every field refers to a view that was found.
 */
public final class ActivityCollageBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts whatever root it is given to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addSticker;

  @NonNull
  public final ConstraintLayout cLayout;

  @NonNull
  public final ConstraintLayout cStickers;

  @NonNull
  public final ConstraintLayout cWrapper;

  @NonNull
  public final LinearLayout checkPro;

  @NonNull
  public final ConstraintLayout ctxBackground;

  @NonNull
  public final ConstraintLayout ctxDraw;

  @NonNull
  public final ConstraintLayout ctxLayout;

  @NonNull
  public final RecyclerView eStickers;

  @NonNull
  public final PerfectGridView gridView;

  @NonNull
  public final View guideline;

  @NonNull
  public final View guidelineTools;

  @NonNull
  public final FrameLayout iBanner;

  @NonNull
  public final ImageView iRedo;

  @NonNull
  public final ImageView iUndo;

  @NonNull
  public final RelativeLayout iView;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ConstraintLayout llPadding;

  @NonNull
  public final RecyclerView mTools;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final RecyclerView rvLayer;

  @NonNull
  public final RecyclerView rvMosaic;

  @NonNull
  public final RecyclerView rvPaint;

  @NonNull
  public final RecyclerView rvRatio;

  @NonNull
  public final RecyclerView rvSticker;

  @NonNull
  public final SeekBar sbBorder;

  @NonNull
  public final SeekBar sbPaint;

  @NonNull
  public final SeekBar sbRadius;

  @NonNull
  public final SeekBar sbSticker;

  /**
   * A binding object, not a view. It wraps the view with id shimmy and is produced by
   * ViewShimmerListSquareBinding.bind inside this class's bind.
   */
  @NonNull
  public final ViewShimmerListSquareBinding shimmy;

  @NonNull
  public final TabLayout tbLayer;

  @NonNull
  public final TabLayout tbPaint;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView tools;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View view;

  @NonNull
  public final ConstraintLayout wStickers;

  /**
   * Takes the root plus the 38 views in the order bind found them. It stores them as given and
   * performs no checks, which is why it stays private behind bind.
   */
  private ActivityCollageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addSticker,
      @NonNull ConstraintLayout cLayout, @NonNull ConstraintLayout cStickers,
      @NonNull ConstraintLayout cWrapper, @NonNull LinearLayout checkPro,
      @NonNull ConstraintLayout ctxBackground, @NonNull ConstraintLayout ctxDraw,
      @NonNull ConstraintLayout ctxLayout, @NonNull RecyclerView eStickers,
      @NonNull PerfectGridView gridView, @NonNull View guideline, @NonNull View guidelineTools,
      @NonNull FrameLayout iBanner, @NonNull ImageView iRedo, @NonNull ImageView iUndo,
      @NonNull RelativeLayout iView, @NonNull ImageView ivSave, @NonNull ConstraintLayout llPadding,
      @NonNull RecyclerView mTools, @NonNull RecyclerView rvItem, @NonNull RecyclerView rvLayer,
      @NonNull RecyclerView rvMosaic, @NonNull RecyclerView rvPaint, @NonNull RecyclerView rvRatio,
      @NonNull RecyclerView rvSticker, @NonNull SeekBar sbBorder, @NonNull SeekBar sbPaint,
      @NonNull SeekBar sbRadius, @NonNull SeekBar sbSticker,
      @NonNull ViewShimmerListSquareBinding shimmy, @NonNull TabLayout tbLayer,
      @NonNull TabLayout tbPaint, @NonNull Toolbar toolbar, @NonNull RecyclerView tools,
      @NonNull TextView tvBuy, @NonNull TextView tvValue, @NonNull View view,
      @NonNull ConstraintLayout wStickers) {
    this.rootView = rootView;
    this.addSticker = addSticker;
    this.cLayout = cLayout;
    this.cStickers = cStickers;
    this.cWrapper = cWrapper;
    this.checkPro = checkPro;
    this.ctxBackground = ctxBackground;
    this.ctxDraw = ctxDraw;
    this.ctxLayout = ctxLayout;
    this.eStickers = eStickers;
    this.gridView = gridView;
    this.guideline = guideline;
    this.guidelineTools = guidelineTools;
    this.iBanner = iBanner;
    this.iRedo = iRedo;
    this.iUndo = iUndo;
    this.iView = iView;
    this.ivSave = ivSave;
    this.llPadding = llPadding;
    this.mTools = mTools;
    this.rvItem = rvItem;
    this.rvLayer = rvLayer;
    this.rvMosaic = rvMosaic;
    this.rvPaint = rvPaint;
    this.rvRatio = rvRatio;
    this.rvSticker = rvSticker;
    this.sbBorder = sbBorder;
    this.sbPaint = sbPaint;
    this.sbRadius = sbRadius;
    this.sbSticker = sbSticker;
    this.shimmy = shimmy;
    this.tbLayer = tbLayer;
    this.tbPaint = tbPaint;
    this.toolbar = toolbar;
    this.tools = tools;
    this.tvBuy = tvBuy;
    this.tvValue = tvValue;
    this.view = view;
    this.wStickers = wStickers;
  }

  /**
   * Returns the same ConstraintLayout on every call; this is the view an activity would set as its
   * content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. LayoutInflater then has no parent to build layout
   * params from, so the root's own layout_ attributes take effect only once it is added to a
   * container.
   */
  @NonNull
  public static ActivityCollageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityCollageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned root is the layout's own top view
    // rather than parent. The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_collage, parent, false);
    // Attaching is done here by hand, after inflation, so that root keeps pointing at the layout's
    // top view and bind receives that view.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so a missing view throws even after the
    // root has joined parent.
    return bind(root);
  }

  /**
   * Looks up each required view with ViewBindings.findChildViewById, which searches the views
   * below rootView; an id on rootView itself would not match. The checks run in declaration order,
   * so only the first absent view is reported. For example, if iRedo and tvBuy are both missing,
   * the exception names iRedo.
   */
  @NonNull
  public static ActivityCollageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw after it. The method
    // can only return from inside the block, when all 38 lookups succeed.
    missingId: {
      // id is written before every lookup so that after a break it still holds the id of the view
      // that failed. Without these assignments the message would name the wrong resource.
      id = R.id.addSticker;
      TextView addSticker = ViewBindings.findChildViewById(rootView, id);
      if (addSticker == null) {
        break missingId;
      }

      id = R.id.cLayout;
      ConstraintLayout cLayout = ViewBindings.findChildViewById(rootView, id);
      if (cLayout == null) {
        break missingId;
      }

      id = R.id.cStickers;
      ConstraintLayout cStickers = ViewBindings.findChildViewById(rootView, id);
      if (cStickers == null) {
        break missingId;
      }

      id = R.id.cWrapper;
      ConstraintLayout cWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cWrapper == null) {
        break missingId;
      }

      id = R.id.checkPro;
      LinearLayout checkPro = ViewBindings.findChildViewById(rootView, id);
      if (checkPro == null) {
        break missingId;
      }

      id = R.id.ctxBackground;
      ConstraintLayout ctxBackground = ViewBindings.findChildViewById(rootView, id);
      if (ctxBackground == null) {
        break missingId;
      }

      id = R.id.ctxDraw;
      ConstraintLayout ctxDraw = ViewBindings.findChildViewById(rootView, id);
      if (ctxDraw == null) {
        break missingId;
      }

      id = R.id.ctxLayout;
      ConstraintLayout ctxLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctxLayout == null) {
        break missingId;
      }

      id = R.id.eStickers;
      RecyclerView eStickers = ViewBindings.findChildViewById(rootView, id);
      if (eStickers == null) {
        break missingId;
      }

      id = R.id.gridView;
      PerfectGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guidelineTools;
      View guidelineTools = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTools == null) {
        break missingId;
      }

      id = R.id.iBanner;
      FrameLayout iBanner = ViewBindings.findChildViewById(rootView, id);
      if (iBanner == null) {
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

      id = R.id.iView;
      RelativeLayout iView = ViewBindings.findChildViewById(rootView, id);
      if (iView == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.llPadding;
      ConstraintLayout llPadding = ViewBindings.findChildViewById(rootView, id);
      if (llPadding == null) {
        break missingId;
      }

      id = R.id.mTools;
      RecyclerView mTools = ViewBindings.findChildViewById(rootView, id);
      if (mTools == null) {
        break missingId;
      }

      id = R.id.rvItem;
      RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      id = R.id.rvLayer;
      RecyclerView rvLayer = ViewBindings.findChildViewById(rootView, id);
      if (rvLayer == null) {
        break missingId;
      }

      id = R.id.rvMosaic;
      RecyclerView rvMosaic = ViewBindings.findChildViewById(rootView, id);
      if (rvMosaic == null) {
        break missingId;
      }

      id = R.id.rvPaint;
      RecyclerView rvPaint = ViewBindings.findChildViewById(rootView, id);
      if (rvPaint == null) {
        break missingId;
      }

      id = R.id.rvRatio;
      RecyclerView rvRatio = ViewBindings.findChildViewById(rootView, id);
      if (rvRatio == null) {
        break missingId;
      }

      id = R.id.rvSticker;
      RecyclerView rvSticker = ViewBindings.findChildViewById(rootView, id);
      if (rvSticker == null) {
        break missingId;
      }

      id = R.id.sbBorder;
      SeekBar sbBorder = ViewBindings.findChildViewById(rootView, id);
      if (sbBorder == null) {
        break missingId;
      }

      id = R.id.sbPaint;
      SeekBar sbPaint = ViewBindings.findChildViewById(rootView, id);
      if (sbPaint == null) {
        break missingId;
      }

      id = R.id.sbRadius;
      SeekBar sbRadius = ViewBindings.findChildViewById(rootView, id);
      if (sbRadius == null) {
        break missingId;
      }

      id = R.id.sbSticker;
      SeekBar sbSticker = ViewBindings.findChildViewById(rootView, id);
      if (sbSticker == null) {
        break missingId;
      }

      id = R.id.shimmy;
      // Looked up as a plain View, because the id belongs to an included layout whose contents are
      // bound separately on the next line.
      View shimmy = ViewBindings.findChildViewById(rootView, id);
      if (shimmy == null) {
        break missingId;
      }
      // Hands the found view to the nested binding class. Anything that class throws propagates
      // out of this bind unchanged.
      ViewShimmerListSquareBinding binding_shimmy = ViewShimmerListSquareBinding.bind(shimmy);

      id = R.id.tbLayer;
      TabLayout tbLayer = ViewBindings.findChildViewById(rootView, id);
      if (tbLayer == null) {
        break missingId;
      }

      id = R.id.tbPaint;
      TabLayout tbPaint = ViewBindings.findChildViewById(rootView, id);
      if (tbPaint == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tools;
      RecyclerView tools = ViewBindings.findChildViewById(rootView, id);
      if (tools == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.wStickers;
      ConstraintLayout wStickers = ViewBindings.findChildViewById(rootView, id);
      if (wStickers == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view, so the constructor receives
      // no nulls.
      return new ActivityCollageBinding((ConstraintLayout) rootView, addSticker, cLayout, cStickers,
          cWrapper, checkPro, ctxBackground, ctxDraw, ctxLayout, eStickers, gridView, guideline,
          guidelineTools, iBanner, iRedo, iUndo, iView, ivSave, llPadding, mTools, rvItem, rvLayer,
          rvMosaic, rvPaint, rvRatio, rvSticker, sbBorder, sbPaint, sbRadius, sbSticker,
          binding_shimmy, tbLayer, tbPaint, toolbar, tools, tvBuy, tvValue, view, wStickers);
    }
    // Converts the numeric id into its full resource name, in the form package:id/entry, so the
    // message reads like "Missing required view with ID: ...:id/iRedo".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException rather than returning null, because every field is declared
    // @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
