/*
 * Binds the item_portrait_color layout, a LinearLayout root holding an ImageView and a CircleView.
 * inflate builds the tree and passes its root to bind, which finds both children and only then
 * constructs the binding, so neither field is ever null.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.views.CircleView;

public final class ItemPortraitColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final CircleView viewColor;

  /**
   * Private, so instances come only from bind after both views were found.
   */
  private ItemPortraitColorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRefresh,
      @NonNull CircleView viewColor) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortraitColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortraitColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given. The parent only shapes layout params, and the
    // optional add happens below, so bind gets the item root.
    View root = inflater.inflate(R.layout.item_portrait_color, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortraitColorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ivRefresh is checked before viewColor, so when both are absent the error names ivRefresh.
    missingId: {
      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.viewColor;
      CircleView viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemPortraitColorBinding((LinearLayout) rootView, ivRefresh, viewColor);
    }
    // Maps the id of the first missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
