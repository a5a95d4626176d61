package com.elrotec.photoeditor.edit.removeobjectai.Editor;

/**
 * Kinds of view reported to the editor listeners; brush drawing is the only one.
 */
public enum ViewType {
    BRUSH_DRAWING,
}
