/*
 * Supplies MagicIndicator tabs for a list of CommonModel entries: one ScaleTitleView per entry,
 * titled from the entry, plus one rounded line indicator. Each title's width is computed from the
 * screen width. Clicking a title passes its position to the listener. The list is kept by
 * reference, and a null list counts as zero tabs.
 */
package com.zalvaro.tbk.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.zalvaro.core.util.DensityUtils;
import com.zalvaro.tbk.model.entity.CommonModel;
import com.zalvaro.tbk.ui.scale.ScaleTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * @Description: 固定宽度导航栏
 */
public class CommonModelNavigatorAdapter extends CommonNavigatorAdapter {
    private List<CommonModel> items;
    private OnTabClickListener listener;
    /**
     * Recomputed on every getTitleView call, so it holds only the width from the last call.
     */
    private int itemWidth;

    /**
     * The listener is called with no null check on each tab click, so it must be set whenever tabs
     * can be tapped.
     */
    public CommonModelNavigatorAdapter(List<CommonModel> items, OnTabClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null? 0:items.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        // Half of what is left after taking 90 dp from the screen width, in integer math. For
        // example, if the screen is 1080 px and dp2px returns 270 px for 90 dp, each tab is (1080
        // - 270) / 2 = 405 px wide.
        itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 90)) / 2;
        SimplePagerTitleView commonPagerTitleView = new ScaleTitleView(context);
        commonPagerTitleView.setText(items.get(position).getTitle());
        commonPagerTitleView.setTextSize(16);
        commonPagerTitleView.setNormalColor(Color.parseColor("#777777"));
        commonPagerTitleView.setSelectedColor(Color.parseColor("#FC6589"));
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTabClick(position);
            }
        });
        commonPagerTitleView.setWidth(itemWidth);
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
        // Line height and corner radius use the same 4 dp value.
        indicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 4));
        indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 4));
        // The line's leading and trailing edges get different interpolators, so they move at
        // different rates while the pager scrolls.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(Color.parseColor("#FC6589"));
        return indicator;
    }

   /**
    * Receives the position of the tapped tab title.
    */
   public interface OnTabClickListener{
        void onTabClick(int position);
    }
}
