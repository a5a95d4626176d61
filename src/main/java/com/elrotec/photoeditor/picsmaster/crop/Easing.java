package com.elrotec.photoeditor.picsmaster.crop;

/**
 * Easing it use for animation.
 */
public interface Easing {
    /**
     * Easing in.
     *
     * @param currentTime current animation time
     * @param startValue start value
     * @param deltaValue delta value of animation value
     * @param totalTime total time
     * @return current value
     */
    double easeIn(double currentTime, double startValue, double deltaValue, double totalTime);

    /**
     * Easing out.
     *
     * @param currentTime current animation time
     * @param startValue start value
     * @param deltaValue delta value of animation value
     * @param totalTime total time
     * @return current value
     */
    double easeOut(double currentTime, double startValue, double deltaValue, double totalTime);

    /**
     * Easing in and out.
     *
     * @param currentTime current animation time
     * @param startValue start value
     * @param deltaValue delta value of animation value
     * @param totalTime total time
     * @return current value
     */
    double easeInOut(double currentTime, double startValue, double deltaValue, double totalTime);
}
