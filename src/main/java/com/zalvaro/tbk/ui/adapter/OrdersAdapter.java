/*
 * Binds order rows showing the product image and title, order number, paid total, commission,
 * creation and settlement times, and a status label chosen from a numeric code. Text fields get
 * fixed Chinese prefixes or suffixes through String.format. Taps on the copy control go to the
 * adapter's child-click listener.
 */
package com.zalvaro.tbk.ui.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.Order;
import com.zalvaro.tbk.uitil.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrdersAdapter extends BaseQuickAdapter<Order,BaseViewHolder> {

    public OrdersAdapter(@Nullable List<Order> data) {
        super(R.layout.item_order, data);
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void convert(BaseViewHolder helper, Order item) {
        bindOrderItem(helper,item);
    }

    @SuppressLint("DefaultLocale")
    protected void bindOrderItem(BaseViewHolder holder, Order item) {
        TextView tvCreate = holder.getView(R.id.tv_tk_create_time);
        TextView tvDate = holder.getView(R.id.tv_tk_earning_time);
        TextView tvStatus = holder.getView(R.id.tv_tk_status);
        TextView tvPrice = holder.getView(R.id.cv_relation_fee);
        ImageView ivIcon = holder.getView(R.id.riv_item_img);
        TextView tvTitle = holder.getView(R.id.tv_item_title);
        TextView tvPrice2 = holder.getView(R.id.tv_alipay_total_price);
        TextView tvOid = holder.getView(R.id.tv_trade_parent_id);

        // Registers the copy control, so the owner's child-click listener receives its taps
        // together with the row position.
        holder.addOnClickListener(R.id.rtv_copy_trade);

        // Empty fields clear their view. An empty creation time skips setText, so on a recycled
        // row the earlier row's creation text stays visible.
        if (!TextUtils.isEmpty(item.getItem_img())) {
            ImageLoader.loadImage(mContext, item.getItem_img(), ivIcon);
        } else {
            ivIcon.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(item.getItem_title())) {
            tvTitle.setText(item.getItem_title());
        } else {
            tvTitle.setText("");
        }
        if (!TextUtils.isEmpty(item.getTrade_parent_id())) {
            // The placeholder takes the raw string, so an id of 123 renders as the prefix followed
            // by 123. An empty id clears the view instead of leaving a bare prefix.
            tvOid.setText(String.format("订单号：%s", item.getTrade_parent_id()));
        } else {
            tvOid.setText("");
        }
        if (!TextUtils.isEmpty(item.getAlipay_total_price())) {
            tvPrice2.setText(String.format("￥%s", item.getAlipay_total_price()));
        } else {
            tvPrice2.setText("");
        }

        if (!TextUtils.isEmpty(item.getRelation_fee())) {
            tvPrice.setText(String.format("赚佣%s元", item.getRelation_fee()));
        } else {
            tvPrice.setText("");
        }
        if (!TextUtils.isEmpty(item.getTk_create_time())) {
            tvCreate.setText(String.format("创建：%s", item.getTk_create_time()));
        }
        // When the time is empty, the settlement line is hidden with GONE and takes no space. A
        // non-empty time makes it visible again, even if a recycled row had hidden it.
        if (!TextUtils.isEmpty(item.getTk_earning_time())) {
            tvDate.setText(String.format("结算日期：%s", item.getTk_earning_time()));
            tvDate.setVisibility(View.VISIBLE);
        }else {
            tvDate.setVisibility(View.GONE);
        }
        // The null check comes before unboxing, because comparing a null Integer with == 3 would
        // throw NullPointerException. Codes 3, 12, 13 and 14 each set their own label.
        if (item.getTk_status() != null) {
            if (item.getTk_status() == 3) {
                tvStatus.setText("已结算");
            } else if (item.getTk_status() == 12) {
                tvStatus.setText("已付款");
            } else if (item.getTk_status() == 13) {
                tvStatus.setText("失效");
            } else if (item.getTk_status() == 14) {
                tvStatus.setText("成功");
            }
        }
    }
}
