/*
 * Binds a grid of titled icons, where each entry's type picks the icon source. Type 0 uses a
 * bundled drawable resource id; any other type loads an image from the entry's URL through the
 * shared image loader.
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

public class MineBottomGridAdapter extends BaseQuickAdapter<CommonModel,BaseViewHolder> {

    public MineBottomGridAdapter(@Nullable List<CommonModel> data) {
        super(R.layout.item_mine_bottom_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonModel item) {
        bindGridItem(helper,item);
    }

    protected void bindGridItem(BaseViewHolder holder, CommonModel item) {
        TextView tv =holder.getView(R.id.tv_name);
        ImageView iv = holder.getView(R.id.tv_icon);

        tv.setText(item.getTitle());
        // Only the exact value 0 selects the resource id. Negative or unknown types all fall
        // through to URL loading.
        if(item.getType()==0){
            iv.setImageResource(item.getPicId());
        }else {
            ImageLoader.loadImage(mContext,item.getUrl(),iv);
        }
    }
}
