/*
 * Gives typed access to the views of the activity_blur layout. inflate builds the view tree from
 * the layout, may add it to a parent, and hands its root to bind. bind looks up each required
 * child by id and either passes them all to the private constructor or throws, naming the first
 * one it could not find. The fields are final and set once, so a binding holds the views found at
 * bind time, and getRoot returns the top view.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.perfectx.blur.BlurView;
import com.elrotec.photoeditor.picsmaster.views.TwoLineSeekBar;

public final class ActivityBlurBinding implements ViewBinding {
    /**
     * Top of the bound tree, returned by getRoot; it is the view passed to bind, cast, so that
     * view must itself be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BlurView blurry;

    @NonNull
    public final ConstraintLayout iConfig;

    @NonNull
    public final RecyclerView rvBlur;

    @NonNull
    public final RecyclerView rvOptions;

    @NonNull
    public final TwoLineSeekBar sbSize;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View view;

    private ActivityBlurBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView blurry,
            @NonNull ConstraintLayout iConfig, @NonNull RecyclerView rvBlur,
            @NonNull RecyclerView rvOptions, @NonNull TwoLineSeekBar sbSize,
            @NonNull Toolbar toolbar, @NonNull View view) {
        this.rootView = rootView;
        this.blurry = blurry;
        this.iConfig = iConfig;
        this.rvBlur = rvBlur;
        this.rvOptions = rvOptions;
        this.sbSize = sbSize;
        this.toolbar = toolbar;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBlurBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the parent is never dereferenced and the root
        // gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBlurBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's own root rather than the parent,
        // while a non-null parent still supplies layout params. Passing attachToParent true
        // requires a non-null parent, since addView is then called on it.
        View root = inflater.inflate(R.layout.activity_blur, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBlurBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view for the error message.
        int id;
        // Each step stores its id before the lookup, so a break leaves id holding the failed
        // lookup. Lookups run in a fixed order: if rvBlur and toolbar are both absent, the message
        // names rvBlur.
        missingId: {
            id = R.id.blurry;
            BlurView blurry = ViewBindings.findChildViewById(rootView, id);
            if (blurry == null) {
                break missingId;
            }

            id = R.id.iConfig;
            ConstraintLayout iConfig = ViewBindings.findChildViewById(rootView, id);
            if (iConfig == null) {
                break missingId;
            }

            id = R.id.rvBlur;
            RecyclerView rvBlur = ViewBindings.findChildViewById(rootView, id);
            if (rvBlur == null) {
                break missingId;
            }

            id = R.id.rvOptions;
            RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
            if (rvOptions == null) {
                break missingId;
            }

            id = R.id.sbSize;
            TwoLineSeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
            if (sbSize == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; a root of another view type throws
            // ClassCastException here instead of the exception below.
            return new ActivityBlurBinding((ConstraintLayout) rootView, blurry, iConfig, rvBlur,
                    rvOptions, sbSize, toolbar, view);
        }
        // getResourceName turns the numeric id into its resource name for a readable message; the
        // NullPointerException stands for the absent view, not a null argument.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
