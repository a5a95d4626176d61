package com.elrotec.photoeditor.picsmaster.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * One gallery image as ImageLoader reads it from MediaStore. folder is the image's full
 * directory; path is its absolute file path.
 */
data class ImageModel(
    var uri: Uri,
    var path: String,
    var name: String,
    var date: Long,
    var mime: String,
    var size: Long,
    var id: Int,
    var folder: String
) : Parcelable {

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        Uri.parse(parcel.readString() ?: ""),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uri.toString())
        parcel.writeString(path)
        parcel.writeString(name)
        parcel.writeLong(date)
        parcel.writeString(mime)
        parcel.writeLong(size)
        parcel.writeInt(id)
        parcel.writeString(folder)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ImageModel> {
        override fun createFromParcel(parcel: Parcel) = ImageModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ImageModel?>(size)
    }
}
