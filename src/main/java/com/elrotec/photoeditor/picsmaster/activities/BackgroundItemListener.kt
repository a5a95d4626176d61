/*
 * Handles a tap on a background item in the collage list. Position 0 hides the item list. Any
 * other position builds that item's webp URL from adsCache.aiPerfect and the image name, then
 * sends the bitmap to GlideBackgroundListener if Glide has it cached, or to
 * DownloadBackgroundListener through a DownloadDialog.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.view.View

import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.dialog.DownloadDialog
import com.elrotec.photoeditor.picsmaster.listener.ItemListener

class BackgroundItemListener(private val activity: CollageActivity): ItemListener {
    override fun onItemListener(pos: Int) {
        // This is set before the position check, so even position 0 switches adapterMode to
        // Background.
        activity.adapterMode = "Background"
        if (pos == 0) {
            activity.binding.rvItem.visibility =
                View.GONE
        } else {
            // Cached images are loaded directly, others go through the download dialog
            if (Config.isImageCachedWithGlide(
                    activity, activity.adsCache.aiPerfect + "/" + activity
                        .bgData.data[0].details!![pos].image + ".webp"
                )
            ) {
                Config.glideDonwload(
                    activity, activity.adsCache.aiPerfect + "/" + activity
                        .bgData.data[0].details!![pos].image + ".webp",
                    GlideBackgroundListener(activity)
                )
            } else {
                // details!! throws if the first data entry has no details; pos indexes details
                // directly, so pos 3 reads details[3].
                val surl = activity.adsCache.aiPerfect + "/" + activity
                    .bgData.data[0].details!![pos].image + ".webp"

                activity.download = DownloadDialog(
                    activity, surl,
                    DownloadBackgroundListener(activity)
                )
                activity.download.show()
            }
        }
    }

}
