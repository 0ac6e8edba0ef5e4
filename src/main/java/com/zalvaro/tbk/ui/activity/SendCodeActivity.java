/*
 * Handles entry of a phone verification code and the login that follows. fromType, read from the
 * intent, selects one of three flows. Flow "0" requests an SMS code on arrival and verifies with
 * the invite id; flows "1" and "2" assume a code was already sent and verify plainly or with the
 * openid. Each code request starts a countdown on the resend label. Verification results arrive
 * through the CommonListener callbacks; on success the token and phone are stored and user info is
 * loaded, and that callback sets the result and closes the screen.
 */
package com.zalvaro.tbk.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.uikit.sms.VerificationCodeEditText;
import com.zalvaro.core.uikit.sms.listener.OnCodeChangedListener;
import com.zalvaro.core.util.ActivityUtils;
import com.zalvaro.core.util.ViewUtils;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.BaseInfoResp;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.CommonPresenter;
import com.zalvaro.tbk.ui.presenter.ProductPresenter;
import com.zalvaro.tbk.ui.presenter.UserInfoPresenter;
import com.zalvaro.tbk.ui.view.BaseInfoListener;
import com.zalvaro.tbk.ui.view.CommonListener;
import com.zalvaro.tbk.ui.view.CommonNinthListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.IntervalTimer;
import com.zalvaro.tbk.uitil.PrefsHelper;
import com.zalvaro.tbk.uitil.SpanBuilder;

import java.util.HashMap;
import java.util.Map;

