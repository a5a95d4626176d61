/*
 * Binds the views of the fragment_frame layout to typed final fields, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required id in a fixed order. It then either builds the object through the
 * private constructor or throws, naming the first id it could not find. Every field is assigned
 * once at construction and points into the same tree that getRoot returns.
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

import com.balysv.materialripple.MaterialRippleLayout;
import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.utils.DegreeSeekBar;

public final class FragmentFrameBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; its type is fixed by
   * the cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, not a subclass, so callers need their own cast for anything beyond View
   * methods; the same holds for ViewGradient.
   */
  @NonNull
  public final View ViewColor;

  @NonNull
  public final View ViewGradient;

  @NonNull
  public final LinearLayout bannerlayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirmAdjust;

  @NonNull
  public final ConstraintLayout constraintLayoutFrame;

  @NonNull
  public final ConstraintLayout constraintLayoutFrameCont;

  @NonNull
  public final FrameLayout frameLayoutWrapper;

  @NonNull
  public final ImageView imageViewCloseFrame;

  @NonNull
  public final ImageView imageViewFrame;

  @NonNull
  public final ImageView imageViewSaveFrame;

  @NonNull
  public final RecyclerView recyclerViewColor;

  @NonNull
  public final RecyclerView recyclerViewGradient;

  @NonNull
  public final RelativeLayout relativeLayoutColor;

  @NonNull
  public final RelativeLayout relativeLayoutGradient;

  @NonNull
  public final RelativeLayout relativeLayoutLoading;

  @NonNull
  public final MaterialRippleLayout rippleClose;

  @NonNull
  public final MaterialRippleLayout rippleColor;

  @NonNull
  public final MaterialRippleLayout rippleGradient;

  @NonNull
  public final MaterialRippleLayout rippleSave;

  /**
   * Bound as the project's DegreeSeekBar type; if the layout holds a different view class under
   * this id, the typed assignment in bind fails with a ClassCastException rather than giving null.
   */
  @NonNull
  public final DegreeSeekBar seekbarOverlay;

  @NonNull
  public final TextView textViewColor;

  @NonNull
  public final TextView textViewGradient;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null before it arrives.
   */
  private FragmentFrameBinding(@NonNull ConstraintLayout rootView, @NonNull View ViewColor,
      @NonNull View ViewGradient, @NonNull LinearLayout bannerlayout,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayoutConfirmAdjust,
      @NonNull ConstraintLayout constraintLayoutFrame,
      @NonNull ConstraintLayout constraintLayoutFrameCont, @NonNull FrameLayout frameLayoutWrapper,
      @NonNull ImageView imageViewCloseFrame, @NonNull ImageView imageViewFrame,
      @NonNull ImageView imageViewSaveFrame, @NonNull RecyclerView recyclerViewColor,
      @NonNull RecyclerView recyclerViewGradient, @NonNull RelativeLayout relativeLayoutColor,
      @NonNull RelativeLayout relativeLayoutGradient, @NonNull RelativeLayout relativeLayoutLoading,
      @NonNull MaterialRippleLayout rippleClose, @NonNull MaterialRippleLayout rippleColor,
      @NonNull MaterialRippleLayout rippleGradient, @NonNull MaterialRippleLayout rippleSave,
      @NonNull DegreeSeekBar seekbarOverlay, @NonNull TextView textViewColor,
      @NonNull TextView textViewGradient) {
    this.rootView = rootView;
    this.ViewColor = ViewColor;
    this.ViewGradient = ViewGradient;
    this.bannerlayout = bannerlayout;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutConfirmAdjust = constraintLayoutConfirmAdjust;
    this.constraintLayoutFrame = constraintLayoutFrame;
    this.constraintLayoutFrameCont = constraintLayoutFrameCont;
    this.frameLayoutWrapper = frameLayoutWrapper;
    this.imageViewCloseFrame = imageViewCloseFrame;
    this.imageViewFrame = imageViewFrame;
    this.imageViewSaveFrame = imageViewSaveFrame;
    this.recyclerViewColor = recyclerViewColor;
    this.recyclerViewGradient = recyclerViewGradient;
    this.relativeLayoutColor = relativeLayoutColor;
    this.relativeLayoutGradient = relativeLayoutGradient;
    this.relativeLayoutLoading = relativeLayoutLoading;
    this.rippleClose = rippleClose;
    this.rippleColor = rippleColor;
    this.rippleGradient = rippleGradient;
    this.rippleSave = rippleSave;
    this.seekbarOverlay = seekbarOverlay;
    this.textViewColor = textViewColor;
    this.textViewGradient = textViewGradient;
  }

  /**
   * Returns the root held since construction, as the ViewBinding contract requires; every public
   * field is a view found inside this root's tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static FragmentFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters resolve, while attachment is forced off here
    // and done by hand below; this way bind receives the inflated root itself, which inflating
    // with attachment on would replace with the parent.
    View root = inflater.inflate(R.layout.fragment_frame, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws a NullPointerException, so
      // callers asking for attachment must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the lookups in the listed order and stops at the first missing one; with both
   * rippleColor and textViewColor absent, the message names rippleColor because it is checked
   * earlier.
   */
  @NonNull
  public static FragmentFrameBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so when control breaks out of the block this
    // variable still holds the id that failed.
    int id;
    // Labelled block used as a forward jump: a fully successful pass returns from inside it, and
    // any break lands on the error path that follows it.
    missingId: {
      id = R.id.ViewColor;
      // findChildViewById searches within rootView's tree; its generic result is cast to each
      // local's declared type when assigned.
      View ViewColor = ViewBindings.findChildViewById(rootView, id);
      if (ViewColor == null) {
        break missingId;
      }

      id = R.id.ViewGradient;
      View ViewGradient = ViewBindings.findChildViewById(rootView, id);
      if (ViewGradient == null) {
        break missingId;
      }

      id = R.id.bannerlayout;
      LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm_adjust;
      ConstraintLayout constraintLayoutConfirmAdjust = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirmAdjust == null) {
        break missingId;
      }

      id = R.id.constraintLayoutFrame;
      ConstraintLayout constraintLayoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutFrame == null) {
        break missingId;
      }

      id = R.id.constraintLayoutFrameCont;
      ConstraintLayout constraintLayoutFrameCont = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutFrameCont == null) {
        break missingId;
      }

      id = R.id.frameLayoutWrapper;
      FrameLayout frameLayoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutWrapper == null) {
        break missingId;
      }

      id = R.id.imageViewCloseFrame;
      ImageView imageViewCloseFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseFrame == null) {
        break missingId;
      }

      id = R.id.imageViewFrame;
      ImageView imageViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFrame == null) {
        break missingId;
      }

      id = R.id.imageViewSaveFrame;
      ImageView imageViewSaveFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSaveFrame == null) {
        break missingId;
      }

      id = R.id.recyclerViewColor;
      RecyclerView recyclerViewColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewColor == null) {
        break missingId;
      }

      id = R.id.recyclerViewGradient;
      RecyclerView recyclerViewGradient = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGradient == null) {
        break missingId;
      }

      id = R.id.relativeLayoutColor;
      RelativeLayout relativeLayoutColor = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutColor == null) {
        break missingId;
      }

      id = R.id.relativeLayoutGradient;
      RelativeLayout relativeLayoutGradient = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutGradient == null) {
        break missingId;
      }

      id = R.id.relative_layout_loading;
      RelativeLayout relativeLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutLoading == null) {
        break missingId;
      }

      id = R.id.rippleClose;
      MaterialRippleLayout rippleClose = ViewBindings.findChildViewById(rootView, id);
      if (rippleClose == null) {
        break missingId;
      }

      id = R.id.rippleColor;
      MaterialRippleLayout rippleColor = ViewBindings.findChildViewById(rootView, id);
      if (rippleColor == null) {
        break missingId;
      }

      id = R.id.rippleGradient;
      MaterialRippleLayout rippleGradient = ViewBindings.findChildViewById(rootView, id);
      if (rippleGradient == null) {
        break missingId;
      }

      id = R.id.rippleSave;
      MaterialRippleLayout rippleSave = ViewBindings.findChildViewById(rootView, id);
      if (rippleSave == null) {
        break missingId;
      }

      id = R.id.seekbarOverlay;
      DegreeSeekBar seekbarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (seekbarOverlay == null) {
        break missingId;
      }

      id = R.id.textViewColor;
      TextView textViewColor = ViewBindings.findChildViewById(rootView, id);
      if (textViewColor == null) {
        break missingId;
      }

      id = R.id.textViewGradient;
      TextView textViewGradient = ViewBindings.findChildViewById(rootView, id);
      if (textViewGradient == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout, which any view handed to bind directly must satisfy.
      return new FragmentFrameBinding((ConstraintLayout) rootView, ViewColor, ViewGradient,
          bannerlayout, constraintLayout, constraintLayoutConfirmAdjust, constraintLayoutFrame,
          constraintLayoutFrameCont, frameLayoutWrapper, imageViewCloseFrame, imageViewFrame,
          imageViewSaveFrame, recyclerViewColor, recyclerViewGradient, relativeLayoutColor,
          relativeLayoutGradient, relativeLayoutLoading, rippleClose, rippleColor, rippleGradient,
          rippleSave, seekbarOverlay, textViewColor, textViewGradient);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // is readable; for example it ends in id/rippleSave when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a view this class requires; no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
