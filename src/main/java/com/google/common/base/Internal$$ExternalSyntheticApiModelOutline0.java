/*
 * Static one-line helpers that forward to Android platform methods: creating a key-generation
 * parameter builder, reading a snackbar layout's root window insets, making autofill calls on a
 * text input layout, and setting handwriting options on a search bar. The class holds no state,
 * and each helper returns the platform result unchanged.
 */
package com.google.common.base;

import android.security.keystore.KeyGenParameterSpec;
import android.view.ViewStructure;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;

import com.google.android.material.search.SearchBar;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.textfield.TextInputLayout;

public final class Internal$$ExternalSyntheticApiModelOutline0 {
    public static KeyGenParameterSpec.Builder m(String str, int i) {
        // The string is the keystore alias and the int holds the key-purpose flags passed to the
        // builder constructor.
        return new KeyGenParameterSpec.Builder(str, i);
    }

    public static WindowInsets m(BaseTransientBottomBar.SnackbarBaseLayout snackbarBaseLayout) {
        return snackbarBaseLayout.getRootWindowInsets();
    }

    public static AutofillId m(TextInputLayout textInputLayout) {
        return textInputLayout.getAutofillId();
    }

    public static void m() {
    }

    /**
     * The four offsets are passed in left, top, right, bottom order.
     */
    public static void m(SearchBar searchBar, float f, float f2, float f3, float f4) {
        searchBar.setHandwritingBoundsOffsets(f, f2, f3, f4);
    }

    public static void m(SearchBar searchBar, Runnable runnable) {
        searchBar.setHandwritingDelegatorCallback(runnable);
    }

    public static void m(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillStructure(viewStructure, i);
    }

    /**
     * This takes the same arguments as the overload above but forwards to the virtual-structure
     * method, and the $1 suffix is needed because the two signatures would otherwise clash.
     */
    public static void m$1(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, i);
    }
}
