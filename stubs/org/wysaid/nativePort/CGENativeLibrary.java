// Stand-in for the wysaid CGE library (not served): runs the filter configs the app passes, on
// the CPU. A config is a list of effects, each starting with '@':
//   @blur lerp L          a box blur (three passes) of radius L * min(width, height) / 16, L in 0..1
//   @adjust saturation S  each colour moved from its grey value by the factor S (0 gives grey)
//   @style sketch I       a pencil sketch (the grey value dodged by its blurred negative) mixed in at I
//   @selcolor c(h,s,l,k)  for the pixels of colour c (red, yellow, green, cyan, blue, magenta, white):
//                         hue turned by h * 180 degrees, saturation scaled by 1 + s, value moved to
//                         white (to black when negative) by the mean of l and k
// Any other effect leaves the image as it is. The result is mixed with the input at intensity.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CGENativeLibrary {

    private static final String[] HUES = {"red", "yellow", "green", "cyan", "blue", "magenta"};
    private static final Pattern CHANNEL = Pattern.compile("(\\w+)\\s*\\(([^)]*)\\)");

    public static Bitmap filterImage_MultipleEffects(Bitmap bitmap, String config, float intensity) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] input = new int[w * h];
        bitmap.getPixels(input, 0, w, 0, 0, w, h);
        int[] px = input.clone();
        // The library itself offers many more effects than these four, such as curves, brightness
        // and contrast; in this stub any of them, or any effect written differently from the forms
        // in the header, leaves the image unchanged.
        for (String effect : (config == null ? "" : config).split("@")) {
            String[] t = effect.trim().split("\\s+");
            if (t.length < 2) {
                continue;
            }
            try {
                if (t[0].equals("blur") && t[1].equals("lerp") && t.length > 2) {
                    float level = Math.max(0f, Math.min(1f, Float.parseFloat(t[2])));
                    boxBlur(px, w, h, Math.round(level * Math.min(w, h) / 16f));
                } else if (t[0].equals("adjust") && t[1].equals("saturation") && t.length > 2) {
                    saturation(px, Float.parseFloat(t[2]));
                } else if (t[0].equals("style") && t[1].equals("sketch") && t.length > 2) {
                    sketch(px, w, h, Float.parseFloat(t[2]));
                } else if (t[0].equals("selcolor")) {
                    Matcher m = CHANNEL.matcher(effect);
                    while (m.find()) {
                        String[] v = m.group(2).split(",");
                        if (v.length == 4) {
                            selectiveColour(px, m.group(1), Float.parseFloat(v[0].trim()),
                                    Float.parseFloat(v[1].trim()),
                                    (Float.parseFloat(v[2].trim()) + Float.parseFloat(v[3].trim())) / 2f);
                        }
                    }
                }
            } catch (NumberFormatException ignored) {
                // An effect with an unreadable value is left out.
            }
        }
        if (intensity < 1f) {
            for (int i = 0; i < px.length; i++) {
                px[i] = mix(input[i], px[i], Math.max(0f, intensity));
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxBlur(int[] px, int w, int h, int r) {
        if (r < 1) {
            return;
        }
        int[] tmp = new int[px.length];
        for (int pass = 0; pass < 3; pass++) {
            boxLines(px, tmp, w, h, r, true);
            boxLines(tmp, px, w, h, r, false);
        }
    }

    /** Each pixel becomes the mean of the pixels within r of it along its row (or column). */
    private static void boxLines(int[] in, int[] out, int w, int h, int r, boolean rows) {
        int lines = rows ? h : w;
        int len = rows ? w : h;
        int step = rows ? 1 : w;
        for (int line = 0; line < lines; line++) {
            int start = rows ? line * w : line;
            long a = 0, red = 0, g = 0, b = 0;
            int n = 0;
            for (int i = 0; i <= Math.min(r, len - 1); i++) {
                int c = in[start + i * step];
                a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                n++;
            }
            for (int i = 0; i < len; i++) {
                out[start + i * step] = (int) ((a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n));
                if (i + r + 1 < len) {
                    int c = in[start + (i + r + 1) * step];
                    a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                    n++;
                }
                if (i - r >= 0) {
                    int c = in[start + (i - r) * step];
                    a -= c >>> 24; red -= (c >> 16) & 0xff; g -= (c >> 8) & 0xff; b -= c & 0xff;
                    n--;
                }
            }
        }
    }

    private static int grey(int c) {
        return Math.round(0.299f * ((c >> 16) & 0xff) + 0.587f * ((c >> 8) & 0xff) + 0.114f * (c & 0xff));
    }

    private static int clamp(float v) {
        return Math.max(0, Math.min(255, Math.round(v)));
    }

    private static void saturation(int[] px, float s) {
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int g = grey(c);
            px[i] = (c & 0xff000000)
                    | clamp(g + (((c >> 16) & 0xff) - g) * s) << 16
                    | clamp(g + (((c >> 8) & 0xff) - g) * s) << 8
                    | clamp(g + ((c & 0xff) - g) * s);
        }
    }

    private static void sketch(int[] px, int w, int h, float amount) {
        int[] negative = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            negative[i] = 255 - grey(px[i]);
        }
        boxBlur(negative, w, h, Math.max(1, Math.min(w, h) / 100));
        for (int i = 0; i < px.length; i++) {
            int g = grey(px[i]);
            int n = negative[i] & 0xff;
            int v = n >= 255 ? 255 : Math.min(255, g * 255 / (255 - n));
            int drawn = (px[i] & 0xff000000) | v << 16 | v << 8 | v;
            px[i] = mix(px[i], drawn, Math.max(0f, Math.min(1f, amount)));
        }
    }

    private static int mix(int from, int to, float t) {
        int out = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int a = (from >>> shift) & 0xff;
            int b = (to >>> shift) & 0xff;
            out |= clamp(a + (b - a) * t) << shift;
        }
        return out;
    }

    private static void selectiveColour(int[] px, String name, float hue, float sat, float value) {
        int centre = -1;
        for (int k = 0; k < HUES.length; k++) {
            if (HUES[k].equals(name)) {
                centre = k * 60;
            }
        }
        if (centre < 0 && !name.equals("white")) {
            return;
        }
        float[] hsv = new float[3];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            toHsv(c, hsv);
            float weight;
            if (centre < 0) {
                weight = (1f - hsv[1]) * Math.max(0f, 2f * hsv[2] - 1f);
            } else {
                float d = Math.abs(hsv[0] - centre);
                d = Math.min(d, 360f - d);
                weight = Math.max(0f, 1f - d / 60f) * hsv[1];
            }
            if (weight <= 0f) {
                continue;
            }
            hsv[0] = ((hsv[0] + hue * 180f * weight) % 360f + 360f) % 360f;
            hsv[1] = Math.max(0f, Math.min(1f, hsv[1] * (1f + sat * weight)));
            hsv[2] += value * weight * (value > 0 ? 1f - hsv[2] : hsv[2]);
            px[i] = (c & 0xff000000) | fromHsv(hsv);
        }
    }

    private static void toHsv(int c, float[] hsv) {
        float r = ((c >> 16) & 0xff) / 255f;
        float g = ((c >> 8) & 0xff) / 255f;
        float b = (c & 0xff) / 255f;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float d = max - min;
        float h = 0f;
        if (d > 0f) {
            if (max == r) {
                h = 60f * (((g - b) / d) % 6f);
            } else if (max == g) {
                h = 60f * ((b - r) / d + 2f);
            } else {
                h = 60f * ((r - g) / d + 4f);
            }
        }
        hsv[0] = h < 0f ? h + 360f : h;
        hsv[1] = max == 0f ? 0f : d / max;
        hsv[2] = max;
    }

    private static int fromHsv(float[] hsv) {
        float c = hsv[2] * hsv[1];
        float x = c * (1f - Math.abs((hsv[0] / 60f) % 2f - 1f));
        float m = hsv[2] - c;
        float r, g, b;
        int sector = (int) (hsv[0] / 60f) % 6;
        switch (sector) {
            case 0: r = c; g = x; b = 0; break;
            case 1: r = x; g = c; b = 0; break;
            case 2: r = 0; g = c; b = x; break;
            case 3: r = 0; g = x; b = c; break;
            case 4: r = x; g = 0; b = c; break;
            default: r = c; g = 0; b = x; break;
        }
        return clamp((r + m) * 255f) << 16 | clamp((g + m) * 255f) << 8 | clamp((b + m) * 255f);
    }
}
