/*
 * Wraps the root of the ad_attribution_layout layout, a LinearLayout, and holds no child
 * references. inflate builds the tree from that layout, and bind only checks and casts the root.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrotec.photoeditor.picsmaster.R;

public final class AdAttributionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdAttributionLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdAttributionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdAttributionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_attribution_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdAttributionLayoutBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail, so this explicit check is the only guard; a null
    // root raises an exception naming rootView instead of being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new AdAttributionLayoutBinding((LinearLayout) rootView);
  }
}
