// Stand-in for the wysaid CGE library (not served): applies a filter config to one bitmap, on the
// CPU through CGENativeLibrary.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGEImageHandler {

    private Bitmap source;
    private String config = "";
    private Bitmap result;

    public boolean initWithBitmap(Bitmap bitmap) {
        source = bitmap;
        result = null;
        return bitmap != null;
    }

    public void setFilterWithConfig(String config) {
        this.config = config;
    }

    public void processFilters() {
        result = source == null ? null : CGENativeLibrary.filterImage_MultipleEffects(source, config, 1.0f);
    }

    public Bitmap getResultBitmap() {
        return result;
    }
}
