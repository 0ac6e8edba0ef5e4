/*
 * Renders item_fans rows from Fan entries: invite count, activity and registration dates,
 * nickname, a level badge and an avatar. convert casts each item, and convertItem sets each text
 * only when its value is non-empty. The level badge is styled through the RTextView helper, and
 * the avatar falls back to the launcher icon.
 */
package com.zalvaro.tbk.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.Fan;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class FansAdapter extends BaseQuickAdapter {

    @SuppressLint("DefaultLocale")
    protected void convertItem(BaseViewHolder helper, Fan item) {
        RTextView rtvInviatedNum = helper.getView(R.id.rtv_inviatedNum);

        RTextView rtvLevel = helper.getView(R.id.rtv_level);

        TextView tvActiveDt = helper.getView(R.id.tv_activeDt);

        TextView tvRegDt = helper.getView(R.id.tv_regDt);

        TextView tvNickName = helper.getView(R.id.tv_nickName);

        ImageView iv_picure = helper.getView(R.id.riv_pics);

        // For example, an invite count of "3" is shown as "已推3人>".
        if (!TextUtils.isEmpty(item.getInviatedNum())) {
            rtvInviatedNum.setText(String.format("已推%s人>", item.getInviatedNum()));
        }

        if (!TextUtils.isEmpty(item.getActiveDt())) {
            tvActiveDt.setText(item.getActiveDt());
        }
        if (!TextUtils.isEmpty(item.getRegDt())) {
            tvRegDt.setText(item.getRegDt());
        }
        if (!TextUtils.isEmpty(item.getNickName())) {
            tvNickName.setText(item.getNickName());
        }

        // Level 0 gets the "普通" label, the user icon and a light blue background. Level 1 gets
        // "VIP", the VIP icon and a yellow background. null or any other value leaves the badge
        // untouched.
        if (item.getLevel() != null) {
            switch (item.getLevel()) {
                case 0:
                    rtvLevel.setText("普通");
                    // The icon and background go through the RTextView helper, not the standard
                    // TextView setters.
                    rtvLevel.getHelper().setIconNormal(ClickUtils.getDrawable(R.mipmap.icon_user));
                    rtvLevel.getHelper().setBackgroundColorNormal(Color.parseColor("#99CEE1"));
                    break;
                case 1:
                    rtvLevel.getHelper().setIconNormal(ClickUtils.getDrawable(R.mipmap.icon_vip_new));
                    rtvLevel.getHelper().setBackgroundColorNormal(Color.parseColor("#FEDA49"));
                    rtvLevel.setText("VIP");
                    break;
            }
        }

        // With no avatar URL, the launcher icon is set directly instead of being loaded.
        if (!TextUtils.isEmpty(item.getPics())) {
            ImageLoader.loadImage(mContext, item.getPics(), iv_picure);
        } else {
            iv_picure.setImageResource(R.mipmap.ic_launcher);
        }


    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a Fan, or this cast throws ClassCastException.
        Fan material = (Fan) item;
        convertItem(helper, material);
    }

    public FansAdapter(List datas) {
        super(R.layout.item_fans, datas);
    }
}
