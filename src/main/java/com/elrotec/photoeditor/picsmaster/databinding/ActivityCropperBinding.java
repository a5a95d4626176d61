/*
 * Gives typed access to the nine views of the activity_cropper layout. The inflate methods and
 * bind all lead to one lookup pass, which stops with an exception at the first missing id. A
 * binding is built only when every view was found, so its fields never hold null.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.perfectx.cropper.CropImageView;

public final class ActivityCropperBinding implements ViewBinding {
  /**
   * Private and available only through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CropImageView croppy;

  @NonNull
  public final ConstraintLayout iConfig;

  @NonNull
  public final TextView iHorizontal;

  @NonNull
  public final TextView iLeft;

  @NonNull
  public final TextView iRight;

  @NonNull
  public final TextView iVertical;

  @NonNull
  public final RecyclerView ratio;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View view;

  /**
   * Private, so only bind creates instances, and only after all nine lookups succeed.
   */
  private ActivityCropperBinding(@NonNull ConstraintLayout rootView, @NonNull CropImageView croppy,
      @NonNull ConstraintLayout iConfig, @NonNull TextView iHorizontal, @NonNull TextView iLeft,
      @NonNull TextView iRight, @NonNull TextView iVertical, @NonNull RecyclerView ratio,
      @NonNull Toolbar toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.croppy = croppy;
    this.iConfig = iConfig;
    this.iHorizontal = iHorizontal;
    this.iLeft = iLeft;
    this.iRight = iRight;
    this.iVertical = iVertical;
    this.ratio = ratio;
    this.toolbar = toolbar;
    this.view = view;
  }

  /**
   * Returns ConstraintLayout instead of ViewBinding's View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropperBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a parent and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params; adding happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cropper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast before the constructor throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityCropperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // For example, if croppy is found but iConfig is not, id stays at R.id.iConfig and the
    // remaining seven views are skipped.
    missingId: {
      id = R.id.croppy;
      CropImageView croppy = ViewBindings.findChildViewById(rootView, id);
      if (croppy == null) {
        break missingId;
      }

      id = R.id.iConfig;
      ConstraintLayout iConfig = ViewBindings.findChildViewById(rootView, id);
      if (iConfig == null) {
        break missingId;
      }

      id = R.id.iHorizontal;
      TextView iHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (iHorizontal == null) {
        break missingId;
      }

      id = R.id.iLeft;
      TextView iLeft = ViewBindings.findChildViewById(rootView, id);
      if (iLeft == null) {
        break missingId;
      }

      id = R.id.iRight;
      TextView iRight = ViewBindings.findChildViewById(rootView, id);
      if (iRight == null) {
        break missingId;
      }

      id = R.id.iVertical;
      TextView iVertical = ViewBindings.findChildViewById(rootView, id);
      if (iVertical == null) {
        break missingId;
      }

      id = R.id.ratio;
      RecyclerView ratio = ViewBindings.findChildViewById(rootView, id);
      if (ratio == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActivityCropperBinding((ConstraintLayout) rootView, croppy, iConfig, iHorizontal,
          iLeft, iRight, iVertical, ratio, toolbar, view);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
