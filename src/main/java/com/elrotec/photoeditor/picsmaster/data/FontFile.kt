package com.elrotec.photoeditor.picsmaster.data

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

object FontFile {


    fun setFontByName(context: Context, textView: TextView, name: String) {
        // The name is a file name relative to the assets' fonts folder, such as "7.ttf" from
        // listFonts.
        val path = "fonts/$name"
        val typeface = Typeface.createFromAsset(context.assets, path)
        textView.typeface = typeface
    }
    val listFonts: List<String> get() {
        // Font indices shipped as .otf and as .ttf
        val otfRanges = listOf(
            0..6, 8..9, 18..18, 23..23, 34..35, 37..38, 40..40, 44..44, 46..46, 48..51,
            53..60, 62..62, 64..64, 66..72
        )
        // An index in neither list (11, 52, 65) yields no entry, so list positions stop matching
        // font numbers from 11 on. An index in both lists would get ".otf".
        val ttfRanges = listOf(
            7..7, 10..10, 12..17, 19..22, 24..33, 39..39, 41..43, 45..45, 47..47,
            61..61, 63..63
        )

        // Generate file names based on the ranges
        return (0..72).mapNotNull { number ->
            when {
                otfRanges.any { number in it } -> "$number.otf"
                ttfRanges.any { number in it } -> "$number.ttf"
                else -> null
            }
        }
    }
}
