/*
 * Binds the item_imagea layout: a CardView root containing a cover ImageView and a content
 * RelativeLayout, both looked up by camel-case ids. Both inflate overloads pass through bind,
 * which resolves the two children in order and throws naming the first missing id, so a returned
 * binding never holds a null reference.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

public final class ItemImageaBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView imageViewCover;

    @NonNull
    public final RelativeLayout relativeLayoutContent;

    private ItemImageaBinding(@NonNull CardView rootView, @NonNull ImageView imageViewCover,
            @NonNull RelativeLayout relativeLayoutContent) {
        this.rootView = rootView;
        this.imageViewCover = imageViewCover;
        this.relativeLayoutContent = relativeLayoutContent;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the card detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes layout params; attach is false so bind receives the
        // card itself. addView below handles attaching, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_imagea, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageaBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.imageViewCover;
            ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCover == null) {
                break missingId;
            }

            id = R.id.relativeLayoutContent;
            RelativeLayout relativeLayoutContent = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutContent == null) {
                break missingId;
            }

            // The CardView cast comes after both lookups, so a root of another type throws
            // ClassCastException rather than the missing-view message.
            return new ItemImageaBinding((CardView) rootView, imageViewCover,
                    relativeLayoutContent);
        }
        // id is R.id.imageViewCover or R.id.relativeLayoutContent, whichever lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
