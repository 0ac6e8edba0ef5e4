/*
 * Animation that rotates a view about the vertical axis through (centerX, centerY) while shifting
 * it along the camera's z axis. The graphics Camera is created in initialize, which the animation
 * framework runs before applyTransformation. Each frame interpolates the angle, builds a 3D matrix
 * from the camera, rescales its perspective terms by screen density and then moves the pivot.
 */
package com.zalvaro.tbk.ui.animation;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 翻转动画
 */
public class FlipAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depth;
    private final boolean reverse;
    private Camera camera;
    float density = 1;

    public FlipAnimation(Context context, float fromDegrees, float toDegrees,
                         float centerX, float centerY, float depth, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = this.fromDegrees;
        // The angle is linear in interpolatedTime, so going from 0 to 180 at time 0.5 gives 90
        // degrees.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();

        camera.save();
        // Without reverse the z offset shrinks from depth to 0 over the run; with reverse it grows
        // from 0 to depth.
        if (reverse) {
            camera.translate(0.0f, 0.0f, (depth * interpolatedTime));
        } else {
            camera.translate(0.0f, 0.0f, (depth * (1.0f - interpolatedTime)));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Entries 6 and 7 are the perspective terms of the 3x3 matrix. Dividing them by the
        // density, for example 3, cuts them to a third.
        float[] mValues = new float[9];
        matrix.getValues(mValues); //获取数值
        mValues[6] = mValues[6] / density; //数值修正
        mValues[7] = mValues[7] / density;//数值修正
        matrix.setValues(mValues); //重新赋值

        // Translating by minus the center before and by the center after moves the rotation pivot
        // from the origin to (centerX, centerY).
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
