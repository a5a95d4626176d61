/*
 * Receives the text fragment's result for the collage. On done it removes the grid's last handled
 * sticker and adds a PerfectTextPreview built from the edited text; on back it calls
 * showLastHandlingSticker instead.
 */
package com.elrotec.photoeditor.picsmaster.activities

import com.elrotec.photoeditor.picsmaster.fragment.TextFragment
import com.elrotec.photoeditor.picsmaster.perfectx.text.PerfectText
import com.elrotec.photoeditor.picsmaster.perfectx.text.PerfectTextPreview

class StickerTextEditorListener(private val activity: CollageActivity): TextFragment.TxtEditor {
    override fun onDone(collagePerfectText: PerfectText) {
        activity.binding.gridView.stickers.remove(activity.binding.gridView.lastHandlingSticker)
        activity.binding.gridView.addSticker(
            PerfectTextPreview(
                activity,
                collagePerfectText
            )
        )
    }

    override fun onBackButton() {
        activity.binding.gridView.showLastHandlingSticker()
    }

}
