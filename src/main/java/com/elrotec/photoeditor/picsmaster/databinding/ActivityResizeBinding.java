/*
 * Maps the views of the activity_resize layout onto typed final fields. Either inflate method
 * loads the layout and passes its root to bind, which checks 17 required views in the same order
 * as the fields are declared. When all are present, the private constructor stores them with the
 * root; the first null lookup instead ends in an exception that names the missing id. No nested
 * binding is built here, so every field holds a view looked up under the root.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

public final class ActivityResizeBinding implements ViewBinding {
    /**
     * Private root returned by getRoot; bind narrows the given view to ConstraintLayout when
     * building the instance.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cDimens;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout eMe;

    @NonNull
    public final ProgressBar eProgressing;

    @NonNull
    public final ConstraintLayout eRes;

    @NonNull
    public final ConstraintLayout iConfig;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView oDimens;

    @NonNull
    public final SeekBar sbPerc;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvCompress;

    @NonNull
    public final TextView tvEst;

    @NonNull
    public final TextView tvHeight;

    @NonNull
    public final TextView tvOrg;

    @NonNull
    public final TextView tvPe;

    @NonNull
    public final TextView tvPerc;

    @NonNull
    public final TextView tvWidth;

    /**
     * Reachable only from bind. Nine parameters are TextView-typed, so a reordered argument list
     * would still compile but bind fields to the wrong views.
     */
    private ActivityResizeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cDimens,
            @NonNull View divider, @NonNull LinearLayout eMe, @NonNull ProgressBar eProgressing,
            @NonNull ConstraintLayout eRes, @NonNull ConstraintLayout iConfig,
            @NonNull ImageView ivImage, @NonNull TextView oDimens, @NonNull SeekBar sbPerc,
            @NonNull Toolbar toolbar, @NonNull TextView tvCompress, @NonNull TextView tvEst,
            @NonNull TextView tvHeight, @NonNull TextView tvOrg, @NonNull TextView tvPe,
            @NonNull TextView tvPerc, @NonNull TextView tvWidth) {
        this.rootView = rootView;
        this.cDimens = cDimens;
        this.divider = divider;
        this.eMe = eMe;
        this.eProgressing = eProgressing;
        this.eRes = eRes;
        this.iConfig = iConfig;
        this.ivImage = ivImage;
        this.oDimens = oDimens;
        this.sbPerc = sbPerc;
        this.toolbar = toolbar;
        this.tvCompress = tvCompress;
        this.tvEst = tvEst;
        this.tvHeight = tvHeight;
        this.tvOrg = tvOrg;
        this.tvPe = tvPe;
        this.tvPerc = tvPerc;
        this.tvWidth = tvWidth;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with a null parent: the root is neither attached nor given parent-derived layout
     * params.
     */
    @NonNull
    public static ActivityResizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params here; attaching is left to
        // the explicit addView below.
        View root = inflater.inflate(R.layout.activity_resize, parent, false);
        // Callers asking to attach must supply a non-null parent, since addView is invoked on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the add, so a missing view throws while the root already sits in
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityResizeBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // Every path through this block either returns the binding or breaks out, so the code
        // after it runs only when some lookup found nothing.
        missingId: {
            id = R.id.cDimens;
            TextView cDimens = ViewBindings.findChildViewById(rootView, id);
            if (cDimens == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.eMe;
            // The local's declared type fixes the cast on the generic lookup: if the eMe view is
            // not a LinearLayout, this line throws ClassCastException, not the missing-view error.
            LinearLayout eMe = ViewBindings.findChildViewById(rootView, id);
            if (eMe == null) {
                break missingId;
            }

            id = R.id.eProgressing;
            ProgressBar eProgressing = ViewBindings.findChildViewById(rootView, id);
            if (eProgressing == null) {
                break missingId;
            }

            id = R.id.eRes;
            ConstraintLayout eRes = ViewBindings.findChildViewById(rootView, id);
            if (eRes == null) {
                break missingId;
            }

            id = R.id.iConfig;
            ConstraintLayout iConfig = ViewBindings.findChildViewById(rootView, id);
            if (iConfig == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.oDimens;
            TextView oDimens = ViewBindings.findChildViewById(rootView, id);
            if (oDimens == null) {
                break missingId;
            }

            id = R.id.sbPerc;
            SeekBar sbPerc = ViewBindings.findChildViewById(rootView, id);
            if (sbPerc == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvCompress;
            TextView tvCompress = ViewBindings.findChildViewById(rootView, id);
            if (tvCompress == null) {
                break missingId;
            }

            id = R.id.tvEst;
            TextView tvEst = ViewBindings.findChildViewById(rootView, id);
            if (tvEst == null) {
                break missingId;
            }

            id = R.id.tvHeight;
            TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
            if (tvHeight == null) {
                break missingId;
            }

            id = R.id.tvOrg;
            TextView tvOrg = ViewBindings.findChildViewById(rootView, id);
            if (tvOrg == null) {
                break missingId;
            }

            id = R.id.tvPe;
            TextView tvPe = ViewBindings.findChildViewById(rootView, id);
            if (tvPe == null) {
                break missingId;
            }

            id = R.id.tvPerc;
            TextView tvPerc = ViewBindings.findChildViewById(rootView, id);
            if (tvPerc == null) {
                break missingId;
            }

            id = R.id.tvWidth;
            TextView tvWidth = ViewBindings.findChildViewById(rootView, id);
            if (tvWidth == null) {
                break missingId;
            }

            // Runs once all 17 lookups are non-null; the root cast fails with ClassCastException
            // if the layout's root is not a ConstraintLayout.
            return new ActivityResizeBinding((ConstraintLayout) rootView, cDimens, divider, eMe,
                    eProgressing, eRes, iConfig, ivImage, oDimens, sbPerc, toolbar, tvCompress,
                    tvEst, tvHeight, tvOrg, tvPe, tvPerc, tvWidth);
        }
        // id still holds whichever resource broke the block; for example, with tvEst absent,
        // getResourceName yields text of the form package:id/tvEst.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown unchecked, so callers of bind and inflate need no throws clause; later missing
        // views, if any, go unreported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
