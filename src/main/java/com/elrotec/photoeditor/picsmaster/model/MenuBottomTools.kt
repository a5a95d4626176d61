/*
 * Mutable record of five integer fields and a name, all defaulted, so it needs no arguments.
 */
package com.elrotec.photoeditor.picsmaster.model

data class MenuBottomTools(
    var image: Int = 0,
    var icon: Int = 0,
    var after: Int = 0,
    var before: Int = 0,
    var name: String = "",
    var brief: Int = 0
)
