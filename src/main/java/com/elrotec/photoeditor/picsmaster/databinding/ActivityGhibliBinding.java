/*
 * Holds direct references to the views of the activity_ghibli layout, so callers reach them
 * without repeated lookups. An instance comes from inflate, which builds the view tree from
 * R.layout.activity_ghibli and passes it to bind, or from bind called directly on a tree the
 * caller already has. bind resolves fifteen child ids in a fixed order. It either returns an
 * instance whose final fields are all filled, or throws as soon as one id is absent, so no public
 * field is ever null on a constructed instance.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elrotec.photoeditor.picsmaster.R;

public final class ActivityGhibliBinding implements ViewBinding {
    /**
     * The top-level view of the layout; bind casts the view it receives to RelativeLayout, so the
     * layout's root element must be of that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field below is assigned once in the private constructor, from a view that bind
     * has already confirmed is present under the root.
     */
    @NonNull
    public final RelativeLayout ad;

    @NonNull
    public final LottieAnimationView bgailoading;

    @NonNull
    public final RelativeLayout btnGenerate;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final LinearLayout btns;

    @NonNull
    public final CardView cardselected;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivResult;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final LinearLayout prompt;

    @NonNull
    public final RelativeLayout result;

    @NonNull
    public final RelativeLayout resultprompt;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final RelativeLayout toolbarres;

    @NonNull
    public final TextView tvTitle;

    private ActivityGhibliBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout ad,
            @NonNull LottieAnimationView bgailoading, @NonNull RelativeLayout btnGenerate,
            @NonNull Button btnSave, @NonNull LinearLayout btns, @NonNull CardView cardselected,
            @NonNull ImageView ivBack, @NonNull ImageView ivResult, @NonNull ImageView ivSelected,
            @NonNull LinearLayout prompt, @NonNull RelativeLayout result,
            @NonNull RelativeLayout resultprompt, @NonNull RelativeLayout toolbar,
            @NonNull RelativeLayout toolbarres, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ad = ad;
        this.bgailoading = bgailoading;
        this.btnGenerate = btnGenerate;
        this.btnSave = btnSave;
        this.btns = btns;
        this.cardselected = cardselected;
        this.ivBack = ivBack;
        this.ivResult = ivResult;
        this.ivSelected = ivSelected;
        this.prompt = prompt;
        this.result = result;
        this.resultprompt = resultprompt;
        this.toolbar = toolbar;
        this.toolbarres = toolbarres;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same RelativeLayout that was passed to bind. This is the view a caller sets as
     * the activity's content.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree with no parent. The caller must attach getRoot() itself, for example
     * through setContentView.
     */
    @NonNull
    public static ActivityGhibliBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGhibliBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching, even when a parent is given. The parent is
        // used only so the root receives layout params that suit that parent type. Any attaching
        // is then done explicitly on the next line.
        View root = inflater.inflate(R.layout.activity_ghibli, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGhibliBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup that yields null breaks out of this block, which skips the constructor call
        // and falls through to the throw below. At that point id still holds the identifier that
        // failed.
        missingId: {
            // ViewBindings.findChildViewById searches the views under rootView for the id and
            // returns null when none matches. The checks run in this order, so only the first
            // missing view is reported and the later ones are never looked up.
            id = R.id.ad;
            RelativeLayout ad = ViewBindings.findChildViewById(rootView, id);
            if (ad == null) {
                break missingId;
            }

            id = R.id.bgailoading;
            LottieAnimationView bgailoading = ViewBindings.findChildViewById(rootView, id);
            if (bgailoading == null) {
                break missingId;
            }

            id = R.id.btnGenerate;
            RelativeLayout btnGenerate = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerate == null) {
                break missingId;
            }

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btns;
            LinearLayout btns = ViewBindings.findChildViewById(rootView, id);
            if (btns == null) {
                break missingId;
            }

            id = R.id.cardselected;
            CardView cardselected = ViewBindings.findChildViewById(rootView, id);
            if (cardselected == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivResult;
            ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
            if (ivResult == null) {
                break missingId;
            }

            id = R.id.ivSelected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.prompt;
            LinearLayout prompt = ViewBindings.findChildViewById(rootView, id);
            if (prompt == null) {
                break missingId;
            }

            id = R.id.result;
            RelativeLayout result = ViewBindings.findChildViewById(rootView, id);
            if (result == null) {
                break missingId;
            }

            id = R.id.resultprompt;
            RelativeLayout resultprompt = ViewBindings.findChildViewById(rootView, id);
            if (resultprompt == null) {
                break missingId;
            }

            id = R.id.toolbar;
            RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarres;
            RelativeLayout toolbarres = ViewBindings.findChildViewById(rootView, id);
            if (toolbarres == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded. The cast fails with a
            // ClassCastException if the bound view is not a RelativeLayout.
            return new ActivityGhibliBinding((RelativeLayout) rootView, ad, bgailoading,
                    btnGenerate, btnSave, btns, cardselected, ivBack, ivResult, ivSelected, prompt,
                    result, resultprompt, toolbar, toolbarres, tvTitle);
        }
        // getResourceName turns the failing numeric id into its readable resource name. For
        // example, if btnSave is absent, the exception message ends with the resource name of
        // R.id.btnSave.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
