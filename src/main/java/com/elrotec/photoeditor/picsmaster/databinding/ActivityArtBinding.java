/*
 * Wraps the views of the activity_art layout in typed fields. Two fields, lotty and shimmy, hold
 * bindings of included layouts rather than views. bind looks up each included root like any other
 * view, then hands it to that layout's own bind. Instances come only from bind, after every lookup
 * has succeeded, and the inflate overloads are thin wrappers that inflate the resource and call
 * bind.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.views.SquareLayout;

public final class ActivityArtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout iConfig;

  @NonNull
  public final LinearLayout iFrame;

  @NonNull
  public final SquareLayout iSquare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFront;

  @NonNull
  public final ImageView ivImage;

  /**
   * Binding of an included layout rather than a view; its inner views are reached through this
   * object, and the outer view itself is that binding's root.
   */
  @NonNull
  public final ViewRemovingBinding lotty;

  @NonNull
  public final RecyclerView rvBg;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final ViewShimmerListSquareBinding shimmy;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that the only path to an instance is bind, which guarantees every argument is
   * non-null.
   */
  private ActivityArtBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout iConfig,
      @NonNull LinearLayout iFrame, @NonNull SquareLayout iSquare, @NonNull ImageView ivBack,
      @NonNull ImageView ivFront, @NonNull ImageView ivImage, @NonNull ViewRemovingBinding lotty,
      @NonNull RecyclerView rvBg, @NonNull RecyclerView rvColor,
      @NonNull ViewShimmerListSquareBinding shimmy, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.iConfig = iConfig;
    this.iFrame = iFrame;
    this.iSquare = iSquare;
    this.ivBack = ivBack;
    this.ivFront = ivFront;
    this.ivImage = ivImage;
    this.lotty = lotty;
    this.rvBg = rvBg;
    this.rvColor = rvColor;
    this.shimmy = shimmy;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent layout params; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater's return value on the new root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_art, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so breaking out of this block leaves the first missing
    // view's id for the error below.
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

      id = R.id.iSquare;
      SquareLayout iSquare = ViewBindings.findChildViewById(rootView, id);
      if (iSquare == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFront;
      ImageView ivFront = ViewBindings.findChildViewById(rootView, id);
      if (ivFront == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lotty;
      // An included layout is found by the id set on its include tag, as a plain View, before
      // being wrapped.
      View lotty = ViewBindings.findChildViewById(rootView, id);
      if (lotty == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a view missing inside the include throws from
      // ViewRemovingBinding.bind, and that exception is reported ahead of any later missing id in
      // this layout.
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

      id = R.id.shimmy;
      View shimmy = ViewBindings.findChildViewById(rootView, id);
      if (shimmy == null) {
        break missingId;
      }
      // Same wrapping as for lotty, with the square shimmer layout's binding class.
      ViewShimmerListSquareBinding binding_shimmy = ViewShimmerListSquareBinding.bind(shimmy);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout; otherwise this throws
      // ClassCastException.
      return new ActivityArtBinding((ConstraintLayout) rootView, iConfig, iFrame, iSquare, ivBack,
          ivFront, ivImage, binding_lotty, rvBg, rvColor, binding_shimmy, toolbar);
    }
    // Turns the numeric id into its package:id/entry resource name, so the message names the
    // absent view, for example one ending in id/rvColor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
