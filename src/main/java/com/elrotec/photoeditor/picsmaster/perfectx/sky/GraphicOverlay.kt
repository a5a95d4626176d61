package com.elrotec.photoeditor.picsmaster.perfectx.sky

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The layer over the sky picture while it is analysed; clear() empties it. */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    fun clear() {
        postInvalidate()
    }
}
