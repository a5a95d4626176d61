/*
 * Gives typed, final access to the views of the fragment_ratio layout. Both inflate methods end in
 * bind, which can also be called directly on an inflated root. bind looks up fourteen children by
 * resource ID in a fixed order and builds the binding only if all are found; otherwise it throws a
 * NullPointerException naming the first absent one. Unlike the other bindings here, it has no
 * field for the root apart from getRoot.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.elrotec.photoeditor.picsmaster.utils.DegreeSeekBar;

public final class FragmentRatioBinding implements ViewBinding {
  /**
   * The root is kept private; getRoot is the only way to reach it, because no public field refers
   * to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field shares its name with the ConstraintLayout class. Java tells them apart by context,
   * so type uses of the name elsewhere still mean the class. It holds a child found by ID, not the
   * root.
   */
  @NonNull
  public final ConstraintLayout ConstraintLayout;

  @NonNull
  public final LinearLayout bannerlayout;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirmAdjust;

  @NonNull
  public final ConstraintLayout constraintLayoutRatio;

  @NonNull
  public final ConstraintLayout constraintLayoutRatioCont;

  @NonNull
  public final FrameLayout frameLayoutWrapper;

  @NonNull
  public final ImageView imageViewBlur;

  @NonNull
  public final ImageView imageViewCloseRatio;

  @NonNull
  public final ImageView imageViewRatio;

  @NonNull
  public final ImageView imageViewSaveRatio;

  @NonNull
  public final RecyclerView recyclerViewRatio;

  @NonNull
  public final RelativeLayout relativeLayoutLoading;

  @NonNull
  public final DegreeSeekBar seekbarOverlay;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private FragmentRatioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConstraintLayout, @NonNull LinearLayout bannerlayout,
      @NonNull ConstraintLayout constraintLayoutConfirmAdjust,
      @NonNull ConstraintLayout constraintLayoutRatio,
      @NonNull ConstraintLayout constraintLayoutRatioCont,
      @NonNull FrameLayout frameLayoutWrapper, @NonNull ImageView imageViewBlur,
      @NonNull ImageView imageViewCloseRatio, @NonNull ImageView imageViewRatio,
      @NonNull ImageView imageViewSaveRatio, @NonNull RecyclerView recyclerViewRatio,
      @NonNull RelativeLayout relativeLayoutLoading, @NonNull DegreeSeekBar seekbarOverlay,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.ConstraintLayout = ConstraintLayout;
    this.bannerlayout = bannerlayout;
    this.constraintLayoutConfirmAdjust = constraintLayoutConfirmAdjust;
    this.constraintLayoutRatio = constraintLayoutRatio;
    this.constraintLayoutRatioCont = constraintLayoutRatioCont;
    this.frameLayoutWrapper = frameLayoutWrapper;
    this.imageViewBlur = imageViewBlur;
    this.imageViewCloseRatio = imageViewCloseRatio;
    this.imageViewRatio = imageViewRatio;
    this.imageViewSaveRatio = imageViewSaveRatio;
    this.recyclerViewRatio = recyclerViewRatio;
    this.relativeLayoutLoading = relativeLayoutLoading;
    this.seekbarOverlay = seekbarOverlay;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Returns the root typed as ConstraintLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static FragmentRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach. parent only shapes the root's layout parameters, and the
   * attach happens through addView when asked. With a null parent, attachToParent must be false or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root already added to parent stays attached.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, since it is cast both for the constructor and for
   * getRoot's type.
   */
  @NonNull
  public static FragmentRatioBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // break jumps past the return to the lines after this block, with id left on the ID of the
    // lookup that failed.
    missingId: {
      id = R.id.ConstraintLayout;
      // Inside this block, the name ConstraintLayout in an expression now means this variable,
      // while in declarations such as the next lookup it still names the class.
      ConstraintLayout ConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (ConstraintLayout == null) {
        break missingId;
      }

      id = R.id.bannerlayout;
      // A result of the wrong view type fails with ClassCastException at this assignment rather
      // than being reported as missing.
      LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm_adjust;
      ConstraintLayout constraintLayoutConfirmAdjust = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirmAdjust == null) {
        break missingId;
      }

      id = R.id.constraintLayoutRatio;
      ConstraintLayout constraintLayoutRatio = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutRatio == null) {
        break missingId;
      }

      id = R.id.constraintLayoutRatioCont;
      ConstraintLayout constraintLayoutRatioCont = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutRatioCont == null) {
        break missingId;
      }

      id = R.id.frameLayoutWrapper;
      FrameLayout frameLayoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutWrapper == null) {
        break missingId;
      }

      id = R.id.imageViewBlur;
      ImageView imageViewBlur = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBlur == null) {
        break missingId;
      }

      id = R.id.imageViewCloseRatio;
      ImageView imageViewCloseRatio = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseRatio == null) {
        break missingId;
      }

      id = R.id.imageViewRatio;
      ImageView imageViewRatio = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRatio == null) {
        break missingId;
      }

      id = R.id.imageViewSaveRatio;
      ImageView imageViewSaveRatio = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSaveRatio == null) {
        break missingId;
      }

      id = R.id.recyclerViewRatio;
      RecyclerView recyclerViewRatio = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRatio == null) {
        break missingId;
      }

      id = R.id.relative_layout_loading;
      RelativeLayout relativeLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutLoading == null) {
        break missingId;
      }

      id = R.id.seekbarOverlay;
      DegreeSeekBar seekbarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (seekbarOverlay == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null views.
      return new FragmentRatioBinding((ConstraintLayout) rootView, ConstraintLayout, bannerlayout,
          constraintLayoutConfirmAdjust, constraintLayoutRatio, constraintLayoutRatioCont,
          frameLayoutWrapper, imageViewBlur, imageViewCloseRatio, imageViewRatio,
          imageViewSaveRatio, recyclerViewRatio, relativeLayoutLoading, seekbarOverlay,
          textViewTitle);
    }
    // The numeric ID is turned into a name of the form package:id/imageViewBlur for the message;
    // an unknown ID makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
