/*
 * Handles a tap in one ratio category's pattern list: item 0 hides the list, and any other item
 * loads that pattern.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.view.View

import com.elrotec.photoeditor.picsmaster.listener.ItemListener

class PatternItemListener(private val activity: CollageActivity, private val position: Int) : ItemListener {
    override fun onItemListener(index: Int) {
        if (index == 0) {
            activity.binding.rvItem.visibility = View.GONE
        } else {
            // The path is aiPerfect, a slash, the item's image name and ".webp". The !! throws if
            // details is null.
            activity.setPattern("${activity.adsCache.aiPerfect}/" + activity.ratioData.data[position].details!![index].image + ".webp")
        }
    }
}
