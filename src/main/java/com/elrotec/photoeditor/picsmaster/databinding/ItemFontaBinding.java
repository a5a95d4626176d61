/*
 * Binds the item_fonta layout to its single TextView; the ConstraintLayout root is also exposed as
 * the font item wrapper. bind casts the root up front, then requires the text view and throws with
 * its resource name if it is absent; both inflate overloads return through bind.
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

public final class ItemFontaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayoutWrapperFontItem;

    @NonNull
    public final TextView textViewFontItem;

    private ItemFontaBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayoutWrapperFontItem,
            @NonNull TextView textViewFontItem) {
        this.rootView = rootView;
        this.constraintLayoutWrapperFontItem = constraintLayoutWrapperFontItem;
        this.textViewFontItem = textViewFontItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFontaBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFontaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the item root, which bind casts; the parent,
        // if any, only shapes layout params, and attaching needs it non-null.
        View root = inflater.inflate(R.layout.item_fonta, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFontaBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        ConstraintLayout constraintLayoutWrapperFontItem = (ConstraintLayout) rootView;

        // The cast above runs before any lookup, so a root that is not a ConstraintLayout fails
        // with ClassCastException even when the text view exists.
        int id;
        missingId: {
            id = R.id.text_view_font_item;
            TextView textViewFontItem = ViewBindings.findChildViewById(rootView, id);
            if (textViewFontItem == null) {
                break missingId;
            }

            return new ItemFontaBinding((ConstraintLayout) rootView,
                    constraintLayoutWrapperFontItem, textViewFontItem);
        }
        // Only one id can fail here, so the message always names R.id.text_view_font_item.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
