/*
 * Binds R.layout.item_bg_change, a RelativeLayout root with a rounded item image and a selection
 * border View. inflate builds the tree and calls bind, which finds imageViewItem1 and then
 * selectedBorder by id and throws a NullPointerException naming the first one missing; only a
 * complete set reaches the private constructor.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.elrotec.photoeditor.picsmaster.R;

public final class ItemBgChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imageViewItem1;

  @NonNull
  public final View selectedBorder;

  private ItemBgChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView imageViewItem1, @NonNull View selectedBorder) {
    this.rootView = rootView;
    this.imageViewItem1 = imageViewItem1;
    this.selectedBorder = selectedBorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBgChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBgChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; attaching happens through addView when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bg_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBgChangeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, the error path reports the exact id
    // that was absent.
    missingId: {
      id = R.id.imageViewItem1;
      RoundedImageView imageViewItem1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItem1 == null) {
        break missingId;
      }

      id = R.id.selectedBorder;
      View selectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (selectedBorder == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemBgChangeBinding((RelativeLayout) rootView, imageViewItem1, selectedBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
