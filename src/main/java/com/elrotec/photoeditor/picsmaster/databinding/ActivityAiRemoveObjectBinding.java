/*
 * Gives typed, final references to the ten required views of the activity_ai_remove_object layout,
 * among them a PaintImageView, a SeekBar and an ImageView. Either inflate overload inflates
 * activity_ai_remove_object detached and hands the root to bind, and bind may also wrap a root
 * inflated elsewhere. bind stops at the first child it cannot find and throws. The private
 * constructor, and so any instance, therefore only ever sees a full set of non-null views.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.elrotec.photoeditor.picsmaster.views.PaintImageView;

public final class ActivityAiRemoveObjectBinding implements ViewBinding {
    /**
     * Same object handed to bind, returned as ConstraintLayout by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AfterBeforeSlider afterBefore;

    @NonNull
    public final RelativeLayout ctxSave;

    @NonNull
    public final ConstraintLayout iConfig;

    /**
     * Declared as PaintImageView rather than ImageView, so the child under R.id.ivImage in this
     * layout must be that class or a subclass.
     */
    @NonNull
    public final PaintImageView ivImage;

    @NonNull
    public final ImageView ivUndo;

    @NonNull
    public final LottieAnimationView lottieAnim;

    @NonNull
    public final SeekBar sbErase;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvNote;

    @NonNull
    public final TextView tvRemove;

    /**
     * Private so bind is the only way in; it stores views without checking them and relies on
     * bind's checks.
     */
    private ActivityAiRemoveObjectBinding(@NonNull ConstraintLayout rootView, @NonNull AfterBeforeSlider afterBefore,
            @NonNull RelativeLayout ctxSave, @NonNull ConstraintLayout iConfig, @NonNull PaintImageView ivImage,
            @NonNull ImageView ivUndo, @NonNull LottieAnimationView lottieAnim, @NonNull SeekBar sbErase,
            @NonNull Toolbar toolbar, @NonNull TextView tvNote, @NonNull TextView tvRemove) {
        this.rootView = rootView;
        this.afterBefore = afterBefore;
        this.ctxSave = ctxSave;
        this.iConfig = iConfig;
        this.ivImage = ivImage;
        this.ivUndo = ivUndo;
        this.lottieAnim = lottieAnim;
        this.sbErase = sbErase;
        this.toolbar = toolbar;
        this.tvNote = tvNote;
        this.tvRemove = tvRemove;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAiRemoveObjectBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent, no attachment: the root is returned without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiRemoveObjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the returned View is the layout root rather than the
        // parent; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_ai_remove_object, parent, false);
        if (attachToParent) {
            // Manual attachment; a null parent with attachToParent true throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiRemoveObjectBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Worked case: if only sbErase is missing, the first six lookups succeed and the seventh
        // breaks with id set to R.id.sbErase. toolbar, tvNote and tvRemove are never looked up.
        missingId: {
            id = R.id.afterBefore;
            AfterBeforeSlider afterBefore = ViewBindings.findChildViewById(rootView, id);
            if (afterBefore == null) {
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
            // The assignment inserts a cast to PaintImageView, so a plain ImageView under this id
            // throws ClassCastException here instead of reaching the missing-id message.
            PaintImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivUndo;
            ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
            if (ivUndo == null) {
                break missingId;
            }

            id = R.id.lottieAnim;
            LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnim == null) {
                break missingId;
            }

            id = R.id.sbErase;
            SeekBar sbErase = ViewBindings.findChildViewById(rootView, id);
            if (sbErase == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvNote;
            TextView tvNote = ViewBindings.findChildViewById(rootView, id);
            if (tvNote == null) {
                break missingId;
            }

            id = R.id.tvRemove;
            TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
            if (tvRemove == null) {
                break missingId;
            }

            // Runs only after all ten checks pass; the root cast fails with ClassCastException if
            // rootView is not a ConstraintLayout.
            return new ActivityAiRemoveObjectBinding((ConstraintLayout) rootView, afterBefore, ctxSave, iConfig,
                    ivImage, ivUndo, lottieAnim, sbErase, toolbar, tvNote, tvRemove);
        }
        // Resolves the failing id to its resource name so the message identifies the view by name
        // rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
