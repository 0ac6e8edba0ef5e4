/*
 * Renders Material goods in either a grid or a linear row layout. setLayoutMode picks the layout
 * resource and refreshes the whole list. convertItem then picks the matching image loader from the
 * same layoutMode. Each row shows the price with a strikethrough, the coupon price, the sales
 * volume, a coupon badge, the estimated profit and a title prefixed with a platform icon.
 */
package com.zalvaro.tbk.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.uitil.SpanBuilder;
import com.zalvaro.tbk.uitil.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter {
    // 0: grid, 1: linear
    private int layoutMode = 0;

    @SuppressLint("DefaultLocale")
    protected void convertItem(BaseViewHolder helper, Material item) {
        Material material = item;

        TextView title = helper.getView(R.id.tv_title);
        TextView getCoupon_amount = helper.getView(R.id.tv_getCoupon_amount);
        TextView shop_title = helper.getView(R.id.tv_shop_title);
        TextView volume = helper.getView(R.id.tv_volume);
        ImageView iv_pict = helper.getView(R.id.iv_pict);
        TextView zk_final_price = helper.getView(R.id.tv_zk_final_price);
        TextView coupon_final_price = helper.getView(R.id.tv_coupon_final_price);
        TextView getPresale_profit = helper.getView(R.id.rtv_getPresale_profit);

        // Adds strikethrough to the existing paint flags.
        zk_final_price.setPaintFlags(zk_final_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线

        // The image loader must match the layout chosen in setLayoutMode. Values other than 0 and
        // 1 load no image.
        switch (layoutMode) {
            case 0:
                ImageLoader.loadGridImage(mContext, material.getPict_url(), iv_pict);
                break;
            case 1:
                ImageLoader.loadListImage(mContext, material.getPict_url(), iv_pict);
                break;
        }

        shop_title.setText(material.getShop_title());
        // For example, a volume of 120 is shown as "120 人购买".
        volume.setText(String.format("%d 人购买", material.getVolume()));
        zk_final_price.setText(String.format("￥%s", material.getZk_final_price()));
        coupon_final_price.setText(String.format("￥%s", material.getCoupon_final_price()));

        if (material.getCoupon_amount() > 0) {
            getCoupon_amount.setVisibility(View.VISIBLE);
            getCoupon_amount.setText(String.format("%d元券", material.getCoupon_amount()));
        } else {
            // INVISIBLE, not GONE, keeps the badge's space in the row, so rows without a coupon
            // keep the same height.
            getCoupon_amount.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(material.getPresale_profit())) {
            getPresale_profit.setText(String.format("预估赚%s元", material.getPresale_profit()));
        } else {
            // With no profit text the label still shows a value, formatted with 0 as "预估赚0元".
            getPresale_profit.setText(String.format("预估赚%s元", 0));
        }

        int platFormIcon = R.mipmap.ic_launcher;
        // user_type 0 selects icon_tb, any other non-null value selects icon_tm, and null keeps
        // the launcher icon.
        if (material.getUser_type() != null) {
            platFormIcon = material.getUser_type() == 0L ? R.mipmap.icon_tb : R.mipmap.icon_tm;
        }

        if (!TextUtils.isEmpty(material.getTitle())) {
            SpanBuilder.setTitleWithIcon(mContext, title, material.getTitle(), platFormIcon);
        } else {
            title.setText("");
        }

    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a Material, otherwise this cast throws ClassCastException.
        Material material = (Material) item;
        convertItem(helper, material);
    }

    public GoodsAdapter(List datas) {
        // No layout id is passed here. In this class, only setLayoutMode assigns mLayoutResId.
        super(datas);
    }

    /**
     * The layout id and layoutMode change together, so convertItem's loader choice always matches
     * the inflated layout.
     */
    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
        switch (this.layoutMode) {
            case 0:
                mLayoutResId = R.layout.item_goods_grid;
                break;
            case 1:
                mLayoutResId = R.layout.item_goods_linear;
                break;
        }
        // The full refresh rebinds every row. Rows on screen are then inflated again with the new
        // layout and reloaded with the matching image loader.
        notifyDataSetChanged();
    }
}
