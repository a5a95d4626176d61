/*
 * Gives typed access to the item_type layout: a ConstraintLayout root, an ImageView and a
 * TextView. Either inflate overload builds the view tree and passes it to bind. bind resolves each
 * child once and returns an immutable holder, or throws if a required child is absent. Callers
 * that already hold an inflated view can call bind directly.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

public final class ItemTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView box;

  /**
   * Holds the same ConstraintLayout object as rootView, because bind puts the root into both
   * slots.
   */
  @NonNull
  public final ConstraintLayout rlLayer;

  @NonNull
  public final TextView tvFlag;

  private ItemTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView box,
      @NonNull ConstraintLayout rlLayer, @NonNull TextView tvFlag) {
    this.rootView = rootView;
    this.box = box;
    this.rlLayer = rlLayer;
    this.tvFlag = tvFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only supplies layout params. The view is added
    // below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.box;
      ImageView box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      // No lookup is made here: the root itself becomes rlLayer. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout rlLayer = (ConstraintLayout) rootView;

      id = R.id.tvFlag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      return new ItemTypeBinding((ConstraintLayout) rootView, box, rlLayer, tvFlag);
    }
    // getResourceName turns the numeric id into a package:id/name string. For example, a missing
    // tvFlag yields a message ending in id/tvFlag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
