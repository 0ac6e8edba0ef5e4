/*
 * Binds image-share tiles in a RecyclerView grid, each drawn as a square whose side is computed
 * once from the screen width. An item of type 2 shows its ready-made bitmap with a visible label;
 * any other type loads an image from its path and hides the label. The item's selected flag sets
 * the selected state of both the tile and its status badge. Taps on the badge go to the adapter's
 * child-click listener.
 */
package com.zalvaro.tbk.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvaro.core.uikit.imagepicker.ImageItem;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.widget.RImageView;

import java.util.List;

public class ImageShareAdapter extends BaseQuickAdapter<ImageItem,BaseViewHolder> {

    /**
     * Side length in pixels applied to every tile. It is fixed at construction, so a later change
     * in screen width is not picked up.
     */
    private int itemSize = 0;

    public ImageShareAdapter(List<ImageItem> items) {
        super(R.layout.item_images_share,items);
        itemSize = computeItemSize();
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem imageItem) {
        bindShareItem(helper,imageItem);
    }

    protected void bindShareItem(BaseViewHolder holder, ImageItem imageItem) {

        RelativeLayout ll = holder.getView(R.id.ll);
        TextView tv = holder.getView(R.id.tv);
        ImageView iv = holder.getView(R.id.iv);
        RImageView cbCheck = holder.getView(R.id.riv_status);

        // The cast requires the tile container to be the item's root view inside the RecyclerView;
        // with any other parent it throws ClassCastException here.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ll.getLayoutParams();
        params.width = itemSize;
        params.height = itemSize;
        ll.setLayoutParams(params);

        tv.setText(imageItem.getTitle());

        holder.addOnClickListener(R.id.riv_status);
        //显示效果：类型2显示海报图位图
        if (imageItem.getType() != 2) {
            ImageLoader.loadShareImage(mContext, imageItem.getPath(), iv);
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText("海报图");
            iv.setImageBitmap(imageItem.getBitmap());
        }

        ll.setSelected(imageItem.isSelected());
        cbCheck.setSelected(imageItem.isSelected());

    }
    /**
     * 计算条目大小
     */
    public int computeItemSize() {
        DisplayMetrics metrics = ClickUtils.getDisplayMetrics();
        int widthPixels = metrics.widthPixels;
        float density = metrics.density;
        // Integer arithmetic truncates. A 1080-pixel-wide screen gives (1080 - 14) * 2 / 9 = 2132
        // / 9 = 236.
        int size=  (widthPixels - 14) * 2 / 9;
        return size;
    }
}
