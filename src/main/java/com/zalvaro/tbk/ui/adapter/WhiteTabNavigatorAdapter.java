/*
 * Supplies MagicIndicator tabs for page types, with ScaleTitleView titles and a 30 dp line
 * indicator, all in #FFFFFF. Unlike the other tab adapters here, it sets no title width, so each
 * tab's width is left to the view and the navigator. A tap sends the tab position to the listener,
 * and a null list yields no tabs.
 */
package com.zalvaro.tbk.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.zalvaro.tbk.model.entity.PageTypeModel;
import com.zalvaro.tbk.ui.scale.ScaleTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * @Description: 白色文字的tab
 */

public class WhiteTabNavigatorAdapter extends CommonNavigatorAdapter {

    private List<PageTypeModel> pageTypes;
    private OnTabClickListener listener;

    /**
     * The listener is called on click with no null check, so it must not be null.
     */
    public WhiteTabNavigatorAdapter(List<PageTypeModel> pageTypes, OnTabClickListener listener) {
        this.pageTypes = pageTypes;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return pageTypes == null ? 0 : pageTypes.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        SimplePagerTitleView commonPagerTitleView = new ScaleTitleView(context);
        commonPagerTitleView.setText(pageTypes.get(position).getName());
        commonPagerTitleView.setTextSize(17);
        // Normal and selected colors are the same, so the text color does not change on selection;
        // the indicator line marks the selected tab.
        commonPagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
        commonPagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTabClick(position);
            }
        });
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
        // Mode 2 is set together with the explicit 30 dp line width below.
        indicator.setMode(2);
        indicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 4));
        indicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 30));
        indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3));
        // Separate interpolators for the leading and trailing edges make them move at different
        // rates while the pager scrolls.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(Color.parseColor("#FFFFFF"));
        return indicator;
    }

    /**
     * Receives the position of the tapped tab title.
     */
    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
