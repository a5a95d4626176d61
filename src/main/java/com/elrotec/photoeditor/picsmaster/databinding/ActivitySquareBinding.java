/*
 * Binds the activity_square layout to typed fields. inflate creates the view tree and passes its
 * root to bind, which finds every required child by id, in the order the fields are declared,
 * before calling the private constructor. It holds two RecyclerViews, rvOptions and rvStyle, under
 * separate ids, a blur SeekBar, a SquareView, and one nested binding, shimmy, of the square
 * shimmer type. If any id is absent, bind throws, so a returned instance has every field set.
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
import com.elrotec.photoeditor.picsmaster.views.SquareView;

public final class ActivitySquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout iConfig;

  @NonNull
  public final ImageView ivApply;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView ivDown;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final SeekBar sbBlur;

  /**
   * Unlike the silhouette and sky screens, this nested binding is of the square shimmer type, so
   * its inner views differ from theirs.
   */
  @NonNull
  public final ViewShimmerListSquareBinding shimmy;

  @NonNull
  public final SquareView spView;

  @NonNull
  public final ConstraintLayout squareSettings;

  @NonNull
  public final TabLayout tabBg;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvValue;

  /**
   * Private constructor; bind is the only caller, and it passes fifteen references it has already
   * checked for null.
   */
  private ActivitySquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout iConfig, @NonNull ImageView ivApply, @NonNull ImageView ivBg,
      @NonNull TextView ivDown, @NonNull RelativeLayout rlSave, @NonNull RecyclerView rvOptions,
      @NonNull RecyclerView rvStyle, @NonNull SeekBar sbBlur,
      @NonNull ViewShimmerListSquareBinding shimmy, @NonNull SquareView spView,
      @NonNull ConstraintLayout squareSettings, @NonNull TabLayout tabBg, @NonNull Toolbar toolbar,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.iConfig = iConfig;
    this.ivApply = ivApply;
    this.ivBg = ivBg;
    this.ivDown = ivDown;
    this.rlSave = rlSave;
    this.rvOptions = rvOptions;
    this.rvStyle = rvStyle;
    this.sbBlur = sbBlur;
    this.shimmy = shimmy;
    this.spView = spView;
    this.squareSettings = squareSettings;
    this.tabBg = tabBg;
    this.toolbar = toolbar;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, typed as ConstraintLayout by the cast in bind.
    return rootView;
  }

  @NonNull
  public static ActivitySquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false lets the root get layout params suited to parent,
    // while addView below does the attaching. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySquareBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // Each step stores its id before searching, so the error message after a break refers to the
    // first missing view in declaration order; later views are never looked up.
    missingId: {
      id = R.id.iConfig;
      ConstraintLayout iConfig = ViewBindings.findChildViewById(rootView, id);
      if (iConfig == null) {
        break missingId;
      }

      id = R.id.ivApply;
      ImageView ivApply = ViewBindings.findChildViewById(rootView, id);
      if (ivApply == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivDown;
      TextView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.rlSave;
      RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.rvOptions;
      // rvOptions and rvStyle are separate ids; swapping them in the layout swaps which list each
      // field refers to, with no error.
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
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

      id = R.id.shimmy;
      View shimmy = ViewBindings.findChildViewById(rootView, id);
      if (shimmy == null) {
        break missingId;
      }
      // The square shimmer binding is created from the container found under the shimmy id before
      // the remaining lookups run.
      ViewShimmerListSquareBinding binding_shimmy = ViewShimmerListSquareBinding.bind(shimmy);

      id = R.id.spView;
      // The generic lookup result is cast to SquareView on assignment, so a view of another type
      // under this id throws ClassCastException rather than taking the missing-view path.
      SquareView spView = ViewBindings.findChildViewById(rootView, id);
      if (spView == null) {
        break missingId;
      }

      id = R.id.squareSettings;
      ConstraintLayout squareSettings = ViewBindings.findChildViewById(rootView, id);
      if (squareSettings == null) {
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

      // The root cast requires a ConstraintLayout root in activity_square.
      return new ActivitySquareBinding((ConstraintLayout) rootView, iConfig, ivApply, ivBg, ivDown,
          rlSave, rvOptions, rvStyle, sbBlur, binding_shimmy, spView, squareSettings, tabBg, toolbar,
          tvValue);
    }
    // getResourceName turns the numeric id into a readable name, for example one ending in
    // id/sbBlur, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
