/*
 * Binds a plain list of dialog options, writing only each option's title into its row.
 */
package com.zalvaro.tbk.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ListDialogAdapter extends BaseQuickAdapter<DialogModel,BaseViewHolder> {

    List<DialogModel> dialogs;

    public ListDialogAdapter(@Nullable List<DialogModel> data) {
        super(R.layout.item_list_dialog, data);
        // Keeps the reference that was passed in, not a copy; if null was passed, this field stays
        // null.
        this.dialogs=data;
    }
    @Override
    protected void convert(BaseViewHolder holder, DialogModel item) {
        bindDialogItem(holder,item);
    }
    protected void bindDialogItem(BaseViewHolder holder, DialogModel item) {
        TextView tv = holder.getView(R.id.tv_title);
        holder.getView(R.id.ll_cell);
        tv.setText(item.getTitle());

    }
}
