/*
 * Lays out home-page tiles from PictBanner items in two columns sized from the screen width. The
 * constructor computes itemWidth once through computeItemWidth. convertItem makes the first tile
 * taller than the rest and loads each picture with the tile loader.
 */
package com.zalvaro.tbk.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvaro.core.util.DensityUtils;
import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.app.BaseApplication;
import com.zalvaro.tbk.model.response.PictBanner;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeMiddleTilesAdapter extends BaseQuickAdapter {
    /**
     * Stays 0 until computeItemWidth runs, which the constructor does before any binding.
     */
    private int  itemWidth = 0;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (PictBanner) item);
    }

    protected void convertItem(BaseViewHolder helper, PictBanner item) {

        ImageView icon = helper.getView(R.id.tv_icon);
        // The first tile gets the full column width plus 4dp of height. With itemWidth 498 at
        // density 3, it is 498 wide and 510 tall.
        if (helper.getAdapterPosition() == 0) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(icon.getLayoutParams());
            linearParams.height = itemWidth + DensityUtils.dp2px(BaseApplication.getAppContext(), 4);
            linearParams.width = itemWidth;
            icon.setLayoutParams(linearParams);
        } else {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(icon.getLayoutParams());
            linearParams.width = itemWidth;
            // The other tiles are half as tall as they are wide. For example, 498 wide gives 249
            // tall.
            linearParams.height = itemWidth / 2;
            icon.setLayoutParams(linearParams);
        }
        ImageLoader.loadTileImage(mContext, item.getPict_url(), icon);
    }

    public HomeMiddleTilesAdapter(List itemList) {
        super(R.layout.item_home_middle_tiles, itemList);
        computeItemWidth();
    }

    /**
     * 计算itemwudth
     */
    public void computeItemWidth( ) {
        int itemViewWidth = ClickUtils.getDisplayMetrics().widthPixels;
        Logger.log("  itemViewWidth width == " + itemViewWidth);
        // This is half of the screen width minus 28dp. For example, (1080 - 84) / 2 = 498px on a
        // 1080px screen at density 3.
        itemViewWidth = (itemViewWidth - DensityUtils.dp2px(BaseApplication.getAppContext(), 28)) / 2;
        Logger.log("itemViewWidth == " + itemViewWidth);
        // Only rows bound after this call use the new width, since nothing here refreshes the
        // list.
        itemWidth = itemViewWidth;
    }

}
