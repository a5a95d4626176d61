/*
 * Binds the fragment_text layout: a ConstraintLayout root with two nested ConstraintLayouts, two
 * RecyclerViews, three ViewStubs, an EditText and a TextView. inflate builds the tree and hands
 * its root to bind. bind looks up the nine children by id in field order and either builds the
 * immutable binding from all of them or throws, naming the first missing one. The stub fields keep
 * the ViewStub objects themselves, not whatever the stubs later inflate.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

public final class FragmentTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomPanelContainer;

  @NonNull
  public final ConstraintLayout cTools;

  @NonNull
  public final RecyclerView rvFont;

  @NonNull
  public final RecyclerView rvOptions;

  /**
   * Holds the stub as found at bind time; after ViewStub.inflate the stub leaves the tree, and
   * this field does not follow to the view that replaces it.
   */
  @NonNull
  public final ViewStub stubColor;

  @NonNull
  public final ViewStub stubSet;

  @NonNull
  public final ViewStub stubShadow;

  @NonNull
  public final EditText tvEdit;

  @NonNull
  public final TextView tvText;

  private FragmentTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomPanelContainer, @NonNull ConstraintLayout cTools,
      @NonNull RecyclerView rvFont, @NonNull RecyclerView rvOptions, @NonNull ViewStub stubColor,
      @NonNull ViewStub stubSet, @NonNull ViewStub stubShadow, @NonNull EditText tvEdit,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.bottomPanelContainer = bottomPanelContainer;
    this.cTools = cTools;
    this.rvFont = rvFont;
    this.rvOptions = rvOptions;
    this.stubColor = stubColor;
    this.stubSet = stubSet;
    this.stubShadow = stubShadow;
    this.tvEdit = tvEdit;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated ConstraintLayout as the return value while parent still supplies
    // layout params; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block with break skips the constructor; id always holds the most recent
    // lookup, which after a break is the missing one.
    missingId: {
      id = R.id.bottom_panel_container;
      ConstraintLayout bottomPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelContainer == null) {
        break missingId;
      }

      id = R.id.cTools;
      ConstraintLayout cTools = ViewBindings.findChildViewById(rootView, id);
      if (cTools == null) {
        break missingId;
      }

      id = R.id.rvFont;
      RecyclerView rvFont = ViewBindings.findChildViewById(rootView, id);
      if (rvFont == null) {
        break missingId;
      }

      id = R.id.rvOptions;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      // A ViewStub removes itself from its parent when inflated, so this lookup finds the stub
      // only while bind runs before the stub is inflated; the same holds for the two stubs below.
      id = R.id.stub_color;
      ViewStub stubColor = ViewBindings.findChildViewById(rootView, id);
      if (stubColor == null) {
        break missingId;
      }

      id = R.id.stub_set;
      ViewStub stubSet = ViewBindings.findChildViewById(rootView, id);
      if (stubSet == null) {
        break missingId;
      }

      id = R.id.stub_shadow;
      ViewStub stubShadow = ViewBindings.findChildViewById(rootView, id);
      if (stubShadow == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      EditText tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // All nine children were found; the root cast means bind accepts only a ConstraintLayout
      // root.
      return new FragmentTextBinding((ConstraintLayout) rootView, bottomPanelContainer, cTools,
          rvFont, rvOptions, stubColor, stubSet, stubShadow, tvEdit, tvText);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
