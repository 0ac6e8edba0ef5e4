/*
 * Lists collected goods from RCItem entries and can switch every visible row between a normal and
 * an edit layout. convertItem fills the row from the item's Material, then calls bindItem, which
 * applies the current displayMode at once without animation. enterEditMode and exitEditMode store
 * the new mode and animate every holder recorded in viewHolders. MyViewHolder is an inner class,
 * so all holders read the adapter's shared displayMode field.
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
import com.zalvaro.tbk.model.response.RCItem;
import com.zalvaro.tbk.ui.widget.SlideRelativeLayout;
import com.zalvaro.tbk.uitil.SpanBuilder;
import com.zalvaro.tbk.uitil.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.widget.RImageView;

import java.util.ArrayList;
import java.util.List;

public class CollectionsAdapter extends BaseQuickAdapter<Object, CollectionsAdapter.MyViewHolder> {

    public static final int DISPLAYMODE_NORMAL = 1000;
    private static final int DISPLAYMODE_EDIT = 2000;
    /**
     * The mode is read by bindItem whenever a row is bound. Rows scrolled into view after a change
     * therefore pick up the new mode without animation.
     */
    private int displayMode = DISPLAYMODE_NORMAL;
    /**
     * Holds every holder ever bound so mode changes can reach rows on screen. convertItem adds each
     * holder once, so the list stays within the number of holders created.
     */
    private List<MyViewHolder> viewHolders = new ArrayList<>();

    @SuppressLint("DefaultLocale")
    protected void convertItem(MyViewHolder myViewHolder, RCItem rcItem) {

        // All display fields come from the wrapped Material. The RCItem itself is used only for
        // its checked state in bindItem.
        Material item = rcItem.getMaterial();

        TextView title = myViewHolder.getView(R.id.tv_title);
        TextView getCoupon_amount = myViewHolder.getView(R.id.tv_getCoupon_amount);
        TextView shop_title = myViewHolder.getView(R.id.tv_shop_title);
        TextView volume = myViewHolder.getView(R.id.tv_volume);
        ImageView iv_pict = myViewHolder.getView(R.id.iv_pict);
        TextView zk_final_price = myViewHolder.getView(R.id.tv_zk_final_price);
        TextView coupon_final_price = myViewHolder.getView(R.id.tv_coupon_final_price);
        TextView getPresale_profit = myViewHolder.getView(R.id.rtv_getPresale_profit);

        // Adds strikethrough to the existing paint flags.
        zk_final_price.setPaintFlags(zk_final_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线

        ImageLoader.loadListImage(mContext, item.getPict_url(), iv_pict);

        shop_title.setText(item.getShop_title());
        volume.setText(String.format("%d 人购买", item.getVolume()));
        zk_final_price.setText(String.format("￥%s", item.getZk_final_price()));
        coupon_final_price.setText(String.format("￥%s", item.getCoupon_final_price()));

        // When the coupon amount is 0 or below, the badge is removed with GONE. For example, 5
        // shows as "5元券".
        if (item.getCoupon_amount() > 0) {
            getCoupon_amount.setVisibility(View.VISIBLE);
            getCoupon_amount.setText(String.format("%d元券", item.getCoupon_amount()));
        } else {
            getCoupon_amount.setVisibility(View.GONE);
        }

        // With no profit text the label is cleared.
        if (!TextUtils.isEmpty(item.getPresale_profit())) {
            getPresale_profit.setText(String.format("预估赚%s元", item.getPresale_profit()));
        } else {
            getPresale_profit.setText("");
        }

        // user_type 0 picks the icon_tb icon, and any other non-null value picks icon_tm. null
        // keeps the launcher icon.
        int platFormIcon = R.mipmap.ic_launcher;
        if (item.getUser_type() != null) {
            platFormIcon = item.getUser_type() == 0L ? R.mipmap.icon_tb : R.mipmap.icon_tm;
        }
        // With an empty title the reused row's old title is cleared.
        if (!TextUtils.isEmpty(item.getTitle())) {
            SpanBuilder.setTitleWithIcon(mContext, title, item.getTitle(), platFormIcon);
        } else {
            title.setText("");
        }
        myViewHolder.bindItem(rcItem);
        // contains is a linear scan. It keeps each holder in the list once, even though holders
        // are rebound many times.
        if (!viewHolders.contains(myViewHolder)) {
            viewHolders.add(myViewHolder);
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(MyViewHolder helper, Object item) {
        // Every item must be an RCItem. Other types throw ClassCastException here.
        RCItem material = (RCItem) item;
        convertItem((MyViewHolder) helper, material);
    }

    public CollectionsAdapter(List datas) {
        super(R.layout.item_goods_collections, datas);


    }

    /**
     * The mode is stored before the loop, so holders bound later through bindItem also open.
     */
    public void enterEditMode() {
        displayMode = DISPLAYMODE_EDIT;
        for (MyViewHolder viewHolder : viewHolders) {
            viewHolder.enterEditMode();
        }
    }

    /**
     * Mirrors enterEditMode: it resets the mode first, then closes every tracked row with
     * animation.
     */
    public void exitEditMode() {
        displayMode = DISPLAYMODE_NORMAL;
        for (MyViewHolder viewHolder : viewHolders) {
            viewHolder.exitEditMode();
        }
    }

    public class MyViewHolder extends BaseViewHolder {

        /**
         * This is the sliding root that opens to expose the status checkbox in edit mode.
         */
        SlideRelativeLayout slideLayout;
        RImageView statusView;
        private RCItem item;

        public MyViewHolder(View view) {
            super(view);
            slideLayout = getView(R.id.item_root);
            statusView = getView(R.id.cb_status);
            // Registering the click on cb_status sends checkbox taps to the adapter's child-click
            // listener, not the row's item click.
            addOnClickListener(R.id.cb_status);
        }

        /**
         * This restores the checked state, then snaps the row to the current mode. A recycled row
         * therefore never shows the previous mode's state.
         */
        public void bindItem(RCItem item) {
            this.item = item;
            statusView.setSelected(this.item.isChecked());
            switch (displayMode) {
                case DISPLAYMODE_NORMAL:
                    statusView.setVisibility(View.GONE);
                    slideLayout.closeImmediately();
                    break;
                case DISPLAYMODE_EDIT:
                    statusView.setVisibility(View.VISIBLE);
                    slideLayout.openImmediately();
                    break;
            }
        }

        /**
         * The holder-level switch animates. It is used only for live mode changes, while bindItem
         * snaps rows into place.
         */
        public void enterEditMode() {
            slideLayout.openAnimated();
            statusView.setVisibility(View.VISIBLE);
        }

        public void exitEditMode() {
            statusView.setVisibility(View.GONE);
            slideLayout.closeAnimated();
        }
    }
}
