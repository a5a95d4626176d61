/*
 * Binds the item_before_after layout, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. inflate adds the layout to parent and then binds
 * parent itself, so getRoot returns that parent. bind finds the two image views and the two plain
 * views by id and throws, naming the first one that is missing.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

public final class ItemBeforeAfterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageViewAfter;

  @NonNull
  public final ImageView imageViewBefore;

  @NonNull
  public final View sliderLine;

  @NonNull
  public final View sliderView;

  private ItemBeforeAfterBinding(@NonNull View rootView, @NonNull ImageView imageViewAfter,
      @NonNull ImageView imageViewBefore, @NonNull View sliderLine, @NonNull View sliderView) {
    this.rootView = rootView;
    this.imageViewAfter = imageViewAfter;
    this.imageViewBefore = imageViewBefore;
    this.sliderLine = sliderLine;
    this.sliderView = sliderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeforeAfterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views are added to it directly; a null parent fails
    // here with a message naming it, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, which is why parent, not the returned
    // view, is what gets bound.
    inflater.inflate(R.layout.item_before_after, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemBeforeAfterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewAfter;
      ImageView imageViewAfter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAfter == null) {
        break missingId;
      }

      id = R.id.imageViewBefore;
      ImageView imageViewBefore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBefore == null) {
        break missingId;
      }

      id = R.id.sliderLine;
      View sliderLine = ViewBindings.findChildViewById(rootView, id);
      if (sliderLine == null) {
        break missingId;
      }

      id = R.id.sliderView;
      View sliderView = ViewBindings.findChildViewById(rootView, id);
      if (sliderView == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any View holding these four ids can be
      // bound.
      return new ItemBeforeAfterBinding(rootView, imageViewAfter, imageViewBefore, sliderLine,
          sliderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
