/*
 * Binds the activity_image_picker layout to typed fields for its folder, image and selection
 * RecyclerViews, the toolbar, the count, done, gallery and no-data labels, an inner
 * ConstraintLayout and a plain View named ve. The inflate overloads feed the inflated root to
 * bind. bind checks each child ID in turn and produces a binding only when all are found, throwing
 * with the first missing ID otherwise.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

public final class ActivityImagePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout eLayout;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RecyclerView rvFolder;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final RecyclerView rvSelected;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvGallery;

  /**
   * Typed only as View, so any widget class carrying the ID ve satisfies bind.
   */
  @NonNull
  public final View ve;

  private ActivityImagePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout eLayout, @NonNull TextView noData, @NonNull RecyclerView rvFolder,
      @NonNull RecyclerView rvImages, @NonNull RecyclerView rvSelected, @NonNull Toolbar toolbar,
      @NonNull TextView tvCount, @NonNull TextView tvDone, @NonNull TextView tvGallery,
      @NonNull View ve) {
    this.rootView = rootView;
    this.eLayout = eLayout;
    this.noData = noData;
    this.rvFolder = rvFolder;
    this.rvImages = rvImages;
    this.rvSelected = rvSelected;
    this.toolbar = toolbar;
    this.tvCount = tvCount;
    this.tvDone = tvDone;
    this.tvGallery = tvGallery;
    this.ve = ve;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView separately means that attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePickerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being searched, and a null result breaks out with it
    // unchanged. For instance, if rvImages is absent, the later lookups from rvSelected through ve
    // are skipped and the error names rvImages.
    missingId: {
      id = R.id.eLayout;
      ConstraintLayout eLayout = ViewBindings.findChildViewById(rootView, id);
      if (eLayout == null) {
        break missingId;
      }

      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.rvFolder;
      RecyclerView rvFolder = ViewBindings.findChildViewById(rootView, id);
      if (rvFolder == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.rvSelected;
      RecyclerView rvSelected = ViewBindings.findChildViewById(rootView, id);
      if (rvSelected == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvGallery;
      TextView tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      id = R.id.ve;
      // Because the target type is View, this lookup can fail only when the ID is absent, never
      // through a type mismatch.
      View ve = ViewBindings.findChildViewById(rootView, id);
      if (ve == null) {
        break missingId;
      }

      // Reached only after ten successful lookups; the root must be a ConstraintLayout for this
      // cast to succeed.
      return new ActivityImagePickerBinding((ConstraintLayout) rootView, eLayout, noData, rvFolder,
          rvImages, rvSelected, toolbar, tvCount, tvDone, tvGallery, ve);
    }
    // Looks up the readable resource name of the saved ID for the message of the
    // NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
