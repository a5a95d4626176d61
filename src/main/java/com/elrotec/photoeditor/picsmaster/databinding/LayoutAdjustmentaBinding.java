/*
 * Wraps the view tree inflated from R.layout.layout_adjustmenta, a LinearLayout root holding five
 * matching groups for brightness, contrast, exposure, hue and saturation. Each group has an
 * ImageView, an indicator View and a LinearLayout container, giving fifteen bound children.
 * inflate creates the tree and passes its root to bind. bind resolves every child by id and either
 * returns a binding with all fields set or throws a NullPointerException naming the first id it
 * could not find. Callers reach the fifteen views through the public fields and the root through
 * getRoot.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

public final class LayoutAdjustmentaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBrightness;

  @NonNull
  public final ImageView imgContrast;

  @NonNull
  public final ImageView imgExposure;

  @NonNull
  public final ImageView imgHue;

  @NonNull
  public final ImageView imgSaturation;

  @NonNull
  public final View indicatorBrightness;

  @NonNull
  public final View indicatorContrast;

  @NonNull
  public final View indicatorExposure;

  @NonNull
  public final View indicatorHue;

  @NonNull
  public final View indicatorSaturation;

  @NonNull
  public final LinearLayout llImgBrightness;

  @NonNull
  public final LinearLayout llImgContrast;

  @NonNull
  public final LinearLayout llImgExposure;

  @NonNull
  public final LinearLayout llImgHue;

  @NonNull
  public final LinearLayout llImgSaturation;

  /**
   * Parameters come in the order bind looks them up: the five images, then the five indicators,
   * then the five containers. Swapping two arguments of the same type would still compile but bind
   * the wrong view to a field.
   */
  private LayoutAdjustmentaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBrightness, @NonNull ImageView imgContrast,
      @NonNull ImageView imgExposure, @NonNull ImageView imgHue, @NonNull ImageView imgSaturation,
      @NonNull View indicatorBrightness, @NonNull View indicatorContrast,
      @NonNull View indicatorExposure, @NonNull View indicatorHue, @NonNull View indicatorSaturation,
      @NonNull LinearLayout llImgBrightness, @NonNull LinearLayout llImgContrast,
      @NonNull LinearLayout llImgExposure, @NonNull LinearLayout llImgHue,
      @NonNull LinearLayout llImgSaturation) {
    this.rootView = rootView;
    this.imgBrightness = imgBrightness;
    this.imgContrast = imgContrast;
    this.imgExposure = imgExposure;
    this.imgHue = imgHue;
    this.imgSaturation = imgSaturation;
    this.indicatorBrightness = indicatorBrightness;
    this.indicatorContrast = indicatorContrast;
    this.indicatorExposure = indicatorExposure;
    this.indicatorHue = indicatorHue;
    this.indicatorSaturation = indicatorSaturation;
    this.llImgBrightness = llImgBrightness;
    this.llImgContrast = llImgContrast;
    this.llImgExposure = llImgExposure;
    this.llImgHue = llImgHue;
    this.llImgSaturation = llImgSaturation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdjustmentaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdjustmentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching happens in addView below, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_adjustmenta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdjustmentaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups are grouped by kind, not by adjustment: all img ids first, then indicator ids, then
    // ll_img ids. If img_hue and indicator_brightness were both missing, the block breaks at
    // img_hue, the fourth lookup, so the message names img_hue even though indicator_brightness
    // belongs to the first group.
    missingId: {
      id = R.id.img_brightness;
      ImageView imgBrightness = ViewBindings.findChildViewById(rootView, id);
      if (imgBrightness == null) {
        break missingId;
      }

      id = R.id.img_contrast;
      ImageView imgContrast = ViewBindings.findChildViewById(rootView, id);
      if (imgContrast == null) {
        break missingId;
      }

      id = R.id.img_exposure;
      ImageView imgExposure = ViewBindings.findChildViewById(rootView, id);
      if (imgExposure == null) {
        break missingId;
      }

      id = R.id.img_hue;
      ImageView imgHue = ViewBindings.findChildViewById(rootView, id);
      if (imgHue == null) {
        break missingId;
      }

      id = R.id.img_saturation;
      ImageView imgSaturation = ViewBindings.findChildViewById(rootView, id);
      if (imgSaturation == null) {
        break missingId;
      }

      // Indicators are held as plain View, so any view type with these ids is accepted, while the
      // image and container lookups require ImageView and LinearLayout.
      id = R.id.indicator_brightness;
      View indicatorBrightness = ViewBindings.findChildViewById(rootView, id);
      if (indicatorBrightness == null) {
        break missingId;
      }

      id = R.id.indicator_contrast;
      View indicatorContrast = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContrast == null) {
        break missingId;
      }

      id = R.id.indicator_exposure;
      View indicatorExposure = ViewBindings.findChildViewById(rootView, id);
      if (indicatorExposure == null) {
        break missingId;
      }

      id = R.id.indicator_hue;
      View indicatorHue = ViewBindings.findChildViewById(rootView, id);
      if (indicatorHue == null) {
        break missingId;
      }

      id = R.id.indicator_saturation;
      View indicatorSaturation = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSaturation == null) {
        break missingId;
      }

      id = R.id.ll_img_brightness;
      LinearLayout llImgBrightness = ViewBindings.findChildViewById(rootView, id);
      if (llImgBrightness == null) {
        break missingId;
      }

      id = R.id.ll_img_contrast;
      LinearLayout llImgContrast = ViewBindings.findChildViewById(rootView, id);
      if (llImgContrast == null) {
        break missingId;
      }

      id = R.id.ll_img_exposure;
      LinearLayout llImgExposure = ViewBindings.findChildViewById(rootView, id);
      if (llImgExposure == null) {
        break missingId;
      }

      id = R.id.ll_img_hue;
      LinearLayout llImgHue = ViewBindings.findChildViewById(rootView, id);
      if (llImgHue == null) {
        break missingId;
      }

      id = R.id.ll_img_saturation;
      LinearLayout llImgSaturation = ViewBindings.findChildViewById(rootView, id);
      if (llImgSaturation == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views; the root cast comes last, so a root
      // that is not a LinearLayout throws ClassCastException here after every id check has passed.
      return new LayoutAdjustmentaBinding((LinearLayout) rootView, imgBrightness, imgContrast,
          imgExposure, imgHue, imgSaturation, indicatorBrightness, indicatorContrast,
          indicatorExposure, indicatorHue, indicatorSaturation, llImgBrightness, llImgContrast,
          llImgExposure, llImgHue, llImgSaturation);
    }
    // id still holds the failed id, because each step assigns id before its lookup and breaks
    // right after a null result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
