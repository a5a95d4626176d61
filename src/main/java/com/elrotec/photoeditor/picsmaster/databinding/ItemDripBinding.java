/*
 * Binds the item_drip layout: a RelativeLayout root containing imageViewItem, an img_lock_pro
 * ImageView and a selectedBorder View. Either inflate overload builds the tree and passes it to
 * bind, which resolves the three children in that order and throws on the first one that is
 * absent. The holder does nothing beyond keeping these references and returning the root.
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

public final class ItemDripBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewItem;

  @NonNull
  public final ImageView imgLockPro;

  @NonNull
  public final View selectedBorder;

  private ItemDripBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewItem,
      @NonNull ImageView imgLockPro, @NonNull View selectedBorder) {
    this.rootView = rootView;
    this.imageViewItem = imageViewItem;
    this.imgLockPro = imgLockPro;
    this.selectedBorder = selectedBorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_drip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDripBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imageViewItem;
      ImageView imageViewItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItem == null) {
        break missingId;
      }

      id = R.id.img_lock_pro;
      ImageView imgLockPro = ViewBindings.findChildViewById(rootView, id);
      if (imgLockPro == null) {
        break missingId;
      }

      id = R.id.selectedBorder;
      View selectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (selectedBorder == null) {
        break missingId;
      }

      return new ItemDripBinding((RelativeLayout) rootView, imageViewItem, imgLockPro,
          selectedBorder);
    }
    // Example: if imageViewItem and img_lock_pro are found but selectedBorder is missing, id is
    // left at R.id.selectedBorder. getResourceName then turns it into a name like
    // package:id/selectedBorder for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
