/*
 * Supplies the tab titles and the underline indicator for a MagicIndicator common navigator, one
 * tab per CommonModel in the list. Each title is a ScaleTitleView of fixed width, grey when normal
 * and gold when selected, and a click reports its position through OnTabClickListener. The
 * indicator is a rounded line in the same gold as the selected title.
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

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.List;

public class TabTitleAdapter extends CommonNavigatorAdapter {

    /**
     * The list that backs the tabs; a null list gives zero tabs and no title views.
     */
    private List<CommonModel> items;
    private OnTabClickListener listener;
    /**
     * Recomputed on every getTitleView call from the current screen width, so all tabs share the
     * same value.
     */
    private int itemWidth;

    public TabTitleAdapter(List<CommonModel> items, OnTabClickListener listener){
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the navigator never calls getTitleView for it.
        return items == null ? 0 : items.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        // 每个title宽度为（屏宽 - 两侧共90dp）的一半
        itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 45 * 2)) / 2;
        // Built as a ScaleTitleView but held through its SimplePagerTitleView parent, which offers
        // the color and text setters used below.
        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView titleView = new ScaleTitleView(context);
        titleView.setText(items.get(position).getTitle());
        titleView.setTextSize(16);
        titleView.setNormalColor(Color.parseColor("#777777"));
        titleView.setSelectedColor(Color.parseColor("#D8984E"));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the captured tab index to the listener given in the constructor;
                // selecting the page is left to that listener.
                listener.onTabClick(position);
            }
        });
        // Example: a 1080px screen at density 3 leaves 1080 - 270 = 810px, so each title is 405px
        // wide and two tabs fill the space between the 45dp margins.
        titleView.setWidth(itemWidth);
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // A 4dp line with a 4dp corner radius; it accelerates at the start of a move and
        // decelerates at the end, drawn in the selected title color.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setLineHeight(UIUtil.dip2px(context, 4));
        indicator.setRoundRadius(UIUtil.dip2px(context, 4));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(Color.parseColor("#D8984E"));
        return indicator;
    }

    public interface OnTabClickListener{
        void onTabClick(int position);
    }
}
