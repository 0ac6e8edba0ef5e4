package com.zalvaro.tbk;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvaro.tbk.api.AppComponent;
import com.zalvaro.tbk.ui.activity.AboutUsActivity;
import com.zalvaro.tbk.ui.activity.CashDetailActivity;
import com.zalvaro.tbk.ui.activity.CollectionsActivity;
import com.zalvaro.tbk.ui.activity.CustomerServiceActivity;
import com.zalvaro.tbk.ui.activity.FansActivity;
import com.zalvaro.tbk.ui.activity.MainActivity;
import com.zalvaro.tbk.ui.activity.MyVIPActivity;
import com.zalvaro.tbk.ui.activity.OrdersActivity;
import com.zalvaro.tbk.ui.activity.RecordsActivity;
import com.zalvaro.tbk.ui.activity.SettingActivity;
import com.zalvaro.tbk.ui.activity.ShareFriendActivity;
import com.zalvaro.tbk.ui.activity.WebViewActivity;
import com.zalvaro.tbk.ui.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 15: the 我的 tab of a signed-in user, its figures, copying, refreshing and its entries. */
public class MineTest extends JobTest {

    @Test
    public void mineShowsTheUserAndOpensEachEntry() {
        MainActivity main = openMine();
        assertEquals("淘淘", text(main, R.id.tv_nickname));
        assertEquals("TB8K3Q", text(main, R.id.tv_inviate_code));
        assertEquals("普通", text(main, R.id.rtv_level));
        assertTrue(visibleText(main.getWindow().getDecorView()).contains("绑定微信"));
        // today's orders earn 3.74 + 7.35, yesterday's 7.49 + 8.94; 7 settled orders make 61.78
        waitFor("the income figures", () -> "11.09".equals(text(main, R.id.tv_td_income)));
        assertEquals("16.43", text(main, R.id.tv_yd_income));
        assertEquals("61.78元", text(main, R.id.tv_all_income));

        tapLater(main, "复制");
        assertEquals("TB8K3Q", clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // the banner pages and the server's tools between 分享好友 and 关于我们
        ViewPager banner = (ViewPager) ((ViewGroup) mine(main, R.id.banner_middle)).getChildAt(0);
        waitFor("the banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() > 0);
        waitFor("the tools", () -> visibleText(mine(main, R.id.rv_bottom)).equals("分享好友\n联系客服\n新手教程\n常见问题\n关于我们\n"));

        tapLater(main, "我的订单");
        nextStarted(OrdersActivity.class);
        tapLater(main, "我的粉丝");
        nextStarted(FansActivity.class);
        tapLater(main, "我的收藏");
        nextStarted(CollectionsActivity.class);
        tapLater(main, "浏览足迹");
        nextStarted(RecordsActivity.class);
        tapLater(main, "分享好友");
        nextStarted(ShareFriendActivity.class);
        tapLater(main, "联系客服");
        nextStarted(CustomerServiceActivity.class);
        tapLater(main, "关于我们");
        nextStarted(AboutUsActivity.class);
        tapLater(main, "设置");
        nextStarted(SettingActivity.class);
        tapLater(main, "明细 >");
        nextStarted(CashDetailActivity.class);
        tapLater(main, "升级");
        nextStarted(MyVIPActivity.class);
        pause();
        banner.getChildAt(0).performClick();
        assertTrue(nextStarted(WebViewActivity.class).getStringExtra("url_key").endsWith("h5/invite_rules.html"));
    }

    @Test
    public void pullingDownReloadsTheProfile() {
        MainActivity main = openMine();
        waitFor("the nickname", () -> "淘淘".equals(text(main, R.id.tv_nickname)));
        // the user renames themself on another device
        AppComponent.getInstance().getApiService()
                .updateUserNick(Collections.singletonMap("nick", "淘淘新")).blockingFirst();
        assertEquals("淘淘", text(main, R.id.tv_nickname));
        pullDown(mine(main, R.id.refresh_layout));
        waitFor("the new nickname", () -> "淘淘新".equals(text(main, R.id.tv_nickname)));
    }

    private static MainActivity openMine() {
        MainActivity main = launchSignedIn();
        tap(main, "我的");
        return main;
    }

    /** The view of the 我的 tab (the other tabs have views with the same ids). */
    private static <V extends View> V mine(MainActivity main, int id) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) mine(main, id)).getText().toString();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void pause() {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
