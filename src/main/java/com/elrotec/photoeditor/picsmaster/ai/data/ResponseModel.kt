/*
 * Gson model for a task-result reply, shaped like RequestModel, except that data holds image,
 * progress and state. If the reply omits a field, it keeps its initializer: null for strings and 0
 * for the Int fields.
 */
package com.elrotec.photoeditor.picsmaster.ai.data

import com.google.gson.annotations.SerializedName

class ResponseModel {
    @SerializedName("data")
    var data: TaskResultData? = null
        private set

    @SerializedName("message")
    var message: String? = null
        private set

    @SerializedName("status")
    var status: Int = 0
        private set

    class TaskResultData {
        @SerializedName("image")
        var image: String? = null
            private set

        @SerializedName("progress")
        var progress: Int = 0
            private set

        @SerializedName("state")
        var state: Int = 0
            private set
    }
}
