package com.zalvaro.tbk;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.zalvaro.tbk.ui.activity.LoginStartActivity;
import com.zalvaro.tbk.ui.activity.MainActivity;
import com.zalvaro.tbk.ui.activity.SplashActivity;
import com.zalvaro.tbk.ui.activity.WelcomeActivity;
import com.zalvaro.tbk.ui.fragment.HomeFragment;
import com.zalvaro.tbk.ui.fragment.MineFragment;
import com.zalvaro.tbk.uitil.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 1: the start, the main shell and its tabs behind the login, and leaving with Back. */
public class StartTest extends JobTest {

    @Test
    public void firstStartShowsTheGuideOnceThenHome() {
        launch();
        WelcomeActivity welcome = follow(WelcomeActivity.class);
        ViewPager guide = view(welcome, R.id.vp_guide);
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        tap(welcome, "立即体验");

        MainActivity main = follow(MainActivity.class);
        assertEquals(AppUtils.getVersionCode(), prefs().getInt("pre_version_code", 0));
        assertTrue(shownTab(main) instanceof HomeFragment);
        // the startup configuration is kept for later screens: its business school adds a tab
        assertTrue(visibleText(main.mNavigateTabBar).contains("商学院"));

        // the version is recorded, so the next start goes straight to the main screen
        launch();
        follow(MainActivity.class);
    }

    @Test
    public void loggedOutTabsAskForLoginAndBackTwiceLeaves() {
        prefs().edit().putInt("pre_version_code", AppUtils.getVersionCode()).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent toMain = nextStarted(MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        MainActivity main = controller.get();

        tap(main, "VIP");
        follow(LoginStartActivity.class);
        tap(main, "我的");
        follow(LoginStartActivity.class);
        assertTrue(shownTab(main) instanceof HomeFragment);

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序！", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // MainActivity is single-task: its own exit intent comes back to it through onNewIntent
        controller.newIntent(nextStarted(MainActivity.class));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theShownTabSurvivesTheScreenBeingRecreated() {
        signIn(USER_MOBILE);
        prefs().edit().putInt("pre_version_code", AppUtils.getVersionCode()).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup();
        tap(controller.get(), "我的");

        // as on turning the phone: the tab and its page come back, each page once and alone
        MainActivity main = controller.recreate().get();
        assertTrue(shownTab(main) instanceof MineFragment);
        List<Fragment> pages = main.getSupportFragmentManager().getFragments();
        assertEquals(pages.size(), pages.stream().map(Fragment::getTag).distinct().count());
        assertEquals(1, pages.stream().filter(Fragment::isVisible).count());
        tap(main, "首页");
        assertTrue(shownTab(main) instanceof HomeFragment);
    }
}
