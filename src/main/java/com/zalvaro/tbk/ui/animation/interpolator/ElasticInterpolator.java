/*
 * Damped sine easing: 2^(-10x) times sin(2π(x − period/4)/period) plus 1. This gives exactly 0 at
 * x = 0 and within 0.001 of 1 at x = 1.
 */
package com.zalvaro.tbk.ui.animation.interpolator;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator
{
    private float period;

    public ElasticInterpolator(float period)
    {
        this.period = period;
    }

    @Override
    public float getInterpolation(float x)
    {
        return (float) (Math.pow(2.0, -10.0F * x) * Math.sin(2 * (x - period / 4.0f) * Math.PI / period) + 1);
    }
}
