package com.fenvedex.dinamalarlite;

import android.view.animation.Interpolator;

/**
 * Overshoots and settles for the tap animations: the larger the amplitude, the longer the
 * wobble lasts, and frequency sets how many wobbles there are. The end value is close to 1.
 */
public class MyBounceInterpolator implements Interpolator {
    private double amplitude;
    private double frequency;

    public MyBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
