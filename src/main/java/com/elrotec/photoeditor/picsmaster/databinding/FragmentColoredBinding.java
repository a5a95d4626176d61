/*
 * Wraps the fragment_colored layout so callers reach its views through typed, non-null fields
 * instead of repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds twelve child views by ID, takes the root itself as parent, and calls the
 * private constructor only after every lookup succeeds. Each field is final, and the caller owns
 * the returned tree and reaches it through getRoot. If any required ID is absent, bind throws
 * instead of returning a partial binding.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.picsmaster.ColoredView;

public final class FragmentColoredBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the View return type declared by
   * ViewBinding to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColoredView coloredView;

  @NonNull
  public final ConstraintLayout constraintLayoutColored;

  @NonNull
  public final ConstraintLayout constraintLayoutConfirmAdjust;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewCloseColored;

  @NonNull
  public final ImageView imageViewRedo;

  @NonNull
  public final ImageView imageViewSaveColored;

  @NonNull
  public final ImageView imageViewUndo;

  /**
   * Not looked up by ID: bind fills it by casting the root, so this field and getRoot refer to the
   * same object.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RecyclerView recyclerViewColored;

  @NonNull
  public final RelativeLayout relativeLayoutLoading;

  @NonNull
  public final SeekBar seekbarColored;

  @NonNull
  public final TextView textViewTitle;

  private FragmentColoredBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColoredView coloredView, @NonNull ConstraintLayout constraintLayoutColored,
      @NonNull ConstraintLayout constraintLayoutConfirmAdjust,
      @NonNull ImageView imageViewBackground, @NonNull ImageView imageViewCloseColored,
      @NonNull ImageView imageViewRedo, @NonNull ImageView imageViewSaveColored,
      @NonNull ImageView imageViewUndo, @NonNull ConstraintLayout parent,
      @NonNull RecyclerView recyclerViewColored, @NonNull RelativeLayout relativeLayoutLoading,
      @NonNull SeekBar seekbarColored, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.coloredView = coloredView;
    this.constraintLayoutColored = constraintLayoutColored;
    this.constraintLayoutConfirmAdjust = constraintLayoutConfirmAdjust;
    this.imageViewBackground = imageViewBackground;
    this.imageViewCloseColored = imageViewCloseColored;
    this.imageViewRedo = imageViewRedo;
    this.imageViewSaveColored = imageViewSaveColored;
    this.imageViewUndo = imageViewUndo;
    this.parent = parent;
    this.recyclerViewColored = recyclerViewColored;
    this.relativeLayoutLoading = relativeLayoutLoading;
    this.seekbarColored = seekbarColored;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColoredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from that container without adding the view, so attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.fragment_colored, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly; the
    // view is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColoredBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID that was not found,
    // which the throw below reads.
    int id;
    // Labeled block: a missing view breaks out to the throw, and full success returns from inside,
    // so the code after the block runs only on failure. Lookups run in this fixed order, so the
    // first absent ID is the one reported.
    missingId: {
      id = R.id.coloredView;
      ColoredView coloredView = ViewBindings.findChildViewById(rootView, id);
      if (coloredView == null) {
        break missingId;
      }

      id = R.id.constraint_layout_colored;
      ConstraintLayout constraintLayoutColored = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutColored == null) {
        break missingId;
      }

      id = R.id.constraint_layout_confirm_adjust;
      ConstraintLayout constraintLayoutConfirmAdjust = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutConfirmAdjust == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.imageViewCloseColored;
      ImageView imageViewCloseColored = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseColored == null) {
        break missingId;
      }

      id = R.id.imageViewRedo;
      ImageView imageViewRedo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRedo == null) {
        break missingId;
      }

      id = R.id.imageViewSaveColored;
      ImageView imageViewSaveColored = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSaveColored == null) {
        break missingId;
      }

      id = R.id.imageViewUndo;
      ImageView imageViewUndo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUndo == null) {
        break missingId;
      }

      // The cast sits among the lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException before the later IDs are checked.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.recyclerViewColored;
      RecyclerView recyclerViewColored = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewColored == null) {
        break missingId;
      }

      id = R.id.relative_layout_loading;
      RelativeLayout relativeLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutLoading == null) {
        break missingId;
      }

      id = R.id.seekbarColored;
      SeekBar seekbarColored = ViewBindings.findChildViewById(rootView, id);
      if (seekbarColored == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new FragmentColoredBinding((ConstraintLayout) rootView, coloredView,
          constraintLayoutColored, constraintLayoutConfirmAdjust, imageViewBackground,
          imageViewCloseColored, imageViewRedo, imageViewSaveColored, imageViewUndo, parent,
          recyclerViewColored, relativeLayoutLoading, seekbarColored, textViewTitle);
    }
    // Example: if the layout has no seekbarColored view, id still holds R.id.seekbarColored,
    // getResourceName turns it into its package:type/name string, and the exception message ends
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
