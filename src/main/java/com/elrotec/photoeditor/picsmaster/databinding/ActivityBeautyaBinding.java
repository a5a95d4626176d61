/*
 * Binds the views of the activity_beautya layout to typed fields. inflate builds the layout
 * without attaching it, optionally adds it to the parent, then passes it to bind. bind looks up
 * the required children in order and throws on the first one that is missing. The root is cast to
 * RelativeLayout, so the layout must have one at the top.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

/**
 * Holds final references to the tool list, the editor image, the close and save buttons and their
 * containers; all are fixed once built.
 */
public final class ActivityBeautyaBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type must match the cast applied to the root in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerlayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView editorImageView;

  @NonNull
  public final ImageView imageViewCloseFinal;

  @NonNull
  public final ImageView imageViewSaveFinal;

  @NonNull
  public final RecyclerView recyclerViewTools;

  /**
   * Reached only from bind after all six lookups succeed, so no argument is ever null.
   */
  private ActivityBeautyaBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerlayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView editorImageView, @NonNull ImageView imageViewCloseFinal,
      @NonNull ImageView imageViewSaveFinal, @NonNull RecyclerView recyclerViewTools) {
    this.rootView = rootView;
    this.bannerlayout = bannerlayout;
    this.constraintLayout = constraintLayout;
    this.editorImageView = editorImageView;
    this.imageViewCloseFinal = imageViewCloseFinal;
    this.imageViewSaveFinal = imageViewSaveFinal;
    this.recyclerViewTools = recyclerViewTools;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeautyaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeautyaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself; attaching,
    // when asked for, is done by addView on the next line.
    View root = inflater.inflate(R.layout.activity_beautya, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeautyaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block leaves id set to the view that failed, which the code after the
    // block turns into an error message.
    missingId: {
      id = R.id.bannerlayout;
      LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.editor_image_view;
      ImageView editorImageView = ViewBindings.findChildViewById(rootView, id);
      if (editorImageView == null) {
        break missingId;
      }

      id = R.id.imageViewCloseFinal;
      ImageView imageViewCloseFinal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseFinal == null) {
        break missingId;
      }

      id = R.id.imageViewSaveFinal;
      ImageView imageViewSaveFinal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSaveFinal == null) {
        break missingId;
      }

      id = R.id.recycler_view_tools;
      RecyclerView recyclerViewTools = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTools == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout, even when every child
      // lookup passed.
      return new ActivityBeautyaBinding((RelativeLayout) rootView, bannerlayout, constraintLayout,
          editorImageView, imageViewCloseFinal, imageViewSaveFinal, recyclerViewTools);
    }
    // The message carries the full resource name of the first missing view, for example one ending
    // in id/recycler_view_tools.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
