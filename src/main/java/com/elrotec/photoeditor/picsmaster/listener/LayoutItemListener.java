/*
 * Callback for a click on a layout list item, passing the clicked view and its position.
 */
package com.elrotec.photoeditor.picsmaster.listener;

import android.view.View;

public interface LayoutItemListener {
    public void onLayoutListClick(View v, int postion);
}
