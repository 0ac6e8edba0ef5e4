/*
 * Fills item_share rows from a list of CommonModel entries. Each row gets an icon from the entry's
 * drawable resource id and a text from its title. The untyped convert casts each item and hands it
 * to convertItem.
 */
package com.zalvaro.tbk.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.entity.CommonModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BottomListDialogAdapter extends BaseQuickAdapter {
    /**
     * This is the same list reference that was given to the superclass, not a separate copy.
     */
    List<CommonModel> items;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the list must be a CommonModel. Any other type throws ClassCastException
        // here.
        convertItem(helper, (CommonModel) item);
    }

    public BottomListDialogAdapter(List itemList) {
        super(R.layout.item_share, itemList);
        items = itemList;

    }

    protected void convertItem(BaseViewHolder helper, CommonModel item) {

        TextView txtName = helper.getView(R.id.tv_name);
        ImageView icon = helper.getView(R.id.tv_icon);

        // getPicId is used as a drawable resource id, not as an image URL.
        icon.setImageResource(item.getPicId());
        txtName.setText(item.getTitle());
    }

}
