// Stand-in for the Huawei ML Kit (not served): the segmentation settings. BODY_SEG finds the
// person only; IMAGE_SEG also marks the sky.
package com.huawei.hms.mlsdk.imgseg;

public class MLImageSegmentationSetting {

    public static final int BODY_SEG = 0;
    public static final int IMAGE_SEG = 1;

    private final int analyzerType;

    private MLImageSegmentationSetting(int analyzerType) {
        this.analyzerType = analyzerType;
    }

    public int getAnalyzerType() {
        return analyzerType;
    }

    public static class Factory {
        private int analyzerType = BODY_SEG;

        public Factory setAnalyzerType(int analyzerType) {
            this.analyzerType = analyzerType;
            return this;
        }

        /** The pixel rule here has one precision, so the flag changes nothing. */
        public Factory setExact(boolean exact) {
            return this;
        }

        /** Every result here carries the foreground and the masks, whatever the scene asks. */
        public Factory setScene(int scene) {
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting(analyzerType);
        }
    }
}
