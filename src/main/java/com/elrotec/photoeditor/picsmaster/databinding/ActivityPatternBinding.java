/*
 * Holds typed references to the views of the activity_pattern layout, so callers do not have to
 * look them up by id again. A caller either inflates the layout through one of the two inflate
 * methods or passes an already inflated tree to bind. Both routes end in bind, which resolves
 * every required view and fails on the first one missing. The included views lotty and shimmy are
 * exposed through their own binding classes, not as bare views.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.views.SquareLayout;

public final class ActivityPatternBinding implements ViewBinding {
  /**
   * The layout root. bind casts the view it receives to ConstraintLayout, so a layout whose root
   * is another class fails with a ClassCastException instead of binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iBg;

  @NonNull
  public final ConstraintLayout iConfig;

  @NonNull
  public final LinearLayout iFrame;

  @NonNull
  public final SquareLayout iSquare;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivRound;

  /**
   * Binding for the included view with id lotty, built by ViewRemovingBinding.bind so that its
   * inner views are resolved during the same bind call.
   */
  @NonNull
  public final ViewRemovingBinding lotty;

  @NonNull
  public final ConstraintLayout patternSetting;

  @NonNull
  public final RecyclerView rvBg;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RecyclerView rvColoring;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final SeekBar sbRotate;

  @NonNull
  public final SeekBar sbZoom;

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

  @NonNull
  public final View viewLine;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ActivityPatternBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iBg,
      @NonNull ConstraintLayout iConfig, @NonNull LinearLayout iFrame,
      @NonNull SquareLayout iSquare, @NonNull ImageView ivImage, @NonNull ImageView ivRound,
      @NonNull ViewRemovingBinding lotty, @NonNull ConstraintLayout patternSetting,
      @NonNull RecyclerView rvBg, @NonNull RecyclerView rvColor, @NonNull RecyclerView rvColoring,
      @NonNull RecyclerView rvOptions, @NonNull SeekBar sbRotate, @NonNull SeekBar sbZoom,
      @NonNull ViewShimmerItemSquareBinding shimmy, @NonNull Toolbar toolbar, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvValue, @NonNull View viewLine) {
    this.rootView = rootView;
    this.iBg = iBg;
    this.iConfig = iConfig;
    this.iFrame = iFrame;
    this.iSquare = iSquare;
    this.ivImage = ivImage;
    this.ivRound = ivRound;
    this.lotty = lotty;
    this.patternSetting = patternSetting;
    this.rvBg = rvBg;
    this.rvColor = rvColor;
    this.rvColoring = rvColoring;
    this.rvOptions = rvOptions;
    this.sbRotate = sbRotate;
    this.sbZoom = sbZoom;
    this.shimmy = shimmy;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvValue = tvValue;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatternBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from the XML get no params to apply to, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, while parent
    // still supplies the layout params. Passing true here would make inflate return the parent
    // instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_pattern, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatternBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so a null result leaves id naming exactly that
    // view. For example, if iBg and iConfig are found but iFrame is not, id holds R.id.iFrame at
    // the throw and no later view is searched for.
    missingId: {
      id = R.id.iBg;
      // findChildViewById searches only below rootView, so the root's own id never matches. A view
      // that has the id but is of another class fails with a ClassCastException at this assignment
      // instead of reaching the null check.
      ImageView iBg = ViewBindings.findChildViewById(rootView, id);
      if (iBg == null) {
        break missingId;
      }

      id = R.id.iConfig;
      ConstraintLayout iConfig = ViewBindings.findChildViewById(rootView, id);
      if (iConfig == null) {
        break missingId;
      }

      id = R.id.iFrame;
      LinearLayout iFrame = ViewBindings.findChildViewById(rootView, id);
      if (iFrame == null) {
        break missingId;
      }

      id = R.id.iSquare;
      SquareLayout iSquare = ViewBindings.findChildViewById(rootView, id);
      if (iSquare == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivRound;
      ImageView ivRound = ViewBindings.findChildViewById(rootView, id);
      if (ivRound == null) {
        break missingId;
      }

      id = R.id.lotty;
      View lotty = ViewBindings.findChildViewById(rootView, id);
      if (lotty == null) {
        break missingId;
      }
      // The included layout is bound as soon as its container is found, so
      // ViewRemovingBinding.bind may throw for its own missing views before patternSetting and the
      // later ids are checked.
      ViewRemovingBinding binding_lotty = ViewRemovingBinding.bind(lotty);

      id = R.id.patternSetting;
      ConstraintLayout patternSetting = ViewBindings.findChildViewById(rootView, id);
      if (patternSetting == null) {
        break missingId;
      }

      id = R.id.rvBg;
      RecyclerView rvBg = ViewBindings.findChildViewById(rootView, id);
      if (rvBg == null) {
        break missingId;
      }

      id = R.id.rvColor;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.rvColoring;
      RecyclerView rvColoring = ViewBindings.findChildViewById(rootView, id);
      if (rvColoring == null) {
        break missingId;
      }

      id = R.id.rvOptions;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.sbRotate;
      SeekBar sbRotate = ViewBindings.findChildViewById(rootView, id);
      if (sbRotate == null) {
        break missingId;
      }

      id = R.id.sbZoom;
      SeekBar sbZoom = ViewBindings.findChildViewById(rootView, id);
      if (sbZoom == null) {
        break missingId;
      }

      id = R.id.shimmy;
      View shimmy = ViewBindings.findChildViewById(rootView, id);
      if (shimmy == null) {
        break missingId;
      }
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

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded, so every constructor argument is non-null
      // and the rootView cast is the last thing that can fail.
      return new ActivityPatternBinding((ConstraintLayout) rootView, iBg, iConfig, iFrame, iSquare,
          ivImage, ivRound, binding_lotty, patternSetting, rvBg, rvColor, rvColoring, rvOptions,
          sbRotate, sbZoom, binding_shimmy, toolbar, tv1, tv2, tvValue, viewLine);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so that the
    // message names the view. It throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
