/*
 * Shows a single image per row, where each list item is a String. convert casts the item, and
 * convertItem loads that string into iv_icon through the general image loader.
 */
package com.zalvaro.tbk.ui.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.uitil.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DetailsAdapter extends BaseQuickAdapter {

    @SuppressLint("DefaultLocale")
    protected void convertItem(BaseViewHolder helper, String item) {

        ImageView iv_icon = helper.getView(R.id.iv_icon);
        ImageLoader.loadImage(mContext, item, iv_icon);

    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a String, otherwise this cast throws ClassCastException.
        String material = (String) item;
        convertItem(helper, material);
    }

    protected DetailsAdapter() {
        // This passes 0 as the layout resource id and supplies no data list.
        super(0);
    }
}
