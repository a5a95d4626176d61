/*
 * Holds typed references to the views of the native ad slider layout, so callers can fill a
 * NativeAdView without repeated id lookups. Either inflate overload creates the layout and hands
 * the new root to bind. bind looks up seven required child views in a fixed order and builds the
 * instance through the private constructor. A missing view stops binding with a
 * NullPointerException naming its id, so any instance that is returned has every field set.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.elrotec.photoeditor.picsmaster.R;

public final class NativeAdTemplateSliderBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to NativeAdView; getRoot returns it unchanged.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adBodyText;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final ImageView advIcon;

  @NonNull
  public final RatingBar starRating;

  private NativeAdTemplateSliderBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adAdvertiser, @NonNull TextView adBodyText,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull MediaView adMedia,
      @NonNull ImageView advIcon, @NonNull RatingBar starRating) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adBodyText = adBodyText;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.advIcon = advIcon;
    this.starRating = starRating;
  }

  @NonNull
  @Override
  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static NativeAdTemplateSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdTemplateSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // false here and is done by addView below instead, so a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.native_ad_template_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdTemplateSliderBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each lookup sets id before searching, so on a break the id still names the view that was not
    // found. findChildViewById searches below rootView, not rootView itself.
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_body_text;
      TextView adBodyText = ViewBindings.findChildViewById(rootView, id);
      if (adBodyText == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.adv_icon;
      ImageView advIcon = ViewBindings.findChildViewById(rootView, id);
      if (advIcon == null) {
        break missingId;
      }

      id = R.id.star_rating;
      RatingBar starRating = ViewBindings.findChildViewById(rootView, id);
      if (starRating == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a NativeAdView, for example
      // when bind is called on a view from another layout.
      return new NativeAdTemplateSliderBinding((NativeAdView) rootView, adAdvertiser, adBodyText,
          adCallToAction, adHeadline, adMedia, advIcon, starRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
