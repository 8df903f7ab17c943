package com.fenvedex.dinamalarlite;

import android.view.animation.Interpolator;

/**
 * Moves the loading spinner in a fixed number of ticks per turn instead of smoothly. For example,
 * 8 steps turn it by an eighth at a time.
 */
public class Progressinterpolator implements Interpolator {
    private int steps;

    public Progressinterpolator(int steps) {
        this.steps = steps;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) Math.floor(input * steps) / steps;
    }
}
