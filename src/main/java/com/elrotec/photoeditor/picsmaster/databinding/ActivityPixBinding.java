/*
 * Holds typed references to the nine views of the activity_pix layout, including a PhotoView and a
 * nested binding for the included shimmy view. The inflate methods create the tree and delegate to
 * bind, and bind can also be used on its own with an inflated tree. bind checks each required view
 * in order and either returns a fully populated binding or throws for the first missing id.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.views.SquareLayout;

public final class ActivityPixBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout iConfig;

  @NonNull
  public final LinearLayout iFrame;

  @NonNull
  public final SquareLayout iSave;

  /**
   * Typed as the PhotoView library class, so the view with this id in the layout must be that
   * class for bind to succeed.
   */
  @NonNull
  public final PhotoView ivCover;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RecyclerView rvStyle;

  /**
   * Nested binding for the included shimmy layout, so callers reach its inner views through this
   * field, not through a raw View.
   */
  @NonNull
  public final ViewShimmerListSquareBinding shimmy;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPixBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout iConfig, @NonNull LinearLayout iFrame, @NonNull SquareLayout iSave,
      @NonNull PhotoView ivCover, @NonNull ImageView ivImage, @NonNull RecyclerView rvColor,
      @NonNull RecyclerView rvStyle, @NonNull ViewShimmerListSquareBinding shimmy,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.iConfig = iConfig;
    this.iFrame = iFrame;
    this.iSave = iSave;
    this.ivCover = ivCover;
    this.ivImage = ivImage;
    this.rvColor = rvColor;
    this.rvStyle = rvStyle;
    this.shimmy = shimmy;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time so that the layout root comes back. When
    // attachToParent is true, the layout is attached by the addView below, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_pix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPixBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the first missing
    // view. For example, a tree that lacks ivCover stops after iSave with id equal to
    // R.id.ivCover.
    missingId: {
      id = R.id.iConfig;
      ConstraintLayout iConfig = ViewBindings.findChildViewById(rootView, id);
      if (iConfig == null) {
        break missingId;
      }

      id = R.id.iFrame;
      LinearLayout iFrame = ViewBindings.findChildViewById(rootView, id);
      if (iFrame == null) {
        break missingId;
      }

      id = R.id.iSave;
      SquareLayout iSave = ViewBindings.findChildViewById(rootView, id);
      if (iSave == null) {
        break missingId;
      }

      id = R.id.ivCover;
      PhotoView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rvColor;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.rvStyle;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.shimmy;
      // Fetched as a plain View because only its own binding class knows the inner structure.
      View shimmy = ViewBindings.findChildViewById(rootView, id);
      if (shimmy == null) {
        break missingId;
      }
      // ViewShimmerListSquareBinding.bind resolves the included layout's views and can throw for
      // one of them before toolbar is even looked up.
      ViewShimmerListSquareBinding binding_shimmy = ViewShimmerListSquareBinding.bind(shimmy);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The cast to ConstraintLayout is the last step
      // that can fail.
      return new ActivityPixBinding((ConstraintLayout) rootView, iConfig, iFrame, iSave, ivCover,
          ivImage, rvColor, rvStyle, binding_shimmy, toolbar);
    }
    // getResourceName maps the id to its full resource name for the message, and throws
    // Resources.NotFoundException for an id that these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
