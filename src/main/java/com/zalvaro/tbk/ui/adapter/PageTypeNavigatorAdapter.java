/*
 * Builds MagicIndicator tabs from page types. Each tab is a plain title view one third of the
 * screen wide, named from its page type. The indicator is a line as tall as the navigator
 * dimension. Clicks report the tab position to the listener, and a null list yields no tabs.
 */
package com.zalvaro.tbk.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.zalvaro.core.util.DensityUtils;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.entity.PageTypeModel;
import com.zalvaro.tbk.uitil.ClickUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * @Description: 固定宽度导航栏
 */
public class PageTypeNavigatorAdapter extends CommonNavigatorAdapter {

    private List<PageTypeModel> pageTypes;
    private OnTabClickListener listener;

    /**
     * The listener is called on click with no null check, so it must not be null.
     */
    public PageTypeNavigatorAdapter(List<PageTypeModel> pageTypes, OnTabClickListener listener) {
        this.pageTypes = pageTypes;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return pageTypes == null? 0:pageTypes.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        SimplePagerTitleView commonPagerTitleView = new SimplePagerTitleView(context);
        commonPagerTitleView.setText(pageTypes.get(position).getName());
        commonPagerTitleView.setTextSize(14);
        commonPagerTitleView.setNormalColor(Color.parseColor("#000000"));
        // The selected text color is #FFFFFF, set against an indicator line that spans the
        // navigator's full height.
        commonPagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTabClick(position);
            }
        });
        // Screen width divided by three in integer math; for example, 1080 px gives 360 px. With
        // more than three tabs, the row is wider than the screen.
        commonPagerTitleView.setWidth(DensityUtils.getScreenWidth(context) / 3 );
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
        // getDimension already returns pixels, so the value is used with no dp conversion for both
        // the line height and the corner radius.
        float navigator_height = context.getResources().getDimension(R.dimen.common_navigator_height);
        indicator.setLineHeight(navigator_height);
        indicator.setRoundRadius(navigator_height);

        indicator.setColors(ClickUtils.getColor(R.color.text_color_normal));
        return indicator;
    }

   public interface OnTabClickListener{
        void onTabClick(int position);
    }
}
