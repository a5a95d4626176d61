/*
 * Holds typed references to the six required views of the verification layout: an email field with
 * its input layout, an animation, the toolbar and two text views. inflate creates the root
 * unattached, adds it to the parent only when asked, and passes it to bind. bind checks each child
 * by id and either builds the binding or throws an exception that names the first id not found.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.elrotec.photoeditor.picsmaster.R;

/**
 * Binding for the activity_user_verify layout. Instances come only from bind, so every field below is a
 * view found in that layout and is never null.
 */
public final class ActivityUserVerifyBinding implements ViewBinding {
    /**
     * Private and handed out through getRoot, as ViewBinding requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText inputEmail;

    @NonNull
    public final LottieAnimationView lottieVerify;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvSend;

    @NonNull
    public final TextView tvVerify;

    @NonNull
    public final TextInputLayout txtEmail;

    /**
     * Private; the views arrive in the order in which bind checked them.
     */
    private ActivityUserVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText inputEmail, @NonNull LottieAnimationView lottieVerify, @NonNull Toolbar toolbar, @NonNull TextView tvSend, @NonNull TextView tvVerify, @NonNull TextInputLayout txtEmail) {
        this.rootView = rootView;
        this.inputEmail = inputEmail;
        this.lottieVerify = lottieVerify;
        this.toolbar = toolbar;
        this.tvSend = tvSend;
        this.tvVerify = tvVerify;
        this.txtEmail = txtEmail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout parameters generated from its layout_
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; the root is added here instead, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_user_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserVerifyBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // A failed lookup breaks past the return and leaves id on the view just sought, for the
        // message below.
        missingId: {
            id = R.id.inputEmail;
            TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
            if (inputEmail == null) {
                break missingId;
            }

            id = R.id.lottieVerify;
            LottieAnimationView lottieVerify = ViewBindings.findChildViewById(rootView, id);
            if (lottieVerify == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvSend;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            id = R.id.tvVerify;
            TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify == null) {
                break missingId;
            }

            id = R.id.txtEmail;
            TextInputLayout txtEmail = ViewBindings.findChildViewById(rootView, id);
            if (txtEmail == null) {
                break missingId;
            }

            // Throws ClassCastException if the top view of the layout is not a ConstraintLayout.
            return new ActivityUserVerifyBinding((ConstraintLayout) rootView, inputEmail, lottieVerify, toolbar, tvSend, tvVerify, txtEmail);
        }
        // The full "package:id/entry" resource name, for example "<package>:id/tvSend" when tvSend
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // With tvVerify and txtEmail both missing, only tvVerify is named, since it is checked
        // first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
