/*
 * Inflates the no_internet layout and binds four required children to public final fields under a
 * FrameLayout root: two CardViews, an ImageView and a LinearLayout. The inflate overloads delegate
 * to bind. bind checks the ids in the order exit, img, nointernet, refresh and reports only the
 * first one it cannot find.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

public final class NoInternetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView exit;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout nointernet;

  @NonNull
  public final CardView refresh;

  private NoInternetBinding(@NonNull FrameLayout rootView, @NonNull CardView exit,
      @NonNull ImageView img, @NonNull LinearLayout nointernet, @NonNull CardView refresh) {
    this.rootView = rootView;
    this.exit = exit;
    this.img = img;
    this.nointernet = nointernet;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_internet, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if exit is found but img is missing, id equals R.id.img when the block is left.
      // The message then names img, and nointernet and refresh are never looked up.
      id = R.id.exit;
      CardView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.nointernet;
      LinearLayout nointernet = ViewBindings.findChildViewById(rootView, id);
      if (nointernet == null) {
        break missingId;
      }

      id = R.id.refresh;
      CardView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null; the FrameLayout cast is the one
      // step left that can fail.
      return new NoInternetBinding((FrameLayout) rootView, exit, img, nointernet, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name, before any instance exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
