/*
 * Inflates or wraps one instance of the layout_wing layout and resolves its fifteen required child
 * views by id into public final fields. Callers then reach those views as typed references. Both
 * inflate overloads end in bind, which does the lookups in declaration order. It then either
 * builds the object through the private constructor or throws an exception naming the first id it
 * could not find. Each binding holds references only into the view tree it was built from.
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

public final class LayoutWingBinding implements ViewBinding {
  /**
   * The tree passed to bind, kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerlayout;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirm;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirmCompare;

  @NonNull
  public final ProgressBar cropProgressBar;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewCloseWings;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView imageViewEraser;

  @NonNull
  public final ImageView imageViewSaveWings;

  @NonNull
  public final ImageView imageViewWings;

  @NonNull
  public final RecyclerView recyclerViewWings;

  @NonNull
  public final RelativeLayout relativeLayoutEffect;

  @NonNull
  public final RelativeLayout relativeLayoutRootView;

  @NonNull
  public final SeekBar seekbarOpacity;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Stores references only and checks nothing; bind is the only caller and passes views it has
   * already confirmed are non-null.
   */
  private LayoutWingBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bannerlayout,
      @NonNull ConstraintLayout constraintLayoutConfirm,
      @NonNull ConstraintLayout constraintLayoutConfirmCompare,
      @NonNull ProgressBar cropProgressBar, @NonNull ImageView imageViewBackground,
      @NonNull ImageView imageViewCloseWings, @NonNull ImageView imageViewCover,
      @NonNull ImageView imageViewEraser, @NonNull ImageView imageViewSaveWings,
      @NonNull ImageView imageViewWings, @NonNull RecyclerView recyclerViewWings,
      @NonNull RelativeLayout relativeLayoutEffect, @NonNull RelativeLayout relativeLayoutRootView,
      @NonNull SeekBar seekbarOpacity, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.bannerlayout = bannerlayout;
    this.constraintLayoutConfirm = constraintLayoutConfirm;
    this.constraintLayoutConfirmCompare = constraintLayoutConfirmCompare;
    this.cropProgressBar = cropProgressBar;
    this.imageViewBackground = imageViewBackground;
    this.imageViewCloseWings = imageViewCloseWings;
    this.imageViewCover = imageViewCover;
    this.imageViewEraser = imageViewEraser;
    this.imageViewSaveWings = imageViewSaveWings;
    this.imageViewWings = imageViewWings;
    this.recyclerViewWings = recyclerViewWings;
    this.relativeLayoutEffect = relativeLayoutEffect;
    this.relativeLayoutRootView = relativeLayoutRootView;
    this.seekbarOpacity = seekbarOpacity;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form: the root's XML layout params are not generated for any container, and nothing
   * is attached.
   */
  @NonNull
  public static LayoutWingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned View is this layout's own root
    // rather than parent. Passing parent still lets the root get layout params suited to that
    // container type.
    View root = inflater.inflate(R.layout.layout_wing, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also binds a tree inflated elsewhere. rootView must be a ConstraintLayout, or the final cast
   * throws ClassCastException.
   */
  @NonNull
  public static LayoutWingBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the id that failed.
    int id;
    // Every failed lookup breaks out of this labelled block to the error path below. Success
    // leaves only through the return at its end.
    missingId: {
      id = R.id.bannerlayout;
      // findChildViewById searches the children of rootView, not rootView itself, and gives null
      // when no child has the id. A view found under the id but of another class throws
      // ClassCastException at this assignment instead.
      LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm;
      ConstraintLayout constraintLayoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirm == null) {
        break missingId;
      }

      // Example: if bannerlayout and constraint_layout_confirm are found but this id is not, id
      // keeps this value at the break. The message then names constraint_layout_confirm_compare,
      // and the later twelve ids are never checked.
      id = R.id.constraint_layout_confirm_compare;
      ConstraintLayout constraintLayoutConfirmCompare = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirmCompare == null) {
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

      id = R.id.imageViewCloseWings;
      ImageView imageViewCloseWings = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseWings == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.image_view_eraser;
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

      id = R.id.recyclerViewWings;
      RecyclerView recyclerViewWings = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWings == null) {
        break missingId;
      }

      id = R.id.relativeLayoutEffect;
      RelativeLayout relativeLayoutEffect = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutEffect == null) {
        break missingId;
      }

      id = R.id.relativeLayoutRootView;
      RelativeLayout relativeLayoutRootView = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutRootView == null) {
        break missingId;
      }

      id = R.id.seekbarOpacity;
      SeekBar seekbarOpacity = ViewBindings.findChildViewById(rootView, id);
      if (seekbarOpacity == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, so no partly filled binding is
      // ever created.
      return new LayoutWingBinding((ConstraintLayout) rootView, bannerlayout,
          constraintLayoutConfirm, constraintLayoutConfirmCompare, cropProgressBar,
          imageViewBackground, imageViewCloseWings, imageViewCover, imageViewEraser,
          imageViewSaveWings, imageViewWings, recyclerViewWings, relativeLayoutEffect,
          relativeLayoutRootView, seekbarOpacity, textViewTitle);
    }
    // Turns the failing int id into its full resource name (package:type/entry), so the message
    // shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
