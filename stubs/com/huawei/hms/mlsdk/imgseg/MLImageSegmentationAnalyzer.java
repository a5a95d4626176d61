// Stand-in for the Huawei ML Kit (not served): segments a bitmap with a plain colour rule.
// The border colour is the mean colour of the image's outer pixels; a pixel far from it is the
// person. With IMAGE_SEG, a pixel is sky when it lies in the run that starts at the top row of
// its column and stays close to the mean colour of the top row. The result reaches the
// listeners on the main looper.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

public class MLImageSegmentationAnalyzer {

    /** Largest RGB distance from a reference colour that still counts as that colour. */
    private static final int NEAR = 60;

    private final MLImageSegmentationSetting setting;
    private boolean stopped;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        this.setting = setting;
    }

    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        return new Task<>(() -> analyse(frame));
    }

    public void stop() throws IOException {
        stopped = true;
    }

    private MLImageSegmentation analyse(MLFrame frame) {
        if (stopped) {
            throw new IllegalStateException("The analyzer is stopped");
        }
        Bitmap original = frame == null ? null : frame.getBitmap();
        if (original == null) {
            throw new IllegalArgumentException("The frame holds no bitmap");
        }
        int w = original.getWidth();
        int h = original.getHeight();
        int[] pixels = new int[w * h];
        original.getPixels(pixels, 0, w, 0, 0, w, h);

        byte[] masks = new byte[w * h];
        int border = borderColour(pixels, w, h);
        boolean person = false;
        for (int i = 0; i < pixels.length; i++) {
            if (distance(pixels[i], border) > NEAR) {
                masks[i] = 1;
                person = true;
            }
        }
        if (setting.getAnalyzerType() == MLImageSegmentationSetting.IMAGE_SEG) {
            int top = topRowColour(pixels, w);
            for (int x = 0; x < w; x++) {
                for (int y = 0; y < h && distance(pixels[y * w + x], top) <= NEAR; y++) {
                    masks[y * w + x] = 2;
                }
            }
        } else if (!person) {
            throw new IllegalStateException("No person found");
        }

        int[] cut = new int[w * h];
        for (int i = 0; i < cut.length; i++) {
            cut[i] = masks[i] == 1 ? pixels[i] : 0;
        }
        Bitmap foreground = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        foreground.setPixels(cut, 0, w, 0, 0, w, h);
        return new MLImageSegmentation(original, foreground, masks);
    }

    private static int borderColour(int[] pixels, int w, int h) {
        long r = 0, g = 0, b = 0;
        int n = 0;
        for (int i = 0; i < pixels.length; i++) {
            int x = i % w;
            int y = i / w;
            if (y == 0 || y == h - 1 || x == 0 || x == w - 1) {
                int c = pixels[i];
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
                n++;
            }
        }
        return rgb(r / n, g / n, b / n);
    }

    private static int topRowColour(int[] pixels, int w) {
        long r = 0, g = 0, b = 0;
        for (int x = 0; x < w; x++) {
            int c = pixels[x];
            r += (c >> 16) & 0xff;
            g += (c >> 8) & 0xff;
            b += c & 0xff;
        }
        return rgb(r / w, g / w, b / w);
    }

    private static int rgb(long r, long g, long b) {
        return (int) ((r << 16) | (g << 8) | b);
    }

    private static double distance(int c1, int c2) {
        int dr = ((c1 >> 16) & 0xff) - ((c2 >> 16) & 0xff);
        int dg = ((c1 >> 8) & 0xff) - ((c2 >> 8) & 0xff);
        int db = (c1 & 0xff) - (c2 & 0xff);
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }
}
