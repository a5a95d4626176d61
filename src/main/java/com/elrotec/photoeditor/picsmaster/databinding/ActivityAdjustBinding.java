/*
 * Gives typed, final references to the views of the activity_adjust layout. Both inflate overloads
 * funnel into bind, and bind may also be called directly on a root that was inflated elsewhere.
 * bind resolves seven required children by id before the constructor runs, so a returned binding
 * never holds a null field. If any child is absent, bind throws instead of returning a partial
 * binding.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotec.photoeditor.picsmaster.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class ActivityAdjustBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout gpuImageFrame;

    @NonNull
    public final ConstraintLayout iConfig;

    @NonNull
    public final FragmentContainerView iSlide;

    @NonNull
    public final ImageView ivCompare;

    @NonNull
    public final GPUImageView ivMain;

    @NonNull
    public final RecyclerView rvTool;

    @NonNull
    public final Toolbar toolbar;

    private ActivityAdjustBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout gpuImageFrame,
            @NonNull ConstraintLayout iConfig, @NonNull FragmentContainerView iSlide, @NonNull ImageView ivCompare,
            @NonNull GPUImageView ivMain, @NonNull RecyclerView rvTool, @NonNull Toolbar toolbar) {
        // Reached only from bind, after all seven lookups have produced non-null views.
        this.rootView = rootView;
        this.gpuImageFrame = gpuImageFrame;
        this.iConfig = iConfig;
        this.iSlide = iSlide;
        this.ivCompare = ivCompare;
        this.ivMain = ivMain;
        this.rvTool = rvTool;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAdjustBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no layout params are generated for the root and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAdjustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the returned View is the layout root rather than the
        // parent, which bind needs. A non-null parent only supplies layout params here, and
        // attaching is done by hand on the next lines. Passing attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_adjust, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAdjustBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Any failed lookup breaks out of this labeled block with id still set to the failing
        // value; only full success reaches the return.
        missingId: {
            id = R.id.gpuImageFrame;
            FrameLayout gpuImageFrame = ViewBindings.findChildViewById(rootView, id);
            if (gpuImageFrame == null) {
                break missingId;
            }

            id = R.id.iConfig;
            ConstraintLayout iConfig = ViewBindings.findChildViewById(rootView, id);
            if (iConfig == null) {
                break missingId;
            }

            id = R.id.iSlide;
            FragmentContainerView iSlide = ViewBindings.findChildViewById(rootView, id);
            if (iSlide == null) {
                break missingId;
            }

            id = R.id.ivCompare;
            ImageView ivCompare = ViewBindings.findChildViewById(rootView, id);
            if (ivCompare == null) {
                break missingId;
            }

            id = R.id.ivMain;
            // The assignment casts the found view to GPUImageView, so a view of another class
            // under this id raises ClassCastException here rather than a null break.
            GPUImageView ivMain = ViewBindings.findChildViewById(rootView, id);
            if (ivMain == null) {
                break missingId;
            }

            id = R.id.rvTool;
            RecyclerView rvTool = ViewBindings.findChildViewById(rootView, id);
            if (rvTool == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout, or this cast throws ClassCastException
            // even when all children were found.
            return new ActivityAdjustBinding((ConstraintLayout) rootView, gpuImageFrame, iConfig, iSlide,
                    ivCompare, ivMain, rvTool, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
