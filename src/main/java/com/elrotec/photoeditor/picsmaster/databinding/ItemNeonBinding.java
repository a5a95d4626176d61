/*
 * Binds the item_neon layout: a RelativeLayout root holding an imageViewItem1 image, an imgLockPro
 * image and a selectedBorder view typed as plain View. Both inflate overloads end in bind, which
 * resolves the three ids in order and throws naming the first one absent, so a returned binding
 * has all references set.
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

import com.elrotec.photoeditor.picsmaster.R;

public final class ItemNeonBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageViewItem1;

    @NonNull
    public final ImageView imgLockPro;

    @NonNull
    public final View selectedBorder;

    private ItemNeonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewItem1,
            @NonNull ImageView imgLockPro, @NonNull View selectedBorder) {
        this.rootView = rootView;
        this.imageViewItem1 = imageViewItem1;
        this.imgLockPro = imgLockPro;
        this.selectedBorder = selectedBorder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNeonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNeonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so bind receives the item root; a given parent only shapes layout
        // params, and addView below requires it non-null.
        View root = inflater.inflate(R.layout.item_neon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNeonBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.imageViewItem1;
            ImageView imageViewItem1 = ViewBindings.findChildViewById(rootView, id);
            if (imageViewItem1 == null) {
                break missingId;
            }

            id = R.id.img_lock_pro;
            ImageView imgLockPro = ViewBindings.findChildViewById(rootView, id);
            if (imgLockPro == null) {
                break missingId;
            }

            id = R.id.selectedBorder;
            // Typed as View, so any view class with this id satisfies the lookup.
            View selectedBorder = ViewBindings.findChildViewById(rootView, id);
            if (selectedBorder == null) {
                break missingId;
            }

            // The RelativeLayout cast happens after all lookups succeed, so a wrong root type
            // surfaces as ClassCastException, not the missing-view error.
            return new ItemNeonBinding((RelativeLayout) rootView, imageViewItem1, imgLockPro,
                    selectedBorder);
        }
        // For example, with imageViewItem1 present but img_lock_pro absent, id is
        // R.id.img_lock_pro here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
