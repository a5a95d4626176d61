/*
 * Binds the item_collage_tool layout: a MaterialRippleLayout root that contains a RelativeLayout
 * wrapper, an icon ImageView and a name TextView. Here the wrapper is a separate child found by id
 * rather than the root itself, so its lookup can fail. Either inflate overload produces the tree
 * and passes its root to bind. bind resolves all three children in a fixed order and stores them
 * in the public fields.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.elrotec.photoeditor.picsmaster.R;

public final class ItemCollageToolBinding implements ViewBinding {
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final ImageView imageViewToolIcon;

  @NonNull
  public final RelativeLayout relativeLayoutWrapperTool;

  @NonNull
  public final TextView textViewToolName;

  private ItemCollageToolBinding(@NonNull MaterialRippleLayout rootView,
      @NonNull ImageView imageViewToolIcon, @NonNull RelativeLayout relativeLayoutWrapperTool,
      @NonNull TextView textViewToolName) {
    this.rootView = rootView;
    this.imageViewToolIcon = imageViewToolIcon;
    this.relativeLayoutWrapperTool = relativeLayoutWrapperTool;
    this.textViewToolName = textViewToolName;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollageToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollageToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether addView runs afterwards. The inflater call is the same
    // in both cases.
    View root = inflater.inflate(R.layout.item_collage_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollageToolBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.image_view_tool_icon;
      ImageView imageViewToolIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolIcon == null) {
        break missingId;
      }

      // The wrapper is looked up under the ripple root. With three lookups there are three
      // possible names in the error, checked in this order: icon, wrapper, then name.
      id = R.id.relative_layout_wrapper_tool;
      RelativeLayout relativeLayoutWrapperTool = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutWrapperTool == null) {
        break missingId;
      }

      id = R.id.text_view_tool_name;
      TextView textViewToolName = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolName == null) {
        break missingId;
      }

      // Each view passed here is non-null, because every null result has already left the block,
      // which matches the NonNull fields.
      return new ItemCollageToolBinding((MaterialRippleLayout) rootView, imageViewToolIcon,
          relativeLayoutWrapperTool, textViewToolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
