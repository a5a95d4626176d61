/*
 * Holds one slider entry, either an int image value or an ad flag, depending on which constructor
 * builds it.
 */
package com.elrotec.photoeditor.picsmaster.model;

public class SliderItem {

    private int imageUrl;

    public SliderItem(int imageUrl) {
        this.imageUrl = imageUrl;
        this.isAd = false;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    private boolean isAd;

    /**
     * Leaves imageUrl at its default of 0.
     */
    public SliderItem(boolean isAd) {
        this.isAd = isAd;
    }

    public boolean isAd() {
        return isAd;
    }
}
