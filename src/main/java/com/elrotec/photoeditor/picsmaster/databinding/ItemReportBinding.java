/*
 * Binds the item_report layout, a ConstraintLayout root with one ImageView inside. ivRemove is not
 * a separate child but the root itself, so listeners or visibility set through ivRemove apply to
 * the whole item view. inflate builds the tree and passes its root to bind, and only a missing
 * ivItem can make bind fail.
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

public final class ItemReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItem;

  /**
   * Same object as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout ivRemove;

  /**
   * Private, so instances come only from bind.
   */
  private ItemReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivItem,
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
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind receives the item root. The add to parent happens below, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View rootView) {
    int id;
    // ivItem is the only lookup that can break out of the block. Both the ivRemove step and the
    // final cast require the root to be a ConstraintLayout.
    missingId: {
      id = R.id.ivItem;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      // Taken from the root by cast rather than searched for, so it can never be missing.
      ConstraintLayout ivRemove = (ConstraintLayout) rootView;

      return new ItemReportBinding((ConstraintLayout) rootView, ivItem, ivRemove);
    }
    // Only reached when ivItem was not found. The id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
