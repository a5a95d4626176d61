/*
 * Gives typed access to the item_collage_second_tool layout, a RelativeLayout root holding an icon
 * ImageView and a name TextView. The root is exposed twice, through getRoot and as
 * relativeLayoutWrapperTool, and both refer to the same object. inflate builds the tree and defers
 * to bind, which finds the children and fails on the first missing id.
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

public final class ItemCollageSecondToolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewToolIcon;

  @NonNull
  public final RelativeLayout relativeLayoutWrapperTool;

  @NonNull
  public final TextView textViewToolName;

  private ItemCollageSecondToolBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewToolIcon, @NonNull RelativeLayout relativeLayoutWrapperTool,
      @NonNull TextView textViewToolName) {
    this.rootView = rootView;
    this.imageViewToolIcon = imageViewToolIcon;
    this.relativeLayoutWrapperTool = relativeLayoutWrapperTool;
    this.textViewToolName = textViewToolName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollageSecondToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollageSecondToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collage_second_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollageSecondToolBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.image_view_tool_icon;
      ImageView imageViewToolIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolIcon == null) {
        break missingId;
      }

      // No lookup is made for the wrapper because the child search covers only views below the
      // root, so the root is cast and reused. This cast runs after the icon check, so a missing
      // icon is reported before a wrong root type.
      RelativeLayout relativeLayoutWrapperTool = (RelativeLayout) rootView;

      id = R.id.text_view_tool_name;
      TextView textViewToolName = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolName == null) {
        break missingId;
      }

      return new ItemCollageSecondToolBinding((RelativeLayout) rootView, imageViewToolIcon,
          relativeLayoutWrapperTool, textViewToolName);
    }
    // id holds whichever lookup failed. For example, if the icon is found but text_view_tool_name
    // is missing, id is left at R.id.text_view_tool_name, so that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
