/*
 * Binds the left-hand list of parent categories, showing each category's name and marking the
 * entry whose selected flag is set. Selection changes the text size and colour, the status
 * indicator and the row's selected state together.
 */
package com.zalvaro.tbk.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.ItemFatherCat;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LeftAdapter extends BaseQuickAdapter<ItemFatherCat,BaseViewHolder> {

    public LeftAdapter(@Nullable List<ItemFatherCat> data) {
        super(R.layout.item_left_category, data);
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void convert(BaseViewHolder helper, ItemFatherCat item) {
        bindLeftItem(helper,item);
    }

    @SuppressLint("DefaultLocale")
    protected void bindLeftItem(BaseViewHolder holder, ItemFatherCat parentCat) {
        View view = holder.getView(R.id.v_status);
        LinearLayout layout=holder.getView(R.id.ll_item);
        TextView tv = holder.getView(R.id.tv_father_title);
        tv.setText(parentCat.getItemCat().getCat_name());
        // Both branches set every styled property, so a recycled row never keeps the previous
        // row's look. Text sizes are in sp: 15 when selected, 12 otherwise.
        if(parentCat.isSelected()){
            view.setVisibility(View.VISIBLE);
            layout.setSelected(true);
            tv.setTextSize(15);
            tv.setTextColor(ClickUtils.getColor(R.color.text_color_normal));
        }else{
            tv.setTextSize(12);
            // INVISIBLE rather than GONE keeps the indicator's space in the layout whether or not
            // the row is selected.
            view.setVisibility(View.INVISIBLE);
            layout.setSelected(false);
            tv.setTextColor(Color.parseColor("#000000"));
        }
    }
}
