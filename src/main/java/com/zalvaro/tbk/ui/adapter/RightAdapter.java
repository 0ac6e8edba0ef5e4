/*
 * Binds the right-hand grid of child categories, each showing an image loaded from the category's
 * image URL above or beside its name.
 */
package com.zalvaro.tbk.ui.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.ItemCat;
import com.zalvaro.tbk.uitil.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RightAdapter extends BaseQuickAdapter<ItemCat,BaseViewHolder> {

    public RightAdapter(@Nullable List<ItemCat> data) {
        super(R.layout.item_right_category, data);
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void convert(BaseViewHolder helper, ItemCat item) {
        bindRightItem(helper,item);
    }

    @SuppressLint("DefaultLocale")
    protected void bindRightItem(BaseViewHolder holder, ItemCat childCat) {
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        TextView tvChildTitle = holder.getView(R.id.tv_child_title);
        // The URL is passed to the loader as it is, with no empty check, and is sent again on
        // every bind, so a recycled row's image request is replaced each time.
        ImageLoader.loadImage(mContext,childCat.getCat_img(),ivIcon);
        tvChildTitle.setText(childCat.getCat_name());
    }
}
