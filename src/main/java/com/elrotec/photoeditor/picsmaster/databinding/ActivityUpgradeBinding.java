/*
 * Holds direct references to the views of the activity_upgrade layout so callers can reach them
 * without repeated lookups. An instance comes from one of the two inflate methods, which both end
 * in bind, or from passing an already inflated root straight to bind. bind resolves each required
 * child ID in a fixed order. Only when every one is present does it pass them to the private
 * constructor, which stores them in public final fields. The first absent ID instead stops the
 * process with a NullPointerException naming that ID. The root must be a ScrollView, since bind
 * casts it to that type and getRoot returns it as one.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

/**
 * Every view field is final and assigned once, and the constructor is private, so an instance can
 * only be created by bind and never changes after that.
 */
public final class ActivityUpgradeBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which satisfies the ViewBinding contract.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout creditContent;

    @NonNull
    public final LinearLayout crtInfo;

    @NonNull
    public final LinearLayout ctx100;

    @NonNull
    public final LinearLayout ctx1000;

    @NonNull
    public final LinearLayout ctx200;

    @NonNull
    public final LinearLayout ctx500;

    @NonNull
    public final LinearLayout ctxInfo;

    /**
     * ctxMonthly, ctxPlan, ctxWeekly and ctxYearly are typed as ConstraintLayout while the other
     * ctx containers are LinearLayout. Each declared type must match the view class in the layout,
     * because the lookup in bind casts to it.
     */
    @NonNull
    public final ConstraintLayout ctxMonthly;

    @NonNull
    public final ConstraintLayout ctxPlan;

    @NonNull
    public final ConstraintLayout ctxWeekly;

    @NonNull
    public final ConstraintLayout ctxYearly;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCover;

    /**
     * shadow1 and shadow2 are held as plain View, so the layout may use any view class for them
     * without breaking bind.
     */
    @NonNull
    public final View shadow1;

    @NonNull
    public final View shadow2;

    @NonNull
    public final LinearLayout subContent;

    @NonNull
    public final HorizontalScrollView subInfo;

    @NonNull
    public final TextView tvCredits100;

    @NonNull
    public final TextView tvCredits1000;

    @NonNull
    public final TextView tvCredits200;

    @NonNull
    public final TextView tvCredits500;

    @NonNull
    public final TextView tvCreditsPlan;

    @NonNull
    public final TextView tvExp;

    @NonNull
    public final TextView tvJoin;

    @NonNull
    public final TextView tvMonthly;

    @NonNull
    public final TextView tvMonthlyCredits;

    @NonNull
    public final TextView tvMonthlyPrice;

    @NonNull
    public final TextView tvPer100;

    @NonNull
    public final TextView tvPer1000;

    @NonNull
    public final TextView tvPer200;

    @NonNull
    public final TextView tvPer500;

    @NonNull
    public final TextView tvPerMonth;

    @NonNull
    public final TextView tvPerWeek;

    @NonNull
    public final TextView tvPerYear;

    @NonNull
    public final TextView tvSubscriptionPlan;

    @NonNull
    public final TextView tvWeekly;

    @NonNull
    public final TextView tvWeeklyCredits;

    @NonNull
    public final TextView tvWeeklyPrice;

    @NonNull
    public final TextView tvYearly;

    @NonNull
    public final TextView tvYearlyCredits;

    @NonNull
    public final TextView tvYearlyPrice;

    /**
     * Parameters arrive in the same order in which bind passes its locals. Most of them share the
     * type TextView, so swapping two arguments would still compile but would wire the wrong views.
     * Any change here must be mirrored in the call at the end of bind.
     */
    private ActivityUpgradeBinding(@NonNull ScrollView rootView, @NonNull LinearLayout creditContent,
            @NonNull LinearLayout crtInfo, @NonNull LinearLayout ctx100, @NonNull LinearLayout ctx1000,
            @NonNull LinearLayout ctx200, @NonNull LinearLayout ctx500, @NonNull LinearLayout ctxInfo,
            @NonNull ConstraintLayout ctxMonthly, @NonNull ConstraintLayout ctxPlan,
            @NonNull ConstraintLayout ctxWeekly, @NonNull ConstraintLayout ctxYearly, @NonNull ImageView ivArrow,
            @NonNull ImageView ivBack, @NonNull ImageView ivCover, @NonNull View shadow1, @NonNull View shadow2,
            @NonNull LinearLayout subContent, @NonNull HorizontalScrollView subInfo, @NonNull TextView tvCredits100,
            @NonNull TextView tvCredits1000, @NonNull TextView tvCredits200, @NonNull TextView tvCredits500,
            @NonNull TextView tvCreditsPlan, @NonNull TextView tvExp, @NonNull TextView tvJoin,
            @NonNull TextView tvMonthly, @NonNull TextView tvMonthlyCredits, @NonNull TextView tvMonthlyPrice,
            @NonNull TextView tvPer100, @NonNull TextView tvPer1000, @NonNull TextView tvPer200,
            @NonNull TextView tvPer500, @NonNull TextView tvPerMonth, @NonNull TextView tvPerWeek,
            @NonNull TextView tvPerYear, @NonNull TextView tvSubscriptionPlan, @NonNull TextView tvWeekly,
            @NonNull TextView tvWeeklyCredits, @NonNull TextView tvWeeklyPrice, @NonNull TextView tvYearly,
            @NonNull TextView tvYearlyCredits, @NonNull TextView tvYearlyPrice) {
        this.rootView = rootView;
        this.creditContent = creditContent;
        this.crtInfo = crtInfo;
        this.ctx100 = ctx100;
        this.ctx1000 = ctx1000;
        this.ctx200 = ctx200;
        this.ctx500 = ctx500;
        this.ctxInfo = ctxInfo;
        this.ctxMonthly = ctxMonthly;
        this.ctxPlan = ctxPlan;
        this.ctxWeekly = ctxWeekly;
        this.ctxYearly = ctxYearly;
        this.ivArrow = ivArrow;
        this.ivBack = ivBack;
        this.ivCover = ivCover;
        this.shadow1 = shadow1;
        this.shadow2 = shadow2;
        this.subContent = subContent;
        this.subInfo = subInfo;
        this.tvCredits100 = tvCredits100;
        this.tvCredits1000 = tvCredits1000;
        this.tvCredits200 = tvCredits200;
        this.tvCredits500 = tvCredits500;
        this.tvCreditsPlan = tvCreditsPlan;
        this.tvExp = tvExp;
        this.tvJoin = tvJoin;
        this.tvMonthly = tvMonthly;
        this.tvMonthlyCredits = tvMonthlyCredits;
        this.tvMonthlyPrice = tvMonthlyPrice;
        this.tvPer100 = tvPer100;
        this.tvPer1000 = tvPer1000;
        this.tvPer200 = tvPer200;
        this.tvPer500 = tvPer500;
        this.tvPerMonth = tvPerMonth;
        this.tvPerWeek = tvPerWeek;
        this.tvPerYear = tvPerYear;
        this.tvSubscriptionPlan = tvSubscriptionPlan;
        this.tvWeekly = tvWeekly;
        this.tvWeeklyCredits = tvWeeklyCredits;
        this.tvWeeklyPrice = tvWeeklyPrice;
        this.tvYearly = tvYearly;
        this.tvYearlyCredits = tvYearlyCredits;
        this.tvYearlyPrice = tvYearlyPrice;
    }

    /**
     * Returns the same ScrollView that was bound, so a caller can, for example, pass it to
     * setContentView or add it to a container.
     */
    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent: the root then gets no layout params from a container and is not
     * attached, leaving placement to the caller.
     */
    @NonNull
    public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false for attachToRoot to the inflater even when attachToParent is true, so a
     * non-null parent only supplies layout params and attaching is done separately by addView.
     * This keeps the inflated root, rather than the parent, as the value inflate returns, which
     * bind needs because it expects the layout's own root.
     */
    @NonNull
    public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
        // With attachToParent true and a null parent this throws a NullPointerException, since
        // parent is dereferenced without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated view tree whose root is a ScrollView holding every required
     * ID, and does no inflation itself. Lookups run in the fixed order below and stop at the first
     * ID that is not found.
     */
    @NonNull
    public static ActivityUpgradeBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so that after a break it still names the view
        // that was not found.
        int id;
        // The labeled block acts as a single failure exit. Each null check breaks out of it,
        // skipping the constructor call and falling through to the exception below, while full
        // success returns from inside the block.
        missingId: {
            id = R.id.creditContent;
            // The result is typed to the local variable. If the layout has a view with this ID but
            // of a different class, a ClassCastException is thrown here rather than the
            // missing-view exception.
            LinearLayout creditContent = ViewBindings.findChildViewById(rootView, id);
            if (creditContent == null) {
                break missingId;
            }

            id = R.id.crtInfo;
            LinearLayout crtInfo = ViewBindings.findChildViewById(rootView, id);
            if (crtInfo == null) {
                break missingId;
            }

            id = R.id.ctx100;
            LinearLayout ctx100 = ViewBindings.findChildViewById(rootView, id);
            if (ctx100 == null) {
                break missingId;
            }

            id = R.id.ctx1000;
            LinearLayout ctx1000 = ViewBindings.findChildViewById(rootView, id);
            if (ctx1000 == null) {
                break missingId;
            }

            id = R.id.ctx200;
            LinearLayout ctx200 = ViewBindings.findChildViewById(rootView, id);
            if (ctx200 == null) {
                break missingId;
            }

            id = R.id.ctx500;
            LinearLayout ctx500 = ViewBindings.findChildViewById(rootView, id);
            if (ctx500 == null) {
                break missingId;
            }

            id = R.id.ctxInfo;
            LinearLayout ctxInfo = ViewBindings.findChildViewById(rootView, id);
            if (ctxInfo == null) {
                break missingId;
            }

            id = R.id.ctxMonthly;
            ConstraintLayout ctxMonthly = ViewBindings.findChildViewById(rootView, id);
            if (ctxMonthly == null) {
                break missingId;
            }

            id = R.id.ctxPlan;
            ConstraintLayout ctxPlan = ViewBindings.findChildViewById(rootView, id);
            if (ctxPlan == null) {
                break missingId;
            }

            id = R.id.ctxWeekly;
            ConstraintLayout ctxWeekly = ViewBindings.findChildViewById(rootView, id);
            if (ctxWeekly == null) {
                break missingId;
            }

            id = R.id.ctxYearly;
            ConstraintLayout ctxYearly = ViewBindings.findChildViewById(rootView, id);
            if (ctxYearly == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.shadow1;
            // Declared as View, so this lookup accepts whatever view class carries the ID.
            View shadow1 = ViewBindings.findChildViewById(rootView, id);
            if (shadow1 == null) {
                break missingId;
            }

            id = R.id.shadow2;
            View shadow2 = ViewBindings.findChildViewById(rootView, id);
            if (shadow2 == null) {
                break missingId;
            }

            id = R.id.subContent;
            LinearLayout subContent = ViewBindings.findChildViewById(rootView, id);
            if (subContent == null) {
                break missingId;
            }

            id = R.id.subInfo;
            HorizontalScrollView subInfo = ViewBindings.findChildViewById(rootView, id);
            if (subInfo == null) {
                break missingId;
            }

            id = R.id.tvCredits100;
            TextView tvCredits100 = ViewBindings.findChildViewById(rootView, id);
            if (tvCredits100 == null) {
                break missingId;
            }

            id = R.id.tvCredits1000;
            TextView tvCredits1000 = ViewBindings.findChildViewById(rootView, id);
            if (tvCredits1000 == null) {
                break missingId;
            }

            id = R.id.tvCredits200;
            TextView tvCredits200 = ViewBindings.findChildViewById(rootView, id);
            if (tvCredits200 == null) {
                break missingId;
            }

            id = R.id.tvCredits500;
            TextView tvCredits500 = ViewBindings.findChildViewById(rootView, id);
            if (tvCredits500 == null) {
                break missingId;
            }

            id = R.id.tvCreditsPlan;
            TextView tvCreditsPlan = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditsPlan == null) {
                break missingId;
            }

            id = R.id.tvExp;
            TextView tvExp = ViewBindings.findChildViewById(rootView, id);
            // Example: if the layout lacked tvExp, the twenty-three lookups before it would
            // succeed and id would be set to R.id.tvExp. This check would then break out, and the
            // exception message would end with the resource name for tvExp.
            if (tvExp == null) {
                break missingId;
            }

            id = R.id.tvJoin;
            TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
            if (tvJoin == null) {
                break missingId;
            }

            id = R.id.tvMonthly;
            TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthly == null) {
                break missingId;
            }

            id = R.id.tvMonthlyCredits;
            TextView tvMonthlyCredits = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthlyCredits == null) {
                break missingId;
            }

            id = R.id.tvMonthlyPrice;
            TextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthlyPrice == null) {
                break missingId;
            }

            id = R.id.tvPer100;
            TextView tvPer100 = ViewBindings.findChildViewById(rootView, id);
            if (tvPer100 == null) {
                break missingId;
            }

            id = R.id.tvPer1000;
            TextView tvPer1000 = ViewBindings.findChildViewById(rootView, id);
            if (tvPer1000 == null) {
                break missingId;
            }

            id = R.id.tvPer200;
            TextView tvPer200 = ViewBindings.findChildViewById(rootView, id);
            if (tvPer200 == null) {
                break missingId;
            }

            id = R.id.tvPer500;
            TextView tvPer500 = ViewBindings.findChildViewById(rootView, id);
            if (tvPer500 == null) {
                break missingId;
            }

            id = R.id.tvPerMonth;
            TextView tvPerMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvPerMonth == null) {
                break missingId;
            }

            id = R.id.tvPerWeek;
            TextView tvPerWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvPerWeek == null) {
                break missingId;
            }

            id = R.id.tvPerYear;
            TextView tvPerYear = ViewBindings.findChildViewById(rootView, id);
            if (tvPerYear == null) {
                break missingId;
            }

            id = R.id.tvSubscriptionPlan;
            TextView tvSubscriptionPlan = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscriptionPlan == null) {
                break missingId;
            }

            id = R.id.tvWeekly;
            TextView tvWeekly = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekly == null) {
                break missingId;
            }

            id = R.id.tvWeeklyCredits;
            TextView tvWeeklyCredits = ViewBindings.findChildViewById(rootView, id);
            if (tvWeeklyCredits == null) {
                break missingId;
            }

            id = R.id.tvWeeklyPrice;
            TextView tvWeeklyPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvWeeklyPrice == null) {
                break missingId;
            }

            id = R.id.tvYearly;
            TextView tvYearly = ViewBindings.findChildViewById(rootView, id);
            if (tvYearly == null) {
                break missingId;
            }

            id = R.id.tvYearlyCredits;
            TextView tvYearlyCredits = ViewBindings.findChildViewById(rootView, id);
            if (tvYearlyCredits == null) {
                break missingId;
            }

            id = R.id.tvYearlyPrice;
            TextView tvYearlyPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvYearlyPrice == null) {
                break missingId;
            }

            // Reached only when all 42 lookups succeeded. The cast of rootView to ScrollView
            // happens only now, so a root of another type fails with a ClassCastException after
            // the lookups, not before them.
            return new ActivityUpgradeBinding((ScrollView) rootView, creditContent, crtInfo, ctx100, ctx1000, ctx200,
                    ctx500, ctxInfo, ctxMonthly, ctxPlan, ctxWeekly, ctxYearly, ivArrow, ivBack, ivCover, shadow1,
                    shadow2, subContent, subInfo, tvCredits100, tvCredits1000, tvCredits200, tvCredits500,
                    tvCreditsPlan, tvExp, tvJoin, tvMonthly, tvMonthlyCredits, tvMonthlyPrice, tvPer100, tvPer1000,
                    tvPer200, tvPer500, tvPerMonth, tvPerWeek, tvPerYear, tvSubscriptionPlan, tvWeekly, tvWeeklyCredits,
                    tvWeeklyPrice, tvYearly, tvYearlyCredits, tvYearlyPrice);
        }
        // Turns the numeric ID into its resource name, in package:type/entry form, so the message
        // identifies the view by name instead of by number.
        String missingId = rootView.getResources().getResourceName(id);
        // An incomplete layout therefore fails at bind time, before any caller can touch a field
        // declared @NonNull.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
