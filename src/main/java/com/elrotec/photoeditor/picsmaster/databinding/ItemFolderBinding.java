/*
 * Binds the item_folder view tree, exposing a nested ConstraintLayout, two image views and two
 * text views as typed fields. The inflate methods build the tree and pass its root to bind. bind
 * resolves the five children in a fixed order and returns a filled instance, or throws naming the
 * first id it did not find. Nothing here changes the views; callers set them through the public
 * fields.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

/**
 * Binding for the item_folder layout. Instances come only from bind, so every field below is a
 * view found in that layout and is never null.
 */
public final class ItemFolderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout inside the root, separate from rootView; getRoot returns the outer one.
     */
    @NonNull
    public final ConstraintLayout eFolder;

    @NonNull
    public final ImageView iCover;

    @NonNull
    public final ImageView ivBox;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTotal;

    /**
     * Only bind calls this, after all five lookups have returned non-null views.
     */
    private ItemFolderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout eFolder, @NonNull ImageView iCover, @NonNull ImageView ivBox, @NonNull TextView tvName, @NonNull TextView tvTotal) {
        this.rootView = rootView;
        this.eFolder = eFolder;
        this.iCover = iCover;
        this.ivBox = ivBox;
        this.tvName = tvName;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. The binding wraps the inflated root in both
     * cases, since the inflater is never asked to attach.
     */
    @NonNull
    public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFolderBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Checks run in the order eFolder, iCover, ivBox, tvName, tvTotal. Example: if only
        // tvTotal is absent, four lookups succeed, id is left at R.id.tvTotal, and the message
        // names it.
        missingId: {
            id = R.id.eFolder;
            ConstraintLayout eFolder = ViewBindings.findChildViewById(rootView, id);
            if (eFolder == null) {
                break missingId;
            }

            id = R.id.iCover;
            ImageView iCover = ViewBindings.findChildViewById(rootView, id);
            if (iCover == null) {
                break missingId;
            }

            id = R.id.ivBox;
            ImageView ivBox = ViewBindings.findChildViewById(rootView, id);
            if (ivBox == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTotal;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            // The root's type is not checked before this point; a root that is not a
            // ConstraintLayout throws ClassCastException.
            return new ItemFolderBinding((ConstraintLayout) rootView, eFolder, iCover, ivBox, tvName, tvTotal);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
