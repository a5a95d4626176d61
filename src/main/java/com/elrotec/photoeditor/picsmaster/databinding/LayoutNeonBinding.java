/*
 * Binds the inflated neon-effect screen to one typed field for each of its twenty-five required
 * child views. The inflate overloads build the view tree and pass it to bind, which also works on
 * a tree that was already inflated. bind resolves the children in declaration order and stops at
 * the first one that is missing. It then reports that child's resource name in an exception, so a
 * binding is never returned with null fields. The three option groups (frame, shape and spiral)
 * each consist of a LinearLayout, a TextView and a plain View, and bind requires all of them.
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

public final class LayoutNeonBinding implements ViewBinding {
  /**
   * The outermost view of the layout. It is separate from mContentRootView, which is one of its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerlayout;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirm;

  /**
   * There are three separate confirm containers with their own ids, and bind requires each one,
   * even though a caller may show only one at a time.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutConfirmCompare;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirmNeon;

  @NonNull
  public final ProgressBar cropProgressBar;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewCloseNeon;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView imageViewEraser;

  @NonNull
  public final ImageView imageViewFont;

  @NonNull
  public final ImageView imageViewSaveNeon;

  @NonNull
  public final LinearLayout linearLayoutFrame;

  @NonNull
  public final LinearLayout linearLayoutShape;

  @NonNull
  public final LinearLayout linearLayoutSpiral;

  /**
   * Despite its name, this is a RelativeLayout found inside the root by id, not the root itself.
   * getRoot returns the ConstraintLayout instead.
   */
  @NonNull
  public final RelativeLayout mContentRootView;

  /**
   * The binding only stores this reference. It sets no adapter or layout manager, so the list
   * stays empty until a caller configures it.
   */
  @NonNull
  public final RecyclerView recyclerViewLine;

  @NonNull
  public final RelativeLayout relativeLayoutEffect;

  @NonNull
  public final SeekBar seekbarOpacity;

  @NonNull
  public final TextView textViewFrame;

  @NonNull
  public final TextView textViewShape;

  @NonNull
  public final TextView textViewSpiral;

  /**
   * Typed as plain View, so any kind of widget carrying the view_frame id satisfies the lookup.
   * The same holds for viewShape and viewSpiral.
   */
  @NonNull
  public final View viewFrame;

  @NonNull
  public final View viewShape;

  @NonNull
  public final View viewSpiral;

  /**
   * Reachable only from bind, after every argument has passed its null check. Changing the
   * argument order here also means changing the call in bind, because many of the arguments share
   * a type and would not be caught by the compiler.
   */
  private LayoutNeonBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bannerlayout,
      @NonNull ConstraintLayout constraintLayoutConfirm,
      @NonNull ConstraintLayout constraintLayoutConfirmCompare,
      @NonNull ConstraintLayout constraintLayoutConfirmNeon, @NonNull ProgressBar cropProgressBar,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewBackground,
      @NonNull ImageView imageViewCloseNeon, @NonNull ImageView imageViewCover,
      @NonNull ImageView imageViewEraser, @NonNull ImageView imageViewFont,
      @NonNull ImageView imageViewSaveNeon, @NonNull LinearLayout linearLayoutFrame,
      @NonNull LinearLayout linearLayoutShape, @NonNull LinearLayout linearLayoutSpiral,
      @NonNull RelativeLayout mContentRootView, @NonNull RecyclerView recyclerViewLine,
      @NonNull RelativeLayout relativeLayoutEffect, @NonNull SeekBar seekbarOpacity,
      @NonNull TextView textViewFrame, @NonNull TextView textViewShape,
      @NonNull TextView textViewSpiral, @NonNull View viewFrame, @NonNull View viewShape,
      @NonNull View viewSpiral) {
    this.rootView = rootView;
    this.bannerlayout = bannerlayout;
    this.constraintLayoutConfirm = constraintLayoutConfirm;
    this.constraintLayoutConfirmCompare = constraintLayoutConfirmCompare;
    this.constraintLayoutConfirmNeon = constraintLayoutConfirmNeon;
    this.cropProgressBar = cropProgressBar;
    this.imageViewBack = imageViewBack;
    this.imageViewBackground = imageViewBackground;
    this.imageViewCloseNeon = imageViewCloseNeon;
    this.imageViewCover = imageViewCover;
    this.imageViewEraser = imageViewEraser;
    this.imageViewFont = imageViewFont;
    this.imageViewSaveNeon = imageViewSaveNeon;
    this.linearLayoutFrame = linearLayoutFrame;
    this.linearLayoutShape = linearLayoutShape;
    this.linearLayoutSpiral = linearLayoutSpiral;
    this.mContentRootView = mContentRootView;
    this.recyclerViewLine = recyclerViewLine;
    this.relativeLayoutEffect = relativeLayoutEffect;
    this.seekbarOpacity = seekbarOpacity;
    this.textViewFrame = textViewFrame;
    this.textViewShape = textViewShape;
    this.textViewSpiral = textViewSpiral;
    this.viewFrame = viewFrame;
    this.viewShape = viewShape;
    this.viewSpiral = viewSpiral;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was given to bind, so callers can attach it or set it
    // as content directly.
    return rootView;
  }

  @NonNull
  public static LayoutNeonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no parent-based layout parameters, and the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNeonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root, which is what bind
    // needs. When attaching is requested, it happens explicitly below, before the bind call.
    View root = inflater.inflate(R.layout.layout_neon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNeonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed check breaks out of this block to the throw after it, while success returns from
    // inside. The order of the lookups therefore decides which missing id gets reported when
    // several are absent.
    missingId: {
      id = R.id.bannerlayout;
      LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      // Looked up by the snake_case id constraint_layout_confirm, whereas the motion binding's
      // field of the same name uses the camelCase constraintLayoutConfirm id.
      id = R.id.constraint_layout_confirm;
      ConstraintLayout constraintLayoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirm == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm_compare;
      ConstraintLayout constraintLayoutConfirmCompare = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirmCompare == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm_neon;
      ConstraintLayout constraintLayoutConfirmNeon = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirmNeon == null) {
        break missingId;
      }

      // This id name also appears in the motion binding. That causes no clash, because
      // findChildViewById searches only below the rootView passed in.
      id = R.id.crop_progress_bar;
      ProgressBar cropProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cropProgressBar == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewBackground;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.imageViewCloseNeon;
      ImageView imageViewCloseNeon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseNeon == null) {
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

      id = R.id.imageViewFont;
      ImageView imageViewFont = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFont == null) {
        break missingId;
      }

      id = R.id.imageViewSaveNeon;
      ImageView imageViewSaveNeon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSaveNeon == null) {
        break missingId;
      }

      id = R.id.linearLayoutFrame;
      LinearLayout linearLayoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFrame == null) {
        break missingId;
      }

      id = R.id.linearLayoutShape;
      LinearLayout linearLayoutShape = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutShape == null) {
        break missingId;
      }

      id = R.id.linearLayoutSpiral;
      LinearLayout linearLayoutSpiral = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSpiral == null) {
        break missingId;
      }

      // Searched among the root's descendants like every other child. If the root itself carried
      // this id, it would not satisfy this lookup.
      id = R.id.mContentRootView;
      RelativeLayout mContentRootView = ViewBindings.findChildViewById(rootView, id);
      if (mContentRootView == null) {
        break missingId;
      }

      id = R.id.recyclerViewLine;
      RecyclerView recyclerViewLine = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLine == null) {
        break missingId;
      }

      id = R.id.relativeLayoutEffect;
      RelativeLayout relativeLayoutEffect = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutEffect == null) {
        break missingId;
      }

      id = R.id.seekbarOpacity;
      SeekBar seekbarOpacity = ViewBindings.findChildViewById(rootView, id);
      if (seekbarOpacity == null) {
        break missingId;
      }

      id = R.id.text_view_frame;
      TextView textViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (textViewFrame == null) {
        break missingId;
      }

      id = R.id.text_view_shape;
      TextView textViewShape = ViewBindings.findChildViewById(rootView, id);
      if (textViewShape == null) {
        break missingId;
      }

      id = R.id.text_view_spiral;
      TextView textViewSpiral = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpiral == null) {
        break missingId;
      }

      id = R.id.view_frame;
      // Only View is required here, so whatever widget has this id is accepted without a cast
      // check.
      View viewFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewFrame == null) {
        break missingId;
      }

      id = R.id.view_shape;
      View viewShape = ViewBindings.findChildViewById(rootView, id);
      if (viewShape == null) {
        break missingId;
      }

      id = R.id.view_spiral;
      View viewSpiral = ViewBindings.findChildViewById(rootView, id);
      if (viewSpiral == null) {
        break missingId;
      }

      // The cast of rootView runs only after all twenty-five children are found. A
      // non-ConstraintLayout root with every child present fails here with a cast error instead of
      // the missing-view exception.
      return new LayoutNeonBinding((ConstraintLayout) rootView, bannerlayout,
          constraintLayoutConfirm, constraintLayoutConfirmCompare, constraintLayoutConfirmNeon,
          cropProgressBar, imageViewBack, imageViewBackground, imageViewCloseNeon, imageViewCover,
          imageViewEraser, imageViewFont, imageViewSaveNeon, linearLayoutFrame, linearLayoutShape,
          linearLayoutSpiral, mContentRootView, recyclerViewLine, relativeLayoutEffect,
          seekbarOpacity, textViewFrame, textViewShape, textViewSpiral, viewFrame, viewShape,
          viewSpiral);
    }
    // Turns the last id assigned into its full resource name. For example, if text_view_shape is
    // absent, the message ends in id/text_view_shape, because the three options before it were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is appended with concat, which gives the same text as string addition.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
