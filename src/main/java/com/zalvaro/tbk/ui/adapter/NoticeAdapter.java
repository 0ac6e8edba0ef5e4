/*
 * Binds notice cards showing a date, title, content and an optional thumbnail. The entry's alive
 * field decides the card's state: either it is marked selected with its status dot hidden, or it
 * is unselected with the dot showing.
 */
package com.zalvaro.tbk.ui.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.ActiMess;
import com.zalvaro.tbk.uitil.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<ActiMess,BaseViewHolder> {

    public NoticeAdapter(@Nullable List<ActiMess> data) {
        super(R.layout.item_notice, data);
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void convert(BaseViewHolder helper, ActiMess item) {
        bindNoticeItem(helper,item);
    }


    @SuppressLint("DefaultLocale")
    protected void bindNoticeItem(BaseViewHolder holder, ActiMess item) {
        View ll = holder.getView(R.id.ll_card);
        TextView tvDate = holder.getView(R.id.tv_creDt);
        TextView tvTitle = holder.getView(R.id.tv_title);
        ImageView ivIcon = holder.getView(R.id.iv_pictUrl);
        ImageView ivSpot = holder.getView(R.id.iv_status);
        TextView tvContent = holder.getView(R.id.tv_content);

        // An empty or null thumbnail URL removes the icon with GONE, so the text takes its space.
        // Otherwise the icon is made visible again before loading, undoing a GONE left over from a
        // recycled row.
        if (TextUtils.isEmpty(item.getSmall_img())) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mContext, item.getSmall_img(), ivIcon);
        }

        tvDate.setText(item.getCre_dt());
        tvTitle.setText(item.getTitle());
        tvContent.setText(item.getContent());

        // Calling equals on the literal means a null alive value takes the else branch instead of
        // throwing. Only the exact string "0" selects the card and hides the dot.
        if("0".equals(item.getIs_alive())){
            ll.setSelected(true);
            ivSpot.setVisibility(View.GONE);
        }else {
            ivSpot.setVisibility(View.VISIBLE);
            ll.setSelected(false);
        }
    }
}
