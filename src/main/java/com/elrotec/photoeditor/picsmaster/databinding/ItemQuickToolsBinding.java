/*
 * Binds the item_quick_tools layout, whose ConstraintLayout root holds an AutoAfterBefore view, a
 * CornerLayout and a TextView. bind looks up those three children by id and takes ctxTools from
 * the root itself, so ctxTools and getRoot() return the same object. inflate creates the tree and
 * feeds its root to bind, and any missing child aborts construction with an exception.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.ai.config.AutoAfterBefore;
import com.elrotec.photoeditor.picsmaster.views.CornerLayout;

public final class ItemQuickToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoAfterBefore afterBefore;

  @NonNull
  public final CornerLayout aiTools;

  /**
   * Same object as rootView, assigned from the root rather than found by id.
   */
  @NonNull
  public final ConstraintLayout ctxTools;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, once every child has been found.
   */
  private ItemQuickToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoAfterBefore afterBefore, @NonNull CornerLayout aiTools,
      @NonNull ConstraintLayout ctxTools, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.afterBefore = afterBefore;
    this.aiTools = aiTools;
    this.ctxTools = ctxTools;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root. Attaching, if requested,
    // happens below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_quick_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickToolsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run afterBefore, aiTools, tvTitle in that order. The first one that is missing leaves
    // id holding its value when the break exits the block.
    missingId: {
      id = R.id.afterBefore;
      // The generic result is cast to AutoAfterBefore on assignment, so a view of another type
      // with this id throws ClassCastException.
      AutoAfterBefore afterBefore = ViewBindings.findChildViewById(rootView, id);
      if (afterBefore == null) {
        break missingId;
      }

      id = R.id.aiTools;
      CornerLayout aiTools = ViewBindings.findChildViewById(rootView, id);
      if (aiTools == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step cannot fail and leaves id
      // unchanged.
      ConstraintLayout ctxTools = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new ItemQuickToolsBinding((ConstraintLayout) rootView, afterBefore, aiTools, ctxTools,
          tvTitle);
    }
    // Converts the missing view's id to its resource name so the exception text identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
