/*
 * Binds the item_colored layout: a ConstraintLayout root around one RoundedImageView with id
 * round_image_view_mosaic_item, from the shapeimageview library. inflate builds the tree and calls
 * bind. bind can also be given a root inflated some other way, as long as it has that child.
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

public final class ItemColoredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView roundImageViewMosaicItem;

  private ItemColoredBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView roundImageViewMosaicItem) {
    this.rootView = rootView;
    this.roundImageViewMosaicItem = roundImageViewMosaicItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColoredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_colored, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColoredBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.round_image_view_mosaic_item;
      // findChildViewById returns the found view typed to the assignment target. A view with this
      // id that is not a RoundedImageView therefore fails here with ClassCastException rather than
      // returning null.
      RoundedImageView roundImageViewMosaicItem = ViewBindings.findChildViewById(rootView, id);
      if (roundImageViewMosaicItem == null) {
        break missingId;
      }

      return new ItemColoredBinding((ConstraintLayout) rootView, roundImageViewMosaicItem);
    }
    // With a single lookup, id can only be R.id.round_image_view_mosaic_item at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
