/*
 * Binds the views of the activity_remove_bgai layout to typed final fields, so callers reach them
 * without looking them up by id. Either inflate overload creates the view tree and hands its root
 * to bind. bind looks up sixteen views by id below that root in a fixed order, then passes them
 * with the root to the private constructor. If any lookup returns null, bind throws instead of
 * building a binding, so every field of a returned instance is non-null.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elrotec.photoeditor.picsmaster.R;

public final class ActivityRemoveBgaiBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reachable only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ad;

  @NonNull
  public final LinearLayout bannerlayout;

  @NonNull
  public final RelativeLayout btnGenerate;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout btns;

  @NonNull
  public final RelativeLayout cardselected;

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
  public final LottieAnimationView saveremoved;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final RelativeLayout toolbarres;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the references; it is private, so instances come only from bind, which has already
   * checked each argument for null.
   */
  private ActivityRemoveBgaiBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout ad,
      @NonNull LinearLayout bannerlayout, @NonNull RelativeLayout btnGenerate,
      @NonNull Button btnSave, @NonNull LinearLayout btns, @NonNull RelativeLayout cardselected,
      @NonNull ImageView ivBack, @NonNull ImageView ivResult, @NonNull ImageView ivSelected,
      @NonNull LinearLayout prompt, @NonNull RelativeLayout result,
      @NonNull RelativeLayout resultprompt, @NonNull LottieAnimationView saveremoved,
      @NonNull RelativeLayout toolbar, @NonNull RelativeLayout toolbarres,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ad = ad;
    this.bannerlayout = bannerlayout;
    this.btnGenerate = btnGenerate;
    this.btnSave = btnSave;
    this.btns = btns;
    this.cardselected = cardselected;
    this.ivBack = ivBack;
    this.ivResult = ivResult;
    this.ivSelected = ivSelected;
    this.prompt = prompt;
    this.result = result;
    this.resultprompt = resultprompt;
    this.saveremoved = saveremoved;
    this.toolbar = toolbar;
    this.toolbarres = toolbarres;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root bind was given, typed as RelativeLayout because bind casts it to that
   * type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater builds no LayoutParams from the root's layout
   * attributes, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityRemoveBgaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly in addView.
   */
  @NonNull
  public static ActivityRemoveBgaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent; a given parent is still used to build the root's LayoutParams, and any attaching
    // happens afterward by addView, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_remove_bgai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; the cast in the final return throws ClassCastException
   * otherwise.
   */
  @NonNull
  public static ActivityRemoveBgaiBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // Only the first missing id in this order is reported: if both btnSave and tvTitle are absent,
    // the message names btnSave because its lookup runs earlier.
    missingId: {
      id = R.id.ad;
      RelativeLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.bannerlayout;
      LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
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
      RelativeLayout cardselected = ViewBindings.findChildViewById(rootView, id);
      if (cardselected == null) {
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

      id = R.id.saveremoved;
      LottieAnimationView saveremoved = ViewBindings.findChildViewById(rootView, id);
      if (saveremoved == null) {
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

      // Reached only when all sixteen lookups succeed; since the block ends in return, the code
      // after it runs only after a break.
      return new ActivityRemoveBgaiBinding((RelativeLayout) rootView, ad, bannerlayout, btnGenerate,
          btnSave, btns, cardselected, ivBack, ivResult, ivSelected, prompt, result, resultprompt,
          saveremoved, toolbar, toolbarres, tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, so the message
    // points at the exact resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, which keeps the non-null promise on every
    // public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
