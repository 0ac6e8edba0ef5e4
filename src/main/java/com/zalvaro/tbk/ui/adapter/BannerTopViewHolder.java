/*
 * Shows one banner page whose item is a plain String, not a PictBanner. createView inflates
 * banner_top_item and binds mImg. onBind hands the string straight to ImageLoader.loadImage for
 * that image view.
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
import com.zalvaro.tbk.uitil.glide.ImageLoader;

public class BannerTopViewHolder implements com.zhpan.bannerview.holder.ViewHolder<String> {
    @BindView(R.id.iv_img)
    ImageView mImg;

    @Override
    public View createView(ViewGroup viewGroup, Context context, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_top_item, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onBind(Context context, String resId, int i, int i1) {
        // Despite the parameter's name, the value is a String, and it goes unchanged to the
        // general image loader.
        ImageLoader.loadImage(context, resId, mImg);
    }
}
