/*
 * Crops a bitmap to the smallest rectangle holding every pixel whose ARGB value is not exactly
 * Color.TRANSPARENT. Four labelled scans over one copied pixel array find the left, top, right and
 * bottom edges in turn, and each later scan is narrowed by the edges already found.
 */
package com.elrotec.photoeditor.edit.removeobjectai.Editor;

import android.graphics.Bitmap;
import android.graphics.Color;

class BitmapUtil {

    // Crop bitmap transparent picture
    static Bitmap removeTransparency(Bitmap source) {
        // Update width, height
        int newXstart = 0;
        int newYstart = 0;
        // newWMax and newHMax are exclusive ends. The defaults keep the full size, so a fully
        // transparent bitmap comes back uncropped.
        int newWMax = source.getWidth();
        int newHMax = source.getHeight();

        // Pixels array
        int[] pixels = new int[source.getWidth() * source.getHeight()];
        // Get all pixel
        source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());

        // Column-by-column scan from the left: the first column with any content is the left edge.
        // Pixel (x, y) sits at x + y * width because getPixels used the width as stride.
        x1:
        for (int x1 = 0; x1 < source.getWidth(); x1++) {
            for (int y1 = 0; y1 < source.getHeight(); y1++) {
                // The compare is exact against 0, so a pixel with zero alpha but non-zero colour
                // bits still counts as content.
                if (pixels[x1 + (y1 * source.getWidth())] != Color.TRANSPARENT) {
                    newXstart = x1;
                    break x1;
                }
            }
        }

        y1:
        for (int y1 = 0; y1 < source.getHeight(); y1++) {
            // Columns left of newXstart are skipped because the first scan already found them
            // empty.
            for (int x1 = newXstart; x1 < source.getWidth(); x1++) {
                if (pixels[x1 + (y1 * source.getWidth())] != Color.TRANSPARENT) {
                    newYstart = y1;
                    break y1;
                }
            }
        }

        // The right and bottom scans stop at the start edges, and the found index plus one gives
        // an exclusive end. Example: content in columns 2..5 and rows 3..6 of a 10x8 bitmap gives
        // 2, 3, 6 and 7, so the crop is 4x4 at (2, 3).
        x1:
        for (int x1 = source.getWidth() - 1; x1 >= newXstart; x1--) {
            for (int y1 = source.getHeight() - 1; y1 >= newYstart; y1--) {
                if (pixels[x1 + (y1 * source.getWidth())] != Color.TRANSPARENT) {
                    newWMax = x1 + 1;
                    break x1;
                }
            }
        }

        y1:
        for (int y1 = source.getHeight() - 1; y1 >= newYstart; y1--) {
            for (int x1 = source.getWidth() - 1; x1 >= newXstart; x1--) {
                if (pixels[x1 + (y1 * source.getWidth())] != Color.TRANSPARENT) {
                    newHMax = y1 + 1;
                    break y1;
                }
            }
        }
        source = Bitmap.createBitmap(source, newXstart, newYstart, newWMax - newXstart, newHMax - newYstart);
        return source;
    }
}
