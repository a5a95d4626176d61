package com.elrotec.photoeditor.picsmaster.perfectx.text

import android.graphics.Color
import android.graphics.Shader
import android.view.Gravity

/**
 * The look of one text sticker. Sizes are kept in the units the editor shows: size in sp,
 * padding and corner radius in dp, alphas from 0 to 255. textAlign holds a Gravity value.
 */
class PerfectText {
    var text: String = ""
    var fontName: String = "0.otf"
    var fontIndex: Int = 0
    var textWidth: Int = 0
    var textHeight: Int = 0
    var textAlign: Int = Gravity.CENTER
    var textColor: Int = Color.WHITE
    var textShader: Shader? = null
    var backgroundColor: Int = Color.TRANSPARENT
    var isShowBackground: Boolean = false
    var bgAlpha: Int = 255
    var paddingWidth: Int = 10
    var paddingHeight: Int = 10
    var size: Int = 30
    var bgBorder: Int = 0
    var textAlpha: Int = 255

    var shadowColor: Int = 0
        private set
    var shadowRadius: Int = 0
        private set
    var shadowDx: Int = 0
        private set
    var shadowDy: Int = 0
        private set

    fun changeTextShadow(color: Int, blur: Int, dx: Int, dy: Int) {
        shadowColor = color
        shadowRadius = blur
        shadowDx = dx
        shadowDy = dy
    }

    companion object {
        /**
         * A fresh instance on every read, so one dialog's edits never reach another's text.
         */
        val defaultProperties: PerfectText
            get() = PerfectText()
    }
}
