/*
 * Binds the layout_seekbar tree to typed fields: a ConstraintLayout root with sixteen children.
 * These are four ConstraintLayouts, two ImageViews, three TwoLineSeekBar sliders and seven
 * TextViews. inflate builds the views and calls bind, which resolves the children in declaration
 * order. bind then returns the full holder, or throws a NullPointerException naming the first id
 * it could not find. A binding can therefore never hold a null field.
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
import com.elrotec.photoeditor.picsmaster.views.TwoLineSeekBar;

public final class LayoutSeekbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctxSave;

  @NonNull
  public final ConstraintLayout ctxSeek1;

  @NonNull
  public final ConstraintLayout ctxSeek2;

  @NonNull
  public final ConstraintLayout ctxSeek3;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDone;

  /**
   * These three fields use the project's TwoLineSeekBar class. The layout must declare that exact
   * class for the lookups in bind to yield the expected type.
   */
  @NonNull
  public final TwoLineSeekBar sb1;

  @NonNull
  public final TwoLineSeekBar sb2;

  @NonNull
  public final TwoLineSeekBar sb3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  /**
   * Private and reached only from bind, after all sixteen lookups have succeeded. The parameters
   * are positional, and many share a type.
   */
  private LayoutSeekbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctxSave, @NonNull ConstraintLayout ctxSeek1,
      @NonNull ConstraintLayout ctxSeek2, @NonNull ConstraintLayout ctxSeek3,
      @NonNull ImageView ivClose, @NonNull ImageView ivDone, @NonNull TwoLineSeekBar sb1,
      @NonNull TwoLineSeekBar sb2, @NonNull TwoLineSeekBar sb3, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3,
      @NonNull TextView tvValue1, @NonNull TextView tvValue2, @NonNull TextView tvValue3) {
    this.rootView = rootView;
    this.ctxSave = ctxSave;
    this.ctxSeek1 = ctxSeek1;
    this.ctxSeek2 = ctxSeek2;
    this.ctxSeek3 = ctxSeek3;
    this.ivClose = ivClose;
    this.ivDone = ivDone;
    this.sb1 = sb1;
    this.sb2 = sb2;
    this.sb3 = sb3;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when asked. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeekbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Lookups follow field order. If, say, ivDone and tvValue_2 are both missing, resolution stops
    // at ivDone and the message names ivDone.
    missingId: {
      id = R.id.ctxSave;
      ConstraintLayout ctxSave = ViewBindings.findChildViewById(rootView, id);
      if (ctxSave == null) {
        break missingId;
      }

      // The layout ids carry underscores, as in ctxSeek_1, while the fields drop them, as in
      // ctxSeek1. The id and the field name are therefore spelled independently of each other.
      id = R.id.ctxSeek_1;
      ConstraintLayout ctxSeek1 = ViewBindings.findChildViewById(rootView, id);
      if (ctxSeek1 == null) {
        break missingId;
      }

      id = R.id.ctxSeek_2;
      ConstraintLayout ctxSeek2 = ViewBindings.findChildViewById(rootView, id);
      if (ctxSeek2 == null) {
        break missingId;
      }

      id = R.id.ctxSeek_3;
      ConstraintLayout ctxSeek3 = ViewBindings.findChildViewById(rootView, id);
      if (ctxSeek3 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      // The generic lookup casts to TwoLineSeekBar at this assignment. A view of another class
      // under this id throws ClassCastException instead of reaching the null check.
      id = R.id.sb_1;
      TwoLineSeekBar sb1 = ViewBindings.findChildViewById(rootView, id);
      if (sb1 == null) {
        break missingId;
      }

      id = R.id.sb_2;
      TwoLineSeekBar sb2 = ViewBindings.findChildViewById(rootView, id);
      if (sb2 == null) {
        break missingId;
      }

      id = R.id.sb_3;
      TwoLineSeekBar sb3 = ViewBindings.findChildViewById(rootView, id);
      if (sb3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle_1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle_3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tvValue_1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tvValue_2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.tvValue_3;
      TextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3 == null) {
        break missingId;
      }

      // Arguments are passed by position. Swapping two same-typed views, such as tvTitle1 and
      // tvValue1, would still compile but bind each field to the wrong view.
      return new LayoutSeekbarBinding((ConstraintLayout) rootView, ctxSave, ctxSeek1, ctxSeek2,
          ctxSeek3, ivClose, ivDone, sb1, sb2, sb3, tvTitle, tvTitle1, tvTitle2, tvTitle3, tvValue1,
          tvValue2, tvValue3);
    }
    // The message carries the package:id/name form of the last id assigned before the break, which
    // is the first child missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
