package com.elrotec.photoeditor.picsmaster.data

/**
 * Colour swatches as "#RRGGBB" codes. The adapters leave out the last two entries of colorList
 * and brushColorList, and pair portraitColorBack[i] with portraitColorFront[i].
 */
object ColorCode {

    val colorList = listOf(
        "#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5", "#2196F3",
        "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107",
        "#FF9800", "#FF5722", "#795548", "#9E9E9E", "#607D8B", "#212121", "#FAFAFA"
    )

    val brushColorList = listOf(
        "#FFFFFF", "#000000", "#FF0000", "#00FF00", "#0000FF", "#FFFF00", "#FF00FF", "#00FFFF",
        "#FF8000", "#8000FF", "#0080FF", "#FF0080", "#80FF00", "#808080", "#C0C0C0", "#800000",
        "#008000", "#000080"
    )

    val portraitColorBack = listOf(
        "#F44336", "#E91E63", "#9C27B0", "#3F51B5", "#2196F3", "#009688", "#4CAF50", "#FFC107",
        "#FF5722", "#795548", "#607D8B", "#000000"
    )

    val portraitColorFront = listOf(
        "#FFEB3B", "#00BCD4", "#FFC107", "#FF9800", "#FFFFFF", "#E91E63", "#FFEB3B", "#3F51B5",
        "#03A9F4", "#FFE0B2", "#FFFFFF", "#F44336"
    )
}
