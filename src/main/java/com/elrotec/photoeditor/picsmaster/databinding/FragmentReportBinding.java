/*
 * Provides typed access to the fragment_report layout. Its root is a ScrollView holding three
 * image views, two RecyclerViews, an EditText and five text views. inflate creates the tree and
 * passes its root to bind. bind finds each of the eleven children by id, stops at the first that
 * is missing and throws with its name, and otherwise passes them all to the private constructor.
 * The fields are final and set once, so the object stays tied to the tree it was bound to.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

public final class FragmentReportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivAttach;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RecyclerView rvAttach;

  @NonNull
  public final RecyclerView rvReport;

  @NonNull
  public final TextView tvAttach;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final EditText tvReport;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private FragmentReportBinding(@NonNull ScrollView rootView, @NonNull ImageView ivAttach,
      @NonNull ImageView ivClose, @NonNull ImageView ivLogo, @NonNull RecyclerView rvAttach,
      @NonNull RecyclerView rvReport, @NonNull TextView tvAttach, @NonNull TextView tvOther,
      @NonNull EditText tvReport, @NonNull TextView tvSubmit, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivAttach = ivAttach;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.rvAttach = rvAttach;
    this.rvReport = rvReport;
    this.tvAttach = tvAttach;
    this.tvOther = tvOther;
    this.tvReport = tvReport;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. false keeps the return value the ScrollView root
    // instead of parent. The root is added to parent below only when attachToParent is true, which
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of this block carries the first missing id
    // to the error path. Each assignment also casts the found view to the field's type, so a view
    // of another class throws ClassCastException rather than being skipped.
    missingId: {
      id = R.id.ivAttach;
      ImageView ivAttach = ViewBindings.findChildViewById(rootView, id);
      if (ivAttach == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rvAttach;
      RecyclerView rvAttach = ViewBindings.findChildViewById(rootView, id);
      if (rvAttach == null) {
        break missingId;
      }

      id = R.id.rvReport;
      RecyclerView rvReport = ViewBindings.findChildViewById(rootView, id);
      if (rvReport == null) {
        break missingId;
      }

      id = R.id.tvAttach;
      TextView tvAttach = ViewBindings.findChildViewById(rootView, id);
      if (tvAttach == null) {
        break missingId;
      }

      id = R.id.tvOther;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tvReport;
      EditText tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Only reached with all eleven views found; the ScrollView cast requires the bound root to
      // be that type.
      return new FragmentReportBinding((ScrollView) rootView, ivAttach, ivClose, ivLogo, rvAttach,
          rvReport, tvAttach, tvOther, tvReport, tvSubmit, tvTitle, tvType);
    }
    // getResourceName gives the id's full resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
