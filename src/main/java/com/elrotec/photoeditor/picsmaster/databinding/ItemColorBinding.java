/*
 * Binds the item_color view tree, exposing an image view and a CornerLayout as typed fields.
 * inflate builds the tree and passes its root to bind, which finds both children or throws naming
 * the first missing id; the final fields never change afterwards.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.views.CornerLayout;

/**
 * Binding for the item_color layout. Instances come only from bind, so every field below is a
 * view found in that layout and is never null.
 */
public final class ItemColorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView eNone;

    @NonNull
    public final CornerLayout iColor;

    /**
     * Called only by bind once eNone and iColor have both been found.
     */
    private ItemColorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView eNone, @NonNull CornerLayout iColor) {
        this.rootView = rootView;
        this.eNone = eNone;
        this.iColor = iColor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent. The inflater gets the parent only for layout
     * params, and the root is added after inflation so bind receives the root itself.
     */
    @NonNull
    public static ItemColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemColorBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.eNone;
            ImageView eNone = ViewBindings.findChildViewById(rootView, id);
            if (eNone == null) {
                break missingId;
            }

            id = R.id.iColor;
            // The lookup result is assigned straight to CornerLayout; if the view with this id is
            // some other type, this line throws ClassCastException rather than a missing-view
            // error.
            CornerLayout iColor = ViewBindings.findChildViewById(rootView, id);
            if (iColor == null) {
                break missingId;
            }

            return new ItemColorBinding((ConstraintLayout) rootView, eNone, iColor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
