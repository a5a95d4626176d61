/*
 * Inflates the premium_newui layout and holds nineteen of its children as public final fields
 * under a ConstraintLayout root. These include Guideline and Space helpers as well as text, image,
 * button and scroll views. Every entry point ends in bind, which resolves the ids one at a time in
 * declaration order. Success yields a fully populated binding through the private constructor,
 * while the first absent id aborts the whole bind with an exception naming it. Guidelines and
 * spacers are required just like the visible widgets, so any of them missing from the layout makes
 * binding fail.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

/**
 * Constructible only through bind, so every field is non-null once an instance exists.
 */
public final class PremiumNewuiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are views in the hierarchy, so bind finds them by id like any widget.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Declared as a Space despite its name, so the view under guideline_x_begin must be a Space or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final Space guidelineXBegin;

  @NonNull
  public final TextView headline;

  @NonNull
  public final LinearLayout horiztonalOuterLayoutId;

  @NonNull
  public final HorizontalScrollView horiztonalScrollviewId;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView secondaryHeadline;

  @NonNull
  public final Space spaceBelowContinueButton;

  @NonNull
  public final Space spaceBelowRadioButtons;

  @NonNull
  public final Space spaceBelowTermsButtons;

  @NonNull
  public final Space spaceBelowTermsText;

  @NonNull
  public final Space spaceBetweenHeadlines;

  @NonNull
  public final TextView termsOfUse;

  /**
   * Assigns in parameter order. Several parameters share a type (four Guideline, six Space, four
   * TextView), so the argument list in bind must keep exactly this order: a swap among same-typed
   * views still compiles but binds them to the wrong fields.
   */
  private PremiumNewuiBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull ImageView closeBtn,
      @NonNull AppCompatButton continueBtn, @NonNull Guideline guidelineBegin,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineTop,
      @NonNull Space guidelineXBegin, @NonNull TextView headline,
      @NonNull LinearLayout horiztonalOuterLayoutId,
      @NonNull HorizontalScrollView horiztonalScrollviewId, @NonNull ImageView imageHeader,
      @NonNull TextView privacyPolicy, @NonNull TextView secondaryHeadline,
      @NonNull Space spaceBelowContinueButton, @NonNull Space spaceBelowRadioButtons,
      @NonNull Space spaceBelowTermsButtons, @NonNull Space spaceBelowTermsText,
      @NonNull Space spaceBetweenHeadlines, @NonNull TextView termsOfUse) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.closeBtn = closeBtn;
    this.continueBtn = continueBtn;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.guidelineTop = guidelineTop;
    this.guidelineXBegin = guidelineXBegin;
    this.headline = headline;
    this.horiztonalOuterLayoutId = horiztonalOuterLayoutId;
    this.horiztonalScrollviewId = horiztonalScrollviewId;
    this.imageHeader = imageHeader;
    this.privacyPolicy = privacyPolicy;
    this.secondaryHeadline = secondaryHeadline;
    this.spaceBelowContinueButton = spaceBelowContinueButton;
    this.spaceBelowRadioButtons = spaceBelowRadioButtons;
    this.spaceBelowTermsButtons = spaceBelowTermsButtons;
    this.spaceBelowTermsText = spaceBelowTermsText;
    this.spaceBetweenHeadlines = spaceBetweenHeadlines;
    this.termsOfUse = termsOfUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form: nothing is attached, and the root's XML layout params are not generated for
   * any container.
   */
  @NonNull
  public static PremiumNewuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumNewuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the ConstraintLayout root itself; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.premium_newui, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumNewuiBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; the error path after the block relies on it to name the
    // failing view.
    int id;
    missingId: {
      id = R.id.center_guideline;
      // Lookups search beneath rootView, not rootView itself. A null result breaks to the error
      // path, while a view of the wrong class throws ClassCastException at this assignment.
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.guideline_begin;
      Guideline guidelineBegin = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBegin == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      // Example: if the first six lookups succeed and no child has guideline_x_begin, id still
      // holds R.id.guideline_x_begin at the break. The remaining twelve ids are never checked.
      id = R.id.guideline_x_begin;
      Space guidelineXBegin = ViewBindings.findChildViewById(rootView, id);
      if (guidelineXBegin == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.horiztonal_outer_layout_id;
      LinearLayout horiztonalOuterLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (horiztonalOuterLayoutId == null) {
        break missingId;
      }

      id = R.id.horiztonal_scrollview_id;
      HorizontalScrollView horiztonalScrollviewId = ViewBindings.findChildViewById(rootView, id);
      if (horiztonalScrollviewId == null) {
        break missingId;
      }

      id = R.id.image_header;
      ImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.secondary_headline;
      TextView secondaryHeadline = ViewBindings.findChildViewById(rootView, id);
      if (secondaryHeadline == null) {
        break missingId;
      }

      id = R.id.space_below_continue_button;
      Space spaceBelowContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (spaceBelowContinueButton == null) {
        break missingId;
      }

      id = R.id.space_below_radio_buttons;
      Space spaceBelowRadioButtons = ViewBindings.findChildViewById(rootView, id);
      if (spaceBelowRadioButtons == null) {
        break missingId;
      }

      id = R.id.space_below_terms_buttons;
      Space spaceBelowTermsButtons = ViewBindings.findChildViewById(rootView, id);
      if (spaceBelowTermsButtons == null) {
        break missingId;
      }

      id = R.id.space_below_terms_text;
      Space spaceBelowTermsText = ViewBindings.findChildViewById(rootView, id);
      if (spaceBelowTermsText == null) {
        break missingId;
      }

      id = R.id.space_between_headlines;
      Space spaceBetweenHeadlines = ViewBindings.findChildViewById(rootView, id);
      if (spaceBetweenHeadlines == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      // Reached only with all nineteen children non-null. The root cast throws ClassCastException
      // if the inflated or supplied root is not a ConstraintLayout.
      return new PremiumNewuiBinding((ConstraintLayout) rootView, centerGuideline, closeBtn,
          continueBtn, guidelineBegin, guidelineEnd, guidelineTop, guidelineXBegin, headline,
          horiztonalOuterLayoutId, horiztonalScrollviewId, imageHeader, privacyPolicy,
          secondaryHeadline, spaceBelowContinueButton, spaceBelowRadioButtons,
          spaceBelowTermsButtons, spaceBelowTermsText, spaceBetweenHeadlines, termsOfUse);
    }
    // Converts the int id into its full resource name, so the error shows the id's name instead of
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any instance is created, so no partly filled binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
