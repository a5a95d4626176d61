// Stand-in for EZFilter (not served): a bitmap run through filters into a view. GL does not run
// here, so no filter is applied and the output is the input bitmap.
package cn.ezandroid.ezfilter.core;

import android.graphics.Bitmap;

public class RenderPipeline {

    public interface OutputCallback {
        void onOutput(Bitmap bitmap);
    }

    private Bitmap input;

    public RenderPipeline(Bitmap input) {
        this.input = input;
    }

    /** Hands the picture back at once; it is null once the pipeline is cleaned. */
    public void output(OutputCallback callback) {
        callback.onOutput(input);
    }

    /** The view draws nothing here, so there is no render to take off it. */
    public void clearEndPointRenders() {
    }

    /** Lets go of the picture. */
    public void clean() {
        input = null;
    }
}
