// Stand-in for the warkiz IndicatorSeekBar (not served): only a view binding names this view, so
// it is a plain SeekBar with no indicator.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class IndicatorSeekBar extends AppCompatSeekBar {

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