public class SendCodeActivity extends BaseActivity implements
        CommonListener, BaseInfoListener, CommonNinthListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_invalid_code)
    TextView tvInvalidCode;
    @BindView(R.id.tv_tip_code)
    TextView tvTipCode;
    @BindView(R.id.am_et)
    VerificationCodeEditText vcCode;

    /**
     * Created in initData after the startup request is sent; navigateToMain needs it to be set
     * before any successful result arrives.
     */
    private UserInfoPresenter loginPresenter;
    private IntervalTimer countDownTimer; // 定时器
    /**
     * Separate presenter used only for the resend requests of flows "1" and "2".
     */
    private ProductPresenter resendPresenter;

    private String mobile = ""; // 手机号
    private String inviteId = ""; // 邀请ID
    private String openid = "";

    public static String mobileKey = "mobile_key"; // 手机号
    public static String openidKey = "openid_key"; // openid
    public static String inviteIdKey = "inviateId_key"; // 邀请码Id
    public static String fromTypeKey = "from_type_key"; // 请求发送from

    // 来源类型：0、1、2
    private String fromType = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_code;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createSendCodePresenter();
    }

    @Override
    public void initView() {
        super.initView();
        setupImmersiveBar();
        final TitleBar titleBar = new TitleBar(toolbar);
        // A colour of 0 is fully transparent in Android's ARGB ints, letting the immersive bar
        // show through the toolbar.
        titleBar.getToolbar().setBackgroundColor(0);
        titleBar.setLeftIcon(R.drawable.icon_back, view -> onBackClicked(view));
    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();
        // Opens the keyboard on the code field after a delay of 100, so the user can type at once.
        ViewUtils.showKeyboard(vcCode, 100l);
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void initData() {
        super.initData();
        countDownTimer = new IntervalTimer();
        resendPresenter = new ProductPresenter(this);

        // Each extra is optional, and absent ones keep their defaults; a missing fromType
        // therefore runs the "0" flow.
        if (getIntent().hasExtra(mobileKey)){
            mobile = getIntent().getStringExtra(mobileKey);
        }
        if (getIntent().hasExtra(inviteIdKey)){
            inviteId = getIntent().getStringExtra(inviteIdKey);
        }
        if (getIntent().hasExtra(openidKey)){
            openid = getIntent().getStringExtra(openidKey);
        }
        if (getIntent().hasExtra(fromTypeKey)){
            fromType = getIntent().getStringExtra(fromTypeKey);
        }

        // Flow "0" sends the first code itself. Flows "1" and "2" only start the countdown, so the
        // resend label stays disabled until it expires.
        switch (fromType){
            case "0":
                requestSmsCode();
                break;
            case "1":
                startCountDown();
                break;
            case "2":
                startCountDown();
                break;
            default:
                break;
        }

        loginPresenter = new UserInfoPresenter(this);

        showMobile();
    }

    // 显示登录账号
    private void showMobile() {
        // The label is built from spans, with "+86" prepended to the number and the normal text
        // colour applied.
        tvMobile.setText(SpanBuilder.of("登录账号")
                .append("+86" + mobile)
                .setForegroundColor(ClickUtils.getColor(R.color.text_color_normal))
                .build());
    }

    private void setupImmersiveBar() {
        com.gyf.barlibrary.ImmersionBar.with((Activity) context)
                .titleBar(toolbar)
                .init();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each code change reported by the widget is sent for verification through the request
        // that matches fromType.
        vcCode.setOnVerificationCodeChangedListener(new OnCodeChangedListener() {
            @Override
            public void onCodeChanged(CharSequence text) {
                final String code = text.toString();
                switch (fromType){
                    case "0":
                        verifyCodeWithInvite(code);
                        break;
                    case "1":
                        loginWithCode(code);
                        break;
                    case "2":
                        loginWithOpenId(code);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void beforeCodeChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
    }

    /**
     * The resend label sends a different request for each flow; all three restart the countdown
     * before sending.
     */
    @OnClick({R.id.tv_tip_code})
    public void OnclickView(View view){
        if (ClickUtils.isFastClick()) return;
        if (view.getId() == R.id.tv_tip_code) {
            switch (fromType) {
                case "0":
                    requestSmsCode();
                    break;
                case "1":
                    requestVoiceCode();
                    break;
                case "2":
                    requestVoiceCodeWithOpenId();
                    break;
                default:
                    break;
            }
        }
    }

    protected CommonPresenter createSendCodePresenter() {
        return new CommonPresenter(this);
    }

    /************** 定时代码 start ******************/
    private void startCountDown() {
        // Ticks every 1000 ms, treating second as elapsed seconds. Below 60 the label is disabled
        // and shows the remaining time, e.g. tick 15 shows 45. At 60 or more the timer stops and
        // the label is re-enabled with the retry text.
        countDownTimer.startInterval(1000, new IntervalTimer.TickListener() {
            @Override
            @SuppressLint("DefaultLocale")
            public void onTick(long second) {
                if (second >= 60) {
                    tvTipCode.setText("重新获取验证码");
                    countDownTimer.stop();
                    tvTipCode.setEnabled(true);
                } else {
                    tvTipCode.setEnabled(false);
                    tvTipCode.setText(
                            String.format("%ds后重新获取验证码", (60 - second)));
                }
            }
        });
    }

    // 根据openID重新请求验证码
    private void requestVoiceCodeWithOpenId() {
        startCountDown();
        final Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("inviateId", inviteId);
        params.put("openid", "" + openid);
        resendPresenter.sendWechatLoginCode(params);
    }

    // 请求发送手机号验证码
    private void requestSmsCode() {
        // The countdown starts before the request, so the label is disabled even if the request
        // later fails.
        startCountDown();
        final Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("inviateId", inviteId);
        ((CommonPresenter) presenter).loadCommonSecondary(params);
    }

    // 重新请求验证码
    private void requestVoiceCode() {
        startCountDown();
        final Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        resendPresenter.sendMobileLoginCode(params);
    }
    /************** 定时代码 end ******************/


    /************** 登录接口请求 start ******************/
    // 请求验证发送的手机号验证码
    private void loginWithCode(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        ((CommonPresenter) presenter).loadCommon(params);
    }

    // 带邀请码验证发送的手机号验证码
    private void verifyCodeWithInvite(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("inviateId", inviteId);
        ((CommonPresenter) presenter).loadCommonAlt(params);
    }

    // 带OpenID验证发送的手机号验证码
    private void loginWithOpenId(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("inviateId", inviteId);
        params.put("openid", openid);
        ((CommonPresenter) presenter).loadCommonAction(params);
    }

    @Override
    public void onCommonSucceeded(CommonResp commonResp) {
        haneleCodeResult(commonResp);
    }

    @Override
    public void onCommonFailed(CommonResp commonResp) {
        haneleCodeResult(commonResp);
    }

    @Override
    public void onCommonCancelled(CommonResp commonResp) {
        haneleCodeResult(commonResp);
    }

    /**
     * Shared by the success, failure and cancel callbacks, so the server code alone decides the
     * outcome, and a null response or code is ignored. Code 0 saves data as the token together
     * with the phone number, then moves on to loading user info. Codes 1 and 2 show the server
     * message under the input, and other codes do nothing.
     */
    private void haneleCodeResult(CommonResp commonResp) {
        if (commonResp == null) return;
        if (commonResp.getCode() == null) return;
        switch (commonResp.getCode()) {
            case 0:
                tvInvalidCode.setVisibility(View.GONE);
                // The cast requires data to be a String when the code is 0; any other type throws
                // ClassCastException.
                PrefsHelper.putString("app_token", (String) commonResp.getData());
                PrefsHelper.putString("app_phone", mobile);
                ActivityUtils.hideKeyboard((Activity) context);
                navigateToMain();
                break;
            case 1:
            case 2:
                tvInvalidCode.setVisibility(View.VISIBLE);
                tvInvalidCode.setText(commonResp.getMessage());
                break;
            default:
                break;
        }
    }
    /************** 登录接口请求 end ******************/

    /************** 页面跳转代码 start ******************/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so ticks no longer touch the label after teardown; the null check
        // covers destruction before initData ran.
        if (countDownTimer != null) countDownTimer.stop();
    }

    private void navigateToMain() {
        // Loading user info is the last step of login; onBaseInfoLoaded closes the screen when it
        // returns.
        loginPresenter.loadUserInfo();
    }
    /************** 页面跳转代码 end ******************/

    @Override
    public void onBaseInfoLoaded(final BaseInfoResp baseInfoResp) {
        // Returns resultCodeLogin to the caller and closes this screen.
        setResult(LoginStartActivity.resultCodeLogin);
        ActivityUtils.hideKeyboard((Activity) context);
        ActivityUtils.release((Activity) context);
        finish();
    }

    /**
     * The remaining listener callbacks are not used by this screen.
     */
    @Override
    public void onCommonLoaded(CommonResp commonResp) {}
    @Override
    public void onCommonUpdated(CommonResp commonResp) {}

    @Override
    public void showLoading() {}
    @Override
    public void hideLoading() {}
    @Override
    public void onCommonCompleted(CommonResp commonResp) {}
}
