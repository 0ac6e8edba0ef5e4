/*
 * Displays a link through the Alibaba Baichuan trade SDK in a WebView that is built in code and
 * placed in the ll_web container. initView sets up the toolbar. createProgressHud creates the
 * WebView, its download listener and the two clients. initData then reads the url_key extra and
 * passes it, with the WebView and both clients, to AlibcTrade.openByUrl, so it expects
 * createProgressHud to have run first. Page titles become the toolbar title, and a link to the
 * app's tbopen scheme closes the screen. onDestroy detaches and tears down the WebView before
 * shutting down the trade SDK.
 */
package com.zalvaro.tbk.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;

public class GoogleWebViewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Built with the application context in createProgressHud and null until then; onDestroy
     * checks for null before tearing it down.
     */
    public WebView webView;

    /**
     * Set in initView and read by the WebChromeClient title callback, so titles can only be shown
     * after initView has run.
     */
    private TitleBar toolbarHelper;

    /**
     * Filled from the url_key extra; it becomes null if the intent carries no such extra.
     */
    private String url = "";

    //此类用来监听webview的行为
    private WebViewClient webViewClient;

    /**
     * Both clients are kept as fields because they are set on the WebView and also handed to
     * AlibcTrade.openByUrl.
     */
    private WebChromeClient webChromeClient;


    @Override
    public void initView() {
        super.initView();
        applyImmersionBar();

        toolbarHelper = new TitleBar(toolbar);
        toolbarHelper.setTitle(R.string.title_web_title);
        toolbarHelper.setLeftIcon(R.drawable.icon_back, e -> onBackClicked(e));
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void applyImmersionBar() {
        ImmersionBar.with((Activity) context)
                .titleBar(toolbar)
                .init();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void createProgressHud() {
        super.createProgressHud();
        //初始化webview
        webView = new WebView(getApplicationContext());
        // addView gives the new WebView the container's default LinearLayout params, which is why
        // the cast below holds.
        LinearLayout mRoot = findViewById(R.id.ll_web);
        mRoot.addView(webView);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
        // Only the height is changed, so the WebView fills the container vertically instead of
        // wrapping its content.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        webView.setLayoutParams(params);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Downloads are not handled in the WebView; the URL goes to any browsable app via
        // ACTION_VIEW, and if none exists the failure is only logged.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                AlibcLogger.i("WebViewActivity","url="+ url);
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    AlibcLogger.i("WebViewActivity", "no activity for url=" + url);
                }
            }
        });
        //设置WebViewClient  拦截webview行为
         webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both overloads feed the same handleUrl, so link handling matches on old and new
                // API levels.
                Uri uri = Uri.parse(url);
                return handleUrl(uri);
            }

            //只能拦截Android API 21或者更高的版本才可用，会调用这个方法。否则不调用这个函数
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                return handleUrl(uri);
            }
        };

        webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String current_title) {
                super.onReceivedTitle(webView, current_title);
                Logger.log("title == " + current_title);
                // Titles over 20 characters keep their first 20 plus three dots, e.g. a
                // 25-character title becomes 23 characters; shorter or empty titles pass through
                // unchanged.
                if (null != toolbarHelper && !TextUtils.isEmpty(current_title)) {
                    int len = current_title.length();
                    if (len > 20) {
                        current_title = current_title.substring(0, 20).concat("...");
                    }
                }
                assert toolbarHelper != null;
                toolbarHelper.setTitle(current_title);
            }
        };

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

    }

    //回调处理Url
    private boolean handleUrl(Uri uri) {
        // Returns false in every branch, so the WebView always loads the link itself; the only
        // side effect is finishing the screen when the URL contains the app's tbopen scheme text.
        String url = uri.toString();
        Logger.log("uri url == " + url);
        if (!TextUtils.isEmpty(url)) {
            if(url.contains("tbopenYOUR_APP_KEY://")){
                //回跳到应用的 scheme 时关闭当前页面
                finish();
                return false;
            }
        } else {
            return false;
        }

        return false;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
           url = intent.getStringExtra("url_key");
        }

        // Relies on createProgressHud having already created webView and both clients.
        openTaobaoPage(url , webView);
    }

    /**
     * 通过淘宝百川提供的接口，打开传入的链接
     * @param itemCode 要打开的链接
     */
    private void openTaobaoPage(String itemCode , WebView webView) {
        // 1. 初始化要跳转的页面类型和参数

        AlibcShowParams alibcShowParams = new AlibcShowParams();
        // The failure mode below decides what happens when the native open cannot show the page.
        alibcShowParams.setOpenType(OpenType.Native);
        // 当使用手机百川客户端没有安装而导致页面不能展示时，跳转手机浏览器打开
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);

        // All three taoke values are empty strings and the track map is empty, so this call
        // supplies only the URL and the display settings.
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        HashMap<String, String> trackParams = new HashMap<>();

        // The callback only logs; neither success nor failure changes the screen.
        AlibcTrade.openByUrl((Activity)context, "", itemCode, webView, webViewClient, webChromeClient,
                alibcShowParams, alibcTaokeParams, trackParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        Logger.log("WebViewActivity", "request success");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Logger.log("WebViewActivity", "code=" + code + ", msg=" + msg);
                    }
                });

    }


    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before being stopped and destroyed, since destroy
        // is meant for a view already detached from the view system.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();

            // Errors from destroy are swallowed so that super.onDestroy and the SDK shutdown still
            // run.
            try {
                webView.destroy();
            } catch (Throwable ex) {

            }

        }
        super.onDestroy();
        // The trade SDK is shut down only after the base class teardown.
        AlibcTradeSDK.destory();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_google_web;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because the screen works only through the WebView and the trade SDK.
        return null;
    }

}
