/*
 * Wraps the item_color_text layout in a typed holder: the ConstraintLayout root, which doubles as
 * constraintLayoutWrapperSquareView, plus square_view and the view_selected ImageView. The
 * structure matches the drip color item, but it reads its own layout resource, so the two layouts
 * can differ without affecting each other. inflate feeds its result to bind, which checks each
 * required child before building the holder.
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

public final class ItemColorTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutWrapperSquareView;

  @NonNull
  public final View squareView;

  @NonNull
  public final ImageView viewSelected;

  private ItemColorTextBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemColorTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout parameters from that parent
    // without adding it. The one-argument overload passes null, so the root gets none.
    View root = inflater.inflate(R.layout.item_color_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      ConstraintLayout constraintLayoutWrapperSquareView = (ConstraintLayout) rootView;

      id = R.id.square_view;
      View squareView = ViewBindings.findChildViewById(rootView, id);
      if (squareView == null) {
        break missingId;
      }

      // This line is reached only when square_view exists. A layout lacking both children reports
      // square_view, since lookups run in field order.
      id = R.id.view_selected;
      ImageView viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      return new ItemColorTextBinding((ConstraintLayout) rootView,
          constraintLayoutWrapperSquareView, squareView, viewSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
