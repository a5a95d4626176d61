/*
 * Binds the item_filter layout: a RelativeLayout root holding a lock image, a RoundedImageView and
 * a selection view typed only as View. Inflation and binding share one path through bind, which
 * looks the three children up in order and throws with the first missing id, so a returned binding
 * always has all three references set.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.elrotec.photoeditor.picsmaster.R;

public final class ItemFilterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgLockPro;

    @NonNull
    public final RoundedImageView roundImageViewFilterItem;

    @NonNull
    public final View viewSelected;

    private ItemFilterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgLockPro,
            @NonNull RoundedImageView roundImageViewFilterItem, @NonNull View viewSelected) {
        this.rootView = rootView;
        this.imgLockPro = imgLockPro;
        this.roundImageViewFilterItem = roundImageViewFilterItem;
        this.viewSelected = viewSelected;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; adding happens below so that bind receives
        // the item root rather than the parent.
        View root = inflater.inflate(R.layout.item_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilterBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.img_lock_pro;
            ImageView imgLockPro = ViewBindings.findChildViewById(rootView, id);
            if (imgLockPro == null) {
                break missingId;
            }

            id = R.id.round_image_view_filter_item;
            RoundedImageView roundImageViewFilterItem = ViewBindings.findChildViewById(rootView, id);
            if (roundImageViewFilterItem == null) {
                break missingId;
            }

            id = R.id.view_selected;
            // Typed as plain View, so any view class with this id passes.
            View viewSelected = ViewBindings.findChildViewById(rootView, id);
            if (viewSelected == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after the lookups, so a root of another type
            // throws ClassCastException instead of the missing-view error.
            return new ItemFilterBinding((RelativeLayout) rootView, imgLockPro,
                    roundImageViewFilterItem, viewSelected);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
