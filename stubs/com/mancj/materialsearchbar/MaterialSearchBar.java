// Stand-in for the mancj MaterialSearchBar (not served): only a view binding names this view, so
// it is a plain text field.
package com.mancj.materialsearchbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaterialSearchBar extends AppCompatEditText {

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
