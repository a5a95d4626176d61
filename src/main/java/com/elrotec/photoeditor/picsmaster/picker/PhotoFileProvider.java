/*
 * Adds nothing to FileProvider and inherits all of its content-URI file sharing.
 */
package com.elrotec.photoeditor.picsmaster.picker;

import androidx.core.content.FileProvider;

public class PhotoFileProvider extends FileProvider{
}
