/*
 * Binds the item_selected_images layout, a ConstraintLayout root with one ImageView inside. The
 * ivRemove field holds the root itself rather than a separate child, so it is the same object that
 * getRoot returns. inflate builds the view tree and passes its root to bind. bind fails only when
 * ivItem is absent, and it throws a ClassCastException if the root is not a ConstraintLayout.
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

public final class ItemSelectedImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItem;

  /**
   * Alias of rootView: bind assigns both from the same view.
   */
  @NonNull
  public final ConstraintLayout ivRemove;

  /**
   * Only bind calls this, after ivItem has been found.
   */
  private ItemSelectedImagesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivItem,
      @NonNull ConstraintLayout ivRemove) {
    this.rootView = rootView;
    this.ivItem = ivItem;
    this.ivRemove = ivRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the returned view is the item root, not the parent. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.item_selected_images, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedImagesBinding bind(@NonNull View rootView) {
    int id;
    // Only the ivItem lookup can break out. The root step below cannot fail on a missing id.
    missingId: {
      id = R.id.ivItem;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up by id.
      ConstraintLayout ivRemove = (ConstraintLayout) rootView;

      return new ItemSelectedImagesBinding((ConstraintLayout) rootView, ivItem, ivRemove);
    }
    // Names the missing ivItem id in the exception by converting it with getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
