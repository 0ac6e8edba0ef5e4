/*
 * Shows a web page in an AgentWeb container placed inside ll_web. createProgressHud builds the
 * container with custom settings, the web and chrome clients below, three extra request headers
 * and strict HTTPS checking. It then loads the URL from the "url_key" extra, or falls back to the
 * app's service metadata. In the title bar, back steps through page history, close finishes and
 * the right icon reloads. Page titles longer than 10 characters are cut short. Downloads are
 * passed to an external app, and the pause, resume and destroy calls are forwarded to AgentWeb.
 */
package com.zalvaro.tbk.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.AppUtils;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.MiddlewareWebClientBase;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_web)
    LinearLayout mWeb;
    /**
     * Built in createProgressHud. goBack and the reload button use it without a null check, so
     * they depend on that step having run.
     */
    protected AgentWeb agentWeb;
    /**
     * Set in initView. onReceivedTitle checks it before cutting a title.
     */
    private TitleBar titleBar;

    /**
     * 标题过长时截断后显示在标题栏
     */
    protected WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Example: a 14-character title is cut to its first 10 characters plus "...", giving
            // 13 characters.
            if (titleBar != null && !TextUtils.isEmpty(title) && title.length() > 10){
                title = title.substring(0,10).concat("...");
            }
            assert titleBar != null;
            titleBar.setTitle(title);
        }
    };

    protected MiddlewareWebClientBase webClient = new MiddlewareWebClientBase() {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error cancels the load, so such pages are not shown.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This older string overload and the request overload below both go through handleUrl.
            Uri uri = Uri.parse(url);
            // 如果返回值为true，则表示自己处理，webView就不会处理这个
            return handleUrl(uri);// 默认为false，由WebView自己处理
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri url = request.getUrl();
            // 如果返回值为true，则表示自己处理，webView就不会处理这个
            return handleUrl(url);// 默认为false，由WebView自己处理
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();
        // The steps are: attach to ll_web at full size, set a 3-pixel blue progress bar, set
        // custom settings, set both clients, use strict HTTPS checking, set an error layout, block
        // opening other pages and intercept unknown URLs. Then it adds the headers and loads
        // resolveUrl() right away.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(Color.parseColor("#30B7E9"), 3)
                .setAgentWebWebSettings(createWebSettings())//定制自己的 AbsAgentWebSettings
                .setWebViewClient(webClient) //攔截Url
                .setWebChromeClient(webChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//设置https 的安全策略
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .additionalHttpHeader("refererPath", getRefererPath())
                .additionalHttpHeader("deviceId", AppUtils.getAndroidId())
                .additionalHttpHeader("appChannel", AppUtils.getUmengChannel())
                .createAgentWeb()
                .ready()
                .go(resolveUrl());

        //debug
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            AgentWebConfig.debug();
        }
        // Runs after the load starts, so the disk cache is cleared each time this screen builds
        // its container.
        AgentWebConfig.clearDiskCache(this); // 清除缓存
        agentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        //监听下载
        agentWeb.getWebCreator().getWebView().setDownloadListener(new ExternalDownloadListener());

        // Third-party cookies are allowed only from API 21 onward, where this call exists.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.agentWeb.getWebCreator().getWebView(), true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initView() {
        titleBar = new TitleBar(toolbar);
        // The title stays empty until onReceivedTitle supplies one.
        titleBar.setTitle("");
        titleBar.setLeftIcon(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        titleBar.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightIcon(R.drawable.icon_refresh_new, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agentWeb.getUrlLoader().reload();
            }
        });
    }

    @Override
    protected void initImmersiveBar() {
        super.initImmersiveBar();
        // keyboardEnable lets the layout adjust when the soft keyboard opens.
        com.gyf.barlibrary.ImmersionBar.with(this).titleBar(R.id.toolbar).keyboardEnable(true).init();
    }

    /**
     * 可以设置WebSettings
     */
    public IAgentWebSettings createWebSettings() {
        return new AbsAgentWebSettings() {

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                // Keeps the container in the base class field mAgentWeb.
                this.mAgentWeb = agentWeb;
            }

            @Override
            public IAgentWebSettings toSetting(WebView webView) {
                // The base settings are applied first, and then overview mode, wide viewport and
                // the app user agent override them.
                super.toSetting(webView);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setUserAgentString(AppUtils.getUserAgent());
                return this;
            }
        };
    }

    public String getRefererPath() {
        // Sent as the refererPath header, and empty by default. Subclasses can override it.
        return "";
    }
    public String resolveUrl() {
        String url = getIntent().getStringExtra("url_key");
        // A missing or empty extra falls back to AppUtils.getServicesMetaData().
        return TextUtils.isEmpty(url)? AppUtils.getServicesMetaData(): url;
    }

    /**
     * 记录 url，始终交给 WebView 自己处理
     */
    private boolean handleUrl(Uri uri) {

        // Only logs the URL. Both branches return false, so the WebView loads every URL itself.
        String requestUrl = uri.toString();

        Logger.debug("uri url == " + requestUrl);

        if (TextUtils.isEmpty(requestUrl)){
            return false;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 用外部应用打开链接
     *
     * @param httpUrl
     */
    private void openExternalApp(String httpUrl) {
        if (!TextUtils.isEmpty(httpUrl) && !httpUrl.startsWith("file://")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri url = Uri.parse(httpUrl);
            intent.setData(url);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.tip_not_open_by_brower, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.tip_not_open_by_brower, Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Every download URL goes to openExternalApp, so nothing is downloaded inside the app.
     */
    private class ExternalDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            openExternalApp(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key behaves the same as the toolbar back icon.
        goBack();
    }

    @Override
    public void onPause() {
        // The pause, resume and destroy calls reach AgentWeb before the activity's own super call.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    private void goBack(){
        // Steps back through page history while there is any, and finishes the activity once none
        // is left.
        WebView mWebView = agentWeb.getWebCreator().getWebView();
        if (mWebView.canGoBack()){
            mWebView.goBack();
        }else{
            finish();
        }
    }
}
