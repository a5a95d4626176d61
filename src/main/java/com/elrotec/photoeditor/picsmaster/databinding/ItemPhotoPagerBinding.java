/*
 * Wraps the view tree inflated from R.layout.item_photo_pager, whose root is a TouchImageView.
 * inflate passes the inflated root to bind, which does no child lookup and exposes the root both
 * through getRoot and through imageViewPager.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.TouchImageView;

public final class ItemPhotoPagerBinding implements ViewBinding {
  @NonNull
  private final TouchImageView rootView;

  @NonNull
  public final TouchImageView imageViewPager;

  private ItemPhotoPagerBinding(@NonNull TouchImageView rootView,
      @NonNull TouchImageView imageViewPager) {
    this.rootView = rootView;
    this.imageViewPager = imageViewPager;
  }

  @Override
  @NonNull
  public TouchImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_photo_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoPagerBinding bind(@NonNull View rootView) {
    // Casting null succeeds without error, so without this check bind would return a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only bound view is the root, so both fields get the same object; a root of any other
    // type throws ClassCastException here.
    TouchImageView imageViewPager = (TouchImageView) rootView;

    return new ItemPhotoPagerBinding((TouchImageView) rootView, imageViewPager);
  }
}
