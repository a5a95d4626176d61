/*
 * Holds direct references to the views of the activity_ai_replace_background layout, so callers
 * can reach them without their own lookups. Either inflate overload builds the view tree from the
 * layout resource and passes its root to bind. bind can also take a tree inflated elsewhere; it
 * looks up each required child by id and throws as soon as one is absent. Only bind creates
 * instances, through the private constructor, so every public field is set once and is non-null
 * for the life of the object. getRoot returns the same root view that bind received.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class ActivityAiReplaceBackgroundBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, the single accessor the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AfterBeforeSlider afterBefore;

  @NonNull
  public final LinearLayout ctxReplace;

  @NonNull
  public final ConstraintLayout iConfig;

  @NonNull
  public final RelativeLayout iSave;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final ImageView ivImage4;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final TextView promptTxt;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvReplace;

  /**
   * Private, so an instance exists only after bind has found every view; the arguments are stored
   * as given, without further checks.
   */
  private ActivityAiReplaceBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull AfterBeforeSlider afterBefore, @NonNull LinearLayout ctxReplace,
      @NonNull ConstraintLayout iConfig, @NonNull RelativeLayout iSave, @NonNull ImageView ivImage,
      @NonNull ImageView ivImage1, @NonNull ImageView ivImage2, @NonNull ImageView ivImage3,
      @NonNull ImageView ivImage4, @NonNull LottieAnimationView lottieAnim,
      @NonNull TextView promptTxt, @NonNull Toolbar toolbar, @NonNull TextView tvNote,
      @NonNull TextView tvReplace) {
    this.rootView = rootView;
    this.afterBefore = afterBefore;
    this.ctxReplace = ctxReplace;
    this.iConfig = iConfig;
    this.iSave = iSave;
    this.ivImage = ivImage;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivImage4 = ivImage4;
    this.lottieAnim = lottieAnim;
    this.promptTxt = promptTxt;
    this.toolbar = toolbar;
    this.tvNote = tvNote;
    this.tvReplace = tvReplace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiReplaceBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and comes back
    // detached, so the caller has to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiReplaceBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the view returned is the layout's own root and
    // not the parent; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_ai_replace_background, parent, false);
    // When this flag is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiReplaceBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so a break out of this labeled block leaves id holding
    // the first view that was not found. The lookups run in a fixed order: if both ctxReplace and
    // toolbar were missing, only ctxReplace would be reported.
    missingId: {
      id = R.id.afterBefore;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id. Its result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException instead of breaking out.
      AfterBeforeSlider afterBefore = ViewBindings.findChildViewById(rootView, id);
      if (afterBefore == null) {
        break missingId;
      }

      id = R.id.ctxReplace;
      LinearLayout ctxReplace = ViewBindings.findChildViewById(rootView, id);
      if (ctxReplace == null) {
        break missingId;
      }

      id = R.id.iConfig;
      ConstraintLayout iConfig = ViewBindings.findChildViewById(rootView, id);
      if (iConfig == null) {
        break missingId;
      }

      id = R.id.iSave;
      RelativeLayout iSave = ViewBindings.findChildViewById(rootView, id);
      if (iSave == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.lottieAnim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
        break missingId;
      }

      id = R.id.promptTxt;
      TextView promptTxt = ViewBindings.findChildViewById(rootView, id);
      if (promptTxt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // This cast assumes the layout's top view is a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every child has been found.
      return new ActivityAiReplaceBackgroundBinding((ConstraintLayout) rootView, afterBefore,
          ctxReplace, iConfig, iSave, ivImage, ivImage1, ivImage2, ivImage3, ivImage4, lottieAnim,
          promptTxt, toolbar, tvNote, tvReplace);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/entry
    // name, so the message ends in something like id/tvNote, and it throws
    // Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
