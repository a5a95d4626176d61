/*
 * Gives typed access to the views of the activity_ratio layout, which holds seek bars, recycler
 * lists, a toolbar and a PhotoView among others. Callers get an instance from either inflate
 * method, which both end in bind, or by passing an already inflated root straight to bind. bind
 * looks up 22 required views in a fixed order and wraps the shimmy view in its own binding. Only
 * when every lookup succeeds does it build the object through the private constructor. All fields
 * are final, so a binding keeps the same view references for its whole life.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.elrotec.photoeditor.picsmaster.R;

public final class ActivityRatioBinding implements ViewBinding {
    /**
     * Root passed to bind, kept private and exposed only through getRoot; it is the same object
     * bind received, narrowed to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cRatio;

    @NonNull
    public final RecyclerView eStickers;

    @NonNull
    public final ConstraintLayout iConfig;

    @NonNull
    public final FrameLayout iSave;

    @NonNull
    public final PhotoView ivBlur;

    @NonNull
    public final ImageView ivRatio;

    @NonNull
    public final ConstraintLayout ratioSettings;

    @NonNull
    public final RecyclerView rvCrop;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final RecyclerView rvOptions;

    @NonNull
    public final SeekBar sbBlur;

    @NonNull
    public final SeekBar sbBorder;

    @NonNull
    public final SeekBar sbRotate;

    @NonNull
    public final SeekBar sbZoom;

    /**
     * Holds the nested binding built from the view found under R.id.shimmy, not that view itself.
     */
    @NonNull
    public final ViewShimmerItemSquareBinding shimmy;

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
    public final TextView tvValue;

    @NonNull
    public final View vLine;

    /**
     * Private, so the only way to obtain an instance is bind, which hands over views it has
     * already checked against null. Argument order must match the one call in bind: many
     * parameters share a type, such as the four SeekBars and four TextViews, and a swap would
     * compile silently.
     */
    private ActivityRatioBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cRatio, @NonNull RecyclerView eStickers,
            @NonNull ConstraintLayout iConfig, @NonNull FrameLayout iSave, @NonNull PhotoView ivBlur,
            @NonNull ImageView ivRatio, @NonNull ConstraintLayout ratioSettings,
            @NonNull RecyclerView rvCrop, @NonNull RecyclerView rvList,
            @NonNull RecyclerView rvOptions, @NonNull SeekBar sbBlur, @NonNull SeekBar sbBorder,
            @NonNull SeekBar sbRotate, @NonNull SeekBar sbZoom,
            @NonNull ViewShimmerItemSquareBinding shimmy, @NonNull Toolbar toolbar,
            @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
            @NonNull TextView tv4, @NonNull TextView tvValue, @NonNull View vLine) {
        this.rootView = rootView;
        this.cRatio = cRatio;
        this.eStickers = eStickers;
        this.iConfig = iConfig;
        this.iSave = iSave;
        this.ivBlur = ivBlur;
        this.ivRatio = ivRatio;
        this.ratioSettings = ratioSettings;
        this.rvCrop = rvCrop;
        this.rvList = rvList;
        this.rvOptions = rvOptions;
        this.sbBlur = sbBlur;
        this.sbBorder = sbBorder;
        this.sbRotate = sbRotate;
        this.sbZoom = sbZoom;
        this.shimmy = shimmy;
        this.toolbar = toolbar;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tvValue = tvValue;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from one and is not attached;
     * the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static ActivityRatioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRatioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Giving parent still lets the inflater create layout
        // params for the root that match the parent's type, while the add, if wanted, is done
        // separately below.
        View root = inflater.inflate(R.layout.activity_ratio, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root is added, so if a required view is missing the exception is
        // thrown with the root already inside parent.
        return bind(root);
    }

    @NonNull
    public static ActivityRatioBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // The block can only be left by a break, because its last statement returns; reaching the
        // lines after it therefore always means a lookup came back null.
        missingId: {
            id = R.id.cRatio;
            // findChildViewById is generic, so the assignment casts its result. A view with this
            // id but of a different class fails with ClassCastException rather than taking the
            // missing-view path.
            ConstraintLayout cRatio = ViewBindings.findChildViewById(rootView, id);
            if (cRatio == null) {
                break missingId;
            }

            id = R.id.eStickers;
            RecyclerView eStickers = ViewBindings.findChildViewById(rootView, id);
            if (eStickers == null) {
                break missingId;
            }

            id = R.id.iConfig;
            ConstraintLayout iConfig = ViewBindings.findChildViewById(rootView, id);
            if (iConfig == null) {
                break missingId;
            }

            id = R.id.iSave;
            FrameLayout iSave = ViewBindings.findChildViewById(rootView, id);
            if (iSave == null) {
                break missingId;
            }

            id = R.id.ivBlur;
            PhotoView ivBlur = ViewBindings.findChildViewById(rootView, id);
            if (ivBlur == null) {
                break missingId;
            }

            id = R.id.ivRatio;
            ImageView ivRatio = ViewBindings.findChildViewById(rootView, id);
            if (ivRatio == null) {
                break missingId;
            }

            id = R.id.ratioSettings;
            ConstraintLayout ratioSettings = ViewBindings.findChildViewById(rootView, id);
            if (ratioSettings == null) {
                break missingId;
            }

            id = R.id.rvCrop;
            RecyclerView rvCrop = ViewBindings.findChildViewById(rootView, id);
            if (rvCrop == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.rvOptions;
            RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
            if (rvOptions == null) {
                break missingId;
            }

            id = R.id.sbBlur;
            SeekBar sbBlur = ViewBindings.findChildViewById(rootView, id);
            if (sbBlur == null) {
                break missingId;
            }

            id = R.id.sbBorder;
            SeekBar sbBorder = ViewBindings.findChildViewById(rootView, id);
            if (sbBorder == null) {
                break missingId;
            }

            id = R.id.sbRotate;
            SeekBar sbRotate = ViewBindings.findChildViewById(rootView, id);
            if (sbRotate == null) {
                break missingId;
            }

            id = R.id.sbZoom;
            SeekBar sbZoom = ViewBindings.findChildViewById(rootView, id);
            if (sbZoom == null) {
                break missingId;
            }

            id = R.id.shimmy;
            // Looked up as a plain View and then passed to the nested binding's bind; any
            // exception raised there leaves this method directly, bypassing the missing-id message
            // below.
            View shimmy = ViewBindings.findChildViewById(rootView, id);
            if (shimmy == null) {
                break missingId;
            }
            ViewShimmerItemSquareBinding binding_shimmy = ViewShimmerItemSquareBinding.bind(shimmy);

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

            id = R.id.tvValue;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; it is reached only after
            // all 22 lookups have returned non-null views.
            return new ActivityRatioBinding((ConstraintLayout) rootView, cRatio, eStickers,
                    iConfig, iSave, ivBlur, ivRatio, ratioSettings, rvCrop, rvList, rvOptions,
                    sbBlur, sbBorder, sbRotate, sbZoom, binding_shimmy, toolbar, tv1, tv2, tv3,
                    tv4, tvValue, vLine);
        }
        // getResourceName turns the int id into package:type/entry text. For example, if sbZoom is
        // absent, id still holds R.id.sbZoom at the break and the message ends in a name of the
        // form package:id/sbZoom.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException keeps callers free of throws clauses; only the first
        // missing view is named, even when later ones are absent too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
