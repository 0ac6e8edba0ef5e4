/*
 * Builds one banner page for PictBanner items from banner_corner_item. It binds mImg in
 * createView, and onBind loads the item's picture URL into mImg with the banner image loader. The
 * view keeps whatever size the layout gives it.
 */
package com.zalvaro.tbk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.PictBanner;
import com.zalvaro.tbk.uitil.glide.ImageLoader;

public class BannerCornerViewHolder implements com.zhpan.bannerview.holder.ViewHolder<PictBanner> {
    @BindView(R.id.iv_img)
    ImageView mImg;

    @Override
    public View createView(ViewGroup viewGroup, Context context, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_corner_item, null);
        // This binding fills mImg, which onBind relies on. onBind must therefore follow createView
        // on the same holder.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onBind(Context context, PictBanner pictBanner, int i, int i1) {
        ImageLoader.loadBannerImage(context, pictBanner.getPict_url(), mImg);
    }
}
