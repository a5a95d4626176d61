/*
 * Gson-mapped wrapper for the optional Details list read from the "details" key.
 */
package com.elrotec.photoeditor.picsmaster.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Datum(
    @SerializedName("details")
    @Expose
    var details: List<Details>? = null
)
