/*
 * Holds the save option read by PerfectEditor. isTransparencyEnabled defaults to true, and the
 * companion build lets a lambda adjust the Builder before building.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.editor

class SaveSettings private constructor(builder: Builder) {
    val isTransparencyEnabled: Boolean = builder.isTransparencyEnabled

    class Builder {

        var isTransparencyEnabled: Boolean = true

        fun build() = SaveSettings(this)
    }

    companion object {
        inline fun build(block: Builder.() -> Unit): SaveSettings =
            Builder().apply(block).build()
    }
}
