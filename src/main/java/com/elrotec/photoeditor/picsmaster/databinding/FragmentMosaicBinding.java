/*
 * Gives typed, final access to the views of the fragment_mosaic layout, so callers use fields
 * instead of searching by ID. Both inflate methods end in bind, and a caller can also pass an
 * already inflated root straight to bind. bind finds each required child by resource ID and casts
 * the root to ConstraintLayout. Only when every view is present does it pass them to the private
 * constructor, after which the fields never change. A missing view stops construction with a
 * NullPointerException that names that view's resource.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.picsmaster.MosaicView;
import com.elrotec.photoeditor.picsmaster.utils.DegreeSeekBar;

public final class FragmentMosaicBinding implements ViewBinding {
  /**
   * The inflated root, reachable only through getRoot; it is the same object as the public parent
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerlayout;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirmAdjust;

  @NonNull
  public final ConstraintLayout constraintLayoutMosaic;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewCloseMosaic;

  @NonNull
  public final ImageView imageViewRedo;

  @NonNull
  public final ImageView imageViewSaveMosaic;

  @NonNull
  public final ImageView imageViewUndo;

  @NonNull
  public final MosaicView mosaicView;

  /**
   * Not a child view: bind fills it by casting the root, so this field and getRoot always give the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RecyclerView recyclerViewMoasic;

  @NonNull
  public final RelativeLayout relativeLayoutLoading;

  @NonNull
  public final DegreeSeekBar seekbarMoasic;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor just stores them.
   */
  private FragmentMosaicBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerlayout, @NonNull ConstraintLayout constraintLayoutConfirmAdjust,
      @NonNull ConstraintLayout constraintLayoutMosaic, @NonNull ImageView imageViewBackground,
      @NonNull ImageView imageViewCloseMosaic, @NonNull ImageView imageViewRedo,
      @NonNull ImageView imageViewSaveMosaic, @NonNull ImageView imageViewUndo,
      @NonNull MosaicView mosaicView, @NonNull ConstraintLayout parent,
      @NonNull RecyclerView recyclerViewMoasic, @NonNull RelativeLayout relativeLayoutLoading,
      @NonNull DegreeSeekBar seekbarMoasic, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.bannerlayout = bannerlayout;
    this.constraintLayoutConfirmAdjust = constraintLayoutConfirmAdjust;
    this.constraintLayoutMosaic = constraintLayoutMosaic;
    this.imageViewBackground = imageViewBackground;
    this.imageViewCloseMosaic = imageViewCloseMosaic;
    this.imageViewRedo = imageViewRedo;
    this.imageViewSaveMosaic = imageViewSaveMosaic;
    this.imageViewUndo = imageViewUndo;
    this.mosaicView = mosaicView;
    this.parent = parent;
    this.recyclerViewMoasic = recyclerViewMoasic;
    this.relativeLayoutLoading = relativeLayoutLoading;
    this.seekbarMoasic = seekbarMoasic;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout parameters from a parent and is
   * attached to nothing.
   */
  @NonNull
  public static FragmentMosaicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout parameters are built for it;
   * attaching is done here with addView. A null parent with attachToParent true makes addView
   * throw a NullPointerException, so parent is required in that case.
   */
  @NonNull
  public static FragmentMosaicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mosaic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the addView, so if a lookup fails the root stays added to parent.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentMosaicBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing ID, which
    // skips the return; the code after the block runs only on failure.
    missingId: {
      id = R.id.bannerlayout;
      // findChildViewById returns null when no descendant has the ID. Its result is assigned to
      // the declared type without a check, so a view of another type fails with
      // ClassCastException.
      LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm_adjust;
      ConstraintLayout constraintLayoutConfirmAdjust = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirmAdjust == null) {
        break missingId;
      }

      id = R.id.constraint_layout_mosaic;
      ConstraintLayout constraintLayoutMosaic = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMosaic == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.imageViewCloseMosaic;
      ImageView imageViewCloseMosaic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseMosaic == null) {
        break missingId;
      }

      id = R.id.imageViewRedo;
      ImageView imageViewRedo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRedo == null) {
        break missingId;
      }

      id = R.id.imageViewSaveMosaic;
      ImageView imageViewSaveMosaic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSaveMosaic == null) {
        break missingId;
      }

      id = R.id.imageViewUndo;
      ImageView imageViewUndo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUndo == null) {
        break missingId;
      }

      id = R.id.mosaic_view;
      MosaicView mosaicView = ViewBindings.findChildViewById(rootView, id);
      if (mosaicView == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, so this view can never be the one reported missing.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.recyclerViewMoasic;
      RecyclerView recyclerViewMoasic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMoasic == null) {
        break missingId;
      }

      id = R.id.relative_layout_loading;
      RelativeLayout relativeLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutLoading == null) {
        break missingId;
      }

      id = R.id.seekbarMoasic;
      DegreeSeekBar seekbarMoasic = ViewBindings.findChildViewById(rootView, id);
      if (seekbarMoasic == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is cast again for the
      // constructor's rootView argument.
      return new FragmentMosaicBinding((ConstraintLayout) rootView, bannerlayout,
          constraintLayoutConfirmAdjust, constraintLayoutMosaic, imageViewBackground,
          imageViewCloseMosaic, imageViewRedo, imageViewSaveMosaic, imageViewUndo, mosaicView,
          parent, recyclerViewMoasic, relativeLayoutLoading, seekbarMoasic, textViewTitle);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/mosaic_view, so the
    // message names the view rather than a number. It throws Resources.NotFoundException if the ID
    // is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from a layout without this view must catch this exception
    // around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
