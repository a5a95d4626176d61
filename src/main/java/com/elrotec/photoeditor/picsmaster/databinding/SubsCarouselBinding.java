/*
 * Inflates the subs_carousel layout, whose root is a CardView, and binds its image view and
 * AppCompatTextView children into public final fields. Inflation ends in bind, which checks the
 * image view first and the text view second. It then constructs the binding or throws an exception
 * naming the missing id.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

public final class SubsCarouselBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView carouselItemImageView;

  @NonNull
  public final AppCompatTextView carouselItemTextView;

  private SubsCarouselBinding(@NonNull CardView rootView,
      @NonNull ImageView carouselItemImageView, @NonNull AppCompatTextView carouselItemTextView) {
    this.rootView = rootView;
    this.carouselItemImageView = carouselItemImageView;
    this.carouselItemTextView = carouselItemTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when requested, in which case parent must not
    // be null. The returned binding wraps the card root either way.
    View root = inflater.inflate(R.layout.subs_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.carousel_item_image_view;
      ImageView carouselItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemImageView == null) {
        break missingId;
      }

      id = R.id.carousel_item_text_view;
      // Must be an AppCompatTextView or a subclass. A plain TextView under this id throws
      // ClassCastException here instead of taking the missing-id path.
      AppCompatTextView carouselItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemTextView == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with ClassCastException.
      return new SubsCarouselBinding((CardView) rootView, carouselItemImageView,
          carouselItemTextView);
    }
    // Reached only by a break, with id set to the first of the two ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
