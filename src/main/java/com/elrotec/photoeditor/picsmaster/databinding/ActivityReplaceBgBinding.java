/*
 * Holds typed references to the views of the activity_replace_bg layout. An instance comes from
 * inflate, which inflates the layout and passes its root to bind, or from bind called directly on
 * a tree that is already inflated. bind looks up sixteen descendants by id in a fixed order and
 * calls the private constructor only after all are found, so a built instance never has a null
 * field. The first missing view ends binding with a NullPointerException naming its resource. The
 * root must be a RelativeLayout for the final cast to pass.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elrotec.photoeditor.picsmaster.R;

public final class ActivityReplaceBgBinding implements ViewBinding {
  /**
   * The same view object that bind searched, stored after the cast; getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, final and set once; bind's checks guarantee it is non-null on
   * any instance.
   */
  @NonNull
  public final RelativeLayout ad;

  @NonNull
  public final LottieAnimationView bgailoading;

  @NonNull
  public final RelativeLayout btnGenerate;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout btns;

  @NonNull
  public final CardView cardselected;

  @NonNull
  public final EditText editPrompt;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayout prompt;

  @NonNull
  public final RelativeLayout result;

  @NonNull
  public final RelativeLayout resultprompt;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final RelativeLayout toolbarres;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind, after its checks, is the only path that creates an instance.
   */
  private ActivityReplaceBgBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout ad,
      @NonNull LottieAnimationView bgailoading, @NonNull RelativeLayout btnGenerate,
      @NonNull Button btnSave, @NonNull LinearLayout btns, @NonNull CardView cardselected,
      @NonNull EditText editPrompt, @NonNull ImageView ivBack, @NonNull ImageView ivResult,
      @NonNull ImageView ivSelected, @NonNull LinearLayout prompt, @NonNull RelativeLayout result,
      @NonNull RelativeLayout resultprompt, @NonNull RelativeLayout toolbar,
      @NonNull RelativeLayout toolbarres, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ad = ad;
    this.bgailoading = bgailoading;
    this.btnGenerate = btnGenerate;
    this.btnSave = btnSave;
    this.btns = btns;
    this.cardselected = cardselected;
    this.editPrompt = editPrompt;
    this.ivBack = ivBack;
    this.ivResult = ivResult;
    this.ivSelected = ivSelected;
    this.prompt = prompt;
    this.result = result;
    this.resultprompt = resultprompt;
    this.toolbar = toolbar;
    this.toolbarres = toolbarres;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater ignores the root's layout_ attributes, and the caller must attach
   * the returned root itself.
   */
  @NonNull
  public static ActivityReplaceBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout params. The separate addView attaches the root when attachToParent is true, and bind
   * runs on the root either way. A non-null parent is required whenever attachToParent is true.
   */
  @NonNull
  public static ActivityReplaceBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_replace_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplaceBgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Labeled block: each step stores its id before the lookup, so a break leaves id holding the
    // missing one. Lookups stop at the first miss, so with both editPrompt and tvTitle absent only
    // editPrompt is reported.
    missingId: {
      id = R.id.ad;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // another class fails here with ClassCastException rather than NullPointerException.
      RelativeLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.bgailoading;
      LottieAnimationView bgailoading = ViewBindings.findChildViewById(rootView, id);
      if (bgailoading == null) {
        break missingId;
      }

      id = R.id.btnGenerate;
      RelativeLayout btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btns;
      LinearLayout btns = ViewBindings.findChildViewById(rootView, id);
      if (btns == null) {
        break missingId;
      }

      id = R.id.cardselected;
      CardView cardselected = ViewBindings.findChildViewById(rootView, id);
      if (cardselected == null) {
        break missingId;
      }

      id = R.id.editPrompt;
      EditText editPrompt = ViewBindings.findChildViewById(rootView, id);
      if (editPrompt == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivResult;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.prompt;
      LinearLayout prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.result;
      RelativeLayout result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.resultprompt;
      RelativeLayout resultprompt = ViewBindings.findChildViewById(rootView, id);
      if (resultprompt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarres;
      RelativeLayout toolbarres = ViewBindings.findChildViewById(rootView, id);
      if (toolbarres == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityReplaceBgBinding((RelativeLayout) rootView, ad, bgailoading, btnGenerate,
          btnSave, btns, cardselected, editPrompt, ivBack, ivResult, ivSelected, prompt, result,
          resultprompt, toolbar, toolbarres, tvTitle);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so a
    // missing btnSave yields a message ending in id/btnSave rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
