/*
 * Wraps the dialog_loadinga layout, a ConstraintLayout holding a Lottie animation view and a
 * RelativeLayout, so callers reach both through final fields. The inflate overloads build the view
 * tree and hand it to bind, which looks up each child once and fails with the child's resource
 * name if one is absent.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elrotec.photoeditor.picsmaster.R;

public final class DialogLoadingaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final RelativeLayout relativeLayoutLoading;

  private DialogLoadingaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView,
      @NonNull RelativeLayout relativeLayoutLoading) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.relativeLayoutLoading = relativeLayoutLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingaBinding inflate(@NonNull LayoutInflater inflater) {
    // The short overload inflates without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so a parent only shapes layout parameters,
    // and the view is added to it on the next line when asked.
    View root = inflater.inflate(R.layout.dialog_loadinga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingaBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // Children are checked in order, so when both are absent the message names
      // lottie_animation_view, the first one missing.
      id = R.id.relative_layout_loading;
      RelativeLayout relativeLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutLoading == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogLoadingaBinding((ConstraintLayout) rootView, lottieAnimationView,
          relativeLayoutLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
