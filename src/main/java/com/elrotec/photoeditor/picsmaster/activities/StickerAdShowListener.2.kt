package com.elrotec.photoeditor.picsmaster.activities

import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener

/**
 * Hands the ad-show event to the editor activity's adShowing handler.
 */
class StickerAdShowListener(private val activity: EditorActivity) : OnAdShowListener {

    override fun onShow() {
        activity.adShowing()
    }
}
