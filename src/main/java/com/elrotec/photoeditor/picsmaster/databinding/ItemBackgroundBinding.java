/*
 * Binds R.layout.item_background: inflate builds the tree and bind fills the fields, with the
 * ConstraintLayout root serving both as rootView and as constraintLayoutWrapperSquareView. bind
 * looks up the square image, the square View and the selection image by id, in that order, and
 * throws a NullPointerException naming the first absent id; otherwise the private constructor gets
 * all non-null views.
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

public final class ItemBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutWrapperSquareView;

  @NonNull
  public final ImageView imageViewSquare;

  @NonNull
  public final View squareView;

  @NonNull
  public final ImageView viewSelected;

  private ItemBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutWrapperSquareView,
      @NonNull ImageView imageViewSquare, @NonNull View squareView,
      @NonNull ImageView viewSelected) {
    this.rootView = rootView;
    this.constraintLayoutWrapperSquareView = constraintLayoutWrapperSquareView;
    this.imageViewSquare = imageViewSquare;
    this.squareView = squareView;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackgroundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken before any lookup and outside the id bookkeeping, so a root of another type fails
      // with ClassCastException, not with a missing-id message.
      ConstraintLayout constraintLayoutWrapperSquareView = (ConstraintLayout) rootView;

      id = R.id.image_view_square;
      ImageView imageViewSquare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSquare == null) {
        break missingId;
      }

      id = R.id.square_view;
      View squareView = ViewBindings.findChildViewById(rootView, id);
      if (squareView == null) {
        break missingId;
      }

      id = R.id.view_selected;
      // Found as an ImageView; if it is absent, the message names view_selected, since the two
      // earlier lookups already passed.
      ImageView viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      return new ItemBackgroundBinding((ConstraintLayout) rootView,
          constraintLayoutWrapperSquareView, imageViewSquare, squareView, viewSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
