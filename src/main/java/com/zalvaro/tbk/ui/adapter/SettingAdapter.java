/*
 * Renders settings rows in several layouts from one list of CommonModel entries. The constructor
 * registers a delegate that maps each model's type to a view type and each view type to a layout.
 * convert then binds fields by view type, so only the views that exist in that layout are touched.
 * View type 99 has a layout but no binding case, so those rows are shown as inflated.
 */
package com.zalvaro.tbk.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.entity.CommonModel;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

/**
 * @Description: 设置页
 */
public class SettingAdapter extends BaseQuickAdapter<CommonModel,BaseViewHolder> {

    /**
     * The layout is chosen per view type instead of being passed to super, so the delegate must be
     * registered here, before any view holder is created.
     */
    public SettingAdapter(List<CommonModel> data) {
        super(data);
        registerItemTypes();
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonModel item) {
        bindItem(helper,item);
    }



    protected void bindItem(BaseViewHolder helper, CommonModel item) {
        // The view type comes from resolveItemType, so each case matches one registered layout; a
        // row of view type 99 matches no case and nothing is bound.
        switch (helper.getItemViewType()){
            case 100:           // 普通模块
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            case 101:     // 带有右边图片(普通模块)
                // getPicId is used as a drawable resource id, so models of types 1 to 3 need a
                // valid one.
                helper.setImageResource(R.id.iv_icon,item.getPicId());
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            case 102:   // 带有右边文本
                helper.setImageResource(R.id.iv_icon,item.getPicId());
                helper.setText(R.id.tv_title, item.getTitle());
                TextView tv_subtitle = helper.getView(R.id.tv_subtitle);
                // The subtitle color is set in both branches on every bind, so a recycled row
                // never keeps the color from its other state.
                if (item.isStatus()){
                    tv_subtitle.setTextColor(Color.parseColor("#8F8E94"));
                }else {
                    tv_subtitle.setTextColor(ClickUtils.getColor(R.color.text_color_mine_1));
                }
                tv_subtitle.setText(item.getSubTitle());
                break;
            case 103://带有右边左边文本
                helper.setImageResource(R.id.iv_icon,item.getPicId());
                helper.setText(R.id.tv_title, item.getTitle());
                // The left subtitle goes to tv_left_title. getSubTitle still fills tv_subtitle,
                // colored by status just as in case 102.
                helper.setText(R.id.tv_left_title, item.getLeftSubTitle());
                TextView tv_left_subtitle = helper.getView(R.id.tv_subtitle);
                if (item.isStatus()){
                    tv_left_subtitle.setTextColor(Color.parseColor("#8F8E94"));
                }else {
                    tv_left_subtitle.setTextColor(ClickUtils.getColor(R.color.text_color_mine_1));
                }
                tv_left_subtitle.setText(item.getSubTitle());
                break;
            case 104:      // 带有头像
                helper.setText(R.id.tv_title, item.getTitle());
                ImageView iv_header = helper.getView(R.id.iv_header);
                // If the url is empty the header shows the launcher icon and the method returns early.
                if (TextUtils.isEmpty(item.getUrl())) {
                    iv_header.setImageResource(R.mipmap.ic_launcher);
                    return;
                }
                ImageLoader.loadImage(mContext, item.getUrl(), iv_header);

                break;
        }
    }

    private void registerItemTypes() {
        setMultiTypeDelegate(new MultiTypeDelegate<CommonModel>() {
            @Override
            protected int getItemType(CommonModel layoutType) {
                return resolveItemType(layoutType);
            }
        });
        // Every value resolveItemType can return has a layout registered here, and each layout has
        // its own view ids for bindItem to fill.
        getMultiTypeDelegate().registerItemType(99, R.layout.item_none);
        getMultiTypeDelegate().registerItemType(100, R.layout.item_normal);
        getMultiTypeDelegate().registerItemType(101,R.layout.item_normal_right);
        getMultiTypeDelegate().registerItemType(102,R.layout.item_subtitle_right);
        getMultiTypeDelegate().registerItemType(103,R.layout.item_left_subtitle_right);
        getMultiTypeDelegate().registerItemType(104,R.layout.item_header_right);

    }

    // 模型类型 -1..4 对应视图类型 99..104, 其他按普通模块处理
    private int resolveItemType(CommonModel item) {
        if (-1 == item.getType()) {
            return 99;
        } else if (item.getType() == 0) {
            return 100;
        } else if (1 == item.getType()) {
            return 101;
        } else if (2 == item.getType()) {
            return 102;
        } else if (3 == item.getType()) {
            return 103;
        } else if (4 == item.getType()) {
            return 104;
        }
        // For example, a model of type 5 or -2 falls through every check and is bound with the
        // title only.
        return 100;
    }
}
