/*
 * Binds a list of category names and copies each category's selected flag onto its title view, so
 * the view's selected state drives its styling.
 */
package com.zalvaro.tbk.ui.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.ItemCat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RedirctCatAdapter extends BaseQuickAdapter<ItemCat,BaseViewHolder> {

    public RedirctCatAdapter(@Nullable List<ItemCat> data) {
        super(R.layout.item_redirect_cat, data);
    }
    @Override
    @SuppressLint("DefaultLocale")
    protected void convert(BaseViewHolder helper, ItemCat item) {
        bindCatItem(helper,item);
    }

    @SuppressLint("DefaultLocale")
    protected void bindCatItem(BaseViewHolder holder, ItemCat item) {
        TextView tv = holder.getView(R.id.tv_title);
        tv.setText(item.getCat_name());
        // This is set on every bind, so a recycled row drops the earlier category's selection when
        // the new one is not selected.
        tv.setSelected(item.isSelected());
    }
}
