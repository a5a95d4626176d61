/*
 * Gson maps the JSON "data" array into a list of Datum entries.
 */
package com.elrotec.photoeditor.picsmaster.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RingModel(
    @SerializedName("data")
    @Expose
    var data: List<Datum>
)
