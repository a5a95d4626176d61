/*
 * Binds the item_collage layout, whose root is a MaterialRippleLayout, to its single SquareView
 * child with id squareCollageView. The inflate overloads build the view tree and hand the root to
 * bind, which is also the entry point for a root inflated elsewhere.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.picsmaster.SquareView;

public final class ItemCollageBinding implements ViewBinding {
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final SquareView squareCollageView;

  private ItemCollageBinding(@NonNull MaterialRippleLayout rootView,
      @NonNull SquareView squareCollageView) {
    this.rootView = rootView;
    this.squareCollageView = squareCollageView;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with false still lets the inflater size the root from the parent's
    // layout parameters without adding it. The one-argument overload passes null, so no parent
    // parameters apply.
    View root = inflater.inflate(R.layout.item_collage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.squareCollageView;
      SquareView squareCollageView = ViewBindings.findChildViewById(rootView, id);
      if (squareCollageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialRippleLayout. Any other root type ends
      // in a ClassCastException instead of the missing-view error.
      return new ItemCollageBinding((MaterialRippleLayout) rootView, squareCollageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
