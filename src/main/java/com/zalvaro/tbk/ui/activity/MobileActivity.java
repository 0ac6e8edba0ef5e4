/*
 * Collects a phone number on a login screen and decides where the user goes next. Typing enables
 * the next button, and next or the keyboard's Enter calls onSubmit. onSubmit trims the field into
 * mobileNumber and, depending on the actionType read from the intent in initData, hands either the
 * number alone or the number with inviteId and openId to the ProductPresenter. The two
 * CommonNinthListener callbacks read a response code and then open SendCodeActivity, show the
 * not-registered dialog, show the inline error or toast the server message. Child screens are
 * started for a result, and a resultCodeLogin coming back is passed up and closes this screen.
 */
package com.zalvaro.tbk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.account.StartInfoManager;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.zalvaro.tbk.model.entity.SPrivacyPolicy;
import com.zalvaro.tbk.model.entity.SRegisterChannel;
import com.zalvaro.tbk.model.entity.SUserAgreement;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.dialog.InfoDialog;
import com.zalvaro.tbk.ui.presenter.ProductPresenter;
import com.zalvaro.tbk.ui.view.CommonNinthListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.AppUtils;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen state lives in the four strings below: mobileNumber is refreshed on each submit, and the
 * other three come only from the launching intent.
 */
public class MobileActivity extends BaseActivity implements CommonNinthListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rl_next)
    RelativeLayout rlNext;
    @BindView(R.id.tv_tip_error)
    TextView tvTipError;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.tv_link1)
    TextView tvLink1;
    @BindView(R.id.tv_link2)
    TextView tvLink2;
    @BindView(R.id.ed_mobile)
    EditText edMobile;

    /**
     * Set only by checkMobileInput, and every goTo method reads it, so it holds the number last
     * submitted rather than whatever is in the field now.
     */
    private String mobileNumber = "";
    private String openId = "";
    private String inviteId = "";
    /**
     * Stays "0" unless the intent supplies a value; in onSubmit only "2" selects registration and
     * every other value behaves like "0".
     */
    private String actionType = "0";
    /**
     * Kept so onDialogClick can dismiss the dialog; it is replaced each time
     * showUnregisteredDialog builds a new one.
     */
    InfoDialog infoDialog;

    @Override
    protected BasePresenter createPresenter() {
        return createMobilePresenter();
    }

    @Override
    public void initView() {
        super.initView();
        // This call only sets up the immersive status bar around the toolbar, and it runs before
        // the TitleBar wraps that toolbar.
        applyImmersionBar();
        //toolbar相关
        TitleBar titleBar = new TitleBar(toolbar);
        titleBar.getToolbar()
                .setBackgroundColor(0);
        titleBar.setLeftIcon(R.drawable.icon_back, this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void initData() {
        super.initData();
        // Each extra is read only when present, so missing extras keep the defaults "" and "0"; an
        // extra that is present but null still overwrites the field with null.
        if (getIntent().hasExtra(SendCodeActivity.openidKey)) {
            openId = getIntent().getStringExtra(SendCodeActivity.openidKey);
        }
        if (getIntent().hasExtra(SendCodeActivity.inviteIdKey)) {
            inviteId = getIntent().getStringExtra(SendCodeActivity.inviteIdKey);
        }
        if (getIntent().hasExtra(SendCodeActivity.fromTypeKey)) {
            actionType = getIntent().getStringExtra(SendCodeActivity.fromTypeKey);
        }
    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();
        //隐私政策、用户协议
        tvLink1.setPaintFlags(tvLink1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvLink2.setPaintFlags(tvLink2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    private void applyImmersionBar() {
        //添加沉浸式状态栏
        ImmersionBar.with((Activity) context).titleBar(toolbar)
                .init();
    }

    /**
     * submitRegister and submitMobileOnly cast presenter to ProductPresenter, so an override must
     * still return one.
     */
    protected ProductPresenter createMobilePresenter() {
        return new ProductPresenter(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        edMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so input made only of spaces keeps next disabled,
                // while " 138 " enables it.
                String account = s.toString().trim();
                if (!TextUtils.isEmpty(account)) {
                    rlNext.setEnabled(true);
                } else {
                    rlNext.setEnabled(false);
                }
            }
        });
        edMobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A soft-keyboard action arrives with a null event, so the null check must come
                // before getKeyCode; returning true consumes the key, and this path skips the
                // isFastClick check.
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                        event != null &&
                                KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        onSubmit();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Returns false for empty or whitespace-only text and leaves mobileNumber as ""; no length or
     * format check is made here.
     */
    private boolean checkMobileInput() {
        mobileNumber = edMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNumber)) {
            return false;
        }
        return true;
    }

    @OnClick({R.id.rl_next, R.id.tv_link1, R.id.tv_link2})
    public void OnclickView(View view) {
        // Drops the click when ClickUtils.isFastClick() reports a rapid repeat.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_link1:
                SUserAgreement userAgreement = StartInfoManager.getInstance().getUserAgreement();
                // The link opens only when StartInfoManager has the agreement and its src is
                // non-empty; otherwise the tap does nothing.
                if (userAgreement != null && !TextUtils.isEmpty(userAgreement.getSrc())) {
                    AppUtils.routeUrl(context, userAgreement.getSrc());
                }
                break;
            case R.id.tv_link2:
                SPrivacyPolicy privacyPolicy = StartInfoManager.getInstance().getPrivacyPolicy();
                if (privacyPolicy != null && !TextUtils.isEmpty(privacyPolicy.getSrc())) {
                    AppUtils.routeUrl(context, privacyPolicy.getSrc());
                }
                break;
            case R.id.rl_next:
                onSubmit();
                break;
        }
    }

    private void onSubmit() {
        if (checkMobileInput()) {
            // default is grouped with "0", so for example actionType "1" also calls
            // submitMobileOnly; only "2" takes the registration branch.
            switch (actionType) {
                default:
                case "0":
                    submitMobileOnly();
                    break;
                case "2":
                    submitRegister();
                    break;
            }
        }
    }

    private void submitRegister() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobileNumber);
        map.put("inviateId", inviteId);
        // Concatenating with "" turns a null openId into the text "null" rather than putting a
        // null value in the map.
        map.put("openid", openId + "");
        ((ProductPresenter) presenter).sendWechatLoginCode(map);
    }

    private void submitMobileOnly() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobileNumber);
        ((ProductPresenter) presenter).sendMobileLoginCode(map);
    }

    /**
     * Builds and shows the unregistered-number InfoDialog with Cancel and Register buttons; what
     * each button does is handled in onDialogClick.
     */
    public void showUnregisteredDialog() {
        DialogModel dialogModel = new DialogModel();
        dialogModel.setLeftTitle(ClickUtils.getString(R.string.label_cancel));
        dialogModel.setContent("您输入的手机号尚未注册,快去注册吧！");
        dialogModel.setTitle("手机号未注册！");
        dialogModel.setLeftTitle("取消");
        dialogModel.setRightTitle("注册");
        infoDialog = new InfoDialog(context, this::onDialogClick, dialogModel);
        infoDialog.show();
    }

    private void onDialogClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                infoDialog.dismiss();
                break;

            case R.id.tv_right:
                infoDialog.dismiss();
                // The register channel decides the route: when it is hidden, getData() is used
                // directly as the invite id for SMS; otherwise the user first enters an invite
                // code.
                SRegisterChannel registerChannel = StartInfoManager.getInstance().getRegisterChannel();
                //上级邀请码隐藏
                if (registerChannel.isHidden()) {
                    goToSendCodeWithInviteId(registerChannel.getData());
                } else {
                    goToInviteCode();
                }
                break;
        }
    }

    /**
     * Both loading hooks are empty, so presenter loading states show nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile;
    }


    /**
     * Only resultCode is checked, so resultCodeLogin from any child, whatever the request code, is
     * forwarded and this screen closes, unwinding the chain back to the caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == LoginStartActivity.resultCodeLogin) {
            setResult(LoginStartActivity.resultCodeLogin);
            finish();
        }
    }

    @Override
    public void onCommonLoaded(CommonResp commonResp) {
        // The error tip is hidden before each response. Code 0 opens SMS verification, 1 offers
        // registration and 2 toasts the server message; a null response, a null code or any other
        // code changes nothing more.
        tvTipError.setVisibility(View.GONE);
        if (commonResp != null && commonResp.getCode() != null) {
            switch (commonResp.getCode()) {
                case 0:
                    goToSendCode();
                    break;
                case 1: //手机号未注册，弹窗提醒
                    showUnregisteredDialog();
                    break;
                case 2:
                    ToastBuilder.make(context, commonResp.getMessage(), Toast.LENGTH_SHORT, 0).show();
                    break;
            }
        }
    }

    @Override
    public void onCommonUpdated(CommonResp commonResp) {
        // Same shape as onCommonLoaded, except that code 0 continues with the invite and openId,
        // and code 1 shows the inline error tip instead of a dialog.
        tvTipError.setVisibility(View.GONE);
        if (commonResp != null && commonResp.getCode() != null) {
            switch (commonResp.getCode()) {
                case 0:
                    goToSendCodeWithInvite();
                    break;
                case 1:
                    tvTipError.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ToastBuilder.make(context, commonResp.getMessage(), Toast.LENGTH_SHORT, 0).show();
                    break;
            }
        }
    }

    //跳转到短信界面（携带邀请Id）
    private void goToSendCodeWithInvite() {
        // Sends action "2" together with the mobile, openId and inviteId, under requestCodeLogin.
        Intent intent = new Intent();
        intent.putExtra(SendCodeActivity.fromTypeKey, "2");
        intent.putExtra(SendCodeActivity.mobileKey, mobileNumber);
        intent.putExtra(SendCodeActivity.openidKey, openId);
        intent.putExtra(SendCodeActivity.inviteIdKey, inviteId);
        intent.setClass(context, SendCodeActivity.class);
        startActivityForResult(intent, LoginStartActivity.requestCodeLogin);
    }

    //跳转到短信界面（无邀请码）
    private void goToSendCode() {
        // Sends action "1" and the mobile only, under requestCodeWechat; onActivityResult still
        // judges the outcome by resultCode alone.
        Intent intent = new Intent();
        intent.putExtra(SendCodeActivity.fromTypeKey, "1");
        intent.putExtra(SendCodeActivity.mobileKey, mobileNumber);
        intent.setClass(context, SendCodeActivity.class);
        startActivityForResult(intent, LoginStartActivity.requestCodeWechat);
    }


    //跳转到输入邀请码界面
    private void goToInviteCode() {
        // openId is not passed, so MobileInviteCodeActivity keeps its "" default, and action "0"
        // sends its submit down the SMS route.
        Intent intent = new Intent();
        intent.putExtra(SendCodeActivity.mobileKey, mobileNumber);
        intent.putExtra(SendCodeActivity.fromTypeKey, "0");
        intent.setClass(context, MobileInviteCodeActivity.class);
        startActivityForResult(intent, LoginStartActivity.requestCodeBind);
    }

    //跳转到短信界面（携带邀请Id）
    private void goToSendCodeWithInviteId(String actionId) {
        // actionId is sent as the invite id, and + "" turns null into "null"; action "0" matches
        // the SMS route that the invite-code screen uses.
        Intent intent = new Intent();
        intent.putExtra(SendCodeActivity.fromTypeKey, "0");
        intent.putExtra(SendCodeActivity.mobileKey, mobileNumber);
        intent.putExtra(SendCodeActivity.inviteIdKey, actionId + "");
        intent.setClass(context, SendCodeActivity.class);
        startActivityForResult(intent, LoginStartActivity.requestCodeLogin);
    }
}
