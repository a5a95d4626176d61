/*
 * Gives typed access to the gallery_item layout, whose root is a LinearLayout holding one required
 * ImageView. Both inflate methods end in bind, which looks up that ImageView and throws a
 * NullPointerException naming its resource if it is absent.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

public final class GalleryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView galleryItemIv;

  private GalleryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView galleryItemIv) {
    this.rootView = rootView;
    this.galleryItemIv = galleryItemIv;
  }

  /**
   * Returns the root typed as LinearLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens through addView only when attachToParent is true; parent must then be
   * non-null.
   */
  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryItemBinding bind(@NonNull View rootView) {
    // A missing required view is reported by its ID.
    int id;
    // The break skips the return, so the lines after this block run only when the ImageView is
    // missing.
    missingId: {
      id = R.id.gallery_item_iv;
      ImageView galleryItemIv = ViewBindings.findChildViewById(rootView, id);
      if (galleryItemIv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new GalleryItemBinding((LinearLayout) rootView, galleryItemIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
