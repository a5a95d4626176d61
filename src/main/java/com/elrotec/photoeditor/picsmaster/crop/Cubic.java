/*
 * Computes cubic easing curves: each method scales elapsed time by duration and returns begin plus
 * change times a cubic of that fraction, so time 0 gives begin and time equal to duration gives
 * begin plus change.
 */
package com.elrotec.photoeditor.picsmaster.crop;

public class Cubic implements Easing {

    @Override
    public double easeIn(double time, double begin, double change, double duration) {
        return change * (time /= duration) * time * time + begin;
    }

    @Override
    public double easeOut(double time, double begin, double change, double duration) {
        return change * ((time = time / duration - 1) * time * time + 1) + begin;
    }

    @Override
    public double easeInOut(double time, double begin, double change, double duration) {
        // Time is measured in half-durations here; for duration 2 and time 1 it becomes 1, which
        // is not below 1, so the second branch gives change/2*((1-2)^3+2)+begin, that is begin
        // plus half the change.
        if ((time /= duration / 2) < 1) return change / 2 * time * time * time + begin;

        return change / 2 * ((time -= 2) * time * time + 2) + begin;
    }
}
