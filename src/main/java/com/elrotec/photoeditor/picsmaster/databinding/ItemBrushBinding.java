/*
 * Binds R.layout.item_brush, a ConstraintLayout root holding a rounded brush image and a selection
 * View. inflate builds the tree and hands it to bind, which finds round_image_view_brush and then
 * view_selected by id and throws a NullPointerException naming the first absent id; when both
 * exist, it builds the binding through the private constructor.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.elrotec.photoeditor.picsmaster.R;

public final class ItemBrushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView roundImageViewBrush;

  @NonNull
  public final View viewSelected;

  private ItemBrushBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView roundImageViewBrush, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.roundImageViewBrush = roundImageViewBrush;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches when requested and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.item_brush, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrushBinding bind(@NonNull View rootView) {
    int id;
    // A missing brush image stops the search before view_selected is tried, so the message names
    // only round_image_view_brush.
    missingId: {
      id = R.id.round_image_view_brush;
      RoundedImageView roundImageViewBrush = ViewBindings.findChildViewById(rootView, id);
      if (roundImageViewBrush == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      return new ItemBrushBinding((ConstraintLayout) rootView, roundImageViewBrush, viewSelected);
    }
    // Resolves the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
