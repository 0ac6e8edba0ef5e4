/*
 * Stand-in for BannerViewPager's com.zhpan.bannerview.indicator.BaseIndicatorView: the base of a
 * drawn indicator; keeps the options and the current page, subclasses draw them.
 */
package com.zhpan.bannerview.indicator;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zhpan.bannerview.manager.IndicatorOptions;

public class BaseIndicatorView extends View implements IIndicator {

    // slide mode in which the checked mark moves with the scroll instead of jumping
    private static final int SLIDE_MODE_NORMAL = 0;

    protected Paint mPaint;
    private IndicatorOptions mIndicatorOptions;

    public BaseIndicatorView(Context context) {
        this(context, null);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mIndicatorOptions = new IndicatorOptions();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (getSlideMode() != SLIDE_MODE_NORMAL && getPageSize() > 1) {
            mIndicatorOptions.setCurrentPosition(position);
            mIndicatorOptions.setSlideProgress(positionOffset);
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (getSlideMode() == SLIDE_MODE_NORMAL) {
            mIndicatorOptions.setCurrentPosition(position);
            mIndicatorOptions.setSlideProgress(0);
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    public void setIndicatorOptions(IndicatorOptions options) {
        mIndicatorOptions = options;
    }

    public IndicatorOptions getIndicatorOptions() {
        return mIndicatorOptions;
    }

    public int getNormalColor() {
        return mIndicatorOptions.getNormalColor();
    }

    public int getCheckedColor() {
        return mIndicatorOptions.getCheckedColor();
    }

    public float getNormalIndicatorWidth() {
        return mIndicatorOptions.getNormalIndicatorWidth();
    }

    public float getCheckedIndicatorWidth() {
        return mIndicatorOptions.getCheckedIndicatorWidth();
    }

    public float getIndicatorGap() {
        return mIndicatorOptions.getIndicatorGap();
    }

    public int getPageSize() {
        return mIndicatorOptions.getPageSize();
    }

    public int getSlideMode() {
        return mIndicatorOptions.getSlideMode();
    }

    public int getCurrentPosition() {
        return mIndicatorOptions.getCurrentPosition();
    }

    public float getSlideProgress() {
        return mIndicatorOptions.getSlideProgress();
    }
}
