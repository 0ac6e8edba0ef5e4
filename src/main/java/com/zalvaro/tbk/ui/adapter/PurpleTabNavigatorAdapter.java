/*
 * Produces MagicIndicator tabs for page types, with ScaleTitleView titles and a line indicator of
 * fixed width; both use #9336EA for the selected state. A single field holds the tab width, and
 * each getTitleView call recomputes it from the current list size. Taps report the position to the
 * listener, and a null list gives zero tabs.
 */
package com.zalvaro.tbk.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.zalvaro.core.util.DensityUtils;
import com.zalvaro.tbk.model.entity.PageTypeModel;
import com.zalvaro.tbk.ui.scale.ScaleTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * @Description: 紫色选中色的tab
 */
public class PurpleTabNavigatorAdapter extends CommonNavigatorAdapter {

    private List<PageTypeModel> pageTypes;
    private OnTabClickListener listener;
    /**
     * Starts at 0. It keeps its previous value if getTitleView runs while the list is null or
     * empty.
     */
    private int itemWidth;

    public PurpleTabNavigatorAdapter(List<PageTypeModel> pageTypes, OnTabClickListener listener) {
        this.pageTypes = pageTypes;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return pageTypes == null ? 0 : pageTypes.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        // With more than five tabs each width is a sixth of the screen. Otherwise the screen is
        // split evenly, so 4 tabs on a 1080 px screen get 270 px each.
        if (pageTypes != null && pageTypes.size() > 0) {
            // Above five tabs the row is wider than the screen; for example, 8 tabs at one sixth
            // each take 8/6 of its width.
            if (pageTypes.size() > 5) {
                itemWidth = DensityUtils.getScreenWidth(context) / 6;
            } else {
                // The size check above keeps the divisor at 1 or more.
                itemWidth = DensityUtils.getScreenWidth(context) / pageTypes.size();
            }
        }
        SimplePagerTitleView commonPagerTitleView = new ScaleTitleView(context);
        commonPagerTitleView.setText(pageTypes.get(position).getName());
        commonPagerTitleView.setWidth(itemWidth);
        commonPagerTitleView.setTextSize(17);
        commonPagerTitleView.setNormalColor(Color.parseColor("#777777"));
        commonPagerTitleView.setSelectedColor(Color.parseColor("#9336EA"));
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
        indicator.setColors(Color.parseColor("#9336EA"));
        return indicator;
    }

    /**
     * Receives the position of the tapped tab title.
     */
    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
