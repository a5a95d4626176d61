/*
 * Builds a NotificationChannelGroup from an id and display name through one static call.
 */
package com.google.firebase

import android.app.NotificationChannelGroup

class `Timestamp$$ExternalSyntheticApiModelOutline0` {
  companion object {
    @JvmStatic
    fun m(id: String?, name: CharSequence?): NotificationChannelGroup {
      return NotificationChannelGroup(id, name)
    }
  }
}
