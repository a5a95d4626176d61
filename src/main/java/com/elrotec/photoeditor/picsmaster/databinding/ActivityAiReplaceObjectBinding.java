/*
 * Binds the views of the activity_ai_replace_object layout to typed public fields. The inflate
 * overloads create the view tree and pass its root to bind. bind finds each required child under
 * that root in a fixed order and either builds the binding or throws, naming the first id it could
 * not find. Besides platform widgets, the binding holds custom AfterBeforeSlider and
 * PaintImageView instances and a Lottie animation view, each typed exactly as declared in the
 * layout.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.views.AfterBeforeSlider;
import com.elrotec.photoeditor.picsmaster.views.PaintImageView;

/**
 * Instances cannot be modified after construction: the root is private and each view reference is
 * final, so re-binding a different tree means calling bind again.
 */
public final class ActivityAiReplaceObjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AfterBeforeSlider afterBefore;

  @NonNull
  public final LinearLayout ctxReplace;

  @NonNull
  public final RelativeLayout ctxSave;

  @NonNull
  public final ConstraintLayout iConfig;

  /**
   * Declared as the custom PaintImageView rather than ImageView, so bind fails with
   * ClassCastException if the layout puts a plain ImageView under this id.
   */
  @NonNull
  public final PaintImageView ivImage;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final ImageView ivImage4;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final LottieAnimationView lottieAnim;

  /**
   * A standard SeekBar, so its range and progress come from the layout and are not set here.
   */
  @NonNull
  public final SeekBar sbErase;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEditor;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvReplace;

  /**
   * Reached only from bind, once all sixteen child lookups have returned non-null views.
   */
  private ActivityAiReplaceObjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AfterBeforeSlider afterBefore, @NonNull LinearLayout ctxReplace,
      @NonNull RelativeLayout ctxSave, @NonNull ConstraintLayout iConfig,
      @NonNull PaintImageView ivImage, @NonNull ImageView ivImage1, @NonNull ImageView ivImage2,
      @NonNull ImageView ivImage3, @NonNull ImageView ivImage4, @NonNull ImageView ivUndo,
      @NonNull LottieAnimationView lottieAnim, @NonNull SeekBar sbErase, @NonNull Toolbar toolbar,
      @NonNull TextView tvEditor, @NonNull TextView tvNote, @NonNull TextView tvReplace) {
    this.rootView = rootView;
    this.afterBefore = afterBefore;
    this.ctxReplace = ctxReplace;
    this.ctxSave = ctxSave;
    this.iConfig = iConfig;
    this.ivImage = ivImage;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivImage4 = ivImage4;
    this.ivUndo = ivUndo;
    this.lottieAnim = lottieAnim;
    this.sbErase = sbErase;
    this.toolbar = toolbar;
    this.tvEditor = tvEditor;
    this.tvNote = tvNote;
    this.tvReplace = tvReplace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiReplaceObjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no parent layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiReplaceObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, whatever attachToParent says; attaching happens below.
    // That way the inflater returns the new root rather than the parent, and bind gets the right
    // view.
    View root = inflater.inflate(R.layout.activity_ai_replace_object, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since there is no null check
    // before addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiReplaceObjectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit. A null lookup breaks out with id still set to the
    // view being searched for, and the exception below uses that id. The return inside the block
    // runs only when no break happened.
    missingId: {
      id = R.id.afterBefore;
      // The search covers the descendants of rootView. A view of the wrong class under this id
      // throws ClassCastException at this assignment instead of breaking out.
      AfterBeforeSlider afterBefore = ViewBindings.findChildViewById(rootView, id);
      if (afterBefore == null) {
        break missingId;
      }

      id = R.id.ctxReplace;
      LinearLayout ctxReplace = ViewBindings.findChildViewById(rootView, id);
      if (ctxReplace == null) {
        break missingId;
      }

      id = R.id.ctxSave;
      RelativeLayout ctxSave = ViewBindings.findChildViewById(rootView, id);
      if (ctxSave == null) {
        break missingId;
      }

      id = R.id.iConfig;
      ConstraintLayout iConfig = ViewBindings.findChildViewById(rootView, id);
      if (iConfig == null) {
        break missingId;
      }

      id = R.id.ivImage;
      PaintImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivImage1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.ivImage2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.ivImage3;
      ImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3 == null) {
        break missingId;
      }

      id = R.id.ivImage4;
      ImageView ivImage4 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage4 == null) {
        break missingId;
      }

      id = R.id.ivUndo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.lottieAnim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
        break missingId;
      }

      id = R.id.sbErase;
      SeekBar sbErase = ViewBindings.findChildViewById(rootView, id);
      if (sbErase == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEditor;
      TextView tvEditor = ViewBindings.findChildViewById(rootView, id);
      if (tvEditor == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvReplace;
      TextView tvReplace = ViewBindings.findChildViewById(rootView, id);
      if (tvReplace == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the layout's top-level view
      // is of any other type.
      return new ActivityAiReplaceObjectBinding((ConstraintLayout) rootView, afterBefore,
          ctxReplace, ctxSave, iConfig, ivImage, ivImage1, ivImage2, ivImage3, ivImage4, ivUndo,
          lottieAnim, sbErase, toolbar, tvEditor, tvNote, tvReplace);
    }
    // getResourceName maps the int id back to a readable package:id/entry name, for example ending
    // in id/sbErase, so the NullPointerException message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
