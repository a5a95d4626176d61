/*
 * Binds the views of the activity_background_change layout to typed fields. inflate builds the
 * layout without attaching it, adds it to the parent only when asked, and hands the result to
 * bind. bind looks up each required child by ID in a fixed order and throws as soon as one is
 * absent, so a returned binding never holds a null view. The root is cast to ConstraintLayout, so
 * the layout's top element has to be one. Callers then reach every view through the final fields
 * instead of repeated lookups.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

/**
 * Every view field is final and set once by the private constructor, so a binding always reflects
 * the single view tree it was built from.
 */
public final class ActivityBackgroundChangeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type matches the cast bind applies to the
   * inflated root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerlayout;

  @NonNull
  public final ConstraintLayout constraintAdjust;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirm;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirmWings;

  @NonNull
  public final ProgressBar cropProgressBar;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewClean;

  @NonNull
  public final ImageView imageViewCloseWings;

  @NonNull
  public final ImageView imageViewEraser;

  @NonNull
  public final ImageView imageViewSaveWings;

  @NonNull
  public final ImageView imageViewWings;

  @NonNull
  public final LinearLayout linearLayoutAdj;

  @NonNull
  public final LinearLayout linearLayoutAdjust;

  /**
   * A RelativeLayout inside the layout, separate from the ConstraintLayout root that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout mContentRootView;

  @NonNull
  public final RecyclerView recyclerViewStyle;

  @NonNull
  public final SeekBar seekbarAdjust;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, which is what lets all the
   * fields carry NonNull.
   */
  private ActivityBackgroundChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerlayout, @NonNull ConstraintLayout constraintAdjust,
      @NonNull ConstraintLayout constraintLayoutConfirm,
      @NonNull ConstraintLayout constraintLayoutConfirmWings, @NonNull ProgressBar cropProgressBar,
      @NonNull ImageView imageViewBackground, @NonNull ImageView imageViewClean,
      @NonNull ImageView imageViewCloseWings, @NonNull ImageView imageViewEraser,
      @NonNull ImageView imageViewSaveWings, @NonNull ImageView imageViewWings,
      @NonNull LinearLayout linearLayoutAdj, @NonNull LinearLayout linearLayoutAdjust,
      @NonNull RelativeLayout mContentRootView, @NonNull RecyclerView recyclerViewStyle,
      @NonNull SeekBar seekbarAdjust, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.bannerlayout = bannerlayout;
    this.constraintAdjust = constraintAdjust;
    this.constraintLayoutConfirm = constraintLayoutConfirm;
    this.constraintLayoutConfirmWings = constraintLayoutConfirmWings;
    this.cropProgressBar = cropProgressBar;
    this.imageViewBackground = imageViewBackground;
    this.imageViewClean = imageViewClean;
    this.imageViewCloseWings = imageViewCloseWings;
    this.imageViewEraser = imageViewEraser;
    this.imageViewSaveWings = imageViewSaveWings;
    this.imageViewWings = imageViewWings;
    this.linearLayoutAdj = linearLayoutAdj;
    this.linearLayoutAdjust = linearLayoutAdjust;
    this.mContentRootView = mContentRootView;
    this.recyclerViewStyle = recyclerViewStyle;
    this.seekbarAdjust = seekbarAdjust;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to derive the root's layout
   * parameters.
   */
  @NonNull
  public static ActivityBackgroundChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent; when attaching is wanted, addView does it as a separate step, and bind then receives
    // that root.
    View root = inflater.inflate(R.layout.activity_background_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds these IDs, not only one made by inflate, as long as its root
   * is a ConstraintLayout.
   */
  @NonNull
  public static ActivityBackgroundChangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID of the
    // missing view; if all lookups succeed, the method returns from inside the block and never
    // reaches the error path.
    missingId: {
      id = R.id.bannerlayout;
      // findChildViewById searches the descendants of rootView, so the views may sit at any depth
      // of the hierarchy.
      LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      id = R.id.constraintAdjust;
      ConstraintLayout constraintAdjust = ViewBindings.findChildViewById(rootView, id);
      if (constraintAdjust == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm;
      ConstraintLayout constraintLayoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirm == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm_wings;
      ConstraintLayout constraintLayoutConfirmWings = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirmWings == null) {
        break missingId;
      }

      id = R.id.crop_progress_bar;
      ProgressBar cropProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cropProgressBar == null) {
        break missingId;
      }

      id = R.id.imageViewBackground;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.imageViewClean;
      ImageView imageViewClean = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClean == null) {
        break missingId;
      }

      id = R.id.imageViewCloseWings;
      ImageView imageViewCloseWings = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseWings == null) {
        break missingId;
      }

      id = R.id.imageViewEraser;
      ImageView imageViewEraser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEraser == null) {
        break missingId;
      }

      id = R.id.imageViewSaveWings;
      ImageView imageViewSaveWings = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSaveWings == null) {
        break missingId;
      }

      id = R.id.imageViewWings;
      ImageView imageViewWings = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWings == null) {
        break missingId;
      }

      id = R.id.linearLayoutAdj;
      LinearLayout linearLayoutAdj = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAdj == null) {
        break missingId;
      }

      id = R.id.linearLayoutAdjust;
      LinearLayout linearLayoutAdjust = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAdjust == null) {
        break missingId;
      }

      id = R.id.mContentRootView;
      RelativeLayout mContentRootView = ViewBindings.findChildViewById(rootView, id);
      if (mContentRootView == null) {
        break missingId;
      }

      id = R.id.recyclerViewStyle;
      RecyclerView recyclerViewStyle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStyle == null) {
        break missingId;
      }

      id = R.id.seekbar_adjust;
      SeekBar seekbarAdjust = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAdjust == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout, even when every child ID is present.
      return new ActivityBackgroundChangeBinding((ConstraintLayout) rootView, bannerlayout,
          constraintAdjust, constraintLayoutConfirm, constraintLayoutConfirmWings, cropProgressBar,
          imageViewBackground, imageViewClean, imageViewCloseWings, imageViewEraser,
          imageViewSaveWings, imageViewWings, linearLayoutAdj, linearLayoutAdjust, mContentRootView,
          recyclerViewStyle, seekbarAdjust, textViewTitle);
    }
    // Resolves the numeric ID to its full resource name, so a missing eraser view yields a message
    // ending in id/imageViewEraser; only the first view that fails, in field order, gets reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
