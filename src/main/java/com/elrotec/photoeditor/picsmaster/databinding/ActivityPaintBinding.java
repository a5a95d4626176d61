/*
 * Exposes the views of the activity_paint layout as typed fields, built by bind from an inflated
 * or existing view tree. bind checks each required id in turn and either returns an instance or
 * throws with the name of the first absent view. No child is wrapped in a nested binding: every
 * view, including the PerfectPaint under ivPaint and the plain View under viewLine, is stored as
 * found.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.perfectx.paint.PerfectPaint;

public final class ActivityPaintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cPaint;

  @NonNull
  public final ImageView iRedo;

  @NonNull
  public final ImageView iUndo;

  /**
   * Held as PerfectPaint; if a view of another class sat at R.id.ivPaint, the assignment in bind
   * would fail with a ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final PerfectPaint ivPaint;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final FrameLayout saveFrame;

  @NonNull
  public final SeekBar sbOpacity;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView tools;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Typed as plain View, so only base View methods are available on it.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private; bind supplies every argument only after finding it.
   */
  private ActivityPaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cPaint, @NonNull ImageView iRedo, @NonNull ImageView iUndo,
      @NonNull PerfectPaint ivPaint, @NonNull RecyclerView rvColor, @NonNull FrameLayout saveFrame,
      @NonNull SeekBar sbOpacity, @NonNull SeekBar sbSize, @NonNull Toolbar toolbar,
      @NonNull RecyclerView tools, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.cPaint = cPaint;
    this.iRedo = iRedo;
    this.iUndo = iUndo;
    this.ivPaint = ivPaint;
    this.rvColor = rvColor;
    this.saveFrame = saveFrame;
    this.sbOpacity = sbOpacity;
    this.sbSize = sbSize;
    this.toolbar = toolbar;
    this.tools = tools;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind expects.
    View root = inflater.inflate(R.layout.activity_paint, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaintBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup leaves this block with id naming that view; later ids are never
    // checked.
    missingId: {
      id = R.id.cPaint;
      ConstraintLayout cPaint = ViewBindings.findChildViewById(rootView, id);
      if (cPaint == null) {
        break missingId;
      }

      id = R.id.iRedo;
      ImageView iRedo = ViewBindings.findChildViewById(rootView, id);
      if (iRedo == null) {
        break missingId;
      }

      id = R.id.iUndo;
      ImageView iUndo = ViewBindings.findChildViewById(rootView, id);
      if (iUndo == null) {
        break missingId;
      }

      id = R.id.ivPaint;
      PerfectPaint ivPaint = ViewBindings.findChildViewById(rootView, id);
      if (ivPaint == null) {
        break missingId;
      }

      id = R.id.rvColor;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.saveFrame;
      FrameLayout saveFrame = ViewBindings.findChildViewById(rootView, id);
      if (saveFrame == null) {
        break missingId;
      }

      id = R.id.sbOpacity;
      SeekBar sbOpacity = ViewBindings.findChildViewById(rootView, id);
      if (sbOpacity == null) {
        break missingId;
      }

      id = R.id.sbSize;
      SeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tools;
      RecyclerView tools = ViewBindings.findChildViewById(rootView, id);
      if (tools == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all thirteen children were found; the root must also be a
      // ConstraintLayout or the cast throws.
      return new ActivityPaintBinding((ConstraintLayout) rootView, cPaint, iRedo, iUndo, ivPaint,
          rvColor, saveFrame, sbOpacity, sbSize, toolbar, tools, tv1, tv2, viewLine);
    }
    // Builds the message from the resource name of the id that failed, e.g. one ending in id/tools
    // if only that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
