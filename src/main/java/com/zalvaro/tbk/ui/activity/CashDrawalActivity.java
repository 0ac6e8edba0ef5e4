/*
 * Withdrawal screen: shows the bound Alipay name and account and the withdrawable balance from the
 * locally stored user record, and submits the typed amount. A tap on the submit button runs
 * readAmount, then CashPresenter.submitCash with the amount under "cash_num", and the result
 * arrives in onCommonLoaded. On success, a separate UserInfoPresenter reloads the user info and
 * the screen finishes. onBaseInfoLoaded re-reads the local record to refresh the labels. Other
 * taps open the Alipay binding screen or an explanation dialog.
 */
package com.zalvaro.tbk.ui.activity;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.zalvaro.tbk.model.response.BaseInfo;
import com.zalvaro.tbk.model.response.BaseInfoResp;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.CashPresenter;
import com.zalvaro.tbk.ui.presenter.UserInfoPresenter;
import com.zalvaro.tbk.ui.view.BaseInfoListener;
import com.zalvaro.tbk.ui.view.CommonSeventhListener;
import com.zalvaro.tbk.ui.dialog.ExplainDialog;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.PrefsHelper;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

public class CashDrawalActivity extends BaseActivity implements BaseInfoListener,
        CommonSeventhListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_cash_num)
    EditText etCashNum;
    @BindView(R.id.tv_ali_name)
    TextView tvAliName;
    @BindView(R.id.tv_ali_no)
    TextView tvAliNo;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    /**
     * The last record read by showUserInfo; it is null when no record matches the stored phone.
     */
    private BaseInfo userInfo;
    private ExplainDialog explainDialog;
    /**
     * Trimmed text of etCashNum. readAmount writes it, and the submit branch reads it immediately
     * afterwards.
     */
    private String amount;
    /**
     * A UserInfoPresenter separate from the CashPresenter returned by createPresenter. It is used
     * here only to reload the user info after a successful withdrawal.
     */
    private UserInfoPresenter cashPresenter;

    @Override
    protected BasePresenter createPresenter() {
        return createActivityPresenter();
    }

    /**
     * OnclickView casts presenter to CashPresenter, so an override must return that type.
     */
    protected CashPresenter createActivityPresenter() {
        return new CashPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();

        TitleBar titleBar = new TitleBar(toolbar);
        titleBar.setTitle(R.string.title_cash_drawal);
        titleBar.setLeftIcon(R.drawable.icon_back,this::onBackClick);
    }

    private  void onBackClick(View v){
        finish();
    }

    @Override
    public void initData() {
        super.initData();

        // Created here rather than in createPresenter, so it stays null until initData has run.
        // onCommonLoaded's success branch relies on it.
        cashPresenter = new UserInfoPresenter(this);
    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();

        showUserInfo();
    }

    private void showUserInfo() {
        // Looks the user up by the phone saved under "app_phone", using an empty string when none
        // is saved.
        userInfo = RepositoryFactory.getBaseInfoRepository().findByPhone(PrefsHelper.getString("app_phone", ""));
        if (userInfo != null) {
            // The Alipay name is shown only together with a non-empty account number. Without one,
            // both labels keep their layout text.
            if (!TextUtils.isEmpty(userInfo.getAlipayNo())) {
                tvAliName.setText(userInfo.getAlipayName());
                tvAliNo.setText(userInfo.getAlipayNo());
            }

            if (!TextUtils.isEmpty(userInfo.getBalance())) {
                // With a balance of "12.50", the label reads the fixed prefix followed by 12.50.
                tvBalance.setText(String.format("可提现金额：%s", userInfo.getBalance()));
            }
        }
    }

    @OnClick({R.id.rtv_cash_drawal,R.id.ll_bind_ali,R.id.tv_tip})
    public void OnclickView(View view) {
        // Fast taps are dropped before any branch runs, so a double tap inside that window cannot
        // submit twice.
        if (ClickUtils.isFastClick()){
            return;
        }
        DialogModel dialogModel;
        switch (view.getId()) {
            case R.id.rtv_cash_drawal: //提现
                // An empty amount shows a warning and returns here, so no request is sent.
                if (!readAmount()){
                    return;
                }

                Map<String, String> map = new HashMap<>();
                // The amount is sent as typed after trimming, since readAmount accepts any
                // non-empty text.
                map.put("cash_num", amount);
                ((CashPresenter) presenter).submitCash(map);

                break;
            case R.id.ll_bind_ali: //绑定支付宝
                openActivity(BindAliPayActivity.class);
                break;
            case R.id.tv_tip: //提现说明
                dialogModel = new DialogModel();
                dialogModel.setTitle("提现说明");
                dialogModel.setType("4");
                showExplainDialog(dialogModel);
                break;
            default:
                break;
        }
    }

    /**
     * Each tap builds a new dialog and overwrites explainDialog, so only the latest dialog is
     * referenced.
     */
    private void showExplainDialog(DialogModel dialogModel) {
        explainDialog = new ExplainDialog(context, dialogModel);
        explainDialog.show();
    }

    private boolean readAmount() {
        amount = etCashNum.getText().toString().trim();
        // Because of the trim, input of only spaces also counts as empty.
        if (TextUtils.isEmpty(amount)) {
            ToastBuilder.make(context, "请输入提现金额!", Toast.LENGTH_SHORT, 0).showWarning();
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_drawal;
    }

    private void initStatusBar() {
        ImmersionBar.with((Activity) context)
                .titleBar(toolbar)
                .init();
    }

    @Override
    public void onCommonLoaded(CommonResp commonResp) {
        // A null response or null code does nothing. Code 0 reloads the user info through the
        // UserInfoPresenter, then closes the screen. Code 2001 is ignored, and other codes show the
        // server message.
        if (commonResp != null && commonResp.getCode() != null) {
            switch (commonResp.getCode()) {
                case 0: //成功
                    // The user info reload is started before finish() closes the screen.
                    cashPresenter.loadUserInfo();
                    finish();
                    break;
                case 2001:
                    break;
                default: //默认
                    ToastBuilder.make(context, commonResp.getMessage(), Toast.LENGTH_SHORT, 0).show();
                    break;
            }
        }
    }

    @Override
    public void onBaseInfoLoaded(BaseInfoResp baseInfoResp) {
        // The response is not read. The labels are redrawn from the repository, so they change
        // only if the stored record has been updated.
        showUserInfo();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
