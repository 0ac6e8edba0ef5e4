/*
 * Binds recommendation rows that pair a poster's post with an optional product. The post part
 * shows the avatar, nickname, description, date, body and share count. The product part comes from
 * the item's material. It shows the image, the title, the post-coupon price as styled text and the
 * share earnings. A coupon badge appears only when the coupon amount is positive. Clicks on the
 * share bar, share count and product area go to the adapter's child-click listener.
 */
package com.zalvaro.tbk.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.HairRecommend;
import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.uitil.SpanBuilder;
import com.zalvaro.tbk.uitil.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecomListAdapter extends BaseQuickAdapter<HairRecommend,BaseViewHolder> {

    public RecomListAdapter(@Nullable List<HairRecommend> data) {
        super(R.layout.item_recom_list, data);
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void convert(BaseViewHolder helper, HairRecommend item) {
        bindRecomItem(helper,item);
    }

    @SuppressLint("DefaultLocale")
    protected void bindRecomItem(BaseViewHolder holder, HairRecommend item) {


        TextView tvPrice = holder.getView(R.id.tv_coupon_final_price);
        TextView tvCommission =holder.getView(R.id.tv_presale_profit);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvCoupon = holder.getView(R.id.tv_coupon_amount);
        ImageView ivImg = holder.getView(R.id.iv_pict_url);
        View llCoupon = holder.getView(R.id.ll_coupon_show);
        TextView tvDate = holder.getView(R.id.tv_cre_dt);
        TextView tvShareName = holder.getView(R.id.tv_nick);
        TextView tvShareNum = holder.getView(R.id.tv_share_cnt);
        TextView tvDescription = holder.getView(R.id.tv_nick_desc);
        TextView tvDesc = holder.getView(R.id.tv_content);
        ImageView ivHeader = holder.getView(R.id.iv_head_url);

        // These are registered before the null check, so the three areas report clicks even for a
        // null item.
        holder.addOnClickListener(R.id.rl_share_bottom);
        holder.addOnClickListener(R.id.tv_share_cnt);
        holder.addOnClickListener(R.id.rl_goods);

        if(item!=null){

            // With no Material the product views are cleared, so a recycled row shows no
            // previous product.
            if(item.getMaterial()!=null){
                Material m=item.getMaterial();

                if (!TextUtils.isEmpty(m.getCoupon_final_price())) {
                    // Builds styled text from the currency sign and the price, then appends a
                    // fixed suffix. For example, a price of "19.9" starts with "￥19.9" before the
                    // suffix.
                    tvPrice.setText(SpanBuilder.of("￥" +m.getCoupon_final_price())
                            .setProportion(1.8f).setForegroundColor(Color.parseColor("#EA3535"))
                            .append("券后价").build());
                } else {
                    tvPrice.setText("");
                }
                if (!TextUtils.isEmpty(m.getPict_url())) {
                    ImageLoader.loadImage(mContext, m.getPict_url(), ivImg);
                } else {
                    ivImg.setImageResource(R.mipmap.ic_launcher);
                }
                if (!TextUtils.isEmpty(m.getPresale_profit())) {
                    // The newline in the format puts the amount on a second line. An empty or null
                    // profit still prints 0 in the same two-line label.
                    tvCommission.setText(String.format("分享赚\n%s元",m.getPresale_profit()));
                } else {
                    tvCommission.setText(String.format("分享赚\n%s元",0));

                }
                if (!TextUtils.isEmpty(m.getTitle())) {
                    tvTitle.setText(m.getTitle());
                } else {
                    tvTitle.setText("");
                }
                // Null is checked first so the unboxing in the > 0 test cannot throw. A coupon of
                // 0 or less hides the badge; a coupon of 5 shows "5" followed by the currency
                // suffix.
                if (m.getCoupon_amount() != null && m.getCoupon_amount() > 0) {
                    tvCoupon.setText(String.format("%d元", m.getCoupon_amount()));
                    llCoupon.setVisibility(View.VISIBLE);
                } else {
                    llCoupon.setVisibility(View.GONE);
                }
            } else {
                tvPrice.setText("");
                ivImg.setImageResource(R.mipmap.ic_launcher);
                tvCommission.setText("");
                tvTitle.setText("");
                tvCoupon.setText("");
                llCoupon.setVisibility(View.GONE);
            }

            // Author fields are bound whether or not a material is present. Empty values are
            // cleared, except the avatar, which is replaced by the launcher icon.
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
            // A null share count shows "0"; otherwise %d prints the boxed count in decimal.
            if(item.getShare_cnt()!=null){
                tvShareNum.setText(String.format("%d",item.getShare_cnt()));
            }else {
                tvShareNum.setText(String.format("%d",0));
            }
        }
    }
}
