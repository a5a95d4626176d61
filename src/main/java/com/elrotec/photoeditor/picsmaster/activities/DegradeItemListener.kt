/*
 * Applies a degrade item picked in the collage list: position 0 hides the list, and any other
 * position passes that item's webp URL, built like the background URLs, to setDeg.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.view.View

import com.elrotec.photoeditor.picsmaster.listener.ItemListener

class DegradeItemListener(private val activity: CollageActivity): ItemListener {
    override fun onItemListener(pos: Int) {
        if (pos == 0) {
            activity.binding.rvItem.visibility =
                View.GONE
        } else {
            activity.setDeg(activity.adsCache.aiPerfect + "/"+ activity
                .degradeData.data[0].details!![pos].image + ".webp")
            }
    }

}
