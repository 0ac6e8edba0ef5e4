/*
 * Drives the app in Robolectric to check the home tab's feed and the screens that in-app links
 * open, using JobTest's helpers against the shared backend server. openHome launches to
 * MainActivity and waits for the category tabs, and homePage then finds the visible child page of
 * HomeFragment. The feed tests wait on list sizes and page through the lists with pageToTheEnd,
 * counting logged requests to show that no further page is fetched. The link tests call
 * AppUtils.routeUrl and follow the screen each link starts, or read the toast when a link lacks a
 * parameter or a known route.
 */
package com.zalvaro.tbk;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.ui.activity.FavoritesActivity;
import com.zalvaro.tbk.ui.activity.GoodsDetailActivity;
import com.zalvaro.tbk.ui.activity.MainActivity;
import com.zalvaro.tbk.ui.activity.NoticeActivity;
import com.zalvaro.tbk.ui.activity.RedirctItemsActivity;
import com.zalvaro.tbk.ui.activity.ShopGoodsActivity;
import com.zalvaro.tbk.ui.fragment.HomeFragment;
import com.zalvaro.tbk.ui.fragment.LikeFragment;
import com.zalvaro.tbk.uitil.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the home feed on the main screen's first tab; job 8: the lists that links open. */
public class HomeTest extends JobTest {

    /**
     * Returns only after the tabs show "数码", so views looked up afterwards belong to the rebuilt
     * pages rather than to pages about to be replaced.
     */
    static MainActivity openHome() {
        MainActivity main = launchMain();
        // the category tabs rebuild the pages once they come
        waitFor("the category tabs", () -> visibleText(view(main, R.id.magic_indicator)).contains("数码"));
        return main;
    }

