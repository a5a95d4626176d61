/*
 * Binds the item_ai_tools layout to typed references, including the custom AutoAfterBefore and
 * CornerLayout views. inflate creates the tree and passes its root to bind. bind looks up
 * afterBefore, aiTools and tvTitle by id and throws, naming the first one missing. ctxTools is not
 * looked up: it is the root itself, so the ctxTools field and getRoot return the same object.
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

public final class ItemAiToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoAfterBefore afterBefore;

  @NonNull
  public final CornerLayout aiTools;

  /**
   * Same instance as rootView, exposed publicly under this name.
   */
  @NonNull
  public final ConstraintLayout ctxTools;

  @NonNull
  public final TextView tvTitle;

  private ItemAiToolsBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemAiToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, which bind needs. parent, if given, only
    // supplies layout params until addView attaches the root. Calling with attachToParent true and
    // a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_ai_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiToolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.afterBefore;
      AutoAfterBefore afterBefore = ViewBindings.findChildViewById(rootView, id);
      if (afterBefore == null) {
        break missingId;
      }

      id = R.id.aiTools;
      CornerLayout aiTools = ViewBindings.findChildViewById(rootView, id);
      if (aiTools == null) {
        break missingId;
      }

      // The root itself fills ctxTools, so no lookup or null check is needed; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout ctxTools = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAiToolsBinding((ConstraintLayout) rootView, afterBefore, aiTools, ctxTools,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
