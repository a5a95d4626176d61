package com.elrotec.photoeditor.picsmaster.activities

import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener

/**
 * Forwards the ad-show callback to the activity's adShowing handler.
 */
class StickerAdShowListener(private val activity: CollageActivity): OnAdShowListener {
    override fun onShow() {
        activity.adShowing()
    }
}
