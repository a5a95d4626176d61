/*
 * Gives typed, final references to the fourteen required views of the activity_ai_remove_bg
 * layout, including five separate ctxColor containers of the same CornerLayout type. Construction
 * goes from inflate to bind to the private constructor, or straight to bind for a root inflated
 * elsewhere. bind fetches each child by id in field order and breaks to a single failure path on
 * the first null. Otherwise it passes all fourteen views plus the cast root to the constructor, so
 * a live instance always holds every view.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.elrotec.photoeditor.picsmaster.views.CornerLayout;

public final class ActivityAiRemoveBgBinding implements ViewBinding {
    /**
     * Returned by getRoot as a ConstraintLayout; it is the same view bind received.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AfterBeforeSlider afterBefore;

    /**
     * ctxColor1 through ctxColor5 are five distinct fields rather than a collection, each tied to
     * its own id and each required by bind.
     */
    @NonNull
    public final CornerLayout ctxColor1;

    @NonNull
    public final CornerLayout ctxColor2;

    @NonNull
    public final CornerLayout ctxColor3;

    @NonNull
    public final CornerLayout ctxColor4;

    @NonNull
    public final CornerLayout ctxColor5;

    @NonNull
    public final RelativeLayout ctxSave;

    @NonNull
    public final ConstraintLayout iConfig;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final LottieAnimationView lottieAnim;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvNote;

    @NonNull
    public final TextView tvRemove;

    /**
     * Takes fifteen arguments, the root and fourteen children, in field order; bind passes them in
     * that same order.
     */
    private ActivityAiRemoveBgBinding(@NonNull ConstraintLayout rootView, @NonNull AfterBeforeSlider afterBefore,
            @NonNull CornerLayout ctxColor1, @NonNull CornerLayout ctxColor2, @NonNull CornerLayout ctxColor3,
            @NonNull CornerLayout ctxColor4, @NonNull CornerLayout ctxColor5, @NonNull RelativeLayout ctxSave,
            @NonNull ConstraintLayout iConfig, @NonNull ImageView ivBackground, @NonNull ImageView ivImage,
            @NonNull LottieAnimationView lottieAnim, @NonNull Toolbar toolbar, @NonNull TextView tvNote,
            @NonNull TextView tvRemove) {
        this.rootView = rootView;
        this.afterBefore = afterBefore;
        this.ctxColor1 = ctxColor1;
        this.ctxColor2 = ctxColor2;
        this.ctxColor3 = ctxColor3;
        this.ctxColor4 = ctxColor4;
        this.ctxColor5 = ctxColor5;
        this.ctxSave = ctxSave;
        this.iConfig = iConfig;
        this.ivBackground = ivBackground;
        this.ivImage = ivImage;
        this.lottieAnim = lottieAnim;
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
    public static ActivityAiRemoveBgBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiRemoveBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is kept false so the returned View is the inflated layout root, which bind
        // requires; with true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.activity_ai_remove_bg, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiRemoveBgBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Worked case: a layout that defines ctxColor1 to ctxColor4 but not ctxColor5 passes the
        // first five checks and breaks at the sixth. That leaves id as R.id.ctxColor5 for the
        // message, even if later views are also missing.
        missingId: {
            id = R.id.afterBefore;
            AfterBeforeSlider afterBefore = ViewBindings.findChildViewById(rootView, id);
            if (afterBefore == null) {
                break missingId;
            }

            id = R.id.ctxColor1;
            // The result is cast to CornerLayout at this assignment, so a view of another class
            // under this id throws ClassCastException instead of breaking to the message.
            CornerLayout ctxColor1 = ViewBindings.findChildViewById(rootView, id);
            if (ctxColor1 == null) {
                break missingId;
            }

            id = R.id.ctxColor2;
            CornerLayout ctxColor2 = ViewBindings.findChildViewById(rootView, id);
            if (ctxColor2 == null) {
                break missingId;
            }

            id = R.id.ctxColor3;
            CornerLayout ctxColor3 = ViewBindings.findChildViewById(rootView, id);
            if (ctxColor3 == null) {
                break missingId;
            }

            id = R.id.ctxColor4;
            CornerLayout ctxColor4 = ViewBindings.findChildViewById(rootView, id);
            if (ctxColor4 == null) {
                break missingId;
            }

            id = R.id.ctxColor5;
            CornerLayout ctxColor5 = ViewBindings.findChildViewById(rootView, id);
            if (ctxColor5 == null) {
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

            id = R.id.ivBackground;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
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

            // Only reached after all fourteen checks pass; the root cast throws ClassCastException
            // if bind was given a root that is not a ConstraintLayout.
            return new ActivityAiRemoveBgBinding((ConstraintLayout) rootView, afterBefore, ctxColor1, ctxColor2,
                    ctxColor3, ctxColor4, ctxColor5, ctxSave, iConfig, ivBackground, ivImage, lottieAnim, toolbar,
                    tvNote, tvRemove);
        }
        // Needs rootView's Resources to turn the int into a readable name; this line runs only
        // through a break.
        String missingId = rootView.getResources().getResourceName(id);
        // Surfaces the missing view as a NullPointerException whose message carries the resolved
        // id name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
