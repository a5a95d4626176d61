/*
 * Binds the view_removing layout, a LinearLayout root holding a Lottie animation and a text view,
 * into one object. The inflate overloads create the layout and pass the root to bind. bind looks
 * up the animation and the text by id and throws a NullPointerException naming the first one that
 * is missing.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elrotec.photoeditor.picsmaster.R;

public final class ViewRemovingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView iLot;

  @NonNull
  public final LinearLayout lottie;

  @NonNull
  public final TextView tvDetect;

  private ViewRemovingBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView iLot,
      @NonNull LinearLayout lottie, @NonNull TextView tvDetect) {
    this.rootView = rootView;
    this.iLot = iLot;
    this.lottie = lottie;
    this.tvDetect = tvDetect;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRemovingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRemovingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added by addView when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_removing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRemovingBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iLot;
      LottieAnimationView iLot = ViewBindings.findChildViewById(rootView, id);
      if (iLot == null) {
        break missingId;
      }

      // lottie is the root itself, cast rather than looked up, since findChildViewById does not
      // match the view it starts from. lottie and getRoot() therefore return the same object, and
      // a root that is not a LinearLayout throws ClassCastException.
      LinearLayout lottie = (LinearLayout) rootView;

      id = R.id.tvDetect;
      TextView tvDetect = ViewBindings.findChildViewById(rootView, id);
      if (tvDetect == null) {
        break missingId;
      }

      return new ViewRemovingBinding((LinearLayout) rootView, iLot, lottie, tvDetect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
