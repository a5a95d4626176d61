/*
 * Gives typed access to the four required views of the activity_glitch layout, including a
 * SurfaceFitView render target and a RecyclerView. The inflate overloads inflate the layout and
 * hand the root to bind, which checks the children in order and either builds the immutable
 * binding or throws, naming the first missing ID.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ezandroid.ezfilter.core.environment.SurfaceFitView;

import com.elrotec.photoeditor.picsmaster.R;

public final class ActivityGlitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SurfaceFitView renderView;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RecyclerView rvGlitch;

  @NonNull
  public final Toolbar toolbar;

  private ActivityGlitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SurfaceFitView renderView, @NonNull RelativeLayout rlMain,
      @NonNull RecyclerView rvGlitch, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.renderView = renderView;
    this.rlMain = rlMain;
    this.rvGlitch = rvGlitch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and the root is added to the parent by hand afterwards, so
    // passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_glitch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout ID render_view maps to the field renderView. The id variable holds whichever ID
      // is being checked, so a break leaves it pointing at the missing view.
      id = R.id.render_view;
      SurfaceFitView renderView = ViewBindings.findChildViewById(rootView, id);
      if (renderView == null) {
        break missingId;
      }

      id = R.id.rlMain;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rvGlitch;
      RecyclerView rvGlitch = ViewBindings.findChildViewById(rootView, id);
      if (rvGlitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed; the root must be a ConstraintLayout or this
      // cast throws.
      return new ActivityGlitchBinding((ConstraintLayout) rootView, renderView, rlMain, rvGlitch,
          toolbar);
    }
    // Resolves the recorded ID to a name of the form package:id/rvGlitch for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
