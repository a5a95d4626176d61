/*
 * Wraps the view tree inflated from R.layout.item_stickerdatabase, a RelativeLayout root holding
 * one ImageView. inflate creates the tree, optionally adds it to parent, and passes the root to
 * bind. bind finds the image by id and returns the binding, or throws a NullPointerException
 * naming that id when the image is absent.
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

public final class ItemStickerdatabaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewItemSticker;

  private ItemStickerdatabaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewItemSticker) {
    this.rootView = rootView;
    this.imageViewItemSticker = imageViewItemSticker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerdatabaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerdatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still taking layout params from parent;
    // attachToParent true needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.item_stickerdatabase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerdatabaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // With a single lookup, the only id that can reach the error message is
      // image_view_item_sticker.
      id = R.id.image_view_item_sticker;
      ImageView imageViewItemSticker = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItemSticker == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the image is found, so a wrong root type
      // surfaces as ClassCastException here.
      return new ItemStickerdatabaseBinding((RelativeLayout) rootView, imageViewItemSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
