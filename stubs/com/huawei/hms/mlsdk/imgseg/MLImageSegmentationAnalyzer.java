// Stand-in for the Huawei ML Kit (not served): segments a bitmap with a plain colour rule.
// A transparent pixel (alpha below half) is background. The picture's edge is the outermost
// opaque pixel of each row and column (the image border when the whole image is opaque); the
// background colours are the colours that fill at least a tenth of those edge pixels, and an
// opaque pixel far from all of them is the person. With IMAGE_SEG, a pixel is sky when it lies in
// the run that starts at the top row of its column and stays close to the mean colour of the top
// row. BODY_SEG fails when no pixel is the person. The result reaches the listeners on the main
// looper.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
        boolean[] edge = edgePixels(pixels, w, h);
        List<Integer> background = borderColours(pixels, edge);
        boolean person = false;
        for (int i = 0; i < pixels.length; i++) {
            if (!opaque(pixels[i])) {
                continue;
            }
            boolean near = false;
            for (int c : background) {
                near |= distance(pixels[i], c) <= NEAR;
            }
            if (!near) {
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

    private static boolean opaque(int c) {
        return (c >>> 24) >= 128;
    }

    /** Marks the first and last opaque pixel of each row and of each column. */
    private static boolean[] edgePixels(int[] pixels, int w, int h) {
        boolean[] edge = new boolean[w * h];
        markEnds(pixels, edge, h, w, w, 1);
        markEnds(pixels, edge, w, h, 1, w);
        return edge;
    }

    /** Marks the first and last opaque pixel of each line; lines start lineStep apart, their pixels lie step apart. */
    private static void markEnds(int[] pixels, boolean[] edge, int lines, int length, int lineStep, int step) {
        for (int line = 0; line < lines; line++) {
            int first = -1;
            int last = -1;
            for (int p = 0; p < length; p++) {
                int i = line * lineStep + p * step;
                if (opaque(pixels[i])) {
                    if (first < 0) first = i;
                    last = i;
                }
            }
            if (first >= 0) {
                edge[first] = true;
                edge[last] = true;
            }
        }
    }

    /**
     * Sorts the edge pixels into coarse colour boxes (16 steps a channel) and returns the mean
     * colour of each box holding at least a tenth of them.
     */
    private static List<Integer> borderColours(int[] pixels, boolean[] edge) {
        Map<Integer, long[]> boxes = new HashMap<>();
        int n = 0;
        for (int i = 0; i < pixels.length; i++) {
            if (edge[i]) {
                int c = pixels[i];
                long[] sum = boxes.computeIfAbsent((c >> 4) & 0x0f0f0f, k -> new long[4]);
                sum[0] += (c >> 16) & 0xff;
                sum[1] += (c >> 8) & 0xff;
                sum[2] += c & 0xff;
                sum[3]++;
                n++;
            }
        }
        List<Integer> colours = new ArrayList<>();
        for (long[] sum : boxes.values()) {
            if (sum[3] * 10 >= n) {
                colours.add(rgb(sum[0] / sum[3], sum[1] / sum[3], sum[2] / sum[3]));
            }
        }
        return colours;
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
