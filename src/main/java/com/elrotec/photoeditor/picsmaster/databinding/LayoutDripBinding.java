/*
 * Binds the drip screen layout to typed references for its root and twenty-eight child views. Both
 * inflate overloads inflate R.layout.layout_drip and pass the result to bind, which callers may
 * also call directly on a root inflated elsewhere. bind searches each id in a fixed order and
 * keeps the current id in a local, so the first missing view can be named in the exception. It
 * calls the private constructor only when every search succeeds. Several ids here, such as
 * bannerlayout, constraint_layout_confirm and relativeLayoutEraser, also appear in
 * LayoutBlurBinding. Each lookup is scoped to its own root, so the two bindings never share views.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.elrotec.photoeditor.picsmaster.DripFrameLayout;
import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.picsmaster.DripView;

public final class LayoutDripBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerlayout;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirm;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirmDrip;

  @NonNull
  public final ProgressBar cropProgressBar;

  @NonNull
  public final DripView dripViewBackground;

  @NonNull
  public final DripView dripViewColor;

  @NonNull
  public final DripView dripViewImage;

  @NonNull
  public final DripView dripViewStyle;

  /**
   * The lookup for this field is typed DripFrameLayout, so the element with this id in layout_drip
   * must be that class, or bind fails with ClassCastException at the assignment.
   */
  @NonNull
  public final DripFrameLayout frameLayoutBackground;

  @NonNull
  public final ImageView imageViewCloseDrip;

  @NonNull
  public final ImageView imageViewSaveDrip;

  @NonNull
  public final ImageView imageViewToolH;

  @NonNull
  public final ImageView imageViewToolIcon;

  @NonNull
  public final ImageView imageViewToolV;

  /**
   * Despite its name this field is a ConstraintLayout, unlike the LinearLayout with the same id in
   * LayoutBlurBinding. Code written against one binding cannot assume the other's type.
   */
  @NonNull
  public final ConstraintLayout linearLayoutDrip;

  @NonNull
  public final LinearLayout linearLayoutStyle;

  @NonNull
  public final RecyclerView recyclerViewBackground;

  @NonNull
  public final RecyclerView recyclerViewColor;

  @NonNull
  public final RecyclerView recyclerViewStyle;

  @NonNull
  public final RelativeLayout relativeLayoutBackground;

  @NonNull
  public final RelativeLayout relativeLayoutEffect;

  @NonNull
  public final RelativeLayout relativeLayoutEraser;

  @NonNull
  public final RelativeLayout relativeLayoutStyle;

  /**
   * The three ripple fields are the materialripple library's MaterialRippleLayout, so the layout
   * must use that class for each of these ids.
   */
  @NonNull
  public final MaterialRippleLayout rippleBackground;

  @NonNull
  public final MaterialRippleLayout rippleEraser;

  @NonNull
  public final MaterialRippleLayout rippleStyle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewToolName;

  /**
   * Private, so instances come only from bind, after each child view has been checked for null.
   * The public fields are final and non-null for the binding's lifetime.
   */
  private LayoutDripBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bannerlayout,
      @NonNull ConstraintLayout constraintLayoutConfirm,
      @NonNull ConstraintLayout constraintLayoutConfirmDrip, @NonNull ProgressBar cropProgressBar,
      @NonNull DripView dripViewBackground, @NonNull DripView dripViewColor,
      @NonNull DripView dripViewImage, @NonNull DripView dripViewStyle,
      @NonNull DripFrameLayout frameLayoutBackground, @NonNull ImageView imageViewCloseDrip,
      @NonNull ImageView imageViewSaveDrip, @NonNull ImageView imageViewToolH,
      @NonNull ImageView imageViewToolIcon, @NonNull ImageView imageViewToolV,
      @NonNull ConstraintLayout linearLayoutDrip, @NonNull LinearLayout linearLayoutStyle,
      @NonNull RecyclerView recyclerViewBackground, @NonNull RecyclerView recyclerViewColor,
      @NonNull RecyclerView recyclerViewStyle, @NonNull RelativeLayout relativeLayoutBackground,
      @NonNull RelativeLayout relativeLayoutEffect, @NonNull RelativeLayout relativeLayoutEraser,
      @NonNull RelativeLayout relativeLayoutStyle, @NonNull MaterialRippleLayout rippleBackground,
      @NonNull MaterialRippleLayout rippleEraser, @NonNull MaterialRippleLayout rippleStyle,
      @NonNull TextView textViewTitle, @NonNull TextView textViewToolName) {
    this.rootView = rootView;
    this.bannerlayout = bannerlayout;
    this.constraintLayoutConfirm = constraintLayoutConfirm;
    this.constraintLayoutConfirmDrip = constraintLayoutConfirmDrip;
    this.cropProgressBar = cropProgressBar;
    this.dripViewBackground = dripViewBackground;
    this.dripViewColor = dripViewColor;
    this.dripViewImage = dripViewImage;
    this.dripViewStyle = dripViewStyle;
    this.frameLayoutBackground = frameLayoutBackground;
    this.imageViewCloseDrip = imageViewCloseDrip;
    this.imageViewSaveDrip = imageViewSaveDrip;
    this.imageViewToolH = imageViewToolH;
    this.imageViewToolIcon = imageViewToolIcon;
    this.imageViewToolV = imageViewToolV;
    this.linearLayoutDrip = linearLayoutDrip;
    this.linearLayoutStyle = linearLayoutStyle;
    this.recyclerViewBackground = recyclerViewBackground;
    this.recyclerViewColor = recyclerViewColor;
    this.recyclerViewStyle = recyclerViewStyle;
    this.relativeLayoutBackground = relativeLayoutBackground;
    this.relativeLayoutEffect = relativeLayoutEffect;
    this.relativeLayoutEraser = relativeLayoutEraser;
    this.relativeLayoutStyle = relativeLayoutStyle;
    this.rippleBackground = rippleBackground;
    this.rippleEraser = rippleEraser;
    this.rippleStyle = rippleStyle;
    this.textViewTitle = textViewTitle;
    this.textViewToolName = textViewToolName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the View that ViewBinding declares to ConstraintLayout, matching the cast done in
    // bind.
    return rootView;
  }

  @NonNull
  public static LayoutDripBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes are not turned into
    // LayoutParams; use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout root itself. With true and
    // a parent it would return parent, and bind would search and cast the wrong view. parent still
    // supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.layout_drip, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent, because addView is called on parent directly when
      // attachToParent is true.
      parent.addView(root);
    }
    // Because binding happens after addView, a root missing one of the views below is already
    // attached to parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static LayoutDripBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is the only value the code after the labeled
    // block needs to build its message.
    int id;
    // A null from any lookup breaks out of this block. Falling off its end cannot happen, because
    // the block ends in a return.
    missingId: {
      // The order of these lookups decides which id is reported. Example: with bannerlayout,
      // constraint_layout_confirm and constraint_layout_confirm_drip present but crop_progress_bar
      // absent, id equals R.id.crop_progress_bar at the break, and the remaining twenty-four
      // lookups are skipped.
      id = R.id.bannerlayout;
      LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm;
      ConstraintLayout constraintLayoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirm == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm_drip;
      ConstraintLayout constraintLayoutConfirmDrip = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirmDrip == null) {
        break missingId;
      }

      // Some R.id constants here are snake_case (crop_progress_bar, image_view_tool_h,
      // text_view_tool_name) while the fields are camelCase. Renaming an id in the layout means
      // changing the R.id reference on the matching line here, not the field name.
      id = R.id.crop_progress_bar;
      ProgressBar cropProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cropProgressBar == null) {
        break missingId;
      }

      id = R.id.dripViewBackground;
      DripView dripViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (dripViewBackground == null) {
        break missingId;
      }

      id = R.id.dripViewColor;
      DripView dripViewColor = ViewBindings.findChildViewById(rootView, id);
      if (dripViewColor == null) {
        break missingId;
      }

      id = R.id.dripViewImage;
      DripView dripViewImage = ViewBindings.findChildViewById(rootView, id);
      if (dripViewImage == null) {
        break missingId;
      }

      id = R.id.dripViewStyle;
      DripView dripViewStyle = ViewBindings.findChildViewById(rootView, id);
      if (dripViewStyle == null) {
        break missingId;
      }

      id = R.id.frameLayoutBackground;
      DripFrameLayout frameLayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutBackground == null) {
        break missingId;
      }

      id = R.id.imageViewCloseDrip;
      ImageView imageViewCloseDrip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseDrip == null) {
        break missingId;
      }

      id = R.id.imageViewSaveDrip;
      ImageView imageViewSaveDrip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSaveDrip == null) {
        break missingId;
      }

      id = R.id.image_view_tool_h;
      ImageView imageViewToolH = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolH == null) {
        break missingId;
      }

      id = R.id.image_view_tool_icon;
      ImageView imageViewToolIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolIcon == null) {
        break missingId;
      }

      id = R.id.image_view_tool_v;
      ImageView imageViewToolV = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolV == null) {
        break missingId;
      }

      id = R.id.linearLayoutDrip;
      ConstraintLayout linearLayoutDrip = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDrip == null) {
        break missingId;
      }

      id = R.id.linearLayoutStyle;
      LinearLayout linearLayoutStyle = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutStyle == null) {
        break missingId;
      }

      id = R.id.recyclerViewBackground;
      RecyclerView recyclerViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBackground == null) {
        break missingId;
      }

      id = R.id.recyclerViewColor;
      RecyclerView recyclerViewColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewColor == null) {
        break missingId;
      }

      id = R.id.recyclerViewStyle;
      RecyclerView recyclerViewStyle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStyle == null) {
        break missingId;
      }

      id = R.id.relativeLayoutBackground;
      RelativeLayout relativeLayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutBackground == null) {
        break missingId;
      }

      id = R.id.relativeLayoutEffect;
      RelativeLayout relativeLayoutEffect = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutEffect == null) {
        break missingId;
      }

      id = R.id.relativeLayoutEraser;
      RelativeLayout relativeLayoutEraser = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutEraser == null) {
        break missingId;
      }

      id = R.id.relativeLayoutStyle;
      RelativeLayout relativeLayoutStyle = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutStyle == null) {
        break missingId;
      }

      id = R.id.rippleBackground;
      MaterialRippleLayout rippleBackground = ViewBindings.findChildViewById(rootView, id);
      if (rippleBackground == null) {
        break missingId;
      }

      id = R.id.rippleEraser;
      MaterialRippleLayout rippleEraser = ViewBindings.findChildViewById(rootView, id);
      if (rippleEraser == null) {
        break missingId;
      }

      id = R.id.rippleStyle;
      MaterialRippleLayout rippleStyle = ViewBindings.findChildViewById(rootView, id);
      if (rippleStyle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Last lookup: once it passes, all twenty-eight children are non-null and the constructor
      // below can be called.
      id = R.id.text_view_tool_name;
      TextView textViewToolName = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolName == null) {
        break missingId;
      }

      // The cast requires layout_drip's root element to be a ConstraintLayout. It runs only after
      // every child lookup has succeeded, so a wrong root type shows up here as a
      // ClassCastException.
      return new LayoutDripBinding((ConstraintLayout) rootView, bannerlayout,
          constraintLayoutConfirm, constraintLayoutConfirmDrip, cropProgressBar,
          dripViewBackground, dripViewColor, dripViewImage, dripViewStyle, frameLayoutBackground,
          imageViewCloseDrip, imageViewSaveDrip, imageViewToolH, imageViewToolIcon, imageViewToolV,
          linearLayoutDrip, linearLayoutStyle, recyclerViewBackground, recyclerViewColor,
          recyclerViewStyle, relativeLayoutBackground, relativeLayoutEffect, relativeLayoutEraser,
          relativeLayoutStyle, rippleBackground, rippleEraser, rippleStyle, textViewTitle,
          textViewToolName);
    }
    // Reached only by a break; getResourceName gives the full resource name of the failing id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name appended, the same
    // way LayoutBlurBinding reports it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
