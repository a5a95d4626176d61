/*
 * Inflates the mirror editing screen and binds its root and seven required children, among them a
 * SquareLayout, two RecyclerViews, a toolbar and an included shimmer block. inflate builds the
 * tree and hands it to bind. bind checks each id in field order, stops at the first missing one,
 * and calls the private constructor only when all are found. The shimmer block is not stored as a
 * raw view but wrapped in its own ViewShimmerItemSquareBinding, so its inner views are reached
 * through shimmy.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.views.SquareLayout;

public final class ActivityMirrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout iConfig;

  @NonNull
  public final SquareLayout mirrorView;

  @NonNull
  public final RecyclerView recyclerViewStyle;

  @NonNull
  public final RecyclerView rvOptions;

  /**
   * Binding of an included layout rather than a view; its root is the view found under
   * R.id.shimmy.
   */
  @NonNull
  public final ViewShimmerItemSquareBinding shimmy;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewLine;

  private ActivityMirrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout iConfig, @NonNull SquareLayout mirrorView,
      @NonNull RecyclerView recyclerViewStyle, @NonNull RecyclerView rvOptions,
      @NonNull ViewShimmerItemSquareBinding shimmy, @NonNull Toolbar toolbar,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.iConfig = iConfig;
    this.mirrorView = mirrorView;
    this.recyclerViewStyle = recyclerViewStyle;
    this.rvOptions = rvOptions;
    this.shimmy = shimmy;
    this.toolbar = toolbar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMirrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only provides layout params; attachToParent true needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_mirror, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMirrorBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report the resource name of its id.
    int id;
    missingId: {
      id = R.id.iConfig;
      ConstraintLayout iConfig = ViewBindings.findChildViewById(rootView, id);
      if (iConfig == null) {
        break missingId;
      }

      id = R.id.mirrorView;
      SquareLayout mirrorView = ViewBindings.findChildViewById(rootView, id);
      if (mirrorView == null) {
        break missingId;
      }

      id = R.id.recyclerViewStyle;
      RecyclerView recyclerViewStyle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStyle == null) {
        break missingId;
      }

      id = R.id.rvOptions;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.shimmy;
      // Looked up as a plain View because only its id is checked here; the typed children inside
      // it are resolved by the nested bind call that follows.
      View shimmy = ViewBindings.findChildViewById(rootView, id);
      if (shimmy == null) {
        break missingId;
      }
      ViewShimmerItemSquareBinding binding_shimmy = ViewShimmerItemSquareBinding.bind(shimmy);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // here with ClassCastException rather than with the missing-id error.
      return new ActivityMirrorBinding((ConstraintLayout) rootView, iConfig, mirrorView,
          recyclerViewStyle, rvOptions, binding_shimmy, toolbar, viewLine);
    }
    // Reached only through a break, so id holds the lookup that failed; for example, if iConfig
    // and mirrorView are found but recyclerViewStyle is not, the message names recyclerViewStyle's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
