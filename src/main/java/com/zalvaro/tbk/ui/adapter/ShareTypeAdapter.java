/*
 * Binds each CommonModel to a row of the share type layout, setting the name text from the model's
 * title and the icon from its picture resource id.
 */
package com.zalvaro.tbk.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.entity.CommonModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @Description: 分享类型
 */
public class ShareTypeAdapter extends BaseQuickAdapter<CommonModel, BaseViewHolder> {

    public ShareTypeAdapter(List<CommonModel> data) {
        super(R.layout.item_share_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonModel item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, CommonModel item) {

        TextView tvName = holder.getView(R.id.tv_name);
        ImageView tvIcon = holder.getView(R.id.tv_icon);
        tvName.setText(item.getTitle());
    // getPicId is used as a drawable resource id, so each model must carry an existing one.
    tvIcon.setImageResource(item.getPicId());
    }
}
