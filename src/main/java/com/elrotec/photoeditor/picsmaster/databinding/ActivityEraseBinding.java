/*
 * Gives typed access to the views of the activity_erase layout, so callers read fields instead of
 * searching the view tree. Both inflate overloads build the layout and pass its root to bind. bind
 * looks up each required child in a fixed order, wraps the lotty view in its own nested binding,
 * and hands everything to the private constructor. The first child that is not found stops the
 * lookups with a NullPointerException naming its id, so any instance that exists has every field
 * set. Fields are final and never change after construction.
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

import com.elrotec.photoeditor.picsmaster.R;

public final class ActivityEraseBinding implements ViewBinding {
  /**
   * Same object as activityMain; it stays private and is exposed through getRoot, as the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the layout root itself, not a child. bind fills it by casting rootView, so this field
   * and getRoot() return one object.
   */
  @NonNull
  public final ConstraintLayout activityMain;

  @NonNull
  public final ConstraintLayout iAuto;

  @NonNull
  public final ConstraintLayout iConfig;

  @NonNull
  public final ConstraintLayout iErase;

  @NonNull
  public final ConstraintLayout iLasso;

  @NonNull
  public final ImageView iRedo;

  @NonNull
  public final ImageView iUndo;

  @NonNull
  public final ImageView ivAI;

  @NonNull
  public final ImageView ivDrop;

  @NonNull
  public final TextView ivInside;

  @NonNull
  public final TextView ivOutside;

  /**
   * Holds a ViewRemovingBinding that bind built from the view with id lotty, not that view itself,
   * so callers reach it through that binding's members.
   */
  @NonNull
  public final ViewRemovingBinding lotty;

  @NonNull
  public final RelativeLayout mainRel;

  @NonNull
  public final RelativeLayout mainRelParent;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final SeekBar sbExtract;

  @NonNull
  public final SeekBar sbOf;

  @NonNull
  public final SeekBar sbOffset;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final SeekBar seekBarThreshold;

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

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has succeeded. Many neighbouring parameters share a type (five SeekBars, five TextViews
   * at the end), so a swapped argument in bind's return would still compile and bind the wrong
   * view to a field.
   */
  private ActivityEraseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMain, @NonNull ConstraintLayout iAuto,
      @NonNull ConstraintLayout iConfig, @NonNull ConstraintLayout iErase,
      @NonNull ConstraintLayout iLasso, @NonNull ImageView iRedo, @NonNull ImageView iUndo,
      @NonNull ImageView ivAI, @NonNull ImageView ivDrop, @NonNull TextView ivInside,
      @NonNull TextView ivOutside, @NonNull ViewRemovingBinding lotty,
      @NonNull RelativeLayout mainRel, @NonNull RelativeLayout mainRelParent,
      @NonNull RecyclerView rvOptions, @NonNull SeekBar sbExtract, @NonNull SeekBar sbOf,
      @NonNull SeekBar sbOffset, @NonNull SeekBar sbSize, @NonNull SeekBar seekBarThreshold,
      @NonNull Toolbar toolbar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tvValue,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.iAuto = iAuto;
    this.iConfig = iConfig;
    this.iErase = iErase;
    this.iLasso = iLasso;
    this.iRedo = iRedo;
    this.iUndo = iUndo;
    this.ivAI = ivAI;
    this.ivDrop = ivDrop;
    this.ivInside = ivInside;
    this.ivOutside = ivOutside;
    this.lotty = lotty;
    this.mainRel = mainRel;
    this.mainRelParent = mainRelParent;
    this.rvOptions = rvOptions;
    this.sbExtract = sbExtract;
    this.sbOf = sbOf;
    this.sbOffset = sbOffset;
    this.sbSize = sbSize;
    this.seekBarThreshold = seekBarThreshold;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvValue = tvValue;
    this.viewLine = viewLine;
  }

  /**
   * Returns the view that was passed to bind, which is an ancestor of every child field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must attach the root itself, for example with
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityEraseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater returns the parent instead of
    // the inflated root, and bind needs the root. A non-null parent only lets the root get layout
    // params that suit it.
    View root = inflater.inflate(R.layout.activity_erase, parent, false);
    // Passing attachToParent as true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere. The root must be a ConstraintLayout, and every id
   * below must exist under it with a matching class. findChildViewById returns a generic type, so
   * each assignment casts implicitly, and a view of the wrong class throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public static ActivityEraseBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another class fails at once, even when all
      // children are present.
      ConstraintLayout activityMain = (ConstraintLayout) rootView;

      // Lookups stop at the first null. If both iAuto and iConfig are absent, only iAuto is
      // reported, because it is checked first.
      id = R.id.iAuto;
      ConstraintLayout iAuto = ViewBindings.findChildViewById(rootView, id);
      if (iAuto == null) {
        break missingId;
      }

      id = R.id.iConfig;
      ConstraintLayout iConfig = ViewBindings.findChildViewById(rootView, id);
      if (iConfig == null) {
        break missingId;
      }

      id = R.id.iErase;
      ConstraintLayout iErase = ViewBindings.findChildViewById(rootView, id);
      if (iErase == null) {
        break missingId;
      }

      id = R.id.iLasso;
      ConstraintLayout iLasso = ViewBindings.findChildViewById(rootView, id);
      if (iLasso == null) {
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

      id = R.id.ivAI;
      ImageView ivAI = ViewBindings.findChildViewById(rootView, id);
      if (ivAI == null) {
        break missingId;
      }

      id = R.id.ivDrop;
      ImageView ivDrop = ViewBindings.findChildViewById(rootView, id);
      if (ivDrop == null) {
        break missingId;
      }

      id = R.id.ivInside;
      TextView ivInside = ViewBindings.findChildViewById(rootView, id);
      if (ivInside == null) {
        break missingId;
      }

      id = R.id.ivOutside;
      TextView ivOutside = ViewBindings.findChildViewById(rootView, id);
      if (ivOutside == null) {
        break missingId;
      }

      // Fetched as a plain View because it only feeds ViewRemovingBinding.bind. The null check
      // runs first, so that call never receives null.
      id = R.id.lotty;
      View lotty = ViewBindings.findChildViewById(rootView, id);
      if (lotty == null) {
        break missingId;
      }
      ViewRemovingBinding lottyBinding = ViewRemovingBinding.bind(lotty);

      // Snake_case layout ids map to camelCase names, so R.id.main_rel fills mainRel.
      id = R.id.main_rel;
      RelativeLayout mainRel = ViewBindings.findChildViewById(rootView, id);
      if (mainRel == null) {
        break missingId;
      }

      id = R.id.main_rel_parent;
      RelativeLayout mainRelParent = ViewBindings.findChildViewById(rootView, id);
      if (mainRelParent == null) {
        break missingId;
      }

      id = R.id.rvOptions;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.sbExtract;
      SeekBar sbExtract = ViewBindings.findChildViewById(rootView, id);
      if (sbExtract == null) {
        break missingId;
      }

      id = R.id.sbOf;
      SeekBar sbOf = ViewBindings.findChildViewById(rootView, id);
      if (sbOf == null) {
        break missingId;
      }

      id = R.id.sbOffset;
      SeekBar sbOffset = ViewBindings.findChildViewById(rootView, id);
      if (sbOffset == null) {
        break missingId;
      }

      id = R.id.sbSize;
      SeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.seekBarThreshold;
      SeekBar seekBarThreshold = ViewBindings.findChildViewById(rootView, id);
      if (seekBarThreshold == null) {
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

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the first argument,
      // and it is also passed as activityMain.
      return new ActivityEraseBinding((ConstraintLayout) rootView, activityMain, iAuto, iConfig,
          iErase, iLasso, iRedo, iUndo, ivAI, ivDrop, ivInside, ivOutside, lottyBinding, mainRel,
          mainRelParent, rvOptions, sbExtract, sbOf, sbOffset, sbSize, seekBarThreshold, toolbar,
          tv1, tv2, tv3, tv4, tvValue, viewLine);
    }
    // id still holds the last id tried, which is the missing one. getResourceName gives the full
    // form, e.g. "com.elrotec.photoeditor.picsmaster:id/main_rel" for R.id.main_rel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
