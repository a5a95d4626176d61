/*
 * Binds the views of the activity_buy_diamond layout to typed final fields, so callers can reach
 * them without repeated id lookups. Control runs from inflate to bind to the private constructor.
 * The inflate overloads build the view tree from the layout resource, bind finds and null-checks
 * each required child by id, and the constructor only stores the results. A binding holds no state
 * beyond these references, and none of them change after construction. Callers either inflate
 * through this class or pass an already inflated root to bind, then use getRoot as the view to
 * display.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

/**
 * Every public field is set once through bind and is non-null, because bind throws before
 * construction if any of its 29 lookups fails.
 */
public final class ActivityBuyDiamondBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot. bind casts the view it
   * receives to ConstraintLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline fields are ConstraintLayout positioning helpers that draw nothing. They are
   * still required like any other view, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline centerGuideline;

  /**
   * Space views only reserve room. Like the Guidelines they are required here, so deleting one
   * from the layout breaks bind even if no caller reads the field.
   */
  @NonNull
  public final Space centerValueGuide;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Typed as AppCompatButton. If the view under continue_btn is declared as another class, the
   * typed assignment in bind fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Space guidelineXBegin;

  @NonNull
  public final TextView headline;

  /**
   * The view with id horiztonal_scrollview_id must be a LinearLayout or a subclass of it, or the
   * typed assignment in bind fails.
   */
  @NonNull
  public final LinearLayout horiztonalScrollviewId;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final TextView offerAccentedMessage;

  @NonNull
  public final ConstraintLayout offerDetailsContainer;

  @NonNull
  public final TextView offerSecondaryMessageMonthly;

  @NonNull
  public final TextView offerTitle;

  @NonNull
  public final TextView offerTitleMonthly;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView recurrentBillingTv;

  @NonNull
  public final TextView secondaryHeadline;

  @NonNull
  public final LinearLayout skusRvContent;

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
  public final ConstraintLayout subscriptionItemMonthly;

  @NonNull
  public final ConstraintLayout subscriptionItemYearly;

  @NonNull
  public final TextView termsOfUse;

  /**
   * Unlike the other text fields, this one requires an AppCompatTextView, so a plain TextView
   * under value_tag_label would fail the cast in bind.
   */
  @NonNull
  public final AppCompatTextView valueTagLabel;

  /**
   * Private, so bind is the only way to create a binding. It stores its arguments as given and
   * checks nothing, relying on bind to reject every null first. The parameter order must match the
   * argument order in bind, because many neighbouring parameters share a type and a swap would
   * still compile.
   */
  private ActivityBuyDiamondBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull Space centerValueGuide,
      @NonNull ImageView closeBtn, @NonNull AppCompatButton continueBtn,
      @NonNull Guideline guidelineBegin, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineTop, @NonNull Space guidelineXBegin, @NonNull TextView headline,
      @NonNull LinearLayout horiztonalScrollviewId, @NonNull ImageView imageHeader,
      @NonNull TextView offerAccentedMessage, @NonNull ConstraintLayout offerDetailsContainer,
      @NonNull TextView offerSecondaryMessageMonthly, @NonNull TextView offerTitle,
      @NonNull TextView offerTitleMonthly, @NonNull TextView privacyPolicy,
      @NonNull TextView recurrentBillingTv, @NonNull TextView secondaryHeadline,
      @NonNull LinearLayout skusRvContent, @NonNull Space spaceBelowContinueButton,
      @NonNull Space spaceBelowRadioButtons, @NonNull Space spaceBelowTermsButtons,
      @NonNull Space spaceBelowTermsText, @NonNull Space spaceBetweenHeadlines,
      @NonNull ConstraintLayout subscriptionItemMonthly,
      @NonNull ConstraintLayout subscriptionItemYearly, @NonNull TextView termsOfUse,
      @NonNull AppCompatTextView valueTagLabel) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.centerValueGuide = centerValueGuide;
    this.closeBtn = closeBtn;
    this.continueBtn = continueBtn;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.guidelineTop = guidelineTop;
    this.guidelineXBegin = guidelineXBegin;
    this.headline = headline;
    this.horiztonalScrollviewId = horiztonalScrollviewId;
    this.imageHeader = imageHeader;
    this.offerAccentedMessage = offerAccentedMessage;
    this.offerDetailsContainer = offerDetailsContainer;
    this.offerSecondaryMessageMonthly = offerSecondaryMessageMonthly;
    this.offerTitle = offerTitle;
    this.offerTitleMonthly = offerTitleMonthly;
    this.privacyPolicy = privacyPolicy;
    this.recurrentBillingTv = recurrentBillingTv;
    this.secondaryHeadline = secondaryHeadline;
    this.skusRvContent = skusRvContent;
    this.spaceBelowContinueButton = spaceBelowContinueButton;
    this.spaceBelowRadioButtons = spaceBelowRadioButtons;
    this.spaceBelowTermsButtons = spaceBelowTermsButtons;
    this.spaceBelowTermsText = spaceBelowTermsText;
    this.spaceBetweenHeadlines = spaceBetweenHeadlines;
    this.subscriptionItemMonthly = subscriptionItemMonthly;
    this.subscriptionItemYearly = subscriptionItemYearly;
    this.termsOfUse = termsOfUse;
    this.valueTagLabel = valueTagLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, already cast, so it is identical to the view that was
    // inflated or passed in.
    return rootView;
  }

  @NonNull
  public static ActivityBuyDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere. The caller must add it to a window or view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies layout params for the root's layout_ attributes. Attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_buy_diamond, parent, false);
    // A true flag with a null parent throws NullPointerException on addView, so attaching needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Does no inflating itself; it only performs the lookups, one null check per view, and the final
   * cast of the root.
   */
  @NonNull
  public static ActivityBuyDiamondBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below with the id of the first missing view.
    int id;
    // The labeled block lets any failed check jump past the return to the throw, with id still
    // holding the lookup that failed. Reaching the return means all 29 views were found.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in this
      // list is reported. For example, with close_btn and headline both absent, the error names
      // close_btn.
      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.center_value_guide;
      Space centerValueGuide = ViewBindings.findChildViewById(rootView, id);
      if (centerValueGuide == null) {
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

      id = R.id.horiztonal_scrollview_id;
      LinearLayout horiztonalScrollviewId = ViewBindings.findChildViewById(rootView, id);
      if (horiztonalScrollviewId == null) {
        break missingId;
      }

      id = R.id.image_header;
      ImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.offer_accented_message;
      TextView offerAccentedMessage = ViewBindings.findChildViewById(rootView, id);
      if (offerAccentedMessage == null) {
        break missingId;
      }

      id = R.id.offer_details_container;
      ConstraintLayout offerDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailsContainer == null) {
        break missingId;
      }

      id = R.id.offer_secondary_message_monthly;
      TextView offerSecondaryMessageMonthly = ViewBindings.findChildViewById(rootView, id);
      if (offerSecondaryMessageMonthly == null) {
        break missingId;
      }

      id = R.id.offer_title;
      TextView offerTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      id = R.id.offer_title_monthly;
      TextView offerTitleMonthly = ViewBindings.findChildViewById(rootView, id);
      if (offerTitleMonthly == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.recurrent_billing_tv;
      TextView recurrentBillingTv = ViewBindings.findChildViewById(rootView, id);
      if (recurrentBillingTv == null) {
        break missingId;
      }

      id = R.id.secondary_headline;
      TextView secondaryHeadline = ViewBindings.findChildViewById(rootView, id);
      if (secondaryHeadline == null) {
        break missingId;
      }

      id = R.id.skus_rv_content;
      LinearLayout skusRvContent = ViewBindings.findChildViewById(rootView, id);
      if (skusRvContent == null) {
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

      // Nested ConstraintLayouts are found the same way as leaf views. All lookups start from
      // rootView, so an id duplicated anywhere in the tree returns whichever match the search
      // reaches first.
      id = R.id.subscription_item_monthly;
      ConstraintLayout subscriptionItemMonthly = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionItemMonthly == null) {
        break missingId;
      }

      id = R.id.subscription_item_yearly;
      ConstraintLayout subscriptionItemYearly = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionItemYearly == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.value_tag_label;
      AppCompatTextView valueTagLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueTagLabel == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all lookups succeed. A wrong root type that
      // is also missing children therefore reports the missing view, not the cast.
      return new ActivityBuyDiamondBinding((ConstraintLayout) rootView, centerGuideline,
          centerValueGuide, closeBtn, continueBtn, guidelineBegin, guidelineEnd, guidelineTop,
          guidelineXBegin, headline, horiztonalScrollviewId, imageHeader, offerAccentedMessage,
          offerDetailsContainer, offerSecondaryMessageMonthly, offerTitle, offerTitleMonthly,
          privacyPolicy, recurrentBillingTv, secondaryHeadline, skusRvContent,
          spaceBelowContinueButton, spaceBelowRadioButtons, spaceBelowTermsButtons,
          spaceBelowTermsText, spaceBetweenHeadlines, subscriptionItemMonthly,
          subscriptionItemYearly, termsOfUse, valueTagLabel);
    }
    // getResourceName returns the full package:type/entry form, such as <package>:id/close_btn,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull contract of bind and of the
    // inflate methods that return its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
