/*
 * Callback interface that reports a clicked item's position as an int.
 */
package com.elrotec.photoeditor.edit.listener;

public interface FileClickInterface   {
    void getPosition(int position);
}
