/*
 * Gives typed, final access to the views of the fragment_square layout. Both inflate methods end
 * in bind, which checks ten children by resource ID in a fixed order and uses the root itself,
 * cast to ConstraintLayout, as the parent field. The private constructor runs only once all
 * lookups succeed; otherwise a NullPointerException names the first missing view.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.picsmaster.SplashSquareView;

public final class FragmentSquareBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the public parent field refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerlayout;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirmAdjust;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Found by ID like any other view, so a layout without this guideline fails to bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewCloseSplash;

  @NonNull
  public final ImageView imageViewSaveSplash;

  /**
   * Filled by casting the root, not by lookup, so it is always the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RecyclerView recyclerViewSplashSquare;

  @NonNull
  public final SplashSquareView splashView;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private; reached only from bind after every argument has passed its null check.
   */
  private FragmentSquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerlayout, @NonNull ConstraintLayout constraintLayoutConfirmAdjust,
      @NonNull FrameLayout frameLayout, @NonNull Guideline guideline,
      @NonNull ImageView imageViewBackground, @NonNull ImageView imageViewCloseSplash,
      @NonNull ImageView imageViewSaveSplash, @NonNull ConstraintLayout parent,
      @NonNull RecyclerView recyclerViewSplashSquare, @NonNull SplashSquareView splashView,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.bannerlayout = bannerlayout;
    this.constraintLayoutConfirmAdjust = constraintLayoutConfirmAdjust;
    this.frameLayout = frameLayout;
    this.guideline = guideline;
    this.imageViewBackground = imageViewBackground;
    this.imageViewCloseSplash = imageViewCloseSplash;
    this.imageViewSaveSplash = imageViewSaveSplash;
    this.parent = parent;
    this.recyclerViewSplashSquare = recyclerViewSplashSquare;
    this.splashView = splashView;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater only uses parent for layout parameters and does not attach. Attaching is done
   * with addView when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView, so a lookup failure leaves the root attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSquareBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // On any null lookup the break skips the return, and id still holds that view's ID for the
    // message below.
    missingId: {
      id = R.id.bannerlayout;
      LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm_adjust;
      ConstraintLayout constraintLayoutConfirmAdjust = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirmAdjust == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageViewBackground;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.imageViewCloseSplash;
      ImageView imageViewCloseSplash = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseSplash == null) {
        break missingId;
      }

      id = R.id.imageViewSaveSplash;
      ImageView imageViewSaveSplash = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSaveSplash == null) {
        break missingId;
      }

      // The root cannot be reported missing; if it is not a ConstraintLayout, this cast throws
      // ClassCastException.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.recyclerViewSplashSquare;
      RecyclerView recyclerViewSplashSquare = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSplashSquare == null) {
        break missingId;
      }

      id = R.id.splashView;
      SplashSquareView splashView = ViewBindings.findChildViewById(rootView, id);
      if (splashView == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Runs only when all ten lookups found their views.
      return new FragmentSquareBinding((ConstraintLayout) rootView, bannerlayout,
          constraintLayoutConfirmAdjust, frameLayout, guideline, imageViewBackground,
          imageViewCloseSplash, imageViewSaveSplash, parent, recyclerViewSplashSquare, splashView,
          textViewTitle);
    }
    // getResourceName gives the full name, such as package:id/splashView, and throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
