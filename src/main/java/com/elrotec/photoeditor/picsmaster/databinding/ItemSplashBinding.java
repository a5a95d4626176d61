/*
 * Wraps the view tree inflated from R.layout.item_splash: a RelativeLayout root with a
 * RoundedImageView and a selection view. inflate creates the tree, adds it to parent when asked,
 * and hands the root to bind. bind resolves both children by id in order and either returns a
 * binding with every field set or throws a NullPointerException naming the first missing id.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.elrotec.photoeditor.picsmaster.R;

public final class ItemSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView roundImageViewSplashItem;

  @NonNull
  public final View viewSelected;

  private ItemSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView roundImageViewSplashItem, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.roundImageViewSplashItem = roundImageViewSplashItem;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here but is not attached to yet; attachment happens only
    // in addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.round_image_view_splash_item;
      // The lookup's result type is inferred from the variable, so a view with this id that is not
      // a RoundedImageView throws ClassCastException instead of reaching the null check.
      RoundedImageView roundImageViewSplashItem = ViewBindings.findChildViewById(rootView, id);
      if (roundImageViewSplashItem == null) {
        break missingId;
      }

      id = R.id.view_selected;
      // view_selected is held as a plain View here, so any view type with that id is accepted.
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      return new ItemSplashBinding((RelativeLayout) rootView, roundImageViewSplashItem,
          viewSelected);
    }
    // Reached only through a break; id holds the lookup that returned null, and getResourceName
    // turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
