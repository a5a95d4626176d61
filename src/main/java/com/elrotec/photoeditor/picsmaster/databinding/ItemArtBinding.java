/*
 * Binds R.layout.item_art: the RelativeLayout root, an item image, a lock image and a plain View
 * for the selection border. inflate builds the tree and calls bind, which looks the three children
 * up by id in that order and throws a NullPointerException naming the first one it cannot find, so
 * a returned binding never has a null field.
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

public final class ItemArtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewItem;

  @NonNull
  public final ImageView imgLockPro;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View selectedBorder;

  private ItemArtBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewItem,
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
  public static ItemArtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent for layout params but never attached by the inflater; attaching is
    // left to addView below.
    View root = inflater.inflate(R.layout.item_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtBinding bind(@NonNull View rootView) {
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
      // Any view type matches here because the target type is View; only absence causes the break.
      View selectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (selectedBorder == null) {
        break missingId;
      }

      return new ItemArtBinding((RelativeLayout) rootView, imageViewItem, imgLockPro,
          selectedBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
