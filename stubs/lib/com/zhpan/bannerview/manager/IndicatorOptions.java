/*
 * Stand-in for BannerViewPager's com.zhpan.bannerview.manager.IndicatorOptions: what a banner
 * indicator draws (sizes in px).
 */
package com.zhpan.bannerview.manager;

import android.graphics.Color;

import com.zhpan.bannerview.utils.BannerUtils;

public class IndicatorOptions {

    private int slideMode;
    private int pageSize;
    private int currentPosition;
    private float slideProgress;
    private int normalColor = Color.parseColor("#8C18171C");
    private int checkedColor = Color.parseColor("#8C6C6D72");
    private float normalIndicatorWidth = BannerUtils.dp2px(8);
    private float checkedIndicatorWidth = BannerUtils.dp2px(8);
    private float indicatorGap = BannerUtils.dp2px(8);
    // 0 lets the indicator choose its own height
    private float sliderHeight;

    public int getSlideMode() {
        return slideMode;
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public float getSlideProgress() {
        return slideProgress;
    }

    public void setSlideProgress(float slideProgress) {
        this.slideProgress = slideProgress;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getCheckedColor() {
        return checkedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setCheckedColor(int checkedColor) {
        this.checkedColor = checkedColor;
    }

    public float getNormalIndicatorWidth() {
        return normalIndicatorWidth;
    }

    public float getCheckedIndicatorWidth() {
        return checkedIndicatorWidth;
    }

    public void setNormalIndicatorWidth(float normalIndicatorWidth) {
        this.normalIndicatorWidth = normalIndicatorWidth;
    }

    public void setCheckedIndicatorWidth(float checkedIndicatorWidth) {
        this.checkedIndicatorWidth = checkedIndicatorWidth;
    }

    public float getIndicatorGap() {
        return indicatorGap;
    }

    public void setIndicatorGap(float indicatorGap) {
        this.indicatorGap = indicatorGap;
    }

    public float getSliderHeight() {
        return sliderHeight;
    }

    public void setSliderHeight(float sliderHeight) {
        this.sliderHeight = sliderHeight;
    }
}
