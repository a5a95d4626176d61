/*
 * Wraps the album_item layout, a LinearLayout with two text views and an image view, so callers
 * reach those children through final fields. Both inflate overloads end in bind, which can also
 * take an already inflated view and looks up each child once.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

public final class AlbumItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumCount;

  @NonNull
  public final ImageView albumIv;

  @NonNull
  public final TextView albumName;

  private AlbumItemBinding(@NonNull LinearLayout rootView, @NonNull TextView albumCount,
      @NonNull ImageView albumIv, @NonNull TextView albumName) {
    this.rootView = rootView;
    this.albumCount = albumCount;
    this.albumIv = albumIv;
    this.albumName = albumName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no container lends layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach means the parent lends only layout parameters, and adding the view,
    // when asked, happens separately so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the first absent child: with
      // album_count found and album_iv absent, the message names album_iv.
      id = R.id.album_count;
      TextView albumCount = ViewBindings.findChildViewById(rootView, id);
      if (albumCount == null) {
        break missingId;
      }

      id = R.id.album_iv;
      ImageView albumIv = ViewBindings.findChildViewById(rootView, id);
      if (albumIv == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AlbumItemBinding((LinearLayout) rootView, albumCount, albumIv, albumName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
