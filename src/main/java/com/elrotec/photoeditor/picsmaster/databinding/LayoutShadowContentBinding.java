/*
 * Binds the layout_shadow_content tree, a ScrollView root with one RecyclerView, three
 * TwoLineSeekBar sliders and three TextViews, to typed fields. inflate builds the views and calls
 * bind, which resolves the seven children in declaration order. It then returns the holder, or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.views.TwoLineSeekBar;

public final class LayoutShadowContentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView rvShadow;

  /**
   * The three sliders use the project's TwoLineSeekBar class, so the layout must declare that
   * class under these ids.
   */
  @NonNull
  public final TwoLineSeekBar sbBlur;

  @NonNull
  public final TwoLineSeekBar sbHorizontal;

  @NonNull
  public final TwoLineSeekBar sbVertical;

  @NonNull
  public final TextView tvBlur;

  @NonNull
  public final TextView tvHorizontal;

  @NonNull
  public final TextView tvVertical;

  /**
   * Private and reached only from bind after every child was found, so all seven fields are
   * non-null.
   */
  private LayoutShadowContentBinding(@NonNull ScrollView rootView, @NonNull RecyclerView rvShadow,
      @NonNull TwoLineSeekBar sbBlur, @NonNull TwoLineSeekBar sbHorizontal,
      @NonNull TwoLineSeekBar sbVertical, @NonNull TextView tvBlur, @NonNull TextView tvHorizontal,
      @NonNull TextView tvVertical) {
    this.rootView = rootView;
    this.rvShadow = rvShadow;
    this.sbBlur = sbBlur;
    this.sbHorizontal = sbHorizontal;
    this.sbVertical = sbVertical;
    this.tvBlur = tvBlur;
    this.tvHorizontal = tvHorizontal;
    this.tvVertical = tvVertical;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShadowContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShadowContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent only on request. attachToParent set
    // to true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.layout_shadow_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShadowContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Lookups stop at the first absent child. For example, if sbHorizontal is missing, rvShadow
    // and sbBlur resolve first and the message then names sbHorizontal.
    missingId: {
      id = R.id.rvShadow;
      RecyclerView rvShadow = ViewBindings.findChildViewById(rootView, id);
      if (rvShadow == null) {
        break missingId;
      }

      id = R.id.sbBlur;
      // The generic lookup casts at this assignment, so a non-TwoLineSeekBar view with this id
      // throws ClassCastException here.
      TwoLineSeekBar sbBlur = ViewBindings.findChildViewById(rootView, id);
      if (sbBlur == null) {
        break missingId;
      }

      id = R.id.sbHorizontal;
      TwoLineSeekBar sbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (sbHorizontal == null) {
        break missingId;
      }

      id = R.id.sbVertical;
      TwoLineSeekBar sbVertical = ViewBindings.findChildViewById(rootView, id);
      if (sbVertical == null) {
        break missingId;
      }

      id = R.id.tvBlur;
      TextView tvBlur = ViewBindings.findChildViewById(rootView, id);
      if (tvBlur == null) {
        break missingId;
      }

      id = R.id.tvHorizontal;
      TextView tvHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontal == null) {
        break missingId;
      }

      id = R.id.tvVertical;
      TextView tvVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvVertical == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after every lookup succeeds. A root of another class
      // throws ClassCastException here.
      return new LayoutShadowContentBinding((ScrollView) rootView, rvShadow, sbBlur, sbHorizontal,
          sbVertical, tvBlur, tvHorizontal, tvVertical);
    }
    // getResourceName maps the failing id to its package:id/name string, which completes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
