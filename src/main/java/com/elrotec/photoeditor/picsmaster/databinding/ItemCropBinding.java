/*
 * Binds the item_crop view tree, whose LinearLayout root holds an image view and a text view
 * exposed as typed fields. inflate creates the tree and hands its root to bind, which resolves
 * both children or throws naming the first id it could not find.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

/**
 * Binding for the item_crop layout. Instances come only from bind, so every field below is a
 * view found in that layout and is never null.
 */
public final class ItemCropBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvCrop;

    /**
     * Private; values come only from a bind call in which both lookups succeeded.
     */
    private ItemCropBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvCrop) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvCrop = tvCrop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never told to attach, so it always returns the item_crop root. When
     * attachToParent is true that root is added here, which needs a non-null parent.
     */
    @NonNull
    public static ItemCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCropBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvCrop;
            TextView tvCrop = ViewBindings.findChildViewById(rootView, id);
            if (tvCrop == null) {
                break missingId;
            }

            // The root must be a LinearLayout here, unlike the ConstraintLayout roots of the
            // dialog bindings; any other root type throws ClassCastException.
            return new ItemCropBinding((LinearLayout) rootView, ivIcon, tvCrop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
