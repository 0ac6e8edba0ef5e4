package com.zalvaro.tbk.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.ActiMess;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @Description: 客服中心消息列表
 */
public class ServiceMsgAdapter extends BaseQuickAdapter<ActiMess, BaseViewHolder> {

    /**
     * Rows use the single layout item_service_msg; the list passed in is handed straight to the
     * base adapter.
     */
    public ServiceMsgAdapter(List<ActiMess> data) {
        super(R.layout.item_service_msg, data);
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void convert(BaseViewHolder helper, ActiMess item) {
        bindMessage(helper, item);
    }

    @SuppressLint("DefaultLocale")
    protected void bindMessage(BaseViewHolder helper, ActiMess item) {
        TextView tvCreDt = helper.getView(R.id.tv_creDt);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);
        ImageView ivMsgType = helper.getView(R.id.iv_msg_type);
        tvCreDt.setText(item.getCre_dt());
        tvTitle.setText(item.getTitle());
        tvContent.setText(item.getContent());
        // An empty or null type leaves the icon empty, and any type other than "0", "1" or "2"
        // does the same, so a recycled row does not keep the icon from whatever it last showed.
        ivMsgType.setImageDrawable(null);
        if (!TextUtils.isEmpty(item.getActi_type())){
            switch (item.getActi_type()){
                case "0":   //系统消息
                    ivMsgType.setImageResource(R.mipmap.icon_sys_msg);
                    break;
                case "1":   //粉丝消息
                    ivMsgType.setImageResource(R.mipmap.icon_fans_msg);
                    break;
                case "2":   //提现消息
                    ivMsgType.setImageResource(R.mipmap.icon_cash_msg);
                    break;
            }
        }
    }
}
