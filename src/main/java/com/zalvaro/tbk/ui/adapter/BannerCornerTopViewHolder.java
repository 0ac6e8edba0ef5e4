/*
 * Builds one page of a banner carousel for PictBanner items, sized from the screen width.
 * createView inflates the page, binds mImg and fixes the image's width and height before
 * returning. onBind then loads the item's picture URL into the same mImg, so createView must run
 * before onBind on each holder.
 */
package com.zalvaro.tbk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvaro.core.util.DensityUtils;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.PictBanner;
import com.zalvaro.tbk.uitil.glide.ImageLoader;

public class BannerCornerTopViewHolder implements com.zhpan.bannerview.holder.ViewHolder<PictBanner> {
    @BindView(R.id.iv_img)
    ImageView mImg;

    @Override
    public View createView(ViewGroup viewGroup, Context context, int i) {
        // The layout is inflated with no parent. mImg's layout params therefore come from its own
        // parent inside banner_home_top_item.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_home_top_item, null);
        // This binding fills mImg. It must happen before the layout-param code below reads mImg.
        ButterKnife.bind(this, view);
        // The image spans the screen width less 20dp. On a 1080px screen at density 3, that is
        // 1080 - 60 = 1020px.
        int width = DensityUtils.getScreenWidth(context) - com.zhpan.bannerview.utils.BannerUtils.dp2px(20.0F);

        // This gives a 26:10 aspect ratio using integer division. For example, 1020 * 10 / 26 =
        // 10200 / 26 = 392, with the remainder dropped.
        int height = width * 10 / 26;
        // The cast requires the image's direct parent in the layout to be a RelativeLayout. Any
        // other parent type throws ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImg.getLayoutParams();
        params.height = height;
        params.width = width;
        mImg.setLayoutParams(params);

        return view;
    }

    @Override
    public void onBind(Context context, PictBanner pictBanner, int i, int i1) {
        ImageLoader.loadBannerImage(context, pictBanner.getPict_url(), mImg);
    }
}
