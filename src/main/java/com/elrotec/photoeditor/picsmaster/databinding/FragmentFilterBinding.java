/*
 * Binds the fragment_filter layout to typed, non-null fields for a preview image, a filter list,
 * close and save buttons, and their containers. Either inflate overload creates the tree and
 * passes its root to bind. bind finds nine child IDs in order and constructs the binding only when
 * all exist. A missing one ends in an exception naming that ID.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

public final class FragmentFilterBinding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot, as a ConstraintLayout because bind casts the root
   * to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerlayout;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirmAdjust;

  @NonNull
  public final ConstraintLayout constraintLayoutFilter;

  @NonNull
  public final ConstraintLayout constraintLayoutFilters;

  @NonNull
  public final ImageView imageViewCloseFilter;

  @NonNull
  public final ImageView imageViewPreview;

  @NonNull
  public final ImageView imageViewSaveFilter;

  @NonNull
  public final RecyclerView recyclerViewFilterAll;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Called solely by bind once all nine lookups succeeded, so none of the assigned references can
   * be null.
   */
  private FragmentFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerlayout,
      @NonNull ConstraintLayout constraintLayoutConfirmAdjust,
      @NonNull ConstraintLayout constraintLayoutFilter,
      @NonNull ConstraintLayout constraintLayoutFilters, @NonNull ImageView imageViewCloseFilter,
      @NonNull ImageView imageViewPreview, @NonNull ImageView imageViewSaveFilter,
      @NonNull RecyclerView recyclerViewFilterAll, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.bannerlayout = bannerlayout;
    this.constraintLayoutConfirmAdjust = constraintLayoutConfirmAdjust;
    this.constraintLayoutFilter = constraintLayoutFilter;
    this.constraintLayoutFilters = constraintLayoutFilters;
    this.imageViewCloseFilter = imageViewCloseFilter;
    this.imageViewPreview = imageViewPreview;
    this.imageViewSaveFilter = imageViewSaveFilter;
    this.recyclerViewFilterAll = recyclerViewFilterAll;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root, while attachToRoot false
    // leaves adding it to the check below.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Holds the ID being searched at each step, so after a break it names the view that could not
    // be found.
    int id;
    // Labeled block: a null lookup jumps past the return to the throw, so the statements after the
    // block run only when a view is missing.
    missingId: {
      id = R.id.bannerlayout;
      LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm_adjust;
      ConstraintLayout constraintLayoutConfirmAdjust = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirmAdjust == null) {
        break missingId;
      }

      id = R.id.constraint_layout_filter;
      ConstraintLayout constraintLayoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutFilter == null) {
        break missingId;
      }

      id = R.id.constraint_layout_filters;
      ConstraintLayout constraintLayoutFilters = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutFilters == null) {
        break missingId;
      }

      id = R.id.imageViewCloseFilter;
      ImageView imageViewCloseFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseFilter == null) {
        break missingId;
      }

      id = R.id.image_view_preview;
      ImageView imageViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPreview == null) {
        break missingId;
      }

      id = R.id.imageViewSaveFilter;
      ImageView imageViewSaveFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSaveFilter == null) {
        break missingId;
      }

      id = R.id.recycler_view_filter_all;
      RecyclerView recyclerViewFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFilterAll == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine children are found, so a missing
      // child is reported before any cast failure.
      return new FragmentFilterBinding((ConstraintLayout) rootView, bannerlayout,
          constraintLayoutConfirmAdjust, constraintLayoutFilter, constraintLayoutFilters,
          imageViewCloseFilter, imageViewPreview, imageViewSaveFilter, recyclerViewFilterAll,
          textViewTitle);
    }
    // Example: if constraint_layout_filters is missing while constraint_layout_filter exists, the
    // fourth lookup breaks with that ID. getResourceName yields its package:type/name string, and
    // the NullPointerException message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
