/*
 * Binds the dialog_download view tree, exposing a progress bar and a text label so callers can
 * update them directly. inflate builds the tree and hands its root to bind, which finds both
 * children or throws with the name of the first missing id.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

/**
 * Binding for the dialog_download layout. Instances come only from bind, so every field below is a
 * view found in that layout and is never null.
 */
public final class DialogDownloadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar eProgress;

    @NonNull
    public final TextView tvProgress;

    /**
     * Reached only from bind, with both children already resolved.
     */
    private DialogDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar eProgress, @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.eProgress = eProgress;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since the root is added to it here; the
     * returned binding wraps the inflated root either way.
     */
    @NonNull
    public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDownloadBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Lookups run eProgress first, then tvProgress; if both are missing, the exception names
        // eProgress.
        missingId: {
            id = R.id.eProgress;
            ProgressBar eProgress = ViewBindings.findChildViewById(rootView, id);
            if (eProgress == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            return new DialogDownloadBinding((ConstraintLayout) rootView, eProgress, tvProgress);
        }
        // getResourceName turns the numeric id into its resource name for the message; the
        // exception thrown is a plain NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
