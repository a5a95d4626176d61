/*
 * Binds the dialog_pro view tree: two image views, three text views and a linear layout container
 * become typed fields. The inflate methods create the tree and call bind. bind resolves the six
 * children in a fixed order and either returns a filled instance or throws with the resource name
 * of the first one it did not find. The instance only holds references; it sets no text, listeners
 * or visibility.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

/**
 * Binding for the dialog_pro layout. Instances come only from bind, so every field below is a
 * view found in that layout and is never null.
 */
public final class DialogProBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView eUpgrade;

    @NonNull
    public final LinearLayout eWatch;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvLoading;

    /**
     * Private; the six references come only from bind's successful lookups.
     */
    private DialogProBinding(@NonNull ConstraintLayout rootView, @NonNull TextView eUpgrade, @NonNull LinearLayout eWatch, @NonNull ImageView ivClose, @NonNull ImageView ivLoading, @NonNull TextView tvDesc, @NonNull TextView tvLoading) {
        this.rootView = rootView;
        this.eUpgrade = eUpgrade;
        this.eWatch = eWatch;
        this.ivClose = ivClose;
        this.ivLoading = ivLoading;
        this.tvDesc = tvDesc;
        this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against the parent but attaching by hand means the binding wraps the layout root
     * whatever attachToParent is. attachToParent true requires a non-null parent.
     */
    @NonNull
    public static DialogProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_pro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Order of checks: eUpgrade, eWatch, ivClose, iv_loading, tvDesc, tv_loading. Example:
        // with ivClose and tvDesc both absent, bind stops at ivClose and reports only that id.
        missingId: {
            id = R.id.eUpgrade;
            TextView eUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (eUpgrade == null) {
                break missingId;
            }

            id = R.id.eWatch;
            LinearLayout eWatch = ViewBindings.findChildViewById(rootView, id);
            if (eWatch == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The field names ivLoading and tvLoading differ from their ids iv_loading and
            // tv_loading, so a missing-view message shows the underscored id, not the field name.
            id = R.id.iv_loading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            // Only reached once all six lookups are non-null; the root itself must be a
            // ConstraintLayout or the cast throws ClassCastException.
            return new DialogProBinding((ConstraintLayout) rootView, eUpgrade, eWatch, ivClose, ivLoading, tvDesc, tvLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
