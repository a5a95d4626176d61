/*
 * Binds the view_shimmer_item_square layout, a LinearLayout root whose descendants include the
 * views noNet, shimmer (a ShimmerFrameLayout) and tvTry, into one object with typed fields. The
 * inflate overloads create the layout and pass its root to bind. bind looks the three views up in
 * that order and throws a NullPointerException naming the first id it cannot find. The shim field
 * is the root itself, so shim and getRoot() refer to one view.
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

public final class ViewShimmerItemSquareBinding implements ViewBinding {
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

  private ViewShimmerItemSquareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noNet, @NonNull LinearLayout shim,
      @NonNull ShimmerFrameLayout shimmer, @NonNull TextView tvTry) {
    this.rootView = rootView;
    this.noNet = noNet;
    this.shim = shim;
    this.shimmer = shimmer;
    this.tvTry = tvTry;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShimmerItemSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShimmerItemSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. The root is added afterwards when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.view_shimmer_item_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShimmerItemSquareBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that failed.
    missingId: {
      id = R.id.noNet;
      LinearLayout noNet = ViewBindings.findChildViewById(rootView, id);
      if (noNet == null) {
        break missingId;
      }

      // Taken by casting rather than by lookup, because findChildViewById searches only below
      // rootView. A root that is not a LinearLayout throws ClassCastException here.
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

      return new ViewShimmerItemSquareBinding((LinearLayout) rootView, noNet, shim, shimmer, tvTry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
