/*
 * Holds typed references to the works layout: a list of images, a no-data text and the toolbar.
 * inflate creates the root unattached, attaches it only on request, and passes it to bind. bind
 * looks up the three children by id and either builds the binding or throws an exception that
 * names the first missing one.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

/**
 * Binding for the activity_works layout. Instances come only from bind, so every field below is a
 * view found in that layout and is never null.
 */
public final class ActivityWorksBinding implements ViewBinding {
    /**
     * Private and returned by getRoot, as ViewBinding requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView noData;

    @NonNull
    public final RecyclerView rvImages;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Reached only after all three lookups in bind succeed.
     */
    private ActivityWorksBinding(@NonNull ConstraintLayout rootView, @NonNull TextView noData, @NonNull RecyclerView rvImages, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.noData = noData;
        this.rvImages = rvImages;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWorksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching and added here instead, so attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_works, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWorksBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // A failed lookup breaks out before the return with id still set to that view, which the
        // code after the block names.
        missingId: {
            id = R.id.noData;
            TextView noData = ViewBindings.findChildViewById(rootView, id);
            if (noData == null) {
                break missingId;
            }

            id = R.id.rvImages;
            RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
            if (rvImages == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The top view must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityWorksBinding((ConstraintLayout) rootView, noData, rvImages, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // If rvImages and toolbar are both missing, only rvImages is named, because it is checked
        // second.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
