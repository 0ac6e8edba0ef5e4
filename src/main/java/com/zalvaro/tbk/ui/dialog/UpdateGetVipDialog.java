/*
 * Shows how many months of VIP upgrade the user has earned. initData copies non-empty titles from
 * the DialogModel onto the views and builds a content line with the month count highlighted.
 * Tapping the right text looks up the user by the saved phone number. It opens SetWeChatIdDialog
 * when getWechatNick is empty, and otherwise UpdateVipDialog with the user's vip_upgrade value.
 * The left text and close icon only dismiss.
 */
package com.zalvaro.tbk.ui.dialog;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.zalvaro.tbk.model.response.BaseInfo;
import com.zalvaro.tbk.ui.base.BaseAlertDialog;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.PrefsHelper;
import com.zalvaro.tbk.uitil.SpanBuilder;

public class UpdateGetVipDialog extends BaseAlertDialog {
    private DialogModel model = new DialogModel();
    private SetWeChatIdDialog wechatDialog;
    private UpdateVipDialog upgradeDialog;

    @BindView(R.id.tv_left)
    public TextView mLeft;

    @BindView(R.id.tv_right)
    public TextView mRight;

    @BindView(R.id.tv_title)
    public TextView mTitle;

    @BindView(R.id.iv_content)
    public TextView mContent;

    /**
     * Changes to its checked state are only logged in initListener, and nothing else here reads
     * it.
     */
    @BindView(R.id.cb_tip)
    CheckBox cbTip;

    private int vipMonth;


    @Override
    public void initData() {
        if (!TextUtils.isEmpty(model.getLeftTitle())) {
            mLeft.setText(model.getLeftTitle());
        }
        if (!TextUtils.isEmpty(model.getRightTitle())) {
            mRight.setText(model.getRightTitle());
        }
        if (!TextUtils.isEmpty(model.getTitle())) {
            mTitle.setText(model.getTitle());
        }
        if (!TextUtils.isEmpty(model.getContent())) {
            // With content "3", the text is the fixed prefix, then 3 in #EA3535 at 1.2 times the
            // size, then the fixed suffix.
            SpanBuilder.Builder spanBuilder = SpanBuilder.of("已获得");
            spanBuilder.append(model.getContent()).setForegroundColor(Color.parseColor("#EA3535")).setProportion(1.2f);
            spanBuilder.append("个月VIP升级机会\n请选择要升级的时长");
            mContent.setText(spanBuilder.build());
            // Content must be plain integer text; anything else makes Integer.parseInt throw
            // NumberFormatException.
            vipMonth = Integer.parseInt(model.getContent());
        }
    }

    @Override
    public void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update_get;
    }

    protected UpdateGetVipDialog() {
        super(null);
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.tv_left, R.id.tv_right, R.id.iv_closed})
    public void OnclickView(View view) {
        if (ClickUtils.isFastClick()) return;
        int id = view.getId();
        // tv_left has an empty branch and falls through to the final dismiss. iv_closed dismisses
        // in its own branch and again at the end. Ids not listed here return without dismissing.
        if (id != R.id.iv_closed) {
            if (id == R.id.tv_left) {
            } else if (id != R.id.tv_right) {
                return;
            } else {
                dismiss();
                BaseInfo userInfo = RepositoryFactory.getBaseInfoRepository().findByPhone(PrefsHelper.getString("app_phone", ""));
                // The null test and TextUtils.isEmpty both treat a missing nickname alike, and
                // either way the ID dialog is shown instead of the upgrade one.
                if (userInfo.getWechatNick() == null || TextUtils.isEmpty(userInfo.getWechatNick())) {
                    showWechatDialog();
                } else {
                    showUpgradeDialog(userInfo.getVip_upgrade());
                }
                return;
            }
        } else {
            dismiss();
        }
        dismiss();
    }


    private void showWechatDialog() {
        DialogModel model = new DialogModel();
        wechatDialog = new SetWeChatIdDialog(context, model);
        wechatDialog.show();
    }


    /**
     * The parameter shadows the vipMonth field and comes from getVip_upgrade. It is passed as
     * decimal text in the model's content, so 6 becomes "6".
     */
    private void showUpgradeDialog(int vipMonth) {
        String day = vipMonth + "";
        DialogModel model = new DialogModel();
        model.setContent(day);
        upgradeDialog = new UpdateVipDialog(context, model);
        upgradeDialog.show();
    }


    @Override
    public void initListener() {
        cbTip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Logger.log(" isChecked == " + b);

            }
        });
    }

}
