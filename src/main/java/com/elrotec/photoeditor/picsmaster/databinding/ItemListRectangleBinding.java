/*
 * Holds typed references to the twelve child views of the item_list_rectangle layout and to its
 * ConstraintLayout root, so callers can reach them without repeated findViewById calls. An
 * instance comes either from inflate, which builds the view tree and hands its root to bind, or
 * from bind called directly on a view that was inflated elsewhere. bind resolves every id before
 * it calls the private constructor. As a result, an instance exists only when all twelve views
 * were found. The fields are final and are never reassigned after construction.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.views.CornerLayout;

public final class ItemListRectangleBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the return type to ConstraintLayout
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CornerLayout inItem;

  @NonNull
  public final CornerLayout inNone;

  @NonNull
  public final View itemDot;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivNone;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final View nonDot;

  @NonNull
  public final CornerLayout outItem;

  @NonNull
  public final CornerLayout outNone;

  @NonNull
  public final TextView tvItem;

  /**
   * Private, so bind is the only way to build one, and every argument has already been checked
   * non-null there.
   */
  private ItemListRectangleBinding(@NonNull ConstraintLayout rootView, @NonNull CornerLayout inItem,
      @NonNull CornerLayout inNone, @NonNull View itemDot, @NonNull ImageView ivCircle,
      @NonNull ImageView ivItem, @NonNull ImageView ivNone, @NonNull ImageView ivPremium,
      @NonNull ImageView ivSettings, @NonNull View nonDot, @NonNull CornerLayout outItem,
      @NonNull CornerLayout outNone, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.inItem = inItem;
    this.inNone = inNone;
    this.itemDot = itemDot;
    this.ivCircle = ivCircle;
    this.ivItem = ivItem;
    this.ivNone = ivNone;
    this.ivPremium = ivPremium;
    this.ivSettings = ivSettings;
    this.nonDot = nonDot;
    this.outItem = outItem;
    this.outNone = outNone;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to resolve against
   * and are dropped by LayoutInflater.
   */
  @NonNull
  public static ItemListRectangleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. The parent only supplies matching
    // layout params. The view is added by hand below, so bind always receives the inflated root
    // rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.item_list_rectangle, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains every required id, or this throws instead of
   * returning.
   */
  @NonNull
  public static ItemListRectangleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching. A failed check breaks out with id still naming
    // that first absent view. Checks run in the order below, so if both ivItem and tvItem are
    // missing, only ivItem is reported.
    missingId: {
      id = R.id.inItem;
      // findChildViewById returns null when no view below rootView has this id. A view of another
      // type fails with ClassCastException on this assignment.
      CornerLayout inItem = ViewBindings.findChildViewById(rootView, id);
      if (inItem == null) {
        break missingId;
      }

      id = R.id.inNone;
      CornerLayout inNone = ViewBindings.findChildViewById(rootView, id);
      if (inNone == null) {
        break missingId;
      }

      id = R.id.itemDot;
      View itemDot = ViewBindings.findChildViewById(rootView, id);
      if (itemDot == null) {
        break missingId;
      }

      id = R.id.ivCircle;
      ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.ivItem;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.ivNone;
      ImageView ivNone = ViewBindings.findChildViewById(rootView, id);
      if (ivNone == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.nonDot;
      View nonDot = ViewBindings.findChildViewById(rootView, id);
      if (nonDot == null) {
        break missingId;
      }

      id = R.id.outItem;
      CornerLayout outItem = ViewBindings.findChildViewById(rootView, id);
      if (outItem == null) {
        break missingId;
      }

      id = R.id.outNone;
      CornerLayout outNone = ViewBindings.findChildViewById(rootView, id);
      if (outNone == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast requires the layout's root
      // element to be a ConstraintLayout.
      return new ItemListRectangleBinding((ConstraintLayout) rootView, inItem, inNone, itemDot,
          ivCircle, ivItem, ivNone, ivPremium, ivSettings, nonDot, outItem, outNone, tvItem);
    }
    // Runs only after a break. It turns the numeric id into its resource name, for example
    // package:id/tvItem, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it propagates out of bind and out of either inflate
    // overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
