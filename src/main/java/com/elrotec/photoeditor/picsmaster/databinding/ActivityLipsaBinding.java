/*
 * Holds direct references to the views of the activity_lipsa layout. inflate builds the tree from
 * R.layout.activity_lipsa and delegates to bind, which resolves nine child ids one after another.
 * bind returns an instance only when every lookup succeeds, otherwise it throws naming the first
 * missing id. The fields are final and set once in the private constructor.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

public final class ActivityLipsaBinding implements ViewBinding {
    /**
     * The layout's root element, which bind casts to RelativeLayout. getRoot returns this view for
     * the caller to attach or display.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bannerlayout;

    @NonNull
    public final LinearLayout beautyView;

    @NonNull
    public final ImageView beforeAfteLipLayout;

    @NonNull
    public final ImageView imageViewClose;

    @NonNull
    public final ImageView imageViewSave;

    @NonNull
    public final LinearLayout linearLayoutOption;

    @NonNull
    public final RecyclerView myRecyclerView;

    @NonNull
    public final SeekBar seekBarSize;

    @NonNull
    public final TextView textViewTitle;

    private ActivityLipsaBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bannerlayout, @NonNull LinearLayout beautyView,
            @NonNull ImageView beforeAfteLipLayout, @NonNull ImageView imageViewClose,
            @NonNull ImageView imageViewSave, @NonNull LinearLayout linearLayoutOption,
            @NonNull RecyclerView myRecyclerView, @NonNull SeekBar seekBarSize,
            @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.bannerlayout = bannerlayout;
        this.beautyView = beautyView;
        this.beforeAfteLipLayout = beforeAfteLipLayout;
        this.imageViewClose = imageViewClose;
        this.imageViewSave = imageViewSave;
        this.linearLayoutOption = linearLayoutOption;
        this.myRecyclerView = myRecyclerView;
        this.seekBarSize = seekBarSize;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLipsaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLipsaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when present, only supplies layout params here, because the inflater is told
        // not to attach. With attachToParent true the view is added on the next line, and a null
        // parent then fails at addView.
        View root = inflater.inflate(R.layout.activity_lipsa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLipsaBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks to the code after this block. The variable id keeps the last
        // identifier tried, so the error message can name it.
        missingId: {
            id = R.id.bannerlayout;
            LinearLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerlayout == null) {
                break missingId;
            }

            id = R.id.beautyView;
            LinearLayout beautyView = ViewBindings.findChildViewById(rootView, id);
            if (beautyView == null) {
                break missingId;
            }

            id = R.id.beforeAfteLipLayout;
            ImageView beforeAfteLipLayout = ViewBindings.findChildViewById(rootView, id);
            if (beforeAfteLipLayout == null) {
                break missingId;
            }

            id = R.id.imageViewClose;
            ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
            if (imageViewClose == null) {
                break missingId;
            }

            id = R.id.imageViewSave;
            ImageView imageViewSave = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSave == null) {
                break missingId;
            }

            id = R.id.linearLayoutOption;
            LinearLayout linearLayoutOption = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutOption == null) {
                break missingId;
            }

            // The resource id my_recycler_view is stored in the field myRecyclerView. Renaming
            // either the id in the layout or the field means checking this mapping.
            id = R.id.my_recycler_view;
            RecyclerView myRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (myRecyclerView == null) {
                break missingId;
            }

            id = R.id.seekBarSize;
            SeekBar seekBarSize = ViewBindings.findChildViewById(rootView, id);
            if (seekBarSize == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // Reached only after all nine views were found. The constructor receives the root cast
            // to RelativeLayout, which throws ClassCastException for any other root type.
            return new ActivityLipsaBinding((RelativeLayout) rootView, bannerlayout, beautyView,
                    beforeAfteLipLayout, imageViewClose, imageViewSave, linearLayoutOption,
                    myRecyclerView, seekBarSize, textViewTitle);
        }
        // Converts the failing id into its resource name for the message. For example, if
        // seekBarSize is missing, the message ends with the name of R.id.seekBarSize.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
