// Stand-in for the Huawei ML Kit (not served): a segmentation result. masks holds one category
// per pixel, row by row: 0 background, 1 person, 2 sky. foreground is the original with every
// pixel that is not the person made transparent.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

public class MLImageSegmentation {

    public Bitmap original;
    public Bitmap foreground;
    public byte[] masks;

    public MLImageSegmentation(Bitmap original, Bitmap foreground, byte[] masks) {
        this.original = original;
        this.foreground = foreground;
        this.masks = masks;
    }

    public Bitmap getOriginal() {
        return original;
    }

    public Bitmap getForeground() {
        return foreground;
    }

    public byte[] getMasks() {
        return masks;
    }
}
