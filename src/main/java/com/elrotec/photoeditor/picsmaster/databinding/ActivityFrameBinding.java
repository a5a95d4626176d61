/*
 * Holds typed references to the views of the activity_frame layout, so callers reach them without
 * repeated lookups. Either inflate overload inflates the layout and passes the root to bind. bind
 * finds each required child by ID in a fixed order and builds the instance only when every one is
 * present; otherwise it throws, naming the first absent ID. The shimmy entry is not a plain view
 * but a nested ViewShimmerListSquareBinding built from the view it finds. All fields are final and
 * set once in the private constructor, so an instance never changes after bind returns.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.tabs.TabLayout;
import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.views.SquareLayout;

public final class ActivityFrameBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot. bind casts the
   * view it receives to ConstraintLayout, so a root of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout iConfig;

  @NonNull
  public final LinearLayout iFrame;

  @NonNull
  public final PhotoView ivCover;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final SquareLayout rlSave;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final SeekBar sbColor;

  /**
   * Binding for a nested layout. bind finds the view with ID shimmy and wraps it through
   * ViewShimmerListSquareBinding.bind, so that layout's contents are reached through this object
   * rather than through a View field.
   */
  @NonNull
  public final ViewShimmerListSquareBinding shimmy;

  @NonNull
  public final TabLayout tabTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvValue;

  /**
   * Private so that instances only come from bind, which passes a value for every parameter after
   * checking that none of the looked-up views is null.
   */
  private ActivityFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout iConfig, @NonNull LinearLayout iFrame, @NonNull PhotoView ivCover,
      @NonNull ImageView ivProfile, @NonNull SquareLayout rlSave, @NonNull RecyclerView rvStyle,
      @NonNull SeekBar sbColor, @NonNull ViewShimmerListSquareBinding shimmy,
      @NonNull TabLayout tabTitle, @NonNull Toolbar toolbar, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.iConfig = iConfig;
    this.iFrame = iFrame;
    this.ivCover = ivCover;
    this.ivProfile = ivProfile;
    this.rlSave = rlSave;
    this.rvStyle = rvStyle;
    this.sbColor = sbColor;
    this.shimmy = shimmy;
    this.tabTitle = tabTitle;
    this.toolbar = toolbar;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the layout is inflated without parent
    // layout parameters and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false and then adds the root by hand, which lets a
    // non-null parent supply layout parameters even when the view is not attached. When
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrameBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before looking it up, so a break out of this labelled block
    // leaves id naming the missing view, and lookups stop at the first failure. For example, if
    // iConfig is found but iFrame is not, the block exits with id equal to R.id.iFrame and the
    // later views are never searched.
    missingId: {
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

      id = R.id.ivCover;
      PhotoView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.rlSave;
      SquareLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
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

      id = R.id.shimmy;
      View shimmy = ViewBindings.findChildViewById(rootView, id);
      if (shimmy == null) {
        break missingId;
      }
      // The nested binding is created right after the shimmy view is found, ahead of the lookups
      // for tabTitle, toolbar and tvValue.
      ViewShimmerListSquareBinding binding_shimmy = ViewShimmerListSquareBinding.bind(shimmy);

      id = R.id.tabTitle;
      TabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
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

      return new ActivityFrameBinding((ConstraintLayout) rootView, iConfig, iFrame, ivCover,
          ivProfile, rlSave, rvStyle, sbColor, binding_shimmy, tabTitle, toolbar, tvValue);
    }
    // Reached only through a break. getResourceName turns the stored ID into its
    // package:type/entry form, so a missing iFrame yields a message ending in id/iFrame. The
    // failure is reported as a NullPointerException rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
