/*
 * Wraps the view tree inflated from R.layout.item_profile: a RelativeLayout root holding an
 * ImageView and a border view. inflate inflates the layout, optionally adds it to parent, and
 * passes the root to bind. bind looks up both children by id before building the binding, and a
 * missing child stops it with a NullPointerException naming that id.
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

public final class ItemProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewItem;

  @NonNull
  public final View selectedBorder;

  private ItemProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewItem,
      @NonNull View selectedBorder) {
    this.rootView = rootView;
    this.imageViewItem = imageViewItem;
    this.selectedBorder = selectedBorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params from it, while false leaves attaching to
    // addView below; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, so when both children are missing the message names
      // imageViewItem, the first id tried.
      id = R.id.imageViewItem;
      ImageView imageViewItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItem == null) {
        break missingId;
      }

      id = R.id.selectedBorder;
      View selectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (selectedBorder == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after both lookups succeed, so a missing id is
      // reported before a wrong root type.
      return new ItemProfileBinding((RelativeLayout) rootView, imageViewItem, selectedBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
