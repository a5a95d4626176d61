/*
 * Holds typed references for the item_directory layout: a MaterialRippleLayout root with an album
 * cover ImageView and two TextViews, one for a count and one for a name. The inflate overloads
 * create the tree and pass its root to bind. bind looks up the three children in a set order and
 * builds the holder only if all are present; otherwise it throws, naming the first missing one.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.elrotec.photoeditor.picsmaster.R;

public final class ItemDirectoryBinding implements ViewBinding {
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final ImageView imageViewCoverAlbum;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewName;

  private ItemDirectoryBinding(@NonNull MaterialRippleLayout rootView,
      @NonNull ImageView imageViewCoverAlbum, @NonNull TextView textViewCount,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.imageViewCoverAlbum = imageViewCoverAlbum;
    this.textViewCount = textViewCount;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation rather than by the inflater, and bind
    // runs on the root either way.
    View root = inflater.inflate(R.layout.item_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDirectoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.image_view_cover_album;
      ImageView imageViewCoverAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoverAlbum == null) {
        break missingId;
      }

      // Both text views are separate required children. A layout missing only text_view_name
      // passes the first two checks and fails on the third.
      id = R.id.text_view_count;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The root cast is the last step, so every child must be present before a wrong root type is
      // detected.
      return new ItemDirectoryBinding((MaterialRippleLayout) rootView, imageViewCoverAlbum,
          textViewCount, textViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
