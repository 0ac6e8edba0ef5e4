/*
 * Binds a grid of titled icons, choosing per entry between a bundled drawable resource id (type 0)
 * and an image loaded from the entry's URL (every other type).
 */
package com.zalvaro.tbk.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.entity.CommonModel;
import com.zalvaro.tbk.uitil.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MineGridAdapter extends BaseQuickAdapter<CommonModel,BaseViewHolder> {

    public MineGridAdapter(@Nullable List<CommonModel> data) {
        super(R.layout.item_mine_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonModel item) {
        bindGridItem(helper,item);
    }

    protected void bindGridItem(BaseViewHolder holder, CommonModel item) {
        TextView tv =holder.getView(R.id.tv_name);
        ImageView iv = holder.getView(R.id.tv_icon);

        tv.setText(item.getTitle());
        // Only the exact value 0 uses the resource id. Any other value, including negative or
        // unknown types, loads from the URL instead.
        if(item.getType()==0){
            iv.setImageResource(item.getPicId());
        }else {
            ImageLoader.loadImage(mContext,item.getUrl(),iv);
        }
    }
}
