/*
 * Inflates or wraps the item_effet_tool layout and exposes its icon, wrapper and name views under
 * a MaterialRippleLayout root. The wrapper field is typed and looked up as a RelativeLayout
 * whatever its name says. Construction goes through bind alone, which resolves the three ids in
 * order and throws for the first absent one, so callers get every reference or none.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.elrotec.photoeditor.picsmaster.R;

public final class ItemEffetToolBinding implements ViewBinding {
    @NonNull
    private final MaterialRippleLayout rootView;

    @NonNull
    public final ImageView imageViewAdjustIcon;

    @NonNull
    public final RelativeLayout linearLayoutWrapperAdjust;

    @NonNull
    public final TextView textViewAdjustName;

    private ItemEffetToolBinding(@NonNull MaterialRippleLayout rootView,
            @NonNull ImageView imageViewAdjustIcon,
            @NonNull RelativeLayout linearLayoutWrapperAdjust,
            @NonNull TextView textViewAdjustName) {
        this.rootView = rootView;
        this.imageViewAdjustIcon = imageViewAdjustIcon;
        this.linearLayoutWrapperAdjust = linearLayoutWrapperAdjust;
        this.textViewAdjustName = textViewAdjustName;
    }

    @Override
    @NonNull
    public MaterialRippleLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEffetToolBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the view detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEffetToolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is fixed to false so inflate returns the item root, which bind needs as a
        // MaterialRippleLayout; the parent, when given, only shapes layout params.
        View root = inflater.inflate(R.layout.item_effet_tool, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true and a null parent fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEffetToolBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.image_view_adjust_icon;
            ImageView imageViewAdjustIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewAdjustIcon == null) {
                break missingId;
            }

            id = R.id.linear_layout_wrapper_adjust;
            // findChildViewById returns null, not an exception, when no child has this id, and the
            // check below turns that into a break.
            RelativeLayout linearLayoutWrapperAdjust = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutWrapperAdjust == null) {
                break missingId;
            }

            id = R.id.text_view_adjust_name;
            TextView textViewAdjustName = ViewBindings.findChildViewById(rootView, id);
            if (textViewAdjustName == null) {
                break missingId;
            }

            return new ItemEffetToolBinding((MaterialRippleLayout) rootView, imageViewAdjustIcon,
                    linearLayoutWrapperAdjust, textViewAdjustName);
        }
        // id names the failing lookup, e.g. R.id.text_view_adjust_name when only the last view is
        // absent, and is expanded to its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
