/*
 * Binds R.layout.item_album_selected, whose RelativeLayout root holds an item image and a remove
 * image. inflate builds the tree and calls bind, which finds both images by id and fails with a
 * NullPointerException naming the first absent one; only bind reaches the private constructor.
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

public final class ItemAlbumSelectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewItem;

  @NonNull
  public final ImageView imageViewRemove;

  private ItemAlbumSelectedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewItem, @NonNull ImageView imageViewRemove) {
    this.rootView = rootView;
    this.imageViewItem = imageViewItem;
    this.imageViewRemove = imageViewRemove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below attaches when asked, and in that
    // case it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_album_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumSelectedBinding bind(@NonNull View rootView) {
    int id;
    // If image_view_item is missing, the second lookup is never tried, so the message names
    // image_view_item even when both are absent.
    missingId: {
      id = R.id.image_view_item;
      ImageView imageViewItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItem == null) {
        break missingId;
      }

      id = R.id.image_view_remove;
      ImageView imageViewRemove = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRemove == null) {
        break missingId;
      }

      return new ItemAlbumSelectedBinding((RelativeLayout) rootView, imageViewItem,
          imageViewRemove);
    }
    // Turns the id kept at the failing step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
