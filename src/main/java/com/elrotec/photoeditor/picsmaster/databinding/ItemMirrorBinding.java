/*
 * Binds the item_mirror layout, whose ConstraintLayout root is exposed again as the square view
 * wrapper. It also holds a square view typed as ImageView and a selection view typed as plain
 * View. bind casts the root, resolves the two children in order and throws naming the first
 * missing one; both inflate overloads return through it.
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

public final class ItemMirrorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayoutWrapperSquareView;

    @NonNull
    public final ImageView squareView;

    @NonNull
    public final View viewSelected;

    private ItemMirrorBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayoutWrapperSquareView,
            @NonNull ImageView squareView, @NonNull View viewSelected) {
        this.rootView = rootView;
        this.constraintLayoutWrapperSquareView = constraintLayoutWrapperSquareView;
        this.squareView = squareView;
        this.viewSelected = viewSelected;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMirrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMirrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so bind gets the item root; the parent only shapes layout params, and
        // addView below needs it non-null when attaching.
        View root = inflater.inflate(R.layout.item_mirror, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMirrorBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        ConstraintLayout constraintLayoutWrapperSquareView = (ConstraintLayout) rootView;

        // The root cast has already run, so a non-ConstraintLayout root fails with
        // ClassCastException before any child lookup.
        int id;
        missingId: {
            id = R.id.square_view;
            // The ImageView type is taken from this assignment, so a square_view of another class
            // throws ClassCastException rather than breaking out.
            ImageView squareView = ViewBindings.findChildViewById(rootView, id);
            if (squareView == null) {
                break missingId;
            }

            id = R.id.view_selected;
            View viewSelected = ViewBindings.findChildViewById(rootView, id);
            if (viewSelected == null) {
                break missingId;
            }

            return new ItemMirrorBinding((ConstraintLayout) rootView,
                    constraintLayoutWrapperSquareView, squareView, viewSelected);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
