/*
 * Pager title view that adds scaling on top of its base class's colour transition. The entering
 * title grows toward full size and the leaving title shrinks toward minScale, each in a straight
 * line with the percent the pager reports.
 */
package com.zalvaro.tbk.ui.scale;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 *
 * ViewPager 标题缩放
 */
public class ScaleTitleView extends ColorTransitionPagerTitleView {

    private float minScale = 0.75f;


    public ScaleTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // At enterPercent 0 the scale is minScale. With 0.75 and enterPercent 0.5 it is 0.75 +
        // 0.25 × 0.5 = 0.875, and it reaches 1 at full entry.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The mirror of onEnter: leavePercent 0 keeps scale 1, and leavePercent 1 gives minScale.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * A new value takes effect at the next onEnter or onLeave; the current scale is not changed.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
