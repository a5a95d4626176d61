/*
 * Binds the activity_splash layout, whose ConstraintLayout root must contain a descendant with id
 * spg of type CornerLayout. inflate creates the tree and calls bind, which builds the binding if
 * spg is found and otherwise throws a NullPointerException naming the missing id.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.CornerLayout;
import com.elrotec.photoeditor.picsmaster.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CornerLayout spg;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull CornerLayout spg) {
    this.rootView = rootView;
    this.spg = spg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, a break can only mean spg was absent, and id then holds R.id.spg.
    missingId: {
      id = R.id.spg;
      CornerLayout spg = ViewBindings.findChildViewById(rootView, id);
      if (spg == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, spg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
