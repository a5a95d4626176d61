/*
 * Binds the item_sticker layout, a ConstraintLayout root holding two ImageViews. ctxLayer is the
 * root itself, so ctxLayer and getRoot() return the same object. bind looks up ivImage and then
 * ivPro, and only when both are found does it build the binding. inflate creates the tree and
 * hands its root to bind.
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

public final class ItemStickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; never a separate child view.
   */
  @NonNull
  public final ConstraintLayout ctxLayer;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPro;

  /**
   * Private, so instances come only from bind once both image views exist.
   */
  private ItemStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctxLayer, @NonNull ImageView ivImage, @NonNull ImageView ivPro) {
    this.rootView = rootView;
    this.ctxLayer = ctxLayer;
    this.ivImage = ivImage;
    this.ivPro = ivPro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root. Attaching is done below only
    // when asked, with a non-null parent.
    View root = inflater.inflate(R.layout.item_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The root step runs first and cannot break out, so id needs no value until the ivImage
    // lookup. If both images are missing, ivImage is the one reported.
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any lookup
      // runs.
      ConstraintLayout ctxLayer = (ConstraintLayout) rootView;

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPro;
      ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new ItemStickerBinding((ConstraintLayout) rootView, ctxLayer, ivImage, ivPro);
    }
    // Converts the id of the first missing image view to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
