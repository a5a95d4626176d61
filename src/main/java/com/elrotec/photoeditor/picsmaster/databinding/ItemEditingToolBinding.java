/*
 * Inflates or wraps the item_editing_tool layout and keeps typed references to its icon, wrapper
 * and name views under a MaterialRippleLayout root. Both inflate overloads end in bind. bind looks
 * up each child by id in a fixed order and either returns a fully populated instance or throws
 * naming the first id not found, so no field of a returned binding is null.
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

public final class ItemEditingToolBinding implements ViewBinding {
    @NonNull
    private final MaterialRippleLayout rootView;

    @NonNull
    public final ImageView imageViewToolIcon;

    @NonNull
    public final RelativeLayout relativeLayoutWrapperTool;

    @NonNull
    public final TextView textViewToolName;

    private ItemEditingToolBinding(@NonNull MaterialRippleLayout rootView,
            @NonNull ImageView imageViewToolIcon,
            @NonNull RelativeLayout relativeLayoutWrapperTool,
            @NonNull TextView textViewToolName) {
        this.rootView = rootView;
        this.imageViewToolIcon = imageViewToolIcon;
        this.relativeLayoutWrapperTool = relativeLayoutWrapperTool;
        this.textViewToolName = textViewToolName;
    }

    @Override
    @NonNull
    public MaterialRippleLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEditingToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditingToolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params for the parent
        // while still returning the item view itself, which bind then casts; adding it to the
        // parent is done separately below.
        View root = inflater.inflate(R.layout.item_editing_tool, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEditingToolBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.image_view_tool_icon;
            ImageView imageViewToolIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewToolIcon == null) {
                break missingId;
            }

            id = R.id.relative_layout_wrapper_tool;
            RelativeLayout relativeLayoutWrapperTool = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutWrapperTool == null) {
                break missingId;
            }

            id = R.id.text_view_tool_name;
            TextView textViewToolName = ViewBindings.findChildViewById(rootView, id);
            if (textViewToolName == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed, so a root of another type
            // fails with ClassCastException, not the missing-view message.
            return new ItemEditingToolBinding((MaterialRippleLayout) rootView, imageViewToolIcon,
                    relativeLayoutWrapperTool, textViewToolName);
        }
        // id holds the last id tried; if the wrapper lookup failed it is
        // R.id.relative_layout_wrapper_tool, which getResourceName expands to its full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
