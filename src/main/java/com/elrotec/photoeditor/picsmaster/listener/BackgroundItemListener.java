package com.elrotec.photoeditor.picsmaster.listener;

import android.view.View;

/**
 * Callback for a click on a background list item, passing the clicked view and its position.
 */
public interface BackgroundItemListener {
    public void onBackgroundListClick(View v, int position);
}
