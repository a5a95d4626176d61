package com.elrotec.photoeditor.picsmaster.activities

import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener

/**
 * Hands the ad-show event to the editor's or the collage's adShowing handler.
 */
class StickerAdShowListener(private val adShowing: () -> Unit) : OnAdShowListener {

    constructor(activity: EditorActivity) : this(activity::adShowing)

    constructor(activity: CollageActivity) : this(activity::adShowing)

    override fun onShow() {
        adShowing()
    }
}
