/*
 * Stand-in for BannerViewPager's com.zhpan.bannerview.indicator.IIndicator: a banner's page
 * indicator, following the banner's pages.
 */
package com.zhpan.bannerview.indicator;

import android.support.v4.view.ViewPager;

import com.zhpan.bannerview.manager.IndicatorOptions;

public interface IIndicator extends ViewPager.OnPageChangeListener {

    void notifyDataChanged();

    void setIndicatorOptions(IndicatorOptions options);
}
