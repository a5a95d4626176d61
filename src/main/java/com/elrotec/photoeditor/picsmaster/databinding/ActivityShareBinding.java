/*
 * Exposes the views of the activity_share layout as typed final fields: ten image views, a
 * ConstraintLayout, a CornerLayout from the app's own views package, a toolbar, four text views
 * and two plain views. Both inflate variants route through bind, which resolves these 19 views in
 * a fixed order. Once all are found, it casts the root to ConstraintLayout and builds the instance
 * through the private constructor. If any lookup returns null, the resource name of that id is
 * carried in a NullPointerException instead.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.views.CornerLayout;

public final class ActivityShareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivFacebook;

    @NonNull
    public final ImageView ivHome;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivInstagram;

    @NonNull
    public final ImageView ivMessenger;

    @NonNull
    public final ImageView ivOther;

    @NonNull
    public final ImageView ivPinterest;

    @NonNull
    public final ImageView ivSnapchat;

    @NonNull
    public final ImageView ivTwitter;

    @NonNull
    public final ImageView ivWhatsapp;

    @NonNull
    public final ConstraintLayout llShare;

    /**
     * Declared as the app's CornerLayout, so the view under R.id.rfItem must be of that class;
     * otherwise the generic lookup's implicit cast in bind throws ClassCastException.
     */
    @NonNull
    public final CornerLayout rfItem;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final View ve;

    @NonNull
    public final View view;

    /**
     * Private and called only from bind. Ten ImageView parameters sit side by side, so their order
     * must follow the call in bind exactly, as a swap would still compile.
     */
    private ActivityShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFacebook,
            @NonNull ImageView ivHome, @NonNull ImageView ivImage, @NonNull ImageView ivInstagram,
            @NonNull ImageView ivMessenger, @NonNull ImageView ivOther,
            @NonNull ImageView ivPinterest, @NonNull ImageView ivSnapchat,
            @NonNull ImageView ivTwitter, @NonNull ImageView ivWhatsapp,
            @NonNull ConstraintLayout llShare, @NonNull CornerLayout rfItem,
            @NonNull Toolbar toolbar, @NonNull TextView tv1, @NonNull TextView tv2,
            @NonNull TextView tv3, @NonNull TextView tv4, @NonNull View ve, @NonNull View view) {
        this.rootView = rootView;
        this.ivFacebook = ivFacebook;
        this.ivHome = ivHome;
        this.ivImage = ivImage;
        this.ivInstagram = ivInstagram;
        this.ivMessenger = ivMessenger;
        this.ivOther = ivOther;
        this.ivPinterest = ivPinterest;
        this.ivSnapchat = ivSnapchat;
        this.ivTwitter = ivTwitter;
        this.ivWhatsapp = ivWhatsapp;
        this.llShare = llShare;
        this.rfItem = rfItem;
        this.toolbar = toolbar;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.ve = ve;
        this.view = view;
    }

    /**
     * Same object bind received, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach, leaving the root detached and without
     * parent-derived layout params.
     */
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false; a non-null parent only supplies layout params for the
        // root, and attaching happens in the next step.
        View root = inflater.inflate(R.layout.activity_share, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is attached before bind checks its views, so a missing view throws after parent
        // already holds the root.
        return bind(root);
    }

    @NonNull
    public static ActivityShareBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // Lookups run in field order; the block has no fall-through exit because it ends in a
        // return, so the statements after it handle only failures.
        missingId: {
            // This resource id is written with underscores, unlike the camelCase field it fills.
            // Three more lookups below follow the same pattern, so the layout must keep those
            // underscore ids.
            id = R.id.iv_facebook;
            ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
            if (ivFacebook == null) {
                break missingId;
            }

            id = R.id.ivHome;
            ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
            if (ivHome == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_instagram;
            ImageView ivInstagram = ViewBindings.findChildViewById(rootView, id);
            if (ivInstagram == null) {
                break missingId;
            }

            id = R.id.iv_messenger;
            ImageView ivMessenger = ViewBindings.findChildViewById(rootView, id);
            if (ivMessenger == null) {
                break missingId;
            }

            id = R.id.ivOther;
            ImageView ivOther = ViewBindings.findChildViewById(rootView, id);
            if (ivOther == null) {
                break missingId;
            }

            id = R.id.ivPinterest;
            ImageView ivPinterest = ViewBindings.findChildViewById(rootView, id);
            if (ivPinterest == null) {
                break missingId;
            }

            id = R.id.ivSnapchat;
            ImageView ivSnapchat = ViewBindings.findChildViewById(rootView, id);
            if (ivSnapchat == null) {
                break missingId;
            }

            id = R.id.ivTwitter;
            ImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
            if (ivTwitter == null) {
                break missingId;
            }

            id = R.id.iv_whatsapp;
            ImageView ivWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (ivWhatsapp == null) {
                break missingId;
            }

            id = R.id.llShare;
            ConstraintLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            id = R.id.rfItem;
            CornerLayout rfItem = ViewBindings.findChildViewById(rootView, id);
            if (rfItem == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv4;
            TextView tv4 = ViewBindings.findChildViewById(rootView, id);
            if (tv4 == null) {
                break missingId;
            }

            id = R.id.ve;
            View ve = ViewBindings.findChildViewById(rootView, id);
            if (ve == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // All 19 views are non-null at this point; the cast assumes the inflated root is a
            // ConstraintLayout and throws ClassCastException otherwise.
            return new ActivityShareBinding((ConstraintLayout) rootView, ivFacebook, ivHome,
                    ivImage, ivInstagram, ivMessenger, ivOther, ivPinterest, ivSnapchat, ivTwitter,
                    ivWhatsapp, llShare, rfItem, toolbar, tv1, tv2, tv3, tv4, ve, view);
        }
        // Turns the int id into its package:type/entry name. For example, if ivOther is missing,
        // id holds R.id.ivOther and the message ends in a name of the form package:id/ivOther. For
        // an underscore id, the message shows that underscore spelling, not the field name.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so neither bind nor inflate declares it; only the first absent view appears
        // in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
