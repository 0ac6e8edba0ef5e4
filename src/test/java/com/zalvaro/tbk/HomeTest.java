package com.zalvaro.tbk;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.ui.activity.GoodsDetailActivity;
import com.zalvaro.tbk.ui.activity.MainActivity;
import com.zalvaro.tbk.ui.activity.NoticeActivity;
import com.zalvaro.tbk.ui.activity.RedirctItemsActivity;
import com.zalvaro.tbk.ui.fragment.HomeFragment;
import com.zalvaro.tbk.ui.fragment.LikeFragment;
import com.zalvaro.tbk.uitil.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 5: the home feed on the main screen's first tab. */
public class HomeTest extends JobTest {

    static MainActivity openHome() {
        prefs().edit().putInt("pre_version_code", AppUtils.getVersionCode()).commit();
        launch();
        return follow(MainActivity.class);
    }

    @Test
    public void homeFeedFillsFromTheBackendAndOpensGoodsAndLinks() {
        signIn(USER_MOBILE);
        MainActivity main = openHome();
        RecyclerView goods = view(main, R.id.rv_rc);
        waitFor("the recommended goods", () -> rows(goods).size() == 10);
        assertEquals("优选\n猜你喜欢\n女装\n男装\n美妆\n食品\n数码\n", visibleText(view(main, R.id.magic_indicator)));
        assertTrue(visibleText(view(main, R.id.rv_middle)).startsWith("女装\n爆款\n数码\n大促会场\n超市\n"));
        assertEquals(4, ((RecyclerView) view(main, R.id.rv_middle_tiles)).getAdapter().getItemCount());
        assertTrue(visibleText(view(main, R.id.tlv_ad)).contains("新用户注册即可领取专属优惠券"));
        assertEquals("Summer floral dress 夏季碎花连衣裙女", ((Material) rows(goods).get(0)).getTitle());
        // the signed-in user's latest service message is unread
        assertTrue(view(main, R.id.iv_new_msg).isSelected());

        // the pop-up advert follows its link and closes
        Dialog ad = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ad = d.findViewById(R.id.iv_ad) != null && d.isShowing() ? d : ad;
        }
        pause();
        ad.findViewById(R.id.iv_ad).performClick();
        assertFalse(ad.isShowing());
        assertEquals("9001", nextStarted(RedirctItemsActivity.class).getStringExtra(RedirctItemsActivity.itemIdKey));

        // the carousel's first banner links to the same themed list
        pause();
        currentPage(view(main, R.id.banner_top_home)).performClick();
        Intent items = nextStarted(RedirctItemsActivity.class);
        assertEquals("夏日清凉专场", items.getStringExtra(RedirctItemsActivity.titleKey));

        tapRow(goods, 0);
        assertEquals("600000000001", nextStarted(GoodsDetailActivity.class).getStringExtra(GoodsDetailActivity.itemIdKey));
        pause();
        view(main, R.id.rl_notice).performClick();
        nextStarted(NoticeActivity.class);
    }

    @Test
    public void recommendationsAndGuessYouLikeStopAtTheLastPage() {
        MainActivity main = openHome();
        RecyclerView picked = view(main, R.id.rv_rc);
        View pickedLayout = (View) picked.getParent();
        waitFor("page 1", () -> rows(picked).size() == 10);
        scrollToEnd(picked);
        waitFor("page 2", () -> rows(picked).size() == 20);
        scrollToEnd(picked);
        waitFor("page 3", () -> rows(picked).size() == 21);
        // at the end again the page after the last is asked for; its pageIndex 0 stops loading
        scrollToEnd(picked);
        waitForAnswers();
        long sent = requests("home/homeRecommend");
        drag(pickedLayout, -300);
        idle();
        assertEquals(sent, requests("home/homeRecommend"));
        assertEquals(21, rows(picked).size());
        // pulling down at the top starts over from page 1
        picked.scrollToPosition(0);
        idle();
        drag(pickedLayout, 300);
        waitFor("page 1 again", () -> rows(picked).size() == 10);

        tap(view(main, R.id.magic_indicator), "猜你喜欢");
        RecyclerView like = likeFragment(main).getView().findViewById(R.id.rv);
        waitFor("guess-you-like page 1", () -> rows(like).size() == 10);
        scrollToEnd(like);
        waitFor("guess-you-like page 2", () -> rows(like).size() == 20);
        scrollToEnd(like);
        waitFor("guess-you-like page 3", () -> rows(like).size() == 21);
        scrollToEnd(like);
        waitForAnswers();
        sent = requests("tbk/tbkOptimusMaterial");
        drag((View) like.getParent(), -300);
        idle();
        assertEquals(sent, requests("tbk/tbkOptimusMaterial"));
        assertEquals(21, rows(like).size());
    }

    private static LikeFragment likeFragment(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof LikeFragment) {
                        return (LikeFragment) c;
                    }
                }
            }
        }
        throw new AssertionError("no guess-you-like page");
    }

    /** The page a banner shows now. */
    private static View currentPage(ViewGroup banner) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                ViewPager pager = (ViewPager) banner.getChildAt(i);
                for (int j = 0; j < pager.getChildCount(); j++) {
                    if (pager.getChildAt(j).getLeft() == pager.getScrollX()) {
                        return pager.getChildAt(j);
                    }
                }
            }
        }
        throw new AssertionError("no banner page shown");
    }
}
