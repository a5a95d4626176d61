/*
 * Binds the photo-pager activity layout, a LinearLayout root with a banner container and a
 * Toolbar, into typed fields. It follows the same inflate-then-bind path as the other binding:
 * lookups run in order, and the first missing id aborts binding.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

public final class ActivityPhotoPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerlayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPhotoPagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerlayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bannerlayout = bannerlayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the manual addView below handles attachment, so parent must be
    // non-null only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_photo_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerlayout;
      LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the supplied root to be a LinearLayout.
      return new ActivityPhotoPagerBinding((LinearLayout) rootView, bannerlayout, toolbar);
    }
    // id still holds whichever of the two lookups failed first, bannerlayout before toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