    /** The page of the home tab of that kind that is shown (or the first one). */
    static <F extends Fragment> F homePage(MainActivity main, Class<F> kind) {
        // Only HomeFragment's child fragments are searched; any other top-level fragment
        // contributes an empty list, so the inner loop does nothing for it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f instanceof HomeFragment ? f.getChildFragmentManager().getFragments() : Arrays.<Fragment>asList()) {
                // The user-visible hint marks the page the tab pager shows, so a hidden page of
                // the right kind is passed over; if none matches, the AssertionError below is
                // thrown.
                if (kind.isInstance(c) && c.getUserVisibleHint()) {
                    return kind.cast(c);
                }
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /**
     * Signs in first because the bell is checked against the signed-in user's latest service
     * message.
     */
    @Test
    public void homeFeedFillsFromTheBackendAndOpensGoodsAndLinks() {
        signIn(USER_MOBILE);
        MainActivity main = openHome();
        RecyclerView goods = view(main, R.id.rv_rc);
        // Ten rows is one full page of recommendations, the same page size the paging test counts
        // on.
        waitFor("the recommended goods", () -> rows(goods).size() == 10);
        assertEquals("优选\n猜你喜欢\n女装\n男装\n美妆\n食品\n数码\n", visibleText(view(main, R.id.magic_indicator)));
        waitFor("the icon grid", () -> visibleText(view(main, R.id.rv_middle)).startsWith("女装\n爆款\n数码\n大促会场\n超市\n"));
        waitFor("the tiles", () -> ((RecyclerView) view(main, R.id.rv_middle_tiles)).getAdapter().getItemCount() == 4);
        waitFor("the text loop", () -> visibleText(view(main, R.id.tlv_ad)).contains("新用户注册即可领取专属优惠券"));
        assertEquals("Summer floral dress 夏季碎花连衣裙女", ((Material) rows(goods).get(0)).getTitle());
        // the signed-in user's latest service message is unread
        waitFor("the bell", () -> view(main, R.id.iv_new_msg).isSelected());
        // The advert is the latest dialog once its image view exists; the same dialog is taken
        // below to tap it and check that it closed.
        waitFor("the pop-up advert", () -> ShadowDialog.getLatestDialog().findViewById(R.id.iv_ad) != null);

        // the pop-up advert follows its link and closes
        Dialog ad = ShadowDialog.getLatestDialog();
        // tapLater waits out the app's 500 ms tap guard, so neither this tap nor the taps after it
        // is dropped.
        tapLater(ad.findViewById(R.id.iv_ad));
        assertFalse(ad.isShowing());
        // nextStarted consumes the started intent, so the next check sees the carousel's intent
        // and not this one.
        assertEquals("9001", nextStarted(RedirctItemsActivity.class).getStringExtra(RedirctItemsActivity.itemIdKey));
        // the carousel's first banner links to the same themed list
        ViewPager carousel = (ViewPager) ((ViewGroup) view(main, R.id.banner_top_home)).getChildAt(0);
        // tapShownPage clicks the child whose left edge equals the pager's scroll offset, which is
        // the page on screen.
        tapShownPage(carousel);
        assertEquals("夏日清凉专场", nextStarted(RedirctItemsActivity.class).getStringExtra(RedirctItemsActivity.titleKey));

        // tapRow adds the adapter's header count, so position 0 taps the row of rows(goods).get(0)
        // checked above.
        tapRow(goods, 0);
        assertEquals("600000000001", nextStarted(GoodsDetailActivity.class).getStringExtra(GoodsDetailActivity.itemIdKey));
        tapLater(view(main, R.id.rl_notice));
        nextStarted(NoticeActivity.class);
    }

    @Test
    public void recommendationsAndGuessYouLikeStopAtTheLastPage() {
        MainActivity main = openHome();
        RecyclerView picked = view(main, R.id.rv_rc);
        // a refresh that fails leaves page 1, and paging goes on after it
        waitFor("page 1", () -> rows(picked).size() == 10);
        // The backend drops the route for this one pull, so the refresh fails with a 404 after
        // exactly one request, and page 1 must stay.
        failedRefresh(picked, "home/homeRecommend");
        pageToTheEnd(picked, "home/homeRecommend");
        // pulling down at the top starts over from page 1
        picked.scrollToPosition(0);
        idle();
        // Dragging the list's parent 300 dp downward from the top is the pull-to-refresh gesture.
        drag((View) picked.getParent(), 300);
        waitFor("page 1 again", () -> rows(picked).size() == 10);

        // Tapping the tab's title switches the pager, and homePage then finds the LikeFragment
        // that is shown.
        tap(view(main, R.id.magic_indicator), "猜你喜欢");
        pageToTheEnd(homePage(main, LikeFragment.class).getView().findViewById(R.id.rv), "tbk/tbkOptimusMaterial");
    }

    /** Scrolls the list page by page to its 21 goods; then pulling up at the end asks for nothing. */
    private static void pageToTheEnd(RecyclerView list, String path) {
        // 10, 20, 21 are two full pages of ten and a last page of one; each scroll to the end asks
        // for the page after the one just counted.
        for (int count : new int[] {10, 20, 21}) {
            waitFor(count + " goods", () -> rows(list).size() == count);
            // at the end of the last page this asks for the page after it, whose answer stops loading
            scrollToEnd(list);
        }
        // The count is read only after all answers are in, so a request still on its way cannot
        // raise it after the baseline is taken.
        waitForAnswers();
        long sent = requests(path);
        // Dragging up from the bottom is the load-more gesture; the count must not change, and the
        // list must keep its 21 rows.
        drag((View) list.getParent(), -300);
        assertEquals(sent, requests(path));
        assertEquals(21, rows(list).size());
    }

    // ------------------------------------------------------------------ job 8: link-driven lists

    @Test
    public void linksOpenThemedListsFavouritesShopGoodsAndTradePages() {
        MainActivity main = openHome();
        // Carries both parameters the themed list needs; the test below shows that dropping the
        // title gives a toast instead.
        AppUtils.routeUrl(main, "app://items?itemId=9001&title=夏日清凉专场");
        RedirctItemsActivity items = follow(RedirctItemsActivity.class);
        // The list view is looked up inside the wait because it may not exist until the screen has
        // laid out its content.
        waitFor("the themed list", () -> items.findViewById(R.id.rv) != null && rows(view(items, R.id.rv)).size() == 8);
        assertTrue(visibleText(view(items, R.id.toolbar)).contains("夏日清凉专场"));
        // Tapping "全部" opens the category filter on the right; picking "数码" narrows the list to
        // one item.
        tap(items, "全部");
        assertTrue(visibleText(view(items, R.id.rv_right)).endsWith("全部\n女装\n食品\n数码\n"));
        tap(view(items, R.id.rv_right), "数码");
        // ids compares item ids in order, so the filtered list must hold exactly that single item.
        waitFor("its digital goods", () -> ids(view(items, R.id.rv)).equals(Arrays.asList(600000000019L)));

        AppUtils.routeUrl(main, "app://favorites?itemId=2001&title=爆款好物");
        FavoritesActivity favourites = follow(FavoritesActivity.class);
        waitFor("the favourites", () -> ids(view(favourites, R.id.rv)).equals(Arrays.asList(
                600000000005L, 600000000011L, 600000000014L, 600000000015L, 600000000019L)));
        assertTrue(visibleText(view(favourites, R.id.toolbar)).contains("爆款好物"));

        // the goods detail's shop row opens the shop's goods
        GoodsDetailActivity detail = (GoodsDetailActivity) start(new Intent(app(), GoodsDetailActivity.class)
                .putExtra(GoodsDetailActivity.itemIdKey, "600000000001"));
        // The shop row is tapped only once it shows the shop's name, which shows that the goods
        // detail has loaded.
        waitFor("the shop row", () -> visibleText(view(detail, R.id.ll_shop)).contains("花语女装旗舰店"));
        tapLater(view(detail, R.id.ll_shop));
        ShopGoodsActivity shop = follow(ShopGoodsActivity.class);
        waitFor("the shop's goods", () -> ids(view(shop, R.id.rv)).equals(Arrays.asList(
                600000000001L, 600000000002L, 600000000005L, 600000000007L, 600000000021L)));
        assertTrue(visibleText(view(shop, R.id.toolbar)).contains("花语女装旗舰店"));

        // an activity's trade page goes through Baichuan, whose stand-in makes no purchase
        AppUtils.routeUrl(main, "app://activity?itemId=a1");
        // Both the activity and tbkactivity routes open a trade page, and each logs the same
        // failure line.
        AppUtils.routeUrl(main, "app://tbkactivity?itemId=a2");
        // Two matching log lines under WebViewActivity show that both routes reached the trade
        // page.
        waitFor("both trade answers", () -> ShadowLog.getLogsForTag("WebViewActivity").stream()
                .filter(l -> l.msg.equals("code=-1, msg=交易服务不可用，未下单")).count() == 2);
    }

    @Test
    public void linksWithoutTheirParametersOrRouteOpenNothing() {
        MainActivity main = openHome();
        // The title is missing here, and the favorites link below lacks its itemId; both give the
        // parameter error.
        AppUtils.routeUrl(main, "app://items?itemId=9001");
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        // Clearing the toast makes the next assertion read a new toast rather than the first one's
        // identical text.
        ShadowToast.reset();
        AppUtils.routeUrl(main, "app://favorites?title=爆款好物");
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        // coupons is not a route the app knows, so it shows the no-jump toast.
        AppUtils.routeUrl(main, "app://coupons?itemId=1");
        assertEquals("暂时无法跳转", ShadowToast.getTextOfLatestToast());
        // None of the three links started a screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Maps each row to its item id with CategoryTest.column, for order-sensitive comparisons of
     * whole lists.
     */
    static java.util.List<Long> ids(RecyclerView list) {
        return CategoryTest.column(list, Material::getItem_id);
    }
}
