/*
 * Binds a layout whose views are inflated straight into a caller-given parent, so the binding's
 * root is that parent rather than a new view. inflate adds the layout's children to the parent.
 * bind then finds the crop overlay and the image view among the parent's descendants, and fails
 * with a NullPointerException naming the first id not found.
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
import com.elrotec.photoeditor.picsmaster.perfectx.cropper.CropOverlayView;

public final class ViewCropBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CropOverlayView CropOverlayView;

  @NonNull
  public final ImageView ImageViewImage;

  private ViewCropBinding(@NonNull View rootView,
      @NonNull CropOverlayView CropOverlayView, @NonNull ImageView ImageViewImage) {
    this.rootView = rootView;
    this.CropOverlayView = CropOverlayView;
    this.ImageViewImage = ImageViewImage;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCropBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check fails early with the
    // argument's name instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the inflated views to parent at
    // once. That is why bind receives parent and not a separate inflated view.
    inflater.inflate(R.layout.view_crop, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCropBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.CropOverlayView;
      CropOverlayView CropOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (CropOverlayView == null) {
        break missingId;
      }

      id = R.id.ImageView_image;
      ImageView ImageViewImage = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewImage == null) {
        break missingId;
      }

      return new ViewCropBinding(rootView, CropOverlayView, ImageViewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
