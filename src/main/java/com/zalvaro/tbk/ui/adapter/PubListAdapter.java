/*
 * Binds shared-post rows showing the author avatar, nickname and description, post date, body
 * text, share count, an optional comment block and a nine-grid of small images. The copy control
 * and the share count get child-click listeners, and the body text gets a long-click listener; all
 * of them report through the adapter's listeners.
 */
package com.zalvaro.tbk.ui.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.HairRecommend;
import com.zalvaro.tbk.ui.widget.ninegridlayout.NineGridTestLayout;
import com.zalvaro.tbk.uitil.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PubListAdapter extends BaseQuickAdapter<HairRecommend,BaseViewHolder> {

    public PubListAdapter(@Nullable List<HairRecommend> data) {
        super(R.layout.item_pub_list, data);
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void convert(BaseViewHolder helper, HairRecommend item) {
        bindPubItem(helper,item);
    }

    @SuppressLint("DefaultLocale")
    protected void bindPubItem(BaseViewHolder holder, HairRecommend item) {

        TextView tvDate = holder.getView(R.id.tv_cre_dt);
        TextView tvShareName = holder.getView(R.id.tv_nick);
        TextView tvShareNum = holder.getView(R.id.tv_share_cnt);
        TextView tvDescription = holder.getView(R.id.tv_nick_desc);
        TextView tvDesc = holder.getView(R.id.tv_content);
        TextView tvComment = holder.getView(R.id.tv_comment);
        ImageView ivHeader = holder.getView(R.id.iv_head_url);
        View llReply = holder.getView(R.id.rl_comment);

        NineGridTestLayout test = holder.getView(R.id.layout_nine_grid);

        // These are registered before the null check, so the controls report clicks even when the
        // item is null and nothing else is bound.
        holder.addOnClickListener(R.id.tv_copy);
        holder.addOnClickListener(R.id.tv_share_cnt);
        holder.addOnLongClickListener(R.id.tv_content);

        if(item!=null){
            // The item's small-image list is passed to the grid as it is, with no empty or null
            // check here.
            test.setUrlList(item.getSmallImages());

            // An empty or null avatar URL falls back to the launcher icon, so a recycled row never
            // keeps another author's avatar.
            if (!TextUtils.isEmpty(item.getHead_url())) {
                ImageLoader.loadImage(mContext,item.getHead_url() , ivHeader);
            } else {
                ivHeader.setImageResource(R.mipmap.ic_launcher);
            }
            if (!TextUtils.isEmpty(item.getCre_dt())) {
                tvDate.setText(item.getCre_dt());
            } else {
                tvDate.setText("");
            }
            // With no comment, the reply block is hidden with GONE. A non-empty comment sets the
            // text and also makes the block visible again after a recycled row hid it.
            if (!TextUtils.isEmpty(item.getComment())) {
                tvComment.setText(item.getComment());
                llReply.setVisibility(View.VISIBLE);
            } else {
                llReply.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getNick())) {
                tvShareName.setText(item.getNick());

            } else {
                tvShareName.setText("");
            }
            if (!TextUtils.isEmpty(item.getNick_desc())) {
                tvDescription.setText(item.getNick_desc());
            } else {
                tvDescription.setText("");
            }
            if (!TextUtils.isEmpty(item.getContent())) {
                tvDesc.setText(item.getContent());
            } else {
                tvDesc.setText("");
            }
          // %d prints the boxed count in decimal, so 25 shows as "25". A null count shows "0"
          // rather than leaving earlier text.
          if(item.getShare_cnt()!=null){
              tvShareNum.setText(String.format("%d",item.getShare_cnt()));
          }else {
              tvShareNum.setText(String.format("%d",0));
          }
        }
    }


}
