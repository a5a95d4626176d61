/*
 * Mutable pair of an integer icon and its text.
 */
package com.elrotec.photoeditor.picsmaster.model

class AdjustModel(var icon: Int, var text: String)
