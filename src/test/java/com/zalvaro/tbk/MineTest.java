/*
 * Opens the 我的 tab of a signed-in user and checks its profile, income figures, copy action,
 * banner, tool list and the screen each entry opens. A second test shows that pulling down reloads
 * a nickname changed directly through the API. mine and mineText look views up only inside the
 * MineFragment, since the other tabs reuse the same ids. The figures arrive from the server
 * asynchronously, so they are polled with waitFor before the rest are asserted.
 */
package com.zalvaro.tbk;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
        assertEquals("淘淘", mineText(main, R.id.tv_nickname));
        // tv_inviate_code holds the user's own invite code, which the copy action below puts on
        // the clipboard.
        assertEquals("TB8K3Q", mineText(main, R.id.tv_inviate_code));
        assertEquals("普通", mineText(main, R.id.rtv_level));
        // The avatar loads asynchronously, so the image view is polled until it has a drawable.
        waitFor("the avatar", () -> ((ImageView) mine(main, R.id.riv_header)).getDrawable() != null);
        // today's orders earn 3.74 + 7.35, yesterday's 7.49 + 8.94; 7 settled orders make 61.78
        waitFor("the income figures", () -> "11.09".equals(mineText(main, R.id.tv_td_income)));
        assertEquals("16.43", mineText(main, R.id.tv_yd_income));
        assertEquals("61.78元", mineText(main, R.id.tv_all_income));

        tap(main, "复制");
        assertEquals("TB8K3Q", clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // The banner's first child is taken as its ViewPager, and the cast fails otherwise.
        ViewPager banner = (ViewPager) ((ViewGroup) mine(main, R.id.banner_middle)).getChildAt(0);
        waitFor("the banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() > 0);
        // the server's tools go between 分享好友 and 关于我们
        waitFor("the tools", () -> visibleText(mine(main, R.id.rv_bottom)).equals("分享好友\n联系客服\n新手教程\n常见问题\n关于我们\n"));

        // entries and screens are parallel arrays, ten items each: the label at index i must open
        // the class at index i.
        String[] entries = {"我的订单", "我的粉丝", "我的收藏", "浏览足迹", "分享好友", "联系客服", "关于我们", "设置", "明细 >", "升级"};
        Class<?>[] screens = {OrdersActivity.class, FansActivity.class, CollectionsActivity.class, RecordsActivity.class,
                ShareFriendActivity.class, CustomerServiceActivity.class, AboutUsActivity.class, SettingActivity.class,
                CashDetailActivity.class, MyVIPActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(main, entries[i]);
            // asSubclass narrows the class for nextStarted and throws ClassCastException if a
            // class is not an Activity.
            nextStarted(screens[i].asSubclass(Activity.class));
        }
        // Tapping the first banner page opens the invite rules page, whose address is checked only
        // by its ending.
        tapLater(banner.getChildAt(0));
        assertTrue(nextStarted(WebViewActivity.class).getStringExtra("url_key").endsWith("h5/invite_rules.html"));
    }

    @Test
    public void pullingDownReloadsTheProfile() {
        MainActivity main = openMine();
        waitFor("the nickname", () -> "淘淘".equals(mineText(main, R.id.tv_nickname)));
        // the user renames themself on another device
        AppComponent.getInstance().getApiService()
                .updateUserNick(Collections.singletonMap("nick", "淘淘新")).blockingFirst();
        // blockingFirst above waits for the server's answer, so this shows the rename really took
        // effect without the tab reloading by itself.
        assertEquals("淘淘", mineText(main, R.id.tv_nickname));
        // Dragging the refresh layout down by 300 starts its reload.
        drag(mine(main, R.id.refresh_layout), 300);
        waitFor("the new nickname", () -> "淘淘新".equals(mineText(main, R.id.tv_nickname)));
    }

    private static MainActivity openMine() {
        MainActivity main = launchSignedIn();
        tap(main, "我的");
        return main;
    }

    /** The view of the 我的 tab (the other tabs have views with the same ids). */
    private static <V extends View> V mine(MainActivity main, int id) {
        // The first MineFragment found is used, and a missing one fails the test through the
        // AssertionError below.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    private static String mineText(MainActivity main, int id) {
        // The cast throws if the id is not a TextView.
        return ((TextView) mine(main, id)).getText().toString();
    }
}
