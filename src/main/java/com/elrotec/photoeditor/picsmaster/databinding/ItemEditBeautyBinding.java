/*
 * Holds the views of the item_edit_beauty layout: a RelativeLayout root that is also exposed as
 * relativeLayoutWrapperTool, a nested RelativeLayout relativeLayoutEdit, an icon ImageView and a
 * name TextView. inflate builds the tree and hands it to bind, which mixes lookups with a cast of
 * the root in this order: icon, relativeLayoutEdit, the cast, then the name. Only the three
 * looked-up children can produce the missing-view error.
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

import com.elrotec.photoeditor.picsmaster.R;

public final class ItemEditBeautyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewToolIcon;

  @NonNull
  public final RelativeLayout relativeLayoutEdit;

  @NonNull
  public final RelativeLayout relativeLayoutWrapperTool;

  @NonNull
  public final TextView textViewToolName;

  private ItemEditBeautyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewToolIcon, @NonNull RelativeLayout relativeLayoutEdit,
      @NonNull RelativeLayout relativeLayoutWrapperTool, @NonNull TextView textViewToolName) {
    this.rootView = rootView;
    this.imageViewToolIcon = imageViewToolIcon;
    this.relativeLayoutEdit = relativeLayoutEdit;
    this.relativeLayoutWrapperTool = relativeLayoutWrapperTool;
    this.textViewToolName = textViewToolName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach false, which keeps the return value the layout root so bind
    // gets the right view. addView handles attachment when it is requested.
    View root = inflater.inflate(R.layout.item_edit_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditBeautyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.image_view_tool_icon;
      ImageView imageViewToolIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolIcon == null) {
        break missingId;
      }

      id = R.id.relativeLayoutEdit;
      RelativeLayout relativeLayoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutEdit == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type is reported only after icon and
      // relativeLayoutEdit are found, and before text_view_tool_name is checked.
      RelativeLayout relativeLayoutWrapperTool = (RelativeLayout) rootView;

      id = R.id.text_view_tool_name;
      TextView textViewToolName = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolName == null) {
        break missingId;
      }

      // rootView and relativeLayoutWrapperTool are the same object here, so changes made through
      // either field affect the same view.
      return new ItemEditBeautyBinding((RelativeLayout) rootView, imageViewToolIcon,
          relativeLayoutEdit, relativeLayoutWrapperTool, textViewToolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
