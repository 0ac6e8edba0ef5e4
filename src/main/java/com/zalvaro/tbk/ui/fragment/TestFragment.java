/*
 * Hosts a panel of test buttons for several actions: signing in and out with the Alibaba Baichuan
 * trade SDK, opening an OAuth authorize page in WebViewActivity or GoogleWebViewActivity, jumping
 * to an item page through AlibcApplink, requiring an app session through SessionManager, and
 * drawing a QR code into iv1. Every button tap passes through OnclickView after a fast-click
 * check. The QR code is encoded on an I/O thread and shown on the main thread. The fragment loads
 * no data, has empty loading hooks and shuts down the trade SDK when destroyed.
 */
package com.zalvaro.tbk.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcApplink;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.account.SessionManager;
import com.zalvaro.tbk.ui.activity.GoogleWebViewActivity;
import com.zalvaro.tbk.ui.activity.WebViewActivity;
import com.zalvaro.tbk.ui.base.BaseFragment;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.PlaceholderPresenter;
import com.zalvaro.tbk.ui.view.ActionListenerPlain;
import com.zalvaro.tbk.uitil.ClickUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class TestFragment extends BaseFragment implements ActionListenerPlain {
    @BindView(R.id.iv1)
    public ImageView iv1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Supplies createPresenter with a PlaceholderPresenter that reports back to this fragment.
     */
    protected PlaceholderPresenter newPresenter() {
        return new PlaceholderPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.btn09, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8})
    public void OnclickView(View v) {
        // Rapid repeat taps reported by ClickUtils.isFastClick are dropped before any action
        // starts.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn1:
                Intent intent = new Intent();
                // Passes the authorize URL to WebViewActivity under the url_key extra.
                intent.putExtra("url_key", "https://oauth.m.taobao.com/authorize?response_type=token&redirect_uri=https://app.example/index&client_id=YOUR_CLIENT_ID&state=11");
                intent.setClass(context, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.btn2:
                AlibcLogin alibcLogin = AlibcLogin.getInstance();
                // On success, the callback's result code, open id and nick name are logged before
                // a toast confirms sign-in; on failure, only a toast is shown.
                alibcLogin.showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int loginResult, String openId, String nickName) {
                        Logger.log("result ==" + loginResult);
                        Logger.log("userId ==" + openId);
                        Logger.log("nick ==" + nickName);
                        Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.btn3:
                Intent intent1 = new Intent();
                // Same authorize request as btn1 with an added backURL parameter, opened in
                // GoogleWebViewActivity instead.
                String originAuthUrl = "https://oauth.m.taobao.com/authorize?response_type=token&redirect_uri=https://app.example/&client_id=YOUR_CLIENT_ID&state=11&backURL=tbopenYOUR_APP_KEY";

                intent1.putExtra("url_key", originAuthUrl);
                intent1.setClass(context, GoogleWebViewActivity.class);
                startActivity(intent1);
                break;
            case R.id.btn4:
                AlibcLogin alibcLoginOut = AlibcLogin.getInstance();
                // Logout uses the same AlibcLoginCallback type as sign-in; the only difference
                // between success and failure is the toast text.
                alibcLoginOut.logout(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int loginResult, String openId, String nickName) {
                        Toast.makeText(context, "登出成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Toast.makeText(context, "登出失败", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.btn5:
                AlibcApplink mAlibcApplink = AlibcApplink.getInstance();
                // Only the context and the item id are supplied; every other argument is null.
                mAlibcApplink.jumpDetail(context, "41576306115",
                        null,
                        null,
                        null,
                        null,
                        null
                        , null, null);
                break;
            case R.id.btn7:
                generateQrCode();
                break;
            case R.id.btn09:
                // Hands this fragment's context to SessionManager.requireLogin.
                SessionManager.requireLogin(context);
                break;
        }

    }

    @SuppressLint({"StaticFieldLeak", "CheckResult"})
    private void generateQrCode() {
        // Encoding runs on Schedulers.io and the result is delivered on the Android main thread,
        // where iv1 can be updated.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                Bitmap bitmap = cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode("张三123",
                        cn.bingoogolapple.qrcode.core.BGAQRCodeUtil.dp2px(context, 150.0F), Color.parseColor("#ff0000"), logo);
                // A null bitmap is only logged and nothing is emitted, so iv1 keeps its previous
                // content.
                if (bitmap != null) {
                    emitter.onNext(bitmap);
                } else {
                    Logger.log("生成带logo的中文二维码失败");
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The raw Consumer receives an Object, hence the cast back to Bitmap.
                Bitmap bitmap = (Bitmap) o;
                showBitmap(bitmap);
            }

            private void showBitmap(Bitmap bitmap) throws Exception {
                if (bitmap != null) {
                    iv1.setImageBitmap(bitmap);
                } else {
                    Logger.log("生成带logo的中文二维码失败");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the Baichuan trade SDK when this fragment is destroyed.
        AlibcTradeSDK.destory();
    }

}
