/*
 * Binds the item_mosaic layout to a single RoundedImageView; its ConstraintLayout root is exposed
 * both as the root and as the mosaic layout field. bind casts the root up front, then requires the
 * rounded image and throws with its resource name if it is absent; both inflate overloads finish
 * in bind.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.elrotec.photoeditor.picsmaster.R;

public final class ItemMosaicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayoutMosaic;

    @NonNull
    public final RoundedImageView roundImageViewMosaicItem;

    private ItemMosaicBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayoutMosaic,
            @NonNull RoundedImageView roundImageViewMosaicItem) {
        this.rootView = rootView;
        this.constraintLayoutMosaic = constraintLayoutMosaic;
        this.roundImageViewMosaicItem = roundImageViewMosaicItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMosaicBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMosaicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the item root bind expects. With a parent it
        // only picks up layout params, and addView below handles attaching.
        View root = inflater.inflate(R.layout.item_mosaic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMosaicBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        ConstraintLayout constraintLayoutMosaic = (ConstraintLayout) rootView;

        // The cast above runs before this lookup, so a root of another type throws
        // ClassCastException even when the image exists.
        int id;
        missingId: {
            id = R.id.round_image_view_mosaic_item;
            RoundedImageView roundImageViewMosaicItem = ViewBindings.findChildViewById(rootView, id);
            if (roundImageViewMosaicItem == null) {
                break missingId;
            }

            return new ItemMosaicBinding((ConstraintLayout) rootView, constraintLayoutMosaic,
                    roundImageViewMosaicItem);
        }
        // Only one lookup can fail, so the message always names R.id.round_image_view_mosaic_item.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
