/*
 * Shows a dialog for one Material passed in at construction, and fills its image, title, profit,
 * coupon-price, coupon-amount and savings labels in initData. Tapping the savings label sends the
 * item id through ItemDetailPresenter, with this dialog as the presenter's listener. Of the
 * listener callbacks, only onCommonFailed acts on the reply: code 0 opens the returned URL in the
 * AlibcTrade page and closes the dialog, and code 1 hands off to ActivityUtils.handleAuthRequired.
 * The detail button dismisses and opens GoodsDetailActivity for the item. Both the trade page and
 * the sign-in hand-off cast the context to Activity.
 */
package com.zalvaro.tbk.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.model.response.MaterialResp;
import com.zalvaro.tbk.model.response.TbkItemDetailResp;
import com.zalvaro.tbk.ui.activity.GoodsDetailActivity;
import com.zalvaro.tbk.ui.base.BaseAlertDialog;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.ItemDetailListener;
import com.zalvaro.tbk.ui.presenter.ItemDetailPresenter;
import com.zalvaro.tbk.uitil.glide.ImageLoader;
import com.zalvaro.tbk.uitil.SpanBuilder;
import com.zalvaro.tbk.uitil.ActivityUtils;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.core.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class ClipboardGoodsDialog extends BaseAlertDialog implements ItemDetailListener {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_presale_profit)
    public TextView tvPresaleProfit;
    @BindView(R.id.tv_coupon_final_price)
    public TextView tvCouponFinalPrice;
    @BindView(R.id.tv_getCoupon_amount)
    public TextView tvGetCouponAmount;
    @BindView(R.id.tv_buy_profit)
    public TextView tvBuyProfit;
    @BindView(R.id.btn_tv_presale_profit)
    public TextView btnTvPresaleProfit;
    @BindView(R.id.riv_pict_url)
    public ImageView rivPictUrl;

    /**
     * Source for every label and for the item id in both click paths. It must be non-null, since
     * initData reads it without checks.
     */
    private Material material;

    /**
     * Created in initData rather than in createPresenter, which returns null, so initData must run
     * before any click on the savings label.
     */
    private ItemDetailPresenter goodsPresenter;

    public ClipboardGoodsDialog(Context context, Material material) {
        super(context);
        this.material = material;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_clipboard_goods;
    }

    @Override
    public void initData() {
        super.initData();
        goodsPresenter = new ItemDetailPresenter(this);
        ImageLoader.loadImage(context, material.getPict_url(), rivPictUrl);
        tvTitle.setText(material.getTitle());
        tvPresaleProfit.setText(String.format("预估收益%s元", material.getPresale_profit()));
        // setProportion(1.6f) is called right after of(...) and before the suffix is appended.
        tvCouponFinalPrice.setText(
                SpanBuilder.of("￥" + material.getCoupon_final_price())
                        .setProportion(1.6f)
                        .append(" 券后价")
                        .build()
        );
        tvGetCouponAmount.setText(String.format("%s元券", material.getCoupon_amount()));
        tvBuyProfit.setText(String.format("省%s元", material.getBuy_profit()));
    }

    @OnClick({R.id.iv_closed, R.id.tv_buy_profit, R.id.btn_tv_presale_profit})
    public void OnclickView(View view) {
        if (ClickUtils.isFastClick()){
            return;
        }
        switch (view.getId()){
            case R.id.iv_closed:
                dismiss();
                break;
            case R.id.tv_buy_profit:
                Map<String, String> params = new HashMap<>();
                // The request carries only the item id as a string. The reply arrives later
                // through the listener callbacks below, not as a return value.
                params.put("item_id", material.getItem_id()+"");
                goodsPresenter.submitForm(params);
                break;
            case R.id.btn_tv_presale_profit:
                dismiss();
                Intent intent = new Intent();
                // The detail screen receives the item id as a string under
                // GoodsDetailActivity.itemIdKey.
                intent.putExtra(GoodsDetailActivity.itemIdKey, material.getItem_id()+"");
                intent.setClass(context, GoodsDetailActivity.class);
                context.startActivity(intent);
                break;
            default:break;
        }
    }

    private void openTradePage(String url){
        AlibcShowParams    alibcShowParams = new AlibcShowParams();
        alibcShowParams.setBackUrl("alisdk://");

        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        Map<String, String> trackParam = new HashMap();

        // Casting context to Activity throws ClassCastException if the dialog was built with a
        // non-Activity context.
        AlibcTrade.openByUrl((Activity) context, "", url, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, trackParam, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {
                Logger.log("request success");
            }
            //处理交易失败逻辑
            @Override
            public void onFailure(int code, String msg) {
                Logger.log("code=" + code + ", msg=" + msg);
                // Every failure is logged, but only code -1 also shows its message in a Toast.
                if (code == -1){
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The other listener callbacks are left empty: onCommonFailed is the only one that reacts to
     * presenter results, and no loading indicator is shown.
     */
    @Override
    public void onItemDetailLoaded(TbkItemDetailResp data) {

    }

    @Override
    public void onCommonSucceeded(CommonResp result) {

    }

    @Override
    public void onCommonFailed(CommonResp result) {
        // A missing result or a missing code is ignored without any message.
        if (result == null || result.getCode() == null){
            return;
        }

        switch (result.getCode()){
            case 0:
                // For code 0 the data payload is cast to String and used as the page URL; the
                // trade page is opened before the dialog is dismissed.
                openTradePage((String) result.getData());
                dismiss();
                break;
            case 1:
                //未登录
                ActivityUtils.handleAuthRequired((Activity)context);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMaterialLoaded(MaterialResp data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
