/*
 * Shows an explanation dialog whose right-button text, title and body come from a DialogModel.
 * initData sets each of these texts only when the model value is non-empty; otherwise the layout's
 * own text stays. A non-empty type then picks one of five fixed bodies, which replaces any content
 * set just before. The close icon and the right button both only dismiss, and no presenter is
 * used.
 */
package com.zalvaro.tbk.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.zalvaro.tbk.ui.base.BaseAlertDialog;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.uitil.SpanBuilder;
import com.zalvaro.tbk.uitil.ClickUtils;

public class ExplainDialog extends BaseAlertDialog {

    @BindView(R.id.tv_right)
    public TextView mRight;
    @BindView(R.id.tv_title)
    public TextView mTitle;

    @BindView(R.id.iv_content)
    public TextView mContent;


    /**
     * Must be non-null, since initData reads it directly.
     */
    private DialogModel dialogModel;


    public ExplainDialog(Context context, DialogModel dialogModel) {
        super(context, null);
        this.dialogModel = dialogModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_explain;
    }

    /**
     * initView, initListener and createPresenter are overridden to do nothing, and initData does
     * not call super.initData.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // TextUtils.isEmpty is true for both null and "", so either value leaves the layout's text
        // in place.
        if (!TextUtils.isEmpty(dialogModel.getRightTitle())){
            mRight.setText(dialogModel.getRightTitle());
        }

        if (!TextUtils.isEmpty(dialogModel.getTitle())){
            mTitle.setText(dialogModel.getTitle());
        }

        if (!TextUtils.isEmpty(dialogModel.getContent())){
            mContent.setText(dialogModel.getContent());
        }

        // The type is compared as a string: "1" to "5" each select a body, and any other value,
        // such as "6", keeps the content from the step above.
        if (!TextUtils.isEmpty(dialogModel.getType())){
            switch (dialogModel.getType()){
                case "1":
                    // setProportion, setBold and setForegroundColor are called right after each
                    // numbered heading is added, before its explanation is appended. The order of
                    // the bold and colour calls varies between headings.
                    mContent.setText(
                            SpanBuilder.of("1.付款笔数：").setProportion(1.1f).setBold().setForegroundColor(Color.BLACK)
                                    .append("今/昨当日付款笔数。\n\n")
                                    .append("2.成交预估收入：").setProportion(1.1f).setForegroundColor(Color.BLACK).setBold()
                                    .append("今/昨订单还没有确认收货的佣金。\n\n")
                                    .append("3.结算预估收入：").setProportion(1.1f).setForegroundColor(Color.BLACK).setBold()
                                    .append("今/昨确认收货的订单，包括上月的订单在今/昨确定的。")
                                    .build()
                    );
                    break;
                case "2":
                    mContent.setText(
                            SpanBuilder.of("1.月消费预估收入：").setProportion(1.1f).setBold().setForegroundColor(Color.BLACK)
                                    .append("本月/上月卖出去的所有佣金。\n\n")
                                    .append("2.本月消费结算预估收入：").setProportion(1.1f).setForegroundColor(Color.BLACK).setBold()
                                    .append("在本月内确认收货的订单，包括上月的订单在本月内确认的。\n\n")
                                    .append("3.上月消费结算预估收入：").setProportion(1.1f).setForegroundColor(Color.BLACK).setBold()
                                    .append("本月25号可提现金额。（如果该数据为0，即本月不可提现）。")
                                    .build()
                    );
                    break;
                case "3":
                    // Types "3", "4" and "5" build their text through SpanBuilder without any
                    // styling calls.
                    mContent.setText(
                            SpanBuilder.of("1、下单支付后会在预估收入里查看（会有不定期的延时）。\n\n")
                                    .append("2、订单在确认收货（结算）后才会呈现在结算预估收入里。\n\n")
                                    .append("3、当申请售后（维权）成功后会从预估收入及结算预估收入中剔除。\n\n")
                                    .append("4、取消订单、退款退货、申请售后维 权都会产生预估收入和结算收入的数据 变动。")
                                    .build()
                    );
                    break;
                case "4":
                    mContent.setText(
                            SpanBuilder.of("1.单笔提现金额最低5元，最高2万元\n\n")
                                    .append("2.提现手续费：1元/笔，提交后将从您的提交金额中扣减\n")
                                    .build()
                    );
                    break;
                case "5":
                    mContent.setText(
                            SpanBuilder.of("乐淘坊的会员是邀请制，新会员加入需要填写老会员的邀请码才可以获得会员身份，并可获得新会员专享权益，快去寻找你身边的乐淘坊会员吧")
                                    .build()
                    );
                    break;
                default:break;
            }
        }
    }

    @OnClick({R.id.iv_closed, R.id.tv_right})
    public void OnclickView(View view) {
        // Repeated taps that ClickUtils reports as fast clicks are dropped.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Both ids lead only to dismiss; any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_closed:
            case R.id.tv_right:
                dismiss();

                break;
            default:
                break;
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
