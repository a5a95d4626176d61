/*
 * Binds the view_shimmer_list_square layout, a LinearLayout root whose descendants include noNet,
 * the ShimmerFrameLayout shimmer, and tvTry, into one object. The inflate overloads create the
 * layout and hand the root to bind. bind resolves the three views in order and throws a
 * NullPointerException naming the first id it cannot find. The shim field holds the root itself,
 * so it and getRoot() always return the same view.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.elrotec.photoeditor.picsmaster.R;

public final class ViewShimmerListSquareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noNet;

  @NonNull
  public final LinearLayout shim;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView tvTry;

  private ViewShimmerListSquareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noNet,
      @NonNull LinearLayout shim, @NonNull ShimmerFrameLayout shimmer, @NonNull TextView tvTry) {
    this.rootView = rootView;
    this.noNet = noNet;
    this.shim = shim;
    this.shimmer = shimmer;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShimmerListSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShimmerListSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. The root is attached by addView when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_shimmer_list_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShimmerListSquareBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each id is assigned before its lookup, so after a break it still identifies the missing view
    // for the message below.
    missingId: {
      id = R.id.noNet;
      LinearLayout noNet = ViewBindings.findChildViewById(rootView, id);
      if (noNet == null) {
        break missingId;
      }

      // The root is cast instead of searched for, since findChildViewById looks only at
      // descendants. Any root that is not a LinearLayout throws ClassCastException here.
      LinearLayout shim = (LinearLayout) rootView;

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.tvTry;
      TextView tvTry = ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      return new ViewShimmerListSquareBinding((LinearLayout) rootView, noNet, shim, shimmer, tvTry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
