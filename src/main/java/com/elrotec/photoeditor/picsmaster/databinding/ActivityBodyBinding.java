/*
 * Gives typed access to the views of the activity_body layout through eighteen public fields plus
 * the top view. inflate builds the tree from the layout, may add it to a parent, and passes its
 * root to bind. bind fetches each required child by id in field order and hands them to the
 * private constructor, or throws naming the first absent id. Fields are final and set once at bind
 * time. The root field is not looked up: it is the bound view itself, cast, so root and getRoot
 * return the same object.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.views.ScaleImage;
import com.elrotec.photoeditor.picsmaster.views.TwoLineSeekBar;

public final class ActivityBodyBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view given to bind, cast, so that view must be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bodySettings;

    @NonNull
    public final LinearLayout clHome;

    @NonNull
    public final ImageView iClosed;

    @NonNull
    public final RelativeLayout iConfig;

    @NonNull
    public final ImageView iRedo;

    @NonNull
    public final ImageView iSaved;

    @NonNull
    public final TextView iTitles;

    @NonNull
    public final ImageView iUndo;

    @NonNull
    public final ImageView ivCompare;

    @NonNull
    public final ScaleImage mScaleImage;

    @NonNull
    public final ConstraintLayout page;

    /**
     * Same object as rootView: bind fills it by casting the bound view rather than searching the
     * children, so it can never be missing and has no null check.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView rvTools;

    @NonNull
    public final TwoLineSeekBar sbValue;

    @NonNull
    public final RelativeLayout tool;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvValue;

    /**
     * Only stores references; this constructor is private, so bind is its only caller, and bind
     * has already checked every argument for null.
     */
    private ActivityBodyBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bodySettings,
            @NonNull LinearLayout clHome, @NonNull ImageView iClosed,
            @NonNull RelativeLayout iConfig, @NonNull ImageView iRedo, @NonNull ImageView iSaved,
            @NonNull TextView iTitles, @NonNull ImageView iUndo, @NonNull ImageView ivCompare,
            @NonNull ScaleImage mScaleImage, @NonNull ConstraintLayout page,
            @NonNull ConstraintLayout root, @NonNull RecyclerView rvTools,
            @NonNull TwoLineSeekBar sbValue, @NonNull RelativeLayout tool, @NonNull Toolbar toolbar,
            @NonNull TextView tvTitle, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.bodySettings = bodySettings;
        this.clHome = clHome;
        this.iClosed = iClosed;
        this.iConfig = iConfig;
        this.iRedo = iRedo;
        this.iSaved = iSaved;
        this.iTitles = iTitles;
        this.iUndo = iUndo;
        this.ivCompare = ivCompare;
        this.mScaleImage = mScaleImage;
        this.page = page;
        this.root = root;
        this.rvTools = rvTools;
        this.sbValue = sbValue;
        this.tool = tool;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBodyBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent with no attaching, so addView is never reached and the root gets no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBodyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the call return the inflated root itself while a non-null
        // parent still provides layout params; attaching is done separately below. attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_body, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBodyBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view for the error message.
        int id;
        // id is set before each lookup, so a break leaves it naming the lookup that failed. Order
        // follows the fields: if iUndo and tvValue are both absent, the message names iUndo, and
        // the later lookups are never run.
        missingId: {
            id = R.id.bodySettings;
            LinearLayout bodySettings = ViewBindings.findChildViewById(rootView, id);
            if (bodySettings == null) {
                break missingId;
            }

            id = R.id.clHome;
            LinearLayout clHome = ViewBindings.findChildViewById(rootView, id);
            if (clHome == null) {
                break missingId;
            }

            id = R.id.iClosed;
            ImageView iClosed = ViewBindings.findChildViewById(rootView, id);
            if (iClosed == null) {
                break missingId;
            }

            id = R.id.iConfig;
            RelativeLayout iConfig = ViewBindings.findChildViewById(rootView, id);
            if (iConfig == null) {
                break missingId;
            }

            id = R.id.iRedo;
            ImageView iRedo = ViewBindings.findChildViewById(rootView, id);
            if (iRedo == null) {
                break missingId;
            }

            id = R.id.iSaved;
            ImageView iSaved = ViewBindings.findChildViewById(rootView, id);
            if (iSaved == null) {
                break missingId;
            }

            id = R.id.iTitles;
            TextView iTitles = ViewBindings.findChildViewById(rootView, id);
            if (iTitles == null) {
                break missingId;
            }

            id = R.id.iUndo;
            ImageView iUndo = ViewBindings.findChildViewById(rootView, id);
            if (iUndo == null) {
                break missingId;
            }

            id = R.id.ivCompare;
            ImageView ivCompare = ViewBindings.findChildViewById(rootView, id);
            if (ivCompare == null) {
                break missingId;
            }

            id = R.id.mScaleImage;
            ScaleImage mScaleImage = ViewBindings.findChildViewById(rootView, id);
            if (mScaleImage == null) {
                break missingId;
            }

            id = R.id.page;
            ConstraintLayout page = ViewBindings.findChildViewById(rootView, id);
            if (page == null) {
                break missingId;
            }

            // Cast instead of looked up, between page and rvTools; a root that is not a
            // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.rvTools;
            RecyclerView rvTools = ViewBindings.findChildViewById(rootView, id);
            if (rvTools == null) {
                break missingId;
            }

            id = R.id.sbValue;
            TwoLineSeekBar sbValue = ViewBindings.findChildViewById(rootView, id);
            if (sbValue == null) {
                break missingId;
            }

            id = R.id.tool;
            RelativeLayout tool = ViewBindings.findChildViewById(rootView, id);
            if (tool == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed; rootView goes in twice, as the
            // binding root and as the root field, both the same cast view.
            return new ActivityBodyBinding((ConstraintLayout) rootView, bodySettings, clHome,
                    iClosed, iConfig, iRedo, iSaved, iTitles, iUndo, ivCompare, mScaleImage, page,
                    root, rvTools, sbValue, tool, toolbar, tvTitle, tvValue);
        }
        // Converts the numeric id of the failed lookup into its resource name so the message
        // identifies the view; NullPointerException reports the absent view, not a null argument.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
