/*
 * Binds the fragment_image_pager layout, whose single required child is a ViewPager, to one typed
 * field under a LinearLayout root. inflate builds the tree, and bind checks for the child,
 * throwing with the id's resource name if it is absent.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elrotec.photoeditor.picsmaster.R;

public final class FragmentImagePagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPagerPhotos;

  private FragmentImagePagerBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager viewPagerPhotos) {
    this.rootView = rootView;
    this.viewPagerPhotos = viewPagerPhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forces attachment off during inflation so the LinearLayout root, not the parent, reaches
    // bind; attachment, if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_image_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagePagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_pager__photos;
      ViewPager viewPagerPhotos = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPhotos == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other view type passed to bind throws
      // ClassCastException here.
      return new FragmentImagePagerBinding((LinearLayout) rootView, viewPagerPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
