/*
 * Holds the views of the item_color_beauty layout: a RelativeLayout root that is also stored as
 * filterRoot, an ImageView imageSelection and a plain View square_view. inflate creates the tree
 * and calls bind. bind casts the root, then looks up the two children in order and throws on the
 * first one not found.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

public final class ItemColorBeautyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout filterRoot;

  @NonNull
  public final ImageView imageSelection;

  @NonNull
  public final View squareView;

  private ItemColorBeautyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout filterRoot, @NonNull ImageView imageSelection,
      @NonNull View squareView) {
    this.rootView = rootView;
    this.filterRoot = filterRoot;
    this.imageSelection = imageSelection;
    this.squareView = squareView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_color_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorBeautyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // filterRoot is the root itself, cast rather than searched for. The cast is the first step,
      // so a root that is not a RelativeLayout fails with ClassCastException before any
      // missing-view check.
      RelativeLayout filterRoot = (RelativeLayout) rootView;

      id = R.id.imageSelection;
      ImageView imageSelection = ViewBindings.findChildViewById(rootView, id);
      if (imageSelection == null) {
        break missingId;
      }

      id = R.id.square_view;
      View squareView = ViewBindings.findChildViewById(rootView, id);
      if (squareView == null) {
        break missingId;
      }

      return new ItemColorBeautyBinding((RelativeLayout) rootView, filterRoot, imageSelection,
          squareView);
    }
    // Example: if imageSelection is found but square_view is missing, id is left at
    // R.id.square_view, so the message ends in a resource name of the form package:id/square_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
