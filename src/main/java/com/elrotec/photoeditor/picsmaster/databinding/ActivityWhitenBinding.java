/*
 * Holds typed references to the views of the activity_whiten layout so callers can use them
 * without repeated id lookups. inflate builds the view tree from that layout and hands its root to
 * bind, which resolves thirteen child views by id and passes them with the root to the private
 * constructor. bind also accepts a tree that was inflated some other way. The resulting object
 * only stores references and does no layout work of its own.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.edit.draw.ImgViewTouchAndDraw;
import com.elrotec.photoeditor.picsmaster.R;

/**
 * Each public field is final and assigned once in the constructor, which only bind calls. Every
 * reference is therefore non-null and points into the tree under getRoot for the life of the
 * binding.
 */
public final class ActivityWhitenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerlayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutOption;

  @NonNull
  public final ImageView imageViewCloseFinal;

  @NonNull
  public final ImageView imageViewEraser;

  @NonNull
  public final ImageView imageViewSaveFinal;

  @NonNull
  public final ImageView imageViewWhiten;

  @NonNull
  public final ImageView imageViewZoom;

  @NonNull
  public final RelativeLayout relativeLayoutEraser;

  @NonNull
  public final RelativeLayout relativeLayoutWhiten;

  @NonNull
  public final RelativeLayout relativeLayoutZoom;

  @NonNull
  public final ImgViewTouchAndDraw whittenimg;

  @NonNull
  public final ImgViewTouchAndDraw whittenimg1;

  /**
   * Takes the root plus one view per field, in the order bind finds them, and copies the
   * references without checking them; it relies on bind having already rejected nulls.
   */
  private ActivityWhitenBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerlayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayoutOption, @NonNull ImageView imageViewCloseFinal,
      @NonNull ImageView imageViewEraser, @NonNull ImageView imageViewSaveFinal,
      @NonNull ImageView imageViewWhiten, @NonNull ImageView imageViewZoom,
      @NonNull RelativeLayout relativeLayoutEraser, @NonNull RelativeLayout relativeLayoutWhiten,
      @NonNull RelativeLayout relativeLayoutZoom, @NonNull ImgViewTouchAndDraw whittenimg,
      @NonNull ImgViewTouchAndDraw whittenimg1) {
    this.rootView = rootView;
    this.bannerlayout = bannerlayout;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutOption = constraintLayoutOption;
    this.imageViewCloseFinal = imageViewCloseFinal;
    this.imageViewEraser = imageViewEraser;
    this.imageViewSaveFinal = imageViewSaveFinal;
    this.imageViewWhiten = imageViewWhiten;
    this.imageViewZoom = imageViewZoom;
    this.relativeLayoutEraser = relativeLayoutEraser;
    this.relativeLayoutWhiten = relativeLayoutWhiten;
    this.relativeLayoutZoom = relativeLayoutZoom;
    this.whittenimg = whittenimg;
    this.whittenimg1 = whittenimg1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind cast and stored, so every call gives the same object.
    return rootView;
  }

  @NonNull
  public static ActivityWhitenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against a container and the
    // root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhitenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that match the
    // parent without adding the view. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_whiten, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id still throws even though the root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWhitenBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // absent only the earliest one here is named in the exception.
      id = R.id.bannerlayout;
      // findChildViewById is generic, so the declared local type acts as a cast. A view of another
      // class under this id causes a ClassCastException rather than the missing-view error.
      LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayoutOption;
      ConstraintLayout constraintLayoutOption = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOption == null) {
        break missingId;
      }

      id = R.id.imageViewCloseFinal;
      ImageView imageViewCloseFinal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseFinal == null) {
        break missingId;
      }

      // Field names are the ids in camel case: image_view_eraser becomes imageViewEraser, while
      // ids already in camel case, such as constraintLayout, keep their spelling.
      id = R.id.image_view_eraser;
      ImageView imageViewEraser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEraser == null) {
        break missingId;
      }

      id = R.id.imageViewSaveFinal;
      ImageView imageViewSaveFinal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSaveFinal == null) {
        break missingId;
      }

      id = R.id.image_view_whiten;
      ImageView imageViewWhiten = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWhiten == null) {
        break missingId;
      }

      id = R.id.image_view_zoom;
      ImageView imageViewZoom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewZoom == null) {
        break missingId;
      }

      id = R.id.relativeLayoutEraser;
      RelativeLayout relativeLayoutEraser = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutEraser == null) {
        break missingId;
      }

      id = R.id.relativeLayoutWhiten;
      RelativeLayout relativeLayoutWhiten = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutWhiten == null) {
        break missingId;
      }

      id = R.id.relativeLayoutZoom;
      RelativeLayout relativeLayoutZoom = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutZoom == null) {
        break missingId;
      }

      id = R.id.whittenimg;
      ImgViewTouchAndDraw whittenimg = ViewBindings.findChildViewById(rootView, id);
      if (whittenimg == null) {
        break missingId;
      }

      id = R.id.whittenimg1;
      ImgViewTouchAndDraw whittenimg1 = ViewBindings.findChildViewById(rootView, id);
      if (whittenimg1 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast is the only check on the root's
      // own type, so a root that is not a RelativeLayout fails here.
      return new ActivityWhitenBinding((RelativeLayout) rootView, bannerlayout, constraintLayout,
          constraintLayoutOption, imageViewCloseFinal, imageViewEraser, imageViewSaveFinal,
          imageViewWhiten, imageViewZoom, relativeLayoutEraser, relativeLayoutWhiten,
          relativeLayoutZoom, whittenimg, whittenimg1);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
