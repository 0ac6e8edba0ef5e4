/*
 * Drives the app's screens under Robolectric with the helpers inherited from JobTest: launch, tap
 * by visible text, follow to the next started activity, and waitFor until a condition holds.
 * Answers come from the test server, whose data decides what each screen shows. Each test walks
 * one user path and checks the clipboard, the toasts or what a web view loaded.
 */
package com.zalvaro.tbk;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalvaro.tbk.ui.activity.AboutUsActivity;
import com.zalvaro.tbk.ui.activity.CustomerServiceActivity;
import com.zalvaro.tbk.ui.activity.LoginStartActivity;
import com.zalvaro.tbk.ui.activity.MainActivity;
import com.zalvaro.tbk.ui.activity.MobileActivity;
import com.zalvaro.tbk.ui.activity.WebViewActivity;
import com.zalvaro.tbk.uitil.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 22: customer service and about; job 23: web pages and the business school tab. */
public class AboutTest extends JobTest {

    /**
     * Uses the default signed-in user and the package's own version name; with that version, About
     * still shows the update row, which the second test removes by setting the version to 1.1.
     */
    @Test
    public void customerServiceShowsTheInvitersWechatAndAboutCopiesTheUpdateAddress() {
        MainActivity main = launchSignedIn();
        tap(main, "我的");
        // The tools on the "我的" tab appear only after loading, so the tap waits for their text.
        waitFor("the tools", () -> visibleText(main).contains("联系客服"));
        tap(main, "联系客服");
        CustomerServiceActivity service = follow(CustomerServiceActivity.class);
        // the inviter is a VIP with a WeChat id: the user's own service contact
        waitFor("the service WeChat id", () -> visibleText(service).contains("xiaolu_vip"));
        assertTrue(visibleText(service).contains("专属客服微信"));
        tap(service, "复制");
        // The copy button puts the id on the clipboard and confirms it with a toast.
        assertEquals("xiaolu_vip", clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Taps on main again; follow then picks up the activity that main started.
        tap(main, "关于我们");
        AboutUsActivity about = follow(AboutUsActivity.class);
        assertTrue(visibleText(about).contains("V " + AppUtils.getVersionName()));
        tap(about, "检查更新");
        // The update row copies a download link built from the server's address instead of opening
        // it.
        assertEquals(server.url() + "download/tbk-1.1.apk", clipboard());
    }

    @Test
    public void withoutAServiceInviterTheOfficialOneAndWhenUpToDateNoUpdateRow() {
        // Set before launch so AppUtils.getVersionName reads 1.1, the same version as the first
        // test's download link, which hides the update row.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "1.1";
        // This number's inviter has no service WeChat id, so the screen falls back to the official
        // one.
        signIn("13700000000");
        MainActivity main = launchMain();
        tap(main, "我的");
        waitFor("the tools", () -> visibleText(main).contains("联系客服"));
        tap(main, "联系客服");
        CustomerServiceActivity service = follow(CustomerServiceActivity.class);
        waitFor("the official WeChat id", () -> visibleText(service).contains("官方客服"));
        tap(service, "复制");
        assertEquals("tbk_kefu_official", clipboard());

        tap(main, "关于我们");
        AboutUsActivity about = follow(AboutUsActivity.class);
        assertTrue(visibleText(about).contains("V 1.1"));
        assertFalse(visibleText(about).contains("检查更新"));
    }

    @Test
    public void webPagesLoadWithTheAppsHeadersAndTheBusinessSchoolIsATab() {
        // Not signed in here, so the "我的" tab below leads to the login screens.
        MainActivity main = launchMain();
        tap(main, "商学院");
        // The business school tab loads its page in a web view inside main itself.
        assertPage(main, "h5/school.html");

        tap(main, "我的");
        LoginStartActivity login = follow(LoginStartActivity.class);
        tap(login, "手机号登录");
        MobileActivity mobile = follow(MobileActivity.class);
        tap(mobile, "《用户协议》");
        WebViewActivity agreement = follow(WebViewActivity.class);
        assertPage(agreement, "h5/agreement.html");
        // Back with no page history closes the screen
        agreement.onBackPressed();
        assertTrue(agreement.isFinishing());
        tap(mobile, "《隐私政策》");
        assertPage(follow(WebViewActivity.class), "h5/privacy.html");

        // a banner link, on the signed-in user's own tab
        signIn(USER_MOBILE);
        tap(main, "我的");
        // The banner view holds its ViewPager as first child, and pages are added only once the
        // banner data arrives, hence the wait.
        ViewGroup banner = view(main, R.id.banner_middle);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        waitFor("the banner", () -> pages.getChildCount() > 0);
        tapShownPage(pages);
        assertPage(follow(WebViewActivity.class), "h5/invite_rules.html");
    }

    /** The shown page: its address, and the app's headers and user agent sent with it. */
    private static void assertPage(Activity activity, String path) {
        // The web view is added in code as the first child of ll_web, so it is found through that
        // container.
        WebView web = (WebView) ((ViewGroup) view(activity, R.id.ll_web)).getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(server.url() + path, shadow.getLastLoadedUrl());
        // Both headers travel with the load itself, as additional headers, and are compared with
        // what AppUtils reports for this device and build.
        assertEquals(AppUtils.getAndroidId(), shadow.getLastAdditionalHttpHeaders().get("deviceId"));
        assertEquals(AppUtils.getUmengChannel(), shadow.getLastAdditionalHttpHeaders().get("appChannel"));
        assertEquals(AppUtils.getUserAgent(), web.getSettings().getUserAgentString());
    }
}
