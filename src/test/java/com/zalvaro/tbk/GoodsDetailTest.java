/*
 * Tests the goods detail screen. The first test opens the first goods of the home feed, checks the
 * prices, shop and similar goods, opens the full-screen image pager from the banner, and buys. The
 * second opens an unknown item id and expects the screen to close with a toast. The third buys as
 * a user not yet authorised for Taobao: an authorisation dialog leads to the OAuth page in a
 * WebView, the page is loaded over HTTP, and the next buy reaches the trade. detailOf builds the
 * intent that opens the detail screen for an item id.
 */
package com.zalvaro.tbk;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zalvaro.core.uikit.imagepicker.ImagePagerActivity;
import com.zalvaro.tbk.ui.activity.GoodsDetailActivity;
import com.zalvaro.tbk.ui.activity.GoogleWebViewActivity;
import com.zalvaro.tbk.ui.activity.MainActivity;
import com.zalvaro.tbk.ui.dialog.TBAuthDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: goods detail from the feed, its image pager, buying, an unknown item and Taobao authorisation. */
public class GoodsDetailTest extends JobTest {

    @Test
    public void feedGoodsShowsItsDetailAndBuysThroughTheTradeStandIn() {
        MainActivity main = launchSignedIn();
        // the feed's page is made when the home screen's categories come back
        waitFor("the feed", () -> main.findViewById(R.id.rv_rc) != null);
        RecyclerView feed = view(main, R.id.rv_rc);
        // More than one item is needed before the first row is tapped.
        waitFor("the feed's goods", () -> feed.getAdapter().getItemCount() > 1);
        tapRow(feed, 0);
        GoodsDetailActivity detail = follow(GoodsDetailActivity.class);
        RecyclerView similar = view(detail, R.id.rv);
        waitFor("similar goods", () -> similar.getAdapter().getItemCount() > 0);
        String shown = visibleText(detail);
        // The parts cover title, price after coupon, original price, coupon, estimated earnings,
        // shop, place and a similar goods.
        for (String part : new String[]{"Summer floral dress", "￥99.00", "原价：￥129.00", "30元优惠券",
                "预估赚￥9.90", "花语女装旗舰店", "浙江 杭州", "Long chiffon dress"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        // The saving 39.90 is the 30 coupon plus the 9.90 estimated earnings.
        assertTrue(shown.contains("省 ￥39.90"));

        // the shown banner image opens the full-screen pager at that image
        tapShownPage((ViewPager) ((ViewGroup) view(detail, R.id.banner_top)).getChildAt(0));
        ImagePagerActivity pager = follow(ImagePagerActivity.class);
        // The pager opens at the tapped image, the first of 3.
        assertTrue(visibleText(pager).contains("1/3"));
        // The pager window has the fullscreen flag set.
        assertTrue((pager.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // buying gets the coupon link, which the trade stand-in takes without a purchase
        tapLater(view(detail, R.id.rtv_buy));
        // Buying requests the coupon link, and the toast shows the trade was reached without
        // placing an order.
        waitFor("the trade's failure", () -> "交易服务不可用，未下单".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unknownItemIsTakenOffTheShelf() {
        GoodsDetailActivity detail = (GoodsDetailActivity) start(detailOf("123"));
        // a long press on the title before any detail has come copies nothing
        view(detail, R.id.tv_title).performLongClick();
        // A long press on the title before any detail has arrived must not crash the screen; the
        // unknown id then closes it.
        waitFor("the refusal", detail::isFinishing);
        assertEquals("该商品已下架！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unauthorisedBuyerAuthorisesOnTaobaosPageThenBuys() throws Exception {
        // This second user is not authorised for Taobao, so buying first asks for authorisation.
        signIn("13800002222");
        GoodsDetailActivity detail = (GoodsDetailActivity) start(detailOf("600000000001"));
        waitFor("the detail", () -> visibleText(detail).contains("￥99.00"));
        tapLater(view(detail, R.id.rtv_buy));
        waitFor("the authorisation dialog", () -> ShadowDialog.getLatestDialog() instanceof TBAuthDialog);
        TBAuthDialog dialog = (TBAuthDialog) ShadowDialog.getLatestDialog();
        assertTrue(visibleText(dialog.getWindow().getDecorView()).contains("购买或分享商品前需先完成授权"));
        tapLater(dialog.findViewById(R.id.btn_ali_auth));
        Intent web = nextStarted(GoogleWebViewActivity.class);
        // The authorisation button opens a WebView on the server's tbk/oauth page with a state
        // parameter.
        assertTrue(web.getStringExtra("url_key"), web.getStringExtra("url_key").startsWith(server.url() + "tbk/oauth?state="));
        GoogleWebViewActivity page = (GoogleWebViewActivity) start(web);
        ShadowWebView shown = shadowOf(page.webView);
        // The WebView loads exactly the URL it was given and has both a WebViewClient and a
        // WebChromeClient.
        assertEquals(web.getStringExtra("url_key"), shown.getLastLoadedUrl());
        assertTrue(shown.getWebViewClient() != null && shown.getWebChromeClient() != null);
        // Robolectric's WebView fetches no pages: the page is opened as the WebView's engine would
        assertEquals(200, ((HttpURLConnection) new URL(shown.getLastLoadedUrl()).openConnection()).getResponseCode());
        // The authorisation page is closed, which returns the user to the detail screen.
        page.finish();

        // authorised, the next buy reaches the trade
        tapLater(view(detail, R.id.rtv_buy));
        // Once authorised, the same buy button reaches the trade.
        waitFor("the trade's failure", () -> "交易服务不可用，未下单".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Intent detailOf(String itemId) {
        return new Intent(app(), GoodsDetailActivity.class).putExtra(GoodsDetailActivity.itemIdKey, itemId);
    }
}
