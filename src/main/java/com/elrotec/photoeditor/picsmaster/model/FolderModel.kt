/*
 * Holds one folder's images and can be passed between Android components as a Parcelable.
 * addMedias appends to imageModels and increments count in the same step, so count stays in step
 * with the list only when items are added through it. writeToParcel writes name, fullPath, count
 * and then the typed list, and the parcel constructor must read them back in that exact order.
 */
package com.elrotec.photoeditor.picsmaster.model

import android.os.Parcel
import android.os.Parcelable

data class FolderModel(
    var name: String,
    var fullPath: String? = null,
    var count: Int = 0,
    var imageModels: ArrayList<ImageModel> = ArrayList()
) : Parcelable {
    constructor(name: String) : this(name, null)

    /**
     * A null name read back becomes an empty string, and a null list becomes an empty ArrayList.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readInt(),
        parcel.createTypedArrayList(ImageModel.CREATOR) ?: ArrayList()
    )

    fun addMedias(imageModel: ImageModel) {
        imageModels.add(imageModel)
        count++
    }

    val medias: ArrayList<ImageModel> get() {
        return imageModels
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(fullPath)
        parcel.writeInt(count)
        parcel.writeTypedList(imageModels)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FolderModel> {
        override fun createFromParcel(parcel: Parcel) = FolderModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<FolderModel?>(size)
    }
}
