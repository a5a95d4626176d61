package com.elrotec.photoeditor.picsmaster.listener

/**
 * Told when a rewarded ad offered by UpgradeDialog has been shown and closed.
 */
fun interface OnAdShowListener {
    fun onShow()
}
