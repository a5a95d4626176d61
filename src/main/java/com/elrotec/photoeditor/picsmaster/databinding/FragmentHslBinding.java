/*
 * Binds the views of the fragment_hsl layout to typed final fields: a radio group with its radio
 * buttons, three IndicatorSeekBar controls and the surrounding containers. Callers inflate through
 * either inflate overload or pass an existing root to bind. bind resolves each required id in the
 * listed order. It either returns a complete binding through the private constructor or throws,
 * naming the first id it did not find. The fields only hold references into the tree returned by
 * getRoot; no listeners or state live here.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.warkiz.widget.IndicatorSeekBar;

public final class FragmentHslBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed ConstraintLayout because bind casts its argument to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ConstraintLayout;

  @NonNull
  public final LinearLayout bannerlayout;

  @NonNull
  public final RadioButton blue;

  /**
   * The group and each radio button are bound as separate fields; nothing here ties a checked
   * button to the group, so selection handling must query these views itself.
   */
  @NonNull
  public final RadioGroup colorselection;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirmAdjust;

  /**
   * Declared as RelativeLayout, and bind enforces that type on assignment, so the layout must hold
   * a RelativeLayout under this id whatever the name suggests.
   */
  @NonNull
  public final RelativeLayout constraintLayoutRatio;

  @NonNull
  public final ConstraintLayout constraintLayoutRatioCont;

  @NonNull
  public final RadioButton cyan;

  @NonNull
  public final FrameLayout frameLayoutWrapper;

  @NonNull
  public final RadioButton green;

  /**
   * A Guideline is a ConstraintLayout helper view, bound here like any other required child, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * One of three IndicatorSeekBar fields, with light and sat, each looked up on its own; if any
   * one is absent the whole bind fails.
   */
  @NonNull
  public final IndicatorSeekBar hue;

  @NonNull
  public final ImageView imageViewCloseRatio;

  @NonNull
  public final ImageView imageViewRatio;

  @NonNull
  public final ImageView imageViewSaveRatio;

  @NonNull
  public final IndicatorSeekBar light;

  @NonNull
  public final RadioButton mergenta;

  @NonNull
  public final RadioButton red;

  @NonNull
  public final IndicatorSeekBar sat;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final RadioButton white;

  @NonNull
  public final RadioButton yellow;

  /**
   * Private, so instances come only from bind, after every reference has been found non-null.
   */
  private FragmentHslBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConstraintLayout, @NonNull LinearLayout bannerlayout,
      @NonNull RadioButton blue, @NonNull RadioGroup colorselection,
      @NonNull ConstraintLayout constraintLayoutConfirmAdjust,
      @NonNull RelativeLayout constraintLayoutRatio,
      @NonNull ConstraintLayout constraintLayoutRatioCont, @NonNull RadioButton cyan,
      @NonNull FrameLayout frameLayoutWrapper, @NonNull RadioButton green,
      @NonNull Guideline guideline, @NonNull IndicatorSeekBar hue,
      @NonNull ImageView imageViewCloseRatio, @NonNull ImageView imageViewRatio,
      @NonNull ImageView imageViewSaveRatio, @NonNull IndicatorSeekBar light,
      @NonNull RadioButton mergenta, @NonNull RadioButton red, @NonNull IndicatorSeekBar sat,
      @NonNull TextView textViewTitle, @NonNull RadioButton white, @NonNull RadioButton yellow) {
    this.rootView = rootView;
    this.ConstraintLayout = ConstraintLayout;
    this.bannerlayout = bannerlayout;
    this.blue = blue;
    this.colorselection = colorselection;
    this.constraintLayoutConfirmAdjust = constraintLayoutConfirmAdjust;
    this.constraintLayoutRatio = constraintLayoutRatio;
    this.constraintLayoutRatioCont = constraintLayoutRatioCont;
    this.cyan = cyan;
    this.frameLayoutWrapper = frameLayoutWrapper;
    this.green = green;
    this.guideline = guideline;
    this.hue = hue;
    this.imageViewCloseRatio = imageViewCloseRatio;
    this.imageViewRatio = imageViewRatio;
    this.imageViewSaveRatio = imageViewSaveRatio;
    this.light = light;
    this.mergenta = mergenta;
    this.red = red;
    this.sat = sat;
    this.textViewTitle = textViewTitle;
    this.white = white;
    this.yellow = yellow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root held since construction; every public field is a view found inside its
    // tree.
    return rootView;
  }

  @NonNull
  public static FragmentHslBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHslBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off during inflation and done by hand below, so bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_hsl, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws a NullPointerException, so
      // attaching callers must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the listed order, ConstraintLayout first and yellow last; if both hue and sat
   * are missing, the exception names hue because it is checked earlier.
   */
  @NonNull
  public static FragmentHslBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it holds exactly the id that was not found.
    int id;
    // Labelled block used as a forward jump: success returns inside it, and any break falls
    // through to the error path.
    missingId: {
      id = R.id.ConstraintLayout;
      // This local shares its name with the type; after this line, where Java accepts either a
      // variable or a type, the name resolves to the variable, so a qualified reference such as
      // ConstraintLayout.LayoutParams added below would not compile.
      ConstraintLayout ConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (ConstraintLayout == null) {
        break missingId;
      }

      id = R.id.bannerlayout;
      LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      id = R.id.blue;
      RadioButton blue = ViewBindings.findChildViewById(rootView, id);
      if (blue == null) {
        break missingId;
      }

      id = R.id.colorselection;
      RadioGroup colorselection = ViewBindings.findChildViewById(rootView, id);
      if (colorselection == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm_adjust;
      ConstraintLayout constraintLayoutConfirmAdjust = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirmAdjust == null) {
        break missingId;
      }

      id = R.id.constraintLayoutRatio;
      RelativeLayout constraintLayoutRatio = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutRatio == null) {
        break missingId;
      }

      id = R.id.constraintLayoutRatioCont;
      ConstraintLayout constraintLayoutRatioCont = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutRatioCont == null) {
        break missingId;
      }

      id = R.id.cyan;
      RadioButton cyan = ViewBindings.findChildViewById(rootView, id);
      if (cyan == null) {
        break missingId;
      }

      id = R.id.frameLayoutWrapper;
      FrameLayout frameLayoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutWrapper == null) {
        break missingId;
      }

      id = R.id.green;
      RadioButton green = ViewBindings.findChildViewById(rootView, id);
      if (green == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hue;
      IndicatorSeekBar hue = ViewBindings.findChildViewById(rootView, id);
      if (hue == null) {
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

      id = R.id.light;
      IndicatorSeekBar light = ViewBindings.findChildViewById(rootView, id);
      if (light == null) {
        break missingId;
      }

      id = R.id.mergenta;
      RadioButton mergenta = ViewBindings.findChildViewById(rootView, id);
      if (mergenta == null) {
        break missingId;
      }

      id = R.id.red;
      RadioButton red = ViewBindings.findChildViewById(rootView, id);
      if (red == null) {
        break missingId;
      }

      id = R.id.sat;
      IndicatorSeekBar sat = ViewBindings.findChildViewById(rootView, id);
      if (sat == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.white;
      RadioButton white = ViewBindings.findChildViewById(rootView, id);
      if (white == null) {
        break missingId;
      }

      id = R.id.yellow;
      RadioButton yellow = ViewBindings.findChildViewById(rootView, id);
      if (yellow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, so views passed
      // to bind directly must have that root type.
      return new FragmentHslBinding((ConstraintLayout) rootView, ConstraintLayout, bannerlayout,
          blue, colorselection, constraintLayoutConfirmAdjust, constraintLayoutRatio,
          constraintLayoutRatioCont, cyan, frameLayoutWrapper, green, guideline, hue,
          imageViewCloseRatio, imageViewRatio, imageViewSaveRatio, light, mergenta, red, sat,
          textViewTitle, white, yellow);
    }
    // Converts the failing numeric id into its package:type/entry resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for any missing required view; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
