/*
 * Binds the layout_set_content tree, a ScrollView root with six SeekBars and eight TextViews, into
 * typed public fields. inflate creates the tree and passes it to bind. bind fetches the fourteen
 * children by id in declaration order and returns a holder only when every one is found. Otherwise
 * it throws a NullPointerException naming the first missing id. Callers that already hold an
 * inflated view use bind directly.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

public final class LayoutSetContentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * These sliders are the framework android.widget.SeekBar, not the TwoLineSeekBar used by the
   * seekbar and shadow bindings.
   */
  @NonNull
  public final SeekBar sbBg;

  @NonNull
  public final SeekBar sbHeight;

  @NonNull
  public final SeekBar sbOpacity;

  @NonNull
  public final SeekBar sbRadius;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final SeekBar sbWidth;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvOps;

  @NonNull
  public final TextView tvRadius;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvWidth;

  /**
   * Only bind invokes this private constructor, once all fourteen lookups have returned non-null
   * views.
   */
  private LayoutSetContentBinding(@NonNull ScrollView rootView, @NonNull SeekBar sbBg,
      @NonNull SeekBar sbHeight, @NonNull SeekBar sbOpacity, @NonNull SeekBar sbRadius,
      @NonNull SeekBar sbSize, @NonNull SeekBar sbWidth, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvBg, @NonNull TextView tvHeight,
      @NonNull TextView tvOps, @NonNull TextView tvRadius, @NonNull TextView tvSize,
      @NonNull TextView tvWidth) {
    this.rootView = rootView;
    this.sbBg = sbBg;
    this.sbHeight = sbHeight;
    this.sbOpacity = sbOpacity;
    this.sbRadius = sbRadius;
    this.sbSize = sbSize;
    this.sbWidth = sbWidth;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvBg = tvBg;
    this.tvHeight = tvHeight;
    this.tvOps = tvOps;
    this.tvRadius = tvRadius;
    this.tvSize = tvSize;
    this.tvWidth = tvWidth;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The root is attached afterwards, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_set_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Lookup order decides which id gets reported. For example, with sbRadius and tvOps both
    // absent, the exception names sbRadius because its check runs first.
    missingId: {
      id = R.id.sbBg;
      SeekBar sbBg = ViewBindings.findChildViewById(rootView, id);
      if (sbBg == null) {
        break missingId;
      }

      id = R.id.sbHeight;
      SeekBar sbHeight = ViewBindings.findChildViewById(rootView, id);
      if (sbHeight == null) {
        break missingId;
      }

      id = R.id.sbOpacity;
      SeekBar sbOpacity = ViewBindings.findChildViewById(rootView, id);
      if (sbOpacity == null) {
        break missingId;
      }

      id = R.id.sbRadius;
      SeekBar sbRadius = ViewBindings.findChildViewById(rootView, id);
      if (sbRadius == null) {
        break missingId;
      }

      id = R.id.sbSize;
      SeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.sbWidth;
      SeekBar sbWidth = ViewBindings.findChildViewById(rootView, id);
      if (sbWidth == null) {
        break missingId;
      }

      // The first TextView lookups use the ids tv1 and tv2, matching their field names.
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

      id = R.id.tvBg;
      TextView tvBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvOps;
      TextView tvOps = ViewBindings.findChildViewById(rootView, id);
      if (tvOps == null) {
        break missingId;
      }

      id = R.id.tvRadius;
      TextView tvRadius = ViewBindings.findChildViewById(rootView, id);
      if (tvRadius == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvWidth;
      TextView tvWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvWidth == null) {
        break missingId;
      }

      // Six SeekBars and then eight TextViews are passed by position. Swapped arguments of the
      // same type would compile and bind the wrong views.
      return new LayoutSetContentBinding((ScrollView) rootView, sbBg, sbHeight, sbOpacity, sbRadius,
          sbSize, sbWidth, tv1, tv2, tvBg, tvHeight, tvOps, tvRadius, tvSize, tvWidth);
    }
    // Resolves the numeric id of the first failed lookup into its package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
