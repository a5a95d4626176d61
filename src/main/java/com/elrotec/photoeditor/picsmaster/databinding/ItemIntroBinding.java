/*
 * Wraps an inflated item_intro view tree holding an AutoAfterBefore view and two TextViews.
 * inflate creates the tree from the layout and passes it to bind, which checks afterBefore, tvDesc
 * and tvTitle in that order. The binding is built only once all three are found; otherwise a
 * NullPointerException names the first missing id.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.ai.config.AutoAfterBefore;

/**
 * Binding for the item_intro layout. Instances come only from bind, so every field below is a
 * view found in that layout and is never null.
 */
public final class ItemIntroBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AutoAfterBefore afterBefore;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    private ItemIntroBinding(@NonNull ConstraintLayout rootView, @NonNull AutoAfterBefore afterBefore, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.afterBefore = afterBefore;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching and then calling addView keeps root as the item itself
        // rather than the parent that an attaching inflate returns; parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIntroBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.afterBefore;
            AutoAfterBefore afterBefore = ViewBindings.findChildViewById(rootView, id);
            if (afterBefore == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws a ClassCastException here.
            return new ItemIntroBinding((ConstraintLayout) rootView, afterBefore, tvDesc, tvTitle);
        }
        // id still holds the last lookup tried, so when afterBefore and tvDesc exist but tvTitle
        // is absent, the message names the tvTitle resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
