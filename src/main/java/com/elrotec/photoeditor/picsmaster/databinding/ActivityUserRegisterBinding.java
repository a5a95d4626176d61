/*
 * Holds typed references to the views of the registration layout, which adds a user-name field and
 * its input layout beside the email and password pair. inflate creates the root unattached,
 * attaches it only on request, and hands it to bind. bind checks each of the ten required children
 * by id and either builds the binding or throws an exception that names the first missing one.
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
 * Binding for the activity_user_register layout. Instances come only from bind, so every field below is a
 * view found in that layout and is never null.
 */
public final class ActivityUserRegisterBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, as ViewBinding requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText inputEmail;

    @NonNull
    public final TextInputEditText inputPassword;

    @NonNull
    public final TextInputEditText inputUserName;

    @NonNull
    public final LottieAnimationView lottieCreate;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvCreate;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextInputLayout txtEmail;

    @NonNull
    public final TextInputLayout txtPassword;

    @NonNull
    public final TextInputLayout txtUserName;

    /**
     * Private; bind passes the ten views in the order in which it checked them.
     */
    private ActivityUserRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText inputEmail, @NonNull TextInputEditText inputPassword, @NonNull TextInputEditText inputUserName, @NonNull LottieAnimationView lottieCreate, @NonNull Toolbar toolbar, @NonNull TextView tvCreate, @NonNull TextView tvLogin, @NonNull TextInputLayout txtEmail, @NonNull TextInputLayout txtPassword, @NonNull TextInputLayout txtUserName) {
        this.rootView = rootView;
        this.inputEmail = inputEmail;
        this.inputPassword = inputPassword;
        this.inputUserName = inputUserName;
        this.lottieCreate = lottieCreate;
        this.toolbar = toolbar;
        this.tvCreate = tvCreate;
        this.tvLogin = tvLogin;
        this.txtEmail = txtEmail;
        this.txtPassword = txtPassword;
        this.txtUserName = txtUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root view that bind received, cast to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static ActivityUserRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so no parent layout parameters are generated for the root's
        // layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and adding the view by hand keeps one path for both cases,
        // so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_user_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserRegisterBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Every failed lookup jumps past the return with id still set to that view's id, and the
        // lines after the block report it.
        missingId: {
            id = R.id.inputEmail;
            // findChildViewById looks through rootView's children and below, so the root is never
            // matched by id.
            TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
            if (inputEmail == null) {
                break missingId;
            }

            id = R.id.inputPassword;
            TextInputEditText inputPassword = ViewBindings.findChildViewById(rootView, id);
            if (inputPassword == null) {
                break missingId;
            }

            id = R.id.inputUserName;
            TextInputEditText inputUserName = ViewBindings.findChildViewById(rootView, id);
            if (inputUserName == null) {
                break missingId;
            }

            id = R.id.lottieCreate;
            LottieAnimationView lottieCreate = ViewBindings.findChildViewById(rootView, id);
            if (lottieCreate == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvCreate;
            TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvCreate == null) {
                break missingId;
            }

            id = R.id.tvLogin;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.txtEmail;
            TextInputLayout txtEmail = ViewBindings.findChildViewById(rootView, id);
            if (txtEmail == null) {
                break missingId;
            }

            id = R.id.txtPassword;
            TextInputLayout txtPassword = ViewBindings.findChildViewById(rootView, id);
            if (txtPassword == null) {
                break missingId;
            }

            id = R.id.txtUserName;
            TextInputLayout txtUserName = ViewBindings.findChildViewById(rootView, id);
            if (txtUserName == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other top view makes this cast throw
            // ClassCastException.
            return new ActivityUserRegisterBinding((ConstraintLayout) rootView, inputEmail, inputPassword, inputUserName, lottieCreate, toolbar, tvCreate, tvLogin, txtEmail, txtPassword, txtUserName);
        }
        // getResourceName returns the full "package:id/entry" name, for example
        // "<package>:id/txtUserName" when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first absent view in check order is named: with inputUserName and txtEmail both
        // missing, the message names inputUserName, which is checked third.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
