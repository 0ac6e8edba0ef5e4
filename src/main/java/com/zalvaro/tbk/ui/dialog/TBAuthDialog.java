/*
 * Runs the Alibaba Baichuan login and then opens the authorization page. initData creates a
 * BindPresenter with this dialog as its listener and logs out any current Baichuan session.
 * Tapping btn_ali_auth uses the tbk_auth_url stored for the user with the saved phone number, or
 * asks the presenter for one, whose answer arrives in onCommonLoaded. Either URL opens in
 * GoogleWebViewActivity, and every dismiss also calls AlibcTradeSDK.destory.
 */
package com.zalvaro.tbk.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.response.BaseInfo;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.ui.activity.GoogleWebViewActivity;
import com.zalvaro.tbk.ui.base.BaseAlertDialog;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.BindPresenter;
import com.zalvaro.tbk.ui.view.CommonThirdListener;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.PrefsHelper;

import java.util.HashMap;

public class TBAuthDialog extends BaseAlertDialog implements CommonThirdListener {
    /**
     * Created in initData rather than by createPresenter, which returns null. It reports back
     * through the CommonThirdListener methods of this dialog.
     */
    private BindPresenter authPresenter;

    @BindView(R.id.tv_conetnt)
    public TextView tvConetnt;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tb_auth;
    }

    @Override
    public void initData() {
        super.initData();
        authPresenter = new BindPresenter(this);
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        // The logout result is only logged; nothing waits for it.
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
                Logger.log("ali logout onSuccess");
            }

            @Override
            public void onFailure(int i, String s) {
                Logger.log("ali logout onFailure");
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    public TBAuthDialog(Context context) {
        super(context);
    }

    @OnClick({R.id.iv_closed, R.id.btn_ali_auth})
    public void OnclickView(View view) {
        if (ClickUtils.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.iv_closed) {
            dismiss();
            return;
        }
        if (id != R.id.btn_ali_auth) {
            return;
        }

        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        if (alibcLogin.isLogin()) {
            Logger.log("ali 已经登录");
            // The user is looked up by the phone number stored under app_phone, with an empty
            // string when none is saved.
            BaseInfo userInfo = RepositoryFactory.getBaseInfoRepository().findByPhone(PrefsHelper.getString("app_phone", ""));
            Logger.log("userInfo == " + userInfo);
            // If there is no stored user or the auth URL is empty, an empty parameter map goes to
            // the presenter, and the reply comes through onCommonLoaded.
            if (userInfo == null || TextUtils.isEmpty(userInfo.getTbk_auth_url())) {
                HashMap<String, String> params = new HashMap<>();
                authPresenter.submit(params);
            } else {
                openAuthUrl(userInfo.getTbk_auth_url());
            }
        } else {
            // When not logged in, the same URL-or-request choice is made inside the login callback
            // after a fresh user lookup. A failed login only shows a toast.
            alibcLogin.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int i, String s, String s1) {
                    BaseInfo userInfo = RepositoryFactory.getBaseInfoRepository().findByPhone(PrefsHelper.getString("app_phone", ""));
                    Logger.log("ali login onSuccess ");
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getTbk_auth_url())) {
                        openAuthUrl(userInfo.getTbk_auth_url());
                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        authPresenter.submit(params);
                    }

                }

                @Override
                public void onFailure(int i, String s) {
                    Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
        // Reached on both branches right after the work starts, so the dialog closes without
        // waiting for a callback.
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every dismissal, including the close icon's, also calls AlibcTradeSDK.destory.
        AlibcTradeSDK.destory();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Passes the URL under the url_key extra.
     */
    private void openAuthUrl(String tbk_auth_url) {
        Intent intent = new Intent();
        intent.putExtra("url_key", tbk_auth_url);
        intent.setClass(context, GoogleWebViewActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onCommonLoaded(CommonResp commonResp) {
        // A null response or null code is ignored. Code 0 carries the URL as data, which is cast
        // to String and opened. Codes 1 and 2 show the server message, and any other code does
        // nothing.
        if (commonResp == null || commonResp.getCode() == null) return;
        switch (commonResp.getCode()) {
            case 0:
                openAuthUrl((String) commonResp.getData());
                break;
            case 1:
            case 2:
                ToastBuilder.make(context, commonResp.getMessage(), Toast.LENGTH_SHORT, 0).show();
                break;
            default:
                break;
        }
    }
}
