/*
 * Gson model for a task-creation reply: status, message, and a data object that carries task_id.
 * The setters are private, so outside code can only read these values.
 */
package com.elrotec.photoeditor.picsmaster.ai.data

import com.google.gson.annotations.SerializedName

class RequestModel {
    @SerializedName("data")
    var data: TaskData? = null
        private set

    @SerializedName("message")
    var message: String? = null
        private set

    @SerializedName("status")
    var status: Int = 0
        private set

    class TaskData {
        @SerializedName("task_id")
        var taskId: String? = null
            private set
    }
}
