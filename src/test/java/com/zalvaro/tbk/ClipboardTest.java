/*
 * Checks what the app offers for text on the clipboard when it comes to the front. Share text of a
 * goods is converted through tbk/tbkTpwdConvert and offered in a ClipboardGoodsDialog, from which
 * the user can buy or view the detail. The same text is not offered a second time, while new text
 * is. Other text is offered as a search, and the search words are saved. A user not yet authorised
 * for Taobao who tries to buy is shown TBAuthDialog. The guide is skipped before each test by
 * storing the current version code, and shown finds the wanted dialog among any others.
 */
package com.zalvaro.tbk;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.zalvaro.tbk.api.AppComponent;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.ui.activity.GoodsDetailActivity;
import com.zalvaro.tbk.ui.activity.MainActivity;
import com.zalvaro.tbk.ui.activity.SearchResultActivity;
import com.zalvaro.tbk.ui.dialog.ClipboardContentDialog;
import com.zalvaro.tbk.ui.dialog.ClipboardGoodsDialog;
import com.zalvaro.tbk.ui.dialog.TBAuthDialog;
import com.zalvaro.tbk.uitil.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 24: text on the clipboard when the app comes to the front: a goods' Taobao password, or words to search. */
public class ClipboardTest extends JobTest {

    @Before
    public void skipTheGuide() {
        // commit writes the version code synchronously, so it is stored before the app is
        // launched.
        prefs().edit().putInt("pre_version_code", AppUtils.getVersionCode()).commit();
    }

    @Test
    public void copiedPasswordOffersItsGoodsToBuyOrToView() {
        signIn(USER_MOBILE);
        // The text is copied before the launch, so it is on the clipboard when the main screen
        // first comes to the front.
        copy(sharedText("600000000001"));
        launch();
        // MainActivity is built through a controller from the started intent, so the test can
        // later drive it through pause and resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup();
        ClipboardGoodsDialog dialog = goodsDialog();
        String shown = visibleText(dialog.getWindow().getDecorView());
        // The dialog shows the title, the price after the coupon, the coupon and the estimated
        // earnings.
        for (String part : new String[]{"Summer floral dress", "￥99.00 券后价", "30元券", "预估收益9.90元"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        // buying takes the coupon link to the trade stand-in, which makes no purchase
        tap(dialog.getWindow().getDecorView(), "省39.90元");
        // The 39.90 on the button is the 30 coupon plus the 9.90 earnings; the toast shows the
        // trade was reached without an order, and the tap dismisses the dialog.
        waitFor("the trade's failure", () -> "交易服务不可用，未下单".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());

        // back to the front with the same text: not offered again
        main.pause().stop().restart().start().resume();
        waitForAnswers();
        // After a second trip to the front with the same clipboard text, the conversion request
        // has still been made only once.
        assertEquals(1, requests("tbk/tbkTpwdConvert"));
        // another goods copied: offered, and this time it is viewed
        copy(sharedText("600000000002"));
        main.pause().stop().restart().start().resume();
        ClipboardGoodsDialog again = goodsDialog();
        // New clipboard text gives a new dialog instance, not the earlier one shown again.
        assertTrue(again != dialog);
        tap(again.getWindow().getDecorView(), "查看详情");
        GoodsDetailActivity detail = follow(GoodsDetailActivity.class);
        // 159.00 is the original price of the second goods, so its detail screen has loaded.
        waitFor("the detail", () -> visibleText(detail).contains("原价：￥159.00"));
    }

    @Test
    public void otherCopiedTextOffersToSearchIt() {
        // Plain words need no sign-in to be offered as a search.
        copy("碎花连衣裙");
        launch();
        follow(MainActivity.class);
        ClipboardContentDialog dialog = shown(ClipboardContentDialog.class);
        assertTrue(visibleText(dialog.getWindow().getDecorView()).contains("碎花连衣裙"));
        tap(dialog.getWindow().getDecorView(), "搜索");
        Intent search = nextStarted(SearchResultActivity.class);
        assertEquals("碎花连衣裙", search.getStringExtra(SearchResultActivity.keywordsKey));
        // Searching from the dialog also saves the words as the first keyword in the repository.
        assertEquals("碎花连衣裙", RepositoryFactory.getKeyWordsRepository().getAll().get(0).getWords());
    }

    @Test
    public void unauthorisedBuyerOfACopiedGoodsIsAskedToAuthorise() {
        signIn(USER_MOBILE);
        copy(sharedText("600000000002"));
        // The share text is made while the first user is signed in, and the buy is then attempted
        // as a second, unauthorised user.
        signIn("13800002222");
        launch();
        follow(MainActivity.class);
        ClipboardGoodsDialog dialog = goodsDialog();
        tap(dialog.getWindow().getDecorView(), "省50.71元");
        shown(TBAuthDialog.class);
    }

    /** The share text of a goods, as another user of the app sends it. */
    private static String sharedText(String itemId) {
        Map<String, String> item = new HashMap<>();
        item.put("item_id", itemId);
        // The share text is the share_model of a password created through the API for the item id.
        return AppComponent.getInstance().getApiService().createTpwd(item).blockingFirst().getData().getShare_model();
    }

    private static void copy(String text) {
        ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
    }

    private static ClipboardGoodsDialog goodsDialog() {
        return shown(ClipboardGoodsDialog.class);
    }

    /** The showing dialog of the class (the home page may show its own popup over it). */
    private static <D extends Dialog> D shown(Class<D> type) {
        List<D> found = new ArrayList<>();
        waitFor("a " + type.getSimpleName(), () -> {
            // Every shown dialog of the type that is still showing is collected, so dismissed
            // dialogs and the home popup are ignored.
            ShadowDialog.getShownDialogs().stream().filter(d -> type.isInstance(d) && d.isShowing())
                    .forEach(d -> found.add(type.cast(d)));
            return !found.isEmpty();
        });
        // The first match in the order the dialogs were shown is returned.
        return found.get(0);
    }
}
