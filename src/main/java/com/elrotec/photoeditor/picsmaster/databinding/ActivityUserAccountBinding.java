/*
 * Binds the activity_user_account layout to typed fields so callers can reach its views directly.
 * Both inflate methods inflate that layout and hand the root to bind. bind looks up each required
 * child by ID and stops with a NullPointerException naming the first one that is absent. Otherwise
 * it builds the instance through the private constructor. The root must be a ScrollView, which
 * getRoot returns.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

/**
 * Fields are final and set once, and bind is the only caller of the private constructor, so an
 * instance is fully populated or never created.
 */
public final class ActivityUserAccountBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout cLayer;

    @NonNull
    public final LinearLayout ctxBuy;

    /**
     * ctxCredits is a ConstraintLayout while the other ctx fields here are LinearLayout.
     * ctxMonthly is a LinearLayout in this binding but a ConstraintLayout in
     * ActivityUpgradeBinding, so code handling both must not assume one type for that name.
     */
    @NonNull
    public final ConstraintLayout ctxCredits;

    @NonNull
    public final LinearLayout ctxLifeTime;

    @NonNull
    public final LinearLayout ctxMonthly;

    @NonNull
    public final TextView iFeedback;

    @NonNull
    public final TextView iLanguage;

    @NonNull
    public final TextView iMore;

    @NonNull
    public final TextView iPrivacy;

    @NonNull
    public final TextView iRate;

    @NonNull
    public final TextView iShare;

    /**
     * This is the AndroidX appcompat Toolbar, so the view in the layout must be that class and not
     * the platform android.widget.Toolbar, or the lookup in bind fails with a ClassCastException.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvLife;

    @NonNull
    public final TextView tvLifetime;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final TextView tvMonthly;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvWelcome;

    /**
     * Parameter order mirrors the argument order in bind. Sixteen of the twenty-two views are
     * TextView, so a swapped argument would compile yet bind the wrong view, and both places must
     * change together.
     */
    private ActivityUserAccountBinding(@NonNull ScrollView rootView, @NonNull LinearLayout cLayer,
            @NonNull LinearLayout ctxBuy, @NonNull ConstraintLayout ctxCredits, @NonNull LinearLayout ctxLifeTime,
            @NonNull LinearLayout ctxMonthly, @NonNull TextView iFeedback, @NonNull TextView iLanguage,
            @NonNull TextView iMore, @NonNull TextView iPrivacy, @NonNull TextView iRate, @NonNull TextView iShare,
            @NonNull Toolbar toolbar, @NonNull TextView tvDelete, @NonNull TextView tvEmail, @NonNull TextView tvLife,
            @NonNull TextView tvLifetime, @NonNull TextView tvLogin, @NonNull TextView tvLogout,
            @NonNull TextView tvMonth, @NonNull TextView tvMonthly, @NonNull TextView tvName,
            @NonNull TextView tvWelcome) {
        this.rootView = rootView;
        this.cLayer = cLayer;
        this.ctxBuy = ctxBuy;
        this.ctxCredits = ctxCredits;
        this.ctxLifeTime = ctxLifeTime;
        this.ctxMonthly = ctxMonthly;
        this.iFeedback = iFeedback;
        this.iLanguage = iLanguage;
        this.iMore = iMore;
        this.iPrivacy = iPrivacy;
        this.iRate = iRate;
        this.iShare = iShare;
        this.toolbar = toolbar;
        this.tvDelete = tvDelete;
        this.tvEmail = tvEmail;
        this.tvLife = tvLife;
        this.tvLifetime = tvLifetime;
        this.tvLogin = tvLogin;
        this.tvLogout = tvLogout;
        this.tvMonth = tvMonth;
        this.tvMonthly = tvMonthly;
        this.tvName = tvName;
        this.tvWelcome = tvWelcome;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the root gets no container layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the inflated root itself, and a non-null
        // parent only supplies layout params. Attaching, if requested, is done by addView below.
        View root = inflater.inflate(R.layout.activity_user_account, parent, false);
        // A null parent with attachToParent true throws a NullPointerException here, because
        // parent is used unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserAccountBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so the failure path can still report which view was
        // absent.
        int id;
        // Each null check breaks out of this block to the exception below, and the constructor is
        // reached only if no check fails.
        missingId: {
            id = R.id.cLayer;
            // The lookup result is cast to the local's declared type, so a view with this ID but a
            // different class throws a ClassCastException instead of the missing-view error.
            LinearLayout cLayer = ViewBindings.findChildViewById(rootView, id);
            if (cLayer == null) {
                break missingId;
            }

            id = R.id.ctxBuy;
            LinearLayout ctxBuy = ViewBindings.findChildViewById(rootView, id);
            if (ctxBuy == null) {
                break missingId;
            }

            id = R.id.ctxCredits;
            ConstraintLayout ctxCredits = ViewBindings.findChildViewById(rootView, id);
            if (ctxCredits == null) {
                break missingId;
            }

            id = R.id.ctxLifeTime;
            LinearLayout ctxLifeTime = ViewBindings.findChildViewById(rootView, id);
            if (ctxLifeTime == null) {
                break missingId;
            }

            id = R.id.ctxMonthly;
            LinearLayout ctxMonthly = ViewBindings.findChildViewById(rootView, id);
            if (ctxMonthly == null) {
                break missingId;
            }

            id = R.id.iFeedback;
            TextView iFeedback = ViewBindings.findChildViewById(rootView, id);
            if (iFeedback == null) {
                break missingId;
            }

            id = R.id.iLanguage;
            TextView iLanguage = ViewBindings.findChildViewById(rootView, id);
            if (iLanguage == null) {
                break missingId;
            }

            id = R.id.iMore;
            TextView iMore = ViewBindings.findChildViewById(rootView, id);
            if (iMore == null) {
                break missingId;
            }

            id = R.id.iPrivacy;
            TextView iPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (iPrivacy == null) {
                break missingId;
            }

            id = R.id.iRate;
            TextView iRate = ViewBindings.findChildViewById(rootView, id);
            if (iRate == null) {
                break missingId;
            }

            id = R.id.iShare;
            TextView iShare = ViewBindings.findChildViewById(rootView, id);
            if (iShare == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvEmail;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tvLife;
            TextView tvLife = ViewBindings.findChildViewById(rootView, id);
            if (tvLife == null) {
                break missingId;
            }

            id = R.id.tvLifetime;
            TextView tvLifetime = ViewBindings.findChildViewById(rootView, id);
            if (tvLifetime == null) {
                break missingId;
            }

            id = R.id.tvLogin;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            // Example: if tvLogin were absent, the sixteen lookups before it would succeed and id
            // would be set to R.id.tvLogin. The break would then lead to an exception whose
            // message ends with tvLogin's resource name.
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tvLogout;
            TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }

            id = R.id.tvMonth;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tvMonthly;
            TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthly == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvWelcome;
            TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
            if (tvWelcome == null) {
                break missingId;
            }

            // Reached only after all 22 lookups succeed. The ScrollView cast happens here, so a
            // root of another type fails with a ClassCastException only after every child was
            // found.
            return new ActivityUserAccountBinding((ScrollView) rootView, cLayer, ctxBuy, ctxCredits, ctxLifeTime,
                    ctxMonthly, iFeedback, iLanguage, iMore, iPrivacy, iRate, iShare, toolbar, tvDelete, tvEmail, tvLife,
                    tvLifetime, tvLogin, tvLogout, tvMonth, tvMonthly, tvName, tvWelcome);
        }
        // Converts the ID to its resource name so the message names the missing view rather than
        // giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
