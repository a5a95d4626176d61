/*
 * Wraps the view tree inflated from R.layout.item_paint, keeping typed references to its
 * ConstraintLayout root, the square view and the selection ImageView. Callers either use an
 * inflate overload, which inflates the layout and passes the root to bind, or call bind on a tree
 * they already hold. bind finds each required child by id and throws a NullPointerException naming
 * the first id it cannot find, so a returned binding has no null fields.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

public final class ItemPaintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutWrapperSquareView;

  @NonNull
  public final View squareView;

  @NonNull
  public final ImageView viewSelected;

  private ItemPaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutWrapperSquareView, @NonNull View squareView,
      @NonNull ImageView viewSelected) {
    this.rootView = rootView;
    this.constraintLayoutWrapperSquareView = constraintLayoutWrapperSquareView;
    this.squareView = squareView;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching; attaching happens in the addView call below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaintBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The wrapper field is the root itself, so rootView and constraintLayoutWrapperSquareView
      // hold the same object; this cast runs before any lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException before any id is checked.
      ConstraintLayout constraintLayoutWrapperSquareView = (ConstraintLayout) rootView;

      id = R.id.square_view;
      View squareView = ViewBindings.findChildViewById(rootView, id);
      if (squareView == null) {
        break missingId;
      }

      // If square_view was found but view_selected is not, id now holds R.id.view_selected, and
      // the break carries that id to the error message below.
      id = R.id.view_selected;
      ImageView viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      return new ItemPaintBinding((ConstraintLayout) rootView,
          constraintLayoutWrapperSquareView, squareView, viewSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
