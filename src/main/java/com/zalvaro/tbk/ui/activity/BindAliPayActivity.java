/*
 * Lets the user enter an Alipay name and account, request a confirmation code, and then submit all
 * three. Each click goes through validateInput, which trims the fields and stores them, and then
 * out through AccountPresenter. The get-code button sends name and account via bindAccount and
 * starts a countdown on itself. The submit button sends all three values via unbindAccount.
 * Responses arrive through the CommonSixthListener and BaseInfoListener callbacks, and each
 * callback shows the server message as a toast.
 */
package com.zalvaro.tbk.ui.activity;

import android.annotation.SuppressLint;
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
import com.zalvaro.tbk.account.SessionManager;
import com.zalvaro.tbk.model.response.BaseInfoResp;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.presenter.AccountPresenter;
import com.zalvaro.tbk.ui.presenter.UserInfoPresenter;
import com.zalvaro.tbk.ui.view.BaseInfoListener;
import com.zalvaro.tbk.ui.view.CommonSixthListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.ClipboardUtils2;
import com.zalvaro.tbk.uitil.IntervalTimer;
import com.zalvaro.tbk.uitil.PrefsHelper;
import com.ruffian.library.widget.RTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定支付宝
 */
public class BindAliPayActivity extends BaseActivity<AccountPresenter>
    implements BaseInfoListener, CommonSixthListener {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.rtv_GetCode)
  RTextView tvGetCode;
  @BindView(R.id.et_alipay_name)
  EditText etAlipayName;
  @BindView(R.id.et_alipay_no)
  EditText etAlipayNo;
  @BindView(R.id.et_confim_code)
  EditText etConfimCode;

  @BindView(R.id.tv_mobile)
  TextView tvMobile;


  /**
   * Filled by validateInput from the trimmed inputs and read when the request params are built;
   * all three stay empty until the first validation.
   */
  private String alipayNo = "";
  private String alipayName = "";
  private String confimCode = "";
    /**
     * Second presenter, used only to reload user info from onCommonUpdated. It is null until
     * initData runs.
     */
    private UserInfoPresenter codePresenter;
    /**
     * Created in createProgressHud and stopped either when the countdown ends or in onDestroy.
     */
    private IntervalTimer countdownTimer;

    @Override
    public void initView() {
        super.initView();
        applyImmersionBar();

        TitleBar titleBar = new TitleBar(toolbar);
        titleBar.setTitle(R.string.title_bind_alipay);
        titleBar.setLeftIcon(R.drawable.icon_back, view -> onBackClick(view));
    }

    /**
     * 返回按钮点击事件
     */
    private void onBackClick(View view) {
        finish();
    }

    private void applyImmersionBar() {
        com.gyf.barlibrary.ImmersionBar.with((Activity) context)
                .titleBar(toolbar)
                .init();
    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();
        countdownTimer = new IntervalTimer();

        // The number comes from the app_phone preference. When that value is missing or empty, the
        // label keeps its layout text.
        String mobile = PrefsHelper.getString("app_phone", "");
        if (!TextUtils.isEmpty(mobile))
            tvMobile.setText(ClipboardUtils2.formatMobile(mobile));
    }

    @Override
    public void initData() {
        super.initData();
        codePresenter = new UserInfoPresenter(this);
    }

    @OnClick({R.id.rtv_GetCode, R.id.rtv_bind_alipay})
    public void OnclickView(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {

            case R.id.rtv_GetCode:

                // Only name and account are required here, because the code field is not needed to
                // request a code.
                if (!validateInput(false))
                    return;
                // The HUD shown here is dismissed in hideLoading.
                progressHud.show();
                Map<String, String> params = new HashMap<>();
                params.put("alipay_name", alipayName);
                params.put("alipay_no", alipayNo);
                // The countdown starts as soon as the request is sent, without waiting for its
                // response.
                presenter.bindAccount(params);
                //调用启动倒计时
                startCountdown();
                break;

            case R.id.rtv_bind_alipay:
                // Submission requires all three fields, and the trimmed code is sent under the key
                // confim_code.
                if (!validateInput(true))
                    return;
                progressHud.show();
                Map<String, String> params1 = new HashMap<>();
                params1.put("alipay_name", alipayName);
                params1.put("alipay_no", alipayNo);
                params1.put("confim_code", confimCode);
                presenter.unbindAccount(params1);
                break;
        }
    }

    /**
     * Checks name, then account, then optionally the code. At the first empty one it shows a
     * warning toast and returns false, so with a blank name the account is never read. Each value
     * that is read is stored in its field even if a later check fails.
     */
    private boolean validateInput(boolean isNeedRealCode) {
        alipayName = etAlipayName.getText().toString().trim();
        if (TextUtils.isEmpty(alipayName)) {
            ToastBuilder.make(context, getString(R.string.hint_ali_name), Toast.LENGTH_SHORT, 0)
                .showWarning();
            return false;
        }

        alipayNo = etAlipayNo.getText().toString().trim();
        if (TextUtils.isEmpty(alipayNo)) {
            ToastBuilder.make(context, getString(R.string.hint_ali_account), Toast.LENGTH_SHORT, 0)
                .showWarning();
            return false;
        }

        // When isNeedRealCode is false the code field is skipped, and confimCode keeps whatever
        // value it held before.
        if (isNeedRealCode) {
            confimCode = etConfimCode.getText().toString().trim();
            if (TextUtils.isEmpty(confimCode)) {
                ToastBuilder.make(context, getString(R.string.hint_ali_code), Toast.LENGTH_SHORT, 0)
                    .showWarning();
                return false;
            }
        }

        return true;
    }

    private void startCountdown() {

        // Ticks every 1000 ms. While elapsed is under 60, the button is disabled and shows 60
        // minus elapsed, so elapsed 15 displays (45）. At 60 or more it restores the get-code text,
        // stops the timer and re-enables the button.
        countdownTimer.startInterval(1000L, new IntervalTimer.TickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long elapsed) {

                if (elapsed >= 60) {
                    tvGetCode.setText(getString(R.string.hint_get_code));
                    countdownTimer.stop();
                    tvGetCode.setEnabled(true);
                } else {
                    tvGetCode.setEnabled(false);
                    tvGetCode.setText(String.format("(%d）", 60 - elapsed));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // countdownTimer is set only in createProgressHud, so it may still be null here.
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // The guard skips dismissing when the HUD does not exist or is already closed.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }

    @Override
    public void onCommonLoaded(CommonResp commonResp) {
        // A missing response or missing code ends the callback without any toast; the same rule
        // applies in the two callbacks below.
        if (commonResp == null || commonResp.getCode() == null) {
            return;
        }

        // The null check above keeps this unboxing from throwing.
        int code = commonResp.getCode();

        // Code 0 calls SessionManager.notifyBaseInfoUpdate before the success toast. 2001 is
        // ignored without a toast, and any other code shows the message as an error.
        switch (code) {
            case 0:
                SessionManager.notifyBaseInfoUpdate();
                //弹出成功提示框
                ToastBuilder.make(context, commonResp.getMessage(), Toast.LENGTH_SHORT, 0)
                    .showSuccess();

                break;

            case 2001:

                //不弹提示
                break;
            default:
                //弹出错误提示框
                ToastBuilder.make(context, commonResp.getMessage(), Toast.LENGTH_SHORT, 0)
                    .showError();
                break;
        }
    }

    @Override
    public void onCommonUpdated(CommonResp commonResp) {
        if (commonResp == null || commonResp.getCode() == null) {
            return;
        }
        // On success this screen reloads the user info through codePresenter.
        if (commonResp.getCode() == 0) {
            ToastBuilder.make(context, commonResp.getMessage(), Toast.LENGTH_SHORT, 0)
                    .showSuccess();
            // This relies on initData having already created codePresenter.
            codePresenter.loadUserInfo();
        } else {
            ToastBuilder.make(context, commonResp.getMessage(), Toast.LENGTH_SHORT, 0)
                    .showError();
        }
    }

    @Override
    public void onBaseInfoLoaded(BaseInfoResp baseInfoResp) {
        if (baseInfoResp == null || baseInfoResp.getCode() == null) {
            return;
        }

        // Unlike the other callbacks, success here also closes the screen after the toast.
        if (baseInfoResp.getCode() == 0) {
            ToastBuilder.make(context, baseInfoResp.getMessage(), Toast.LENGTH_SHORT, 0)
                    .showSuccess();
            finish();

        } else {
            ToastBuilder.make(context, baseInfoResp.getMessage(), Toast.LENGTH_SHORT, 0)
                    .showError();
        }
    }

    @Override
    protected AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_alipay;
    }

}
