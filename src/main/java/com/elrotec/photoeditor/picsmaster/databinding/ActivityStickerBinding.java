/*
 * Binds the activity_sticker layout, exposing its RelativeLayout root and five descendant views,
 * including a MaterialSearchBar and a RecyclerView. inflate inflates the layout and passes the
 * root to bind. bind looks the five ids up in order and builds an instance only when all exist;
 * otherwise it throws a NullPointerException that names the first missing id.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mancj.materialsearchbar.MaterialSearchBar;
import com.elrotec.photoeditor.picsmaster.R;

public final class ActivityStickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public fields are final and non-null on any instance, since only bind constructs it and
   * only after its checks.
   */
  @NonNull
  public final RelativeLayout ab;

  @NonNull
  public final LinearLayout nested;

  @NonNull
  public final RelativeLayout progressstick;

  @NonNull
  public final MaterialSearchBar searchBar;

  @NonNull
  public final RecyclerView stickerrecyclerview;

  private ActivityStickerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout ab,
      @NonNull LinearLayout nested, @NonNull RelativeLayout progressstick,
      @NonNull MaterialSearchBar searchBar, @NonNull RecyclerView stickerrecyclerview) {
    this.rootView = rootView;
    this.ab = ab;
    this.nested = nested;
    this.progressstick = progressstick;
    this.searchBar = searchBar;
    this.stickerrecyclerview = stickerrecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root; attachment happens only via addView when attachToParent
   * is true, which then requires parent to be non-null.
   */
  @NonNull
  public static ActivityStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of lookups decides the reported id: with progressstick and searchBar both missing,
    // the message names progressstick.
    missingId: {
      id = R.id.ab;
      RelativeLayout ab = ViewBindings.findChildViewById(rootView, id);
      if (ab == null) {
        break missingId;
      }

      id = R.id.nested;
      LinearLayout nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
        break missingId;
      }

      id = R.id.progressstick;
      RelativeLayout progressstick = ViewBindings.findChildViewById(rootView, id);
      if (progressstick == null) {
        break missingId;
      }

      id = R.id.searchBar;
      // A view with this id that is not a MaterialSearchBar fails with ClassCastException on this
      // assignment.
      MaterialSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.stickerrecyclerview;
      RecyclerView stickerrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (stickerrecyclerview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityStickerBinding((RelativeLayout) rootView, ab, nested, progressstick,
          searchBar, stickerrecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
