/*
 * Binds the item_font view tree, exposing a CornerLayout and a text view as typed fields. inflate
 * builds the tree and calls bind, which finds both children or throws with the resource name of
 * the first missing id.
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
import com.elrotec.photoeditor.picsmaster.views.CornerLayout;

/**
 * Binding for the item_font layout. Instances come only from bind, so every field below is a
 * view found in that layout and is never null.
 */
public final class ItemFontBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CornerLayout iFont;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; reached only from bind when iFont and tvTitle were both found.
     */
    private ItemFontBinding(@NonNull ConstraintLayout rootView, @NonNull CornerLayout iFont, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.iFont = iFont;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFontBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes the parent only for layout params and adds the root separately. So attachToParent
     * true needs a non-null parent, and the binding still wraps the item_font root.
     */
    @NonNull
    public static ItemFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_font, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFontBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.iFont;
            // iFont is checked first, so if both children are missing the exception names iFont. A
            // view of another type under this id throws ClassCastException instead.
            CornerLayout iFont = ViewBindings.findChildViewById(rootView, id);
            if (iFont == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemFontBinding((ConstraintLayout) rootView, iFont, tvTitle);
        }
        // getResourceName turns the id int back into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
