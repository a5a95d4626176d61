/*
 * Holds typed references to the seventeen views of the activity_profile layout, with the included
 * shimmy view wrapped in its own nested binding. Both inflate overloads create the tree from
 * activity_profile and pass it to bind, which is also the entry point for a tree inflated
 * elsewhere. bind looks up each required view in a fixed order and throws a NullPointerException
 * naming the first id that is absent, so a returned binding never has a null field. The object
 * keeps the references it is given and has no other state.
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

import com.google.android.material.tabs.TabLayout;
import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.views.SquareLayout;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * The root view. bind casts the view passed to it to ConstraintLayout, so the layout root must
   * be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iBg;

  @NonNull
  public final ConstraintLayout iConfig;

  /**
   * Declared as a ConstraintLayout in this layout, so code that treats iFrame as another layout
   * type fails at bind time with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout iFrame;

  @NonNull
  public final SquareLayout iSquare;

  /**
   * Despite its prefix this field is a TextView, and the view with this id in the layout must be a
   * TextView for bind to succeed.
   */
  @NonNull
  public final TextView ivDown;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivRound;

  @NonNull
  public final ConstraintLayout proSettings;

  @NonNull
  public final RecyclerView rvBg;

  @NonNull
  public final SeekBar sbColor;

  @NonNull
  public final SeekBar sbRotate;

  /**
   * Nested binding for the included shimmy view, built during bind so that its inner views are
   * resolved at the same time.
   */
  @NonNull
  public final ViewShimmerListSquareBinding shimmy;

  /**
   * A Material Components TabLayout, reached here only as a typed reference.
   */
  @NonNull
  public final TabLayout tabProfile;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so instances are created only by bind, after every argument has been found.
   */
  private ActivityProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iBg,
      @NonNull ConstraintLayout iConfig, @NonNull ConstraintLayout iFrame,
      @NonNull SquareLayout iSquare, @NonNull TextView ivDown, @NonNull ImageView ivImage,
      @NonNull ImageView ivRound, @NonNull ConstraintLayout proSettings,
      @NonNull RecyclerView rvBg, @NonNull SeekBar sbColor, @NonNull SeekBar sbRotate,
      @NonNull ViewShimmerListSquareBinding shimmy, @NonNull TabLayout tabProfile,
      @NonNull Toolbar toolbar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.iBg = iBg;
    this.iConfig = iConfig;
    this.iFrame = iFrame;
    this.iSquare = iSquare;
    this.ivDown = ivDown;
    this.ivImage = ivImage;
    this.ivRound = ivRound;
    this.proSettings = proSettings;
    this.rvBg = rvBg;
    this.sbColor = sbColor;
    this.sbRotate = sbRotate;
    this.shimmy = shimmy;
    this.tabProfile = tabProfile;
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
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so the layout root itself is returned. parent still
    // supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // Attaching happens here instead of in the inflater. This needs a non-null parent, or this
      // call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so the break leaves id naming the view that was missing. If
    // every view through sbRotate is found but shimmy is absent, id is R.id.shimmy, and tabProfile
    // and the later views are never searched for.
    missingId: {
      id = R.id.iBg;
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
      ConstraintLayout iFrame = ViewBindings.findChildViewById(rootView, id);
      if (iFrame == null) {
        break missingId;
      }

      id = R.id.iSquare;
      SquareLayout iSquare = ViewBindings.findChildViewById(rootView, id);
      if (iSquare == null) {
        break missingId;
      }

      id = R.id.ivDown;
      // The lookup returns the declared TextView type, so a view with this id of any other class
      // throws a ClassCastException here, not at the null check.
      TextView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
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

      id = R.id.proSettings;
      ConstraintLayout proSettings = ViewBindings.findChildViewById(rootView, id);
      if (proSettings == null) {
        break missingId;
      }

      id = R.id.rvBg;
      RecyclerView rvBg = ViewBindings.findChildViewById(rootView, id);
      if (rvBg == null) {
        break missingId;
      }

      id = R.id.sbColor;
      SeekBar sbColor = ViewBindings.findChildViewById(rootView, id);
      if (sbColor == null) {
        break missingId;
      }

      id = R.id.sbRotate;
      SeekBar sbRotate = ViewBindings.findChildViewById(rootView, id);
      if (sbRotate == null) {
        break missingId;
      }

      id = R.id.shimmy;
      View shimmy = ViewBindings.findChildViewById(rootView, id);
      if (shimmy == null) {
        break missingId;
      }
      // ViewShimmerListSquareBinding.bind runs as soon as the container is found and may throw for
      // the included layout's own missing views before tabProfile is checked.
      ViewShimmerListSquareBinding binding_shimmy = ViewShimmerListSquareBinding.bind(shimmy);

      id = R.id.tabProfile;
      TabLayout tabProfile = ViewBindings.findChildViewById(rootView, id);
      if (tabProfile == null) {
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

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast of rootView is the last step
      // that can fail.
      return new ActivityProfileBinding((ConstraintLayout) rootView, iBg, iConfig, iFrame, iSquare,
          ivDown, ivImage, ivRound, proSettings, rvBg, sbColor, sbRotate, binding_shimmy, tabProfile,
          toolbar, tv1, tv2, tvValue);
    }
    // The resource name gives a readable id in the message. An id unknown to these resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, never by returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
