/*
 * Gives typed, final references to the nine required views of the activity_ai_enhance layout.
 * Callers get an instance from an inflate overload, which inflates activity_ai_enhance and then
 * calls bind, or by calling bind on an existing root. bind checks children in the order the fields
 * are declared. It constructs the binding only after all nine are non-null, so every public field
 * can be used without a null check.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class ActivityAiEnhanceBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the view passed to bind, narrowed to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as AfterBeforeSlider, so bind fails with ClassCastException if the view under this id
     * is of another class.
     */
    @NonNull
    public final AfterBeforeSlider afterBefore;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RelativeLayout ctxSave;

    @NonNull
    public final ConstraintLayout iConfig;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final LottieAnimationView lottieAnim;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvEnhance;

    @NonNull
    public final TextView tvNote;

    /**
     * Private, so instances come only from bind once every lookup has succeeded.
     */
    private ActivityAiEnhanceBinding(@NonNull ConstraintLayout rootView, @NonNull AfterBeforeSlider afterBefore,
            @NonNull FrameLayout container, @NonNull RelativeLayout ctxSave, @NonNull ConstraintLayout iConfig,
            @NonNull ImageView ivImage, @NonNull LottieAnimationView lottieAnim, @NonNull Toolbar toolbar,
            @NonNull TextView tvEnhance, @NonNull TextView tvNote) {
        this.rootView = rootView;
        this.afterBefore = afterBefore;
        this.container = container;
        this.ctxSave = ctxSave;
        this.iConfig = iConfig;
        this.ivImage = ivImage;
        this.lottieAnim = lottieAnim;
        this.toolbar = toolbar;
        this.tvEnhance = tvEnhance;
        this.tvNote = tvNote;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAiEnhanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the root gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiEnhanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached even when attachToParent is true, so bind always receives the layout's
        // own root rather than the parent that a true attachToRoot would return. The manual
        // addView then performs the attachment and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_ai_enhance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiEnhanceBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Worked case: if ctxSave and tvNote are both absent, the break happens at the ctxSave
        // check with id equal to R.id.ctxSave. The message therefore names ctxSave, and the later
        // tvNote lookup never runs.
        missingId: {
            id = R.id.afterBefore;
            // findChildViewById looks beneath rootView, not at the root itself, and returns null
            // when no descendant has the id.
            AfterBeforeSlider afterBefore = ViewBindings.findChildViewById(rootView, id);
            if (afterBefore == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.ctxSave;
            RelativeLayout ctxSave = ViewBindings.findChildViewById(rootView, id);
            if (ctxSave == null) {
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

            id = R.id.lottieAnim;
            LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnim == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvEnhance;
            TextView tvEnhance = ViewBindings.findChildViewById(rootView, id);
            if (tvEnhance == null) {
                break missingId;
            }

            id = R.id.tvNote;
            TextView tvNote = ViewBindings.findChildViewById(rootView, id);
            if (tvNote == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; the cast still throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new ActivityAiEnhanceBinding((ConstraintLayout) rootView, afterBefore, container, ctxSave,
                    iConfig, ivImage, lottieAnim, toolbar, tvEnhance, tvNote);
        }
        // Converts the failing int id to its full resource name for the message; this runs only
        // after a break.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException signals a layout that lacks a required view; no partial binding
        // is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
