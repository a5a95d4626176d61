/*
 * Shows the app's generic error string to the user through Config.showMessage.
 */
package com.elrotec.photoeditor.picsmaster.activities

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.constants.Config

fun showSaveFailed(activity: CollageActivity) {
    Config.showMessage(activity, activity.getString(R.string.Something_went_wrong))
}
