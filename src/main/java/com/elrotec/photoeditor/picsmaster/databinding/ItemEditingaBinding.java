/*
 * Binds the item_editinga layout to an icon ImageView and a name TextView; its RelativeLayout root
 * doubles as the tool wrapper. The inflate overloads funnel into bind, which checks the two
 * children in order and throws with the missing id's resource name instead of returning a partial
 * binding.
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

import com.elrotec.photoeditor.picsmaster.R;

public final class ItemEditingaBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageViewToolIcon;

    @NonNull
    public final RelativeLayout relativeLayoutWrapperTool;

    @NonNull
    public final TextView textViewToolName;

    private ItemEditingaBinding(@NonNull RelativeLayout rootView,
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
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEditingaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditingaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the returned view is the item root, not the parent;
        // attaching, when asked, is done by addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_editinga, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEditingaBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.image_view_tool_icon;
            ImageView imageViewToolIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewToolIcon == null) {
                break missingId;
            }

            // The wrapper is the root itself, so it is not looked up and cannot be missing; this
            // field and rootView refer to the same view.
            RelativeLayout relativeLayoutWrapperTool = (RelativeLayout) rootView;

            id = R.id.text_view_tool_name;
            TextView textViewToolName = ViewBindings.findChildViewById(rootView, id);
            if (textViewToolName == null) {
                break missingId;
            }

            return new ItemEditingaBinding((RelativeLayout) rootView, imageViewToolIcon,
                    relativeLayoutWrapperTool, textViewToolName);
        }
        // Reached only by a break, with id set to the image or text id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
