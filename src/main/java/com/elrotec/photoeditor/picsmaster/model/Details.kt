/*
 * Gson-mapped entry holding image, mask and thumbnail strings, a title and three boolean flags.
 * Each field is read from the JSON key named in its @SerializedName, and keys missing from the
 * JSON leave the field null or false.
 */
package com.elrotec.photoeditor.picsmaster.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Details(
    @SerializedName("thumb")
    @Expose
    val thumb: String? = null,

    @SerializedName("iLine")
    @Expose
    val iLine: Boolean = false,

    @SerializedName("isAd")
    @Expose
    val isAd: Boolean = false,

    @SerializedName("isPro")
    @Expose
    val isPro: Boolean = false,

    @SerializedName("image")
    @Expose
    val image: String? = null,

    @SerializedName("mask")
    @Expose
    val mask: String? = null,

    @SerializedName("title")
    @Expose
    val title: String? = null
)
