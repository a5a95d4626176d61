/*
 * Holds an album's name, photo count, size and list of Photo objects, and lets them travel inside
 * an Android Parcel. writeToParcel and the Parcel constructor must handle the fields in the same
 * order (string, int, long, typed list), because a Parcel stores values by position, not by name.
 */
package com.elrotec.photoeditor.picsmaster.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Album implements Parcelable {

    public static final Parcelable.Creator<Album> CREATOR = new Parcelable.Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            // Hands off to the protected Parcel constructor, which reads the fields back in the
            // order writeToParcel wrote them.
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
    private final String name;
    /**
     * Stored as given and never derived from photos, so it can differ from photos.size().
     */
    private final int nrPhotos;
    private final long size;
    private final ArrayList<Photo> photos;

    protected Album(Parcel in) {
        this.name = in.readString();
        this.nrPhotos = in.readInt();
        this.size = in.readLong();
        // Rebuilds each element with Photo.CREATOR; this pairs with the writeTypedList call in
        // writeToParcel.
        this.photos = in.createTypedArrayList(Photo.CREATOR);
    }

    public Album(final String name, final int nrPhotos, final long size, final ArrayList<Photo> photos) {
        this.name = name;
        this.nrPhotos = nrPhotos;
        this.size = size;
        this.photos = photos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public int getNrPhotos() {
        return nrPhotos;
    }

    /**
     * Returns the list that is stored in the field, so changes made by the caller show up in this
     * Album.
     */
    public ArrayList<Photo> getPhotos() {
        return photos;
    }

    public long getSize() {
        return size;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.nrPhotos);
        dest.writeLong(this.size);
        dest.writeTypedList(this.photos);
    }

}
