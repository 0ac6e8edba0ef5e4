/*
 * Fills item_home_middle entries from PictBanner items. Each entry shows the banner title and
 * loads its picture URL into the tv_icon image.
 */
package com.zalvaro.tbk.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.PictBanner;
import com.zalvaro.tbk.uitil.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeMiddleAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a PictBanner, or this cast throws ClassCastException.
        convertItem(helper, (PictBanner) item);
    }

    protected void convertItem(BaseViewHolder helper, PictBanner item) {

        TextView txtName = helper.getView(R.id.tv_name);
        ImageView icon = helper.getView(R.id.tv_icon);
        txtName.setText(item.getTitle());
        // The picture goes through the general image loader, not the banner loader the carousel
        // holders use.
        ImageLoader.loadImage(mContext, item.getPict_url(), icon);
    }

    public HomeMiddleAdapter(List itemList) {
        super(R.layout.item_home_middle, itemList);

    }


}
