package com.zalvaro.tbk.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * A row that slides its content right to uncover what sits just left of it (a check mark laid out
 * with a left margin of minus the slide distance, 40dp). Open and closed are scroll positions, so
 * all children move together.
 */
public class SlideRelativeLayout extends RelativeLayout {

    private static final long DURATION = 200;

    private ValueAnimator animator;

    public SlideRelativeLayout(Context context) {
        super(context);
    }

    public SlideRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void openImmediately() {
        cancelAnimation();
        scrollTo(-getSlideDistance(), 0);
    }

    public void closeImmediately() {
        cancelAnimation();
        scrollTo(0, 0);
    }

    public void openAnimated() {
        animateTo(-getSlideDistance());
    }

    public void closeAnimated() {
        animateTo(0);
    }

    private void animateTo(int x) {
        cancelAnimation();
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private int getSlideDistance() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
    }
}
