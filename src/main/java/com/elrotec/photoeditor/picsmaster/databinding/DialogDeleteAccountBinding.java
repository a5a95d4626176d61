/*
 * Binds the dialog_delete_account view tree, exposing the password input and its wrapping layout,
 * an animation view and three text labels as typed fields. The inflate methods create the tree
 * from the layout resource and pass its root to bind. bind resolves all six children in a fixed
 * order and either returns a complete instance or throws, naming the first id it could not find.
 * Callers read the public fields after that; nothing here changes them.
 */
package com.elrotec.photoeditor.picsmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.elrotec.photoeditor.picsmaster.R;

/**
 * Binding for the dialog_delete_account layout. Instances come only from bind, so every field below is a
 * view found in that layout and is never null.
 */
public final class DialogDeleteAccountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText inputPassword;

    @NonNull
    public final LottieAnimationView lottieDelete;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvForget;

    @NonNull
    public final TextInputLayout txtPassword;

    private DialogDeleteAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText inputPassword, @NonNull LottieAnimationView lottieDelete, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvForget, @NonNull TextInputLayout txtPassword) {
        this.rootView = rootView;
        this.inputPassword = inputPassword;
        this.lottieDelete = lottieDelete;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvForget = tvForget;
        this.txtPassword = txtPassword;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating without a parent; the root then gets no layout params derived from a
     * container.
     */
    @NonNull
    public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, is passed to the inflater only so the root's layout params are built
     * for it. Adding is done separately below so the binding always gets the inflated root, not
     * the parent.
     */
    @NonNull
    public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_delete_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeleteAccountBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // id always holds the id being looked up, so after a break it names exactly the view that
        // was missing. Example: if inputPassword is found but lottieDelete is not, the block exits
        // with id equal to R.id.lottieDelete and the later lookups never run.
        missingId: {
            id = R.id.inputPassword;
            TextInputEditText inputPassword = ViewBindings.findChildViewById(rootView, id);
            if (inputPassword == null) {
                break missingId;
            }

            id = R.id.lottieDelete;
            LottieAnimationView lottieDelete = ViewBindings.findChildViewById(rootView, id);
            if (lottieDelete == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvForget;
            TextView tvForget = ViewBindings.findChildViewById(rootView, id);
            if (tvForget == null) {
                break missingId;
            }

            id = R.id.txtPassword;
            TextInputLayout txtPassword = ViewBindings.findChildViewById(rootView, id);
            if (txtPassword == null) {
                break missingId;
            }

            // rootView itself is cast rather than searched; a layout whose root is not a
            // ConstraintLayout fails here with ClassCastException.
            return new DialogDeleteAccountBinding((ConstraintLayout) rootView, inputPassword, lottieDelete, tvCancel, tvConfirm, tvForget, txtPassword);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
