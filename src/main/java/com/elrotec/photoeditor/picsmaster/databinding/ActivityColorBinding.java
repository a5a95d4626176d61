/*
 * Gives typed, final access to the views of the activity_color layout. Either inflate overload
 * inflates the layout and passes the root to bind; a caller may also pass an already inflated root
 * to bind directly. bind finds the thirteen required views, including a SplashView and a
 * BrushView, and builds the object through the private constructor. A missing view ends the lookup
 * with a NullPointerException that names its resource. getRoot then returns the root layout.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.perfectx.splash.BrushView;
import com.elrotec.photoeditor.picsmaster.perfectx.splash.SplashView;

/**
 * All view fields are final and filled only through bind, so each one refers to a view found under
 * the root that was bound.
 */
public final class ActivityColorBinding implements ViewBinding {
  /**
   * The root that was passed to bind, cast to ConstraintLayout there; a root of another type fails
   * with a ClassCastException before any field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SplashView blurry;

  @NonNull
  public final BrushView brush;

  @NonNull
  public final ConstraintLayout iConfig;

  @NonNull
  public final RelativeLayout iSave;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final SeekBar sbOpacity;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final View vLine;

  @NonNull
  public final View viewID;

  /**
   * Stores the views exactly as bind supplies them and checks nothing, so it is kept private.
   */
  private ActivityColorBinding(@NonNull ConstraintLayout rootView, @NonNull SplashView blurry,
      @NonNull BrushView brush, @NonNull ConstraintLayout iConfig, @NonNull RelativeLayout iSave,
      @NonNull RecyclerView rvColor, @NonNull RecyclerView rvOptions, @NonNull SeekBar sbOpacity,
      @NonNull SeekBar sbSize, @NonNull Toolbar toolbar, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull View vLine, @NonNull View viewID) {
    this.rootView = rootView;
    this.blurry = blurry;
    this.brush = brush;
    this.iConfig = iConfig;
    this.iSave = iSave;
    this.rvColor = rvColor;
    this.rvOptions = rvOptions;
    this.sbOpacity = sbOpacity;
    this.sbSize = sbSize;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.vLine = vLine;
    this.viewID = viewID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes have no parent to build params from until
   * the view is added to a container.
   */
  @NonNull
  public static ActivityColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static ActivityColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's top view; attaching,
    // if asked for, happens on the next step.
    View root = inflater.inflate(R.layout.activity_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from blurry down to viewID and stop at the first absent view. If tv1 and vLine are
   * both missing, the exception names tv1.
   */
  @NonNull
  public static ActivityColorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first records its id, so that a break leaves id naming the view that failed.
      id = R.id.blurry;
      SplashView blurry = ViewBindings.findChildViewById(rootView, id);
      if (blurry == null) {
        break missingId;
      }

      id = R.id.brush;
      BrushView brush = ViewBindings.findChildViewById(rootView, id);
      if (brush == null) {
        break missingId;
      }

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

      id = R.id.rvColor;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.rvOptions;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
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

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.viewID;
      View viewID = ViewBindings.findChildViewById(rootView, id);
      if (viewID == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned views, so none of the constructor's
      // arguments is null.
      return new ActivityColorBinding((ConstraintLayout) rootView, blurry, brush, iConfig, iSave,
          rvColor, rvOptions, sbOpacity, sbSize, toolbar, tv1, tv2, vLine, viewID);
    }
    // getResourceName turns the id into package:id/entry form, so a missing tv1 yields a message
    // ending in id/tv1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
