/*
 * Gives typed access to the thirty-five views in the activityeraser layout: ImageViews, nested
 * RelativeLayouts and LinearLayouts, five SeekBars and four TextViews. inflate creates the view
 * tree from that layout and passes its root to bind. bind resolves each view by id in a fixed
 * order and hands them all to the private constructor, so a binding exists only when every view
 * was found. Callers read the public fields and getRoot, and the object keeps no other state.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

/**
 * Fields are final and set only by the constructor, so a binding cannot be pointed at a different
 * tree. Inflating the layout again needs a new binding from inflate or bind.
 */
public final class ActivityeraserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.btn_back. Snake-case ids like this one, inside_cut_lay and save_image_btn
   * become camel-case field names, while ids already in camel case keep their spelling.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageViewAuto;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewBackgroundCover;

  @NonNull
  public final ImageView imageViewEraser;

  @NonNull
  public final ImageView imageViewExtract;

  @NonNull
  public final ImageView imageViewRedo;

  @NonNull
  public final ImageView imageViewRestore;

  @NonNull
  public final ImageView imageViewUndo;

  @NonNull
  public final ImageView imageViewZoom;

  @NonNull
  public final RelativeLayout insideCutLay;

  @NonNull
  public final LinearLayout layLassoCut;

  @NonNull
  public final LinearLayout linearLayoutAuto;

  @NonNull
  public final LinearLayout linearLayoutEraser;

  @NonNull
  public final LinearLayout linearLayoutTools;

  /**
   * mainRel is looked up like every other field, among the root's descendants. It is a child of
   * the root and never the root itself, which only getRoot returns.
   */
  @NonNull
  public final RelativeLayout mainRel;

  @NonNull
  public final RelativeLayout outsideCutLay;

  @NonNull
  public final RelativeLayout relativeLayoutAuto;

  @NonNull
  public final RelativeLayout relativeLayoutBackground;

  @NonNull
  public final RelativeLayout relativeLayoutEraser;

  @NonNull
  public final RelativeLayout relativeLayoutExtract;

  @NonNull
  public final RelativeLayout relativeLayoutRestore;

  @NonNull
  public final RelativeLayout relativeLayoutSeekBar;

  @NonNull
  public final RelativeLayout relativeLayoutZoom;

  @NonNull
  public final ImageView saveImageBtn;

  /**
   * The five SeekBar fields are stored as found. This class sets no range, progress or listener on
   * them, so their starting state is whatever inflation produced.
   */
  @NonNull
  public final SeekBar seekBarBrushOffset;

  @NonNull
  public final SeekBar seekBarExtractOffset;

  @NonNull
  public final SeekBar seekBarOffset;

  @NonNull
  public final SeekBar seekBarSize;

  @NonNull
  public final SeekBar seekBarThreshold;

  /**
   * The TextView fields are likewise plain references, and no text is set on them here.
   */
  @NonNull
  public final TextView textViewBrushOffset;

  @NonNull
  public final TextView textViewBrushSize;

  @NonNull
  public final TextView textViewExtractOffset;

  @NonNull
  public final TextView textViewOffset;

  /**
   * Parameters arrive in the same order as the lookups in bind, and the fields are assigned in
   * that order. Many neighbouring parameters share a type, so swapping two of them would still
   * compile; keep this list and the call in bind aligned.
   */
  private ActivityeraserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull RelativeLayout header, @NonNull ImageView imageViewAuto,
      @NonNull ImageView imageViewBackground, @NonNull ImageView imageViewBackgroundCover,
      @NonNull ImageView imageViewEraser, @NonNull ImageView imageViewExtract,
      @NonNull ImageView imageViewRedo, @NonNull ImageView imageViewRestore,
      @NonNull ImageView imageViewUndo, @NonNull ImageView imageViewZoom,
      @NonNull RelativeLayout insideCutLay, @NonNull LinearLayout layLassoCut,
      @NonNull LinearLayout linearLayoutAuto, @NonNull LinearLayout linearLayoutEraser,
      @NonNull LinearLayout linearLayoutTools, @NonNull RelativeLayout mainRel,
      @NonNull RelativeLayout outsideCutLay, @NonNull RelativeLayout relativeLayoutAuto,
      @NonNull RelativeLayout relativeLayoutBackground, @NonNull RelativeLayout relativeLayoutEraser,
      @NonNull RelativeLayout relativeLayoutExtract, @NonNull RelativeLayout relativeLayoutRestore,
      @NonNull RelativeLayout relativeLayoutSeekBar, @NonNull RelativeLayout relativeLayoutZoom,
      @NonNull ImageView saveImageBtn, @NonNull SeekBar seekBarBrushOffset,
      @NonNull SeekBar seekBarExtractOffset, @NonNull SeekBar seekBarOffset,
      @NonNull SeekBar seekBarSize, @NonNull SeekBar seekBarThreshold,
      @NonNull TextView textViewBrushOffset, @NonNull TextView textViewBrushSize,
      @NonNull TextView textViewExtractOffset, @NonNull TextView textViewOffset) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.header = header;
    this.imageViewAuto = imageViewAuto;
    this.imageViewBackground = imageViewBackground;
    this.imageViewBackgroundCover = imageViewBackgroundCover;
    this.imageViewEraser = imageViewEraser;
    this.imageViewExtract = imageViewExtract;
    this.imageViewRedo = imageViewRedo;
    this.imageViewRestore = imageViewRestore;
    this.imageViewUndo = imageViewUndo;
    this.imageViewZoom = imageViewZoom;
    this.insideCutLay = insideCutLay;
    this.layLassoCut = layLassoCut;
    this.linearLayoutAuto = linearLayoutAuto;
    this.linearLayoutEraser = linearLayoutEraser;
    this.linearLayoutTools = linearLayoutTools;
    this.mainRel = mainRel;
    this.outsideCutLay = outsideCutLay;
    this.relativeLayoutAuto = relativeLayoutAuto;
    this.relativeLayoutBackground = relativeLayoutBackground;
    this.relativeLayoutEraser = relativeLayoutEraser;
    this.relativeLayoutExtract = relativeLayoutExtract;
    this.relativeLayoutRestore = relativeLayoutRestore;
    this.relativeLayoutSeekBar = relativeLayoutSeekBar;
    this.relativeLayoutZoom = relativeLayoutZoom;
    this.saveImageBtn = saveImageBtn;
    this.seekBarBrushOffset = seekBarBrushOffset;
    this.seekBarExtractOffset = seekBarExtractOffset;
    this.seekBarOffset = seekBarOffset;
    this.seekBarSize = seekBarSize;
    this.seekBarThreshold = seekBarThreshold;
    this.textViewBrushOffset = textViewBrushOffset;
    this.textViewBrushSize = textViewBrushSize;
    this.textViewExtractOffset = textViewExtractOffset;
    this.textViewOffset = textViewOffset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind cast and stored, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static ActivityeraserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against a container and the
    // root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityeraserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in this call, so the inflater only uses parent to build matching
    // layout params. The attach step below needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activityeraser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView has already run at this point, so a failing bind leaves the root attached to parent
    // even though no binding is returned.
    return bind(root);
  }

  @NonNull
  public static ActivityeraserBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so when the check below fails, id still holds
      // the id of the view that was not found.
      id = R.id.btn_back;
      // findChildViewById searches the root's children and their subtrees. The declared type of
      // the local acts as a cast, so a view of another class under this id throws
      // ClassCastException instead of the missing-view error.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageViewAuto;
      ImageView imageViewAuto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAuto == null) {
        break missingId;
      }

      id = R.id.imageViewBackground;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.imageViewBackgroundCover;
      ImageView imageViewBackgroundCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackgroundCover == null) {
        break missingId;
      }

      id = R.id.imageViewEraser;
      ImageView imageViewEraser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEraser == null) {
        break missingId;
      }

      id = R.id.imageViewExtract;
      ImageView imageViewExtract = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExtract == null) {
        break missingId;
      }

      id = R.id.imageViewRedo;
      ImageView imageViewRedo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRedo == null) {
        break missingId;
      }

      id = R.id.imageViewRestore;
      ImageView imageViewRestore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRestore == null) {
        break missingId;
      }

      id = R.id.imageViewUndo;
      ImageView imageViewUndo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUndo == null) {
        break missingId;
      }

      id = R.id.imageViewZoom;
      ImageView imageViewZoom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewZoom == null) {
        break missingId;
      }

      // When several views are absent, only the first in this order is reported. For example, if
      // both inside_cut_lay and save_image_btn were missing, the message would name
      // inside_cut_lay.
      id = R.id.inside_cut_lay;
      RelativeLayout insideCutLay = ViewBindings.findChildViewById(rootView, id);
      if (insideCutLay == null) {
        break missingId;
      }

      id = R.id.lay_lasso_cut;
      LinearLayout layLassoCut = ViewBindings.findChildViewById(rootView, id);
      if (layLassoCut == null) {
        break missingId;
      }

      id = R.id.linearLayoutAuto;
      LinearLayout linearLayoutAuto = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAuto == null) {
        break missingId;
      }

      id = R.id.linearLayoutEraser;
      LinearLayout linearLayoutEraser = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEraser == null) {
        break missingId;
      }

      id = R.id.linearLayoutTools;
      LinearLayout linearLayoutTools = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTools == null) {
        break missingId;
      }

      id = R.id.main_rel;
      RelativeLayout mainRel = ViewBindings.findChildViewById(rootView, id);
      if (mainRel == null) {
        break missingId;
      }

      id = R.id.outside_cut_lay;
      RelativeLayout outsideCutLay = ViewBindings.findChildViewById(rootView, id);
      if (outsideCutLay == null) {
        break missingId;
      }

      id = R.id.relativeLayoutAuto;
      RelativeLayout relativeLayoutAuto = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutAuto == null) {
        break missingId;
      }

      id = R.id.relativeLayoutBackground;
      RelativeLayout relativeLayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutBackground == null) {
        break missingId;
      }

      id = R.id.relativeLayoutEraser;
      RelativeLayout relativeLayoutEraser = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutEraser == null) {
        break missingId;
      }

      id = R.id.relativeLayoutExtract;
      RelativeLayout relativeLayoutExtract = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutExtract == null) {
        break missingId;
      }

      id = R.id.relativeLayoutRestore;
      RelativeLayout relativeLayoutRestore = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutRestore == null) {
        break missingId;
      }

      id = R.id.relativeLayoutSeekBar;
      RelativeLayout relativeLayoutSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSeekBar == null) {
        break missingId;
      }

      id = R.id.relativeLayoutZoom;
      RelativeLayout relativeLayoutZoom = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutZoom == null) {
        break missingId;
      }

      id = R.id.save_image_btn;
      ImageView saveImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveImageBtn == null) {
        break missingId;
      }

      // The five SeekBars are resolved back to back here, and a missing one stops the chain before
      // any TextView is looked up.
      id = R.id.seekBarBrushOffset;
      SeekBar seekBarBrushOffset = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBrushOffset == null) {
        break missingId;
      }

      id = R.id.seekBarExtractOffset;
      SeekBar seekBarExtractOffset = ViewBindings.findChildViewById(rootView, id);
      if (seekBarExtractOffset == null) {
        break missingId;
      }

      id = R.id.seekBarOffset;
      SeekBar seekBarOffset = ViewBindings.findChildViewById(rootView, id);
      if (seekBarOffset == null) {
        break missingId;
      }

      id = R.id.seekBarSize;
      SeekBar seekBarSize = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSize == null) {
        break missingId;
      }

      id = R.id.seekBarThreshold;
      SeekBar seekBarThreshold = ViewBindings.findChildViewById(rootView, id);
      if (seekBarThreshold == null) {
        break missingId;
      }

      id = R.id.textViewBrushOffset;
      TextView textViewBrushOffset = ViewBindings.findChildViewById(rootView, id);
      if (textViewBrushOffset == null) {
        break missingId;
      }

      id = R.id.textViewBrushSize;
      TextView textViewBrushSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewBrushSize == null) {
        break missingId;
      }

      id = R.id.textViewExtractOffset;
      TextView textViewExtractOffset = ViewBindings.findChildViewById(rootView, id);
      if (textViewExtractOffset == null) {
        break missingId;
      }

      // textViewOffset is the last lookup, so passing this check means all thirty-five views were
      // found.
      id = R.id.textViewOffset;
      TextView textViewOffset = ViewBindings.findChildViewById(rootView, id);
      if (textViewOffset == null) {
        break missingId;
      }

      // The root cast is the only check on the root's own type. A root that is not a
      // RelativeLayout throws ClassCastException here, even after every child was found.
      return new ActivityeraserBinding((RelativeLayout) rootView, btnBack, header, imageViewAuto,
          imageViewBackground, imageViewBackgroundCover, imageViewEraser, imageViewExtract,
          imageViewRedo, imageViewRestore, imageViewUndo, imageViewZoom, insideCutLay, layLassoCut,
          linearLayoutAuto, linearLayoutEraser, linearLayoutTools, mainRel, outsideCutLay,
          relativeLayoutAuto, relativeLayoutBackground, relativeLayoutEraser, relativeLayoutExtract,
          relativeLayoutRestore, relativeLayoutSeekBar, relativeLayoutZoom, saveImageBtn,
          seekBarBrushOffset, seekBarExtractOffset, seekBarOffset, seekBarSize, seekBarThreshold,
          textViewBrushOffset, textViewBrushSize, textViewExtractOffset, textViewOffset);
    }
    // getResourceName maps the numeric id to its package:type/entry name, so the message
    // identifies the view by its id name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException with that name appended. A caller that wants
    // to recover from a layout lacking a view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
