/*
 * Shows a web page inside the ll_web container using AgentWeb, taking the address from the
 * "url_key" argument. createProgressHud builds the AgentWeb instance with its settings, the two
 * client fields, extra request headers and a download listener. initView then loads the url
 * through loadUrl2, which needs agentWeb, so createProgressHud must run before it.
 * initImmersiveBar sets up the status bar and the title bar, whose title follows the page title
 * and whose refresh button reloads the url. Page navigations go through handleUri, popup windows
 * through onCreateWindow and downloads through DownloadHandler.
 */
package com.zalvaro.tbk.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.ui.base.BaseFragment;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.AppUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.MiddlewareWebClientBase;

public class BusinessFragment extends BaseFragment {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_web)
    LinearLayout mWeb;

    /**
     * Built in createProgressHud; loadUrl2 and the title bar's refresh button dereference it, so
     * they only work after that call.
     */
    protected AgentWeb agentWeb;

    /**
     * Stays null until setupTitleBar runs from initImmersiveBar, which is why onReceivedTitle
     * checks it before use.
     */
    private TitleBar titleBar;

    private WebView webView;

    /**
     * Address to load, read from the "url_key" fragment argument; it stays the empty string when
     * that argument is absent.
     */
    private String url = "";

    /**
     * Keeps the title bar in step with the page title, and gives every window a page tries to open
     * a detached WebView whose loads are intercepted.
     */
    protected WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // Titles over 10 characters are cut to their first 10 plus "...", so a 14-character
            // title shows as 13 characters; shorter titles are passed on unchanged.
            if (titleBar != null && !TextUtils.isEmpty(title) && title.length() > 10) {
                title = title.substring(0, 10).concat("...");
            }

            if (titleBar != null) {
                titleBar.setTitle(title);
            }
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, android.os.Message resultMsg) {
            // The popup WebView is never added to a layout; it exists so the page's new-window
            // request has a view to navigate, and its client catches that navigation.
            WebView newrWebView = new WebView(view.getContext());
            newrWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Logger.log("viewUrl == " + url);
                    // A URL containing "open_new_page" goes to AppUtils.routeUrl and the main view
                    // reloads the current url; any other URL is swallowed too, since both branches
                    // return true.
                    if (!TextUtils.isEmpty(url) && url.contains("open_new_page")) {
                        AppUtils.routeUrl(context, url);
                        loadUrl2();
                        return true;
                    }
                    return true;
                }
            });
            // The message's obj carries a WebViewTransport; setting the new view on it and sending
            // the message delivers the popup to the opener, and returning true reports that a
            // window was created.
            WebView.WebViewTransport transport =
                    (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newrWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
            Logger.log("关闭当前窗口");
            if (webView != null) {
                mWeb.removeView(webView);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

    };

    protected MiddlewareWebClientBase webClient = new MiddlewareWebClientBase() {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时取消加载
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

        // The String overload serves older Android versions and the WebResourceRequest overload
        // newer ones; both pass the URI to handleUri, whose result is returned.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            Uri uri = Uri.parse(url);
            return handleUri(uri);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            super.shouldOverrideUrlLoading(view, request);
            Uri uri = request.getUrl();
            return handleUri(uri);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.log("onPageStarted == " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            onPageLoaded();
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

    /**
     * Besides the base setup, builds the AgentWeb view inside mWeb and starts loading whatever url
     * holds at this moment.
     */
    @Override
    public void createProgressHud(View rootView) {
        super.createProgressHud(rootView);

        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(mWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator(Color.parseColor("#30B7E9"), 3)//使用默认进度条
                .setAgentWebWebSettings(createWebSettings())//设置 IAgentWebSettings。
                .setWebViewClient(webClient)//WebViewClient
                .setWebChromeClient(chromeClient) //WebChromeClient
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1) //参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//禁止打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .additionalHttpHeader("refererPath", getRefererPath())
                .additionalHttpHeader("deviceId", AppUtils.getAndroidId())
                .additionalHttpHeader("appChannel", AppUtils.getUmengChannel())
                .createAgentWeb()//创建AgentWeb。
                .ready()
                .go(url); //设置 打开的url

        // Turns on AgentWeb's debug mode only for debuggable builds, detected from the
        // FLAG_DEBUGGABLE bit of the application flags.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            AgentWebConfig.debug();
        }
        // 清理缓存
        AgentWebConfig.clearDiskCache(context);
        agentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Downloads are not saved in-app; DownloadHandler passes each download URL to
        // openExternalApp.
        agentWeb.getWebCreator().getWebView().setDownloadListener(new DownloadHandler());
    }

    @Override
    protected void loadData() {
        if (getArguments() != null && getArguments().containsKey("url_key")) {
            url = getArguments().getString("url_key");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Re-reads "url_key" and loads it through agentWeb, which createProgressHud must already
        // have built.
        if (getArguments() != null && getArguments().containsKey("url_key")) {
            url = getArguments().getString("url_key");
        }
        loadUrl2();
    }

    /**
     * Shared by initView and the popup client's open_new_page branch to reload the current url in
     * the main view.
     */
    private void loadUrl2() {
        agentWeb.getUrlLoader().loadUrl(url);
    }

    /**
     * This only builds the title bar. Its refresh button reloads the current
     * url.
     */
    public void setupTitleBar() {
        titleBar = new TitleBar(toolbar);
        titleBar.setTitle("");

        titleBar.setRightIcon(R.drawable.icon_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agentWeb.getUrlLoader().loadUrl(url);
            }
        });

    }

    @Override
    protected void initImmersiveBar() {
        super.initImmersiveBar();
        // topView is the placeholder behind the transparent status bar with dark text; the title
        // bar is built only after this, so page titles received earlier are dropped.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).statusBarView(topView).statusBarAlpha(0.5f).init();
        setupTitleBar();
    }

    /**
     * Returns settings that apply the AbsAgentWebSettings defaults first and then override
     * viewport, JavaScript, multi-window and user-agent settings on the WebView.
     */
    public IAgentWebSettings createWebSettings() {
        return new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }

            @Override
            public IAgentWebSettings toSetting(WebView webView) {
                super.toSetting(webView);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setJavaScriptEnabled(true);
                // 设置允许JS多窗口。
                webView.getSettings().setSupportMultipleWindows(true);
                // Multi-window support above is what lets the WebView call
                // chromeClient.onCreateWindow; the user agent comes from AppUtils.
                webView.getSettings().setUserAgentString(AppUtils.getUserAgent());// UA
                return this;
            }


        };
    }

    /**
     * Sends each download URL to openExternalApp; the user agent, content type and length are
     * ignored.
     */
    private class DownloadHandler implements DownloadListener {

        @Override
        public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // 外部打开
            openExternalApp(url);

        }
    }

    /**
     * Logs the URI and returns true for every one, which is the value both
     * shouldOverrideUrlLoading overloads return.
     */
    private boolean handleUri(Uri uri) {
        String url = uri.toString();
        Logger.log("uri url == " + url);

        TextUtils.isEmpty(url);
        return true;
    }

    private void onPageLoaded() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void openExternalApp(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("file://")) {
            Toast.makeText(context, R.string.tip_not_open_by_brower, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            // startActivity throws if no app can handle the URI; a tip is shown instead.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.tip_not_open_by_brower, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This fragment works without a presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business;
    }

    /**
     * Value of the refererPath request header added in createProgressHud; being public, a subclass
     * can supply its own path.
     */
    public String getRefererPath() {
        return "";
    }

}
