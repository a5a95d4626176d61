/*
 * Gives typed references to the views of the activity_drip layout, so callers do not have to look
 * each one up. A caller either inflates the layout through an inflate method, which then calls
 * bind, or passes an already inflated root straight to bind. bind checks each required id in a
 * fixed order and wraps the two included sub-layouts in their own binding objects. Only then does
 * it build the instance, so an absent view ends in an exception rather than a partly filled
 * binding. Every field is final and set once, so a binding stays tied to the one view tree it was
 * built from.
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

public final class ActivityDripBinding implements ViewBinding {
/**
 * The inflated top-level layout itself; it stays private and is reached only through getRoot,
 * unlike the child views below.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ConstraintLayout dripSettings;

@NonNull
public final ConstraintLayout iConfig;

@NonNull
public final RelativeLayout iSave;

@NonNull
public final ImageView ivBg;

@NonNull
public final ImageView ivImage;

@NonNull
public final ImageView ivStyle;

/**
 * Not the raw view with id lotty but a binding over it, built by ViewRemovingBinding.bind, so its
 * own children are reached through this object.
 */
@NonNull
public final ViewRemovingBinding lotty;

@NonNull
public final RecyclerView rvBg;

@NonNull
public final RecyclerView rvColor;

@NonNull
public final RecyclerView rvOptions;

@NonNull
public final RecyclerView rvStyle;

@NonNull
public final SeekBar sbColor;

@NonNull
public final SeekBar sbSmooth;

/**
 * Like lotty, the view with id shimmy is wrapped in its own binding, so callers use that binding's
 * fields rather than searching inside it.
 */
@NonNull
public final ViewShimmerItemSquareBinding shimmy;

@NonNull
public final TabLayout tabBg;

@NonNull
public final Toolbar toolbar;

@NonNull
public final TextView tvValue;

@NonNull
public final View viewLine;

/**
 * Private, so instances come only from bind, which has already checked that every argument was
 * found.
 */
private ActivityDripBinding(@NonNull ConstraintLayout rootView,
    @NonNull ConstraintLayout dripSettings, @NonNull ConstraintLayout iConfig,
    @NonNull RelativeLayout iSave, @NonNull ImageView ivBg, @NonNull ImageView ivImage,
    @NonNull ImageView ivStyle, @NonNull ViewRemovingBinding lotty, @NonNull RecyclerView rvBg,
    @NonNull RecyclerView rvColor, @NonNull RecyclerView rvOptions,
    @NonNull RecyclerView rvStyle, @NonNull SeekBar sbColor, @NonNull SeekBar sbSmooth,
    @NonNull ViewShimmerItemSquareBinding shimmy, @NonNull TabLayout tabBg,
    @NonNull Toolbar toolbar, @NonNull TextView tvValue, @NonNull View viewLine) {
  this.rootView = rootView;
  this.dripSettings = dripSettings;
  this.iConfig = iConfig;
  this.iSave = iSave;
  this.ivBg = ivBg;
  this.ivImage = ivImage;
  this.ivStyle = ivStyle;
  this.lotty = lotty;
  this.rvBg = rvBg;
  this.rvColor = rvColor;
  this.rvOptions = rvOptions;
  this.rvStyle = rvStyle;
  this.sbColor = sbColor;
  this.sbSmooth = sbSmooth;
  this.shimmy = shimmy;
  this.tabBg = tabBg;
  this.toolbar = toolbar;
  this.tvValue = tvValue;
  this.viewLine = viewLine;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  // Returns the exact view that was passed to bind, cast to ConstraintLayout there.
  return rootView;
}

@NonNull
public static ActivityDripBinding inflate(@NonNull LayoutInflater inflater) {
  // A null parent means the root's XML layout attributes are not resolved against any container,
  // and nothing is attached.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityDripBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating with parent but attach set to false lets the inflater build layout params that fit
  // parent, while attaching is left to the explicit addView below; attachToParent true therefore
  // needs a non-null parent.
  View root = inflater.inflate(R.layout.activity_drip, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityDripBinding bind(@NonNull View rootView) {
  // id always holds the id that was looked up last, so after a break it names the first missing
  // view: if ivBg is absent, id is still R.id.ivBg when control leaves the block.
  int id;
  // Each failed lookup breaks out of this labeled block to the throw below, skipping every later
  // lookup and the construction.
  missingId: {
    id = R.id.dripSettings;
    ConstraintLayout dripSettings = ViewBindings.findChildViewById(rootView, id);
    if (dripSettings == null) {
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

    id = R.id.ivBg;
    ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
    if (ivBg == null) {
      break missingId;
    }

    id = R.id.ivImage;
    ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
    if (ivImage == null) {
      break missingId;
    }

    id = R.id.ivStyle;
    ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
    if (ivStyle == null) {
      break missingId;
    }

    id = R.id.lotty;
    View lotty = ViewBindings.findChildViewById(rootView, id);
    if (lotty == null) {
      break missingId;
    }
    // The included layout's own required children are checked inside ViewRemovingBinding.bind, so
    // a failure there is reported by that call, not by the throw at the end of this method.
    ViewRemovingBinding binding_lotty = ViewRemovingBinding.bind(lotty);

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

    id = R.id.rvOptions;
    RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
    if (rvOptions == null) {
      break missingId;
    }

    id = R.id.rvStyle;
    RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
    if (rvStyle == null) {
      break missingId;
    }

    id = R.id.sbColor;
    SeekBar sbColor = ViewBindings.findChildViewById(rootView, id);
    if (sbColor == null) {
      break missingId;
    }

    id = R.id.sbSmooth;
    SeekBar sbSmooth = ViewBindings.findChildViewById(rootView, id);
    if (sbSmooth == null) {
      break missingId;
    }

    id = R.id.shimmy;
    View shimmy = ViewBindings.findChildViewById(rootView, id);
    if (shimmy == null) {
      break missingId;
    }
    ViewShimmerItemSquareBinding binding_shimmy = ViewShimmerItemSquareBinding.bind(shimmy);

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

    id = R.id.viewLine;
    View viewLine = ViewBindings.findChildViewById(rootView, id);
    if (viewLine == null) {
      break missingId;
    }

    // The root itself is cast, so bind expects a ConstraintLayout root; any other root type fails
    // here with ClassCastException even when every lookup succeeded.
    return new ActivityDripBinding((ConstraintLayout) rootView, dripSettings, iConfig, iSave, ivBg,
        ivImage, ivStyle, binding_lotty, rvBg, rvColor, rvOptions, rvStyle, sbColor, sbSmooth,
        binding_shimmy, tabBg, toolbar, tvValue, viewLine);
  }
  // Reached only through a break; getResourceName turns the numeric id into its package:type/name
  // form so the message says which view is missing.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
