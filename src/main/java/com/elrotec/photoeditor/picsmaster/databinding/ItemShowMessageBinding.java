/*
 * Binds the item_show_message layout, a LinearLayout root with a TextView inside. parentView holds
 * the root itself, so parentView and getRoot() return one object. inflate builds the tree and
 * passes its root to bind. bind fails only when the msg view is missing, and the root must be a
 * LinearLayout.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

public final class ItemShowMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msg;

  /**
   * Same object as rootView, assigned from the root rather than found by id.
   */
  @NonNull
  public final LinearLayout parentView;

  /**
   * Private, so every instance comes from bind with msg already confirmed non-null.
   */
  private ItemShowMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView msg,
      @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.msg = msg;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind always receives the item root. A requested attach happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_show_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowMessageBinding bind(@NonNull View rootView) {
    int id;
    // msg is the only child that is looked up, so it is the only id this block can report as
    // missing.
    missingId: {
      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // Cast from the root rather than searched for, so it cannot be missing.
      LinearLayout parentView = (LinearLayout) rootView;

      return new ItemShowMessageBinding((LinearLayout) rootView, msg, parentView);
    }
    // Turns the absent msg id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
