/*
 * Exercises the VIP tab for an ordinary user and for a VIP user, the MyVIP screen, redeeming free
 * months through a stepper dialog, and buying VIP months from the balance on the exchange screen.
 * Fragments are found by type among the visible ones of a fragment manager: the main activity's
 * manager for the tab page, and the VIP page's child manager for its two inner tabs. Flows that
 * need a WeChat id first open SetWeChatIdDialog, and setWeChatId fills and confirms it before the
 * upgrade or exchange button is tapped again. Expiry dates are computed from today's date, so the
 * expected strings follow the clock.
 */
package com.zalvaro.tbk;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalvaro.core.uikit.NumberPickerView;
import com.zalvaro.tbk.ui.activity.MainActivity;
import com.zalvaro.tbk.ui.activity.MyVIPActivity;
import com.zalvaro.tbk.ui.activity.VIPExchangeActivity;
import com.zalvaro.tbk.ui.dialog.SetWeChatIdDialog;
import com.zalvaro.tbk.ui.dialog.UpdateVipDialog;
import com.zalvaro.tbk.ui.fragment.MineFragment;
import com.zalvaro.tbk.ui.fragment.OrdinaryFragment;
import com.zalvaro.tbk.ui.fragment.VIPFragment;
import com.zalvaro.tbk.ui.fragment.VIPRecomFragment;
import com.zalvaro.tbk.ui.fragment.VIPUpdateFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Jobs 13 and 14: the VIP tab, MyVIP, redeeming free months and buying VIP with the balance. */
public class VipTest extends JobTest {

    @Test
    public void ordinaryUserSeesMarksAndRecommendationsAndIsAskedForWeChatIdToUpgrade() {
        MainActivity main = launchSignedIn();
        tap(main, "VIP");
        // The Ordinary page, not the VIP one, is shown for this user; shown fails the test if no
        // such fragment is visible.
        OrdinaryFragment ordinary = shown(main.getSupportFragmentManager(), OrdinaryFragment.class);
        // 5 direct fans against 2 per month for up to 6 months; balance 128.50 against 99
        waitFor("the marks and recommendations", () -> visibleText(ordinary.getView()).contains("5/12人")
                && rows((RecyclerView) ordinary.getView().findViewById(R.id.rv)).size() > 0);
        String page = visibleText(ordinary.getView());
        // The balance of 128.50 appears here as 128, without its fraction, against a price of 99.
        assertTrue(page, page.contains("淘淘\n普通\n") && page.contains("128/99元")
                && page.contains("每邀请2个直属粉丝可获得1个月VIP，最多累计6个月"));

        tap(ordinary.getView(), "立即升级");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without a WeChat id, upgrading opens the id dialog first, and an empty id is refused
        // while the dialog stays open.
        assertTrue(dialog instanceof SetWeChatIdDialog && dialog.isShowing());
        tap(dialog.getWindow().getDecorView(), "确定");
        assertEquals("请输入微信号", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        tap(dialog.getWindow().getDecorView(), "关闭");

        // Mine's avatar opens MyVIP, which shows the same marks
        tap(main, "我的");
        MineFragment mine = shown(main.getSupportFragmentManager(), MineFragment.class);
        tapLater(mine.getView().findViewById(R.id.riv_header));
        MyVIPActivity myVip = follow(MyVIPActivity.class);
        // MyVIP loads the same marks on its own, so the wait is repeated on that screen.
        waitFor("MyVIP's marks", () -> visibleText(myVip).contains("5/12人"));
    }

    @Test
    public void vipUserSeesPagedVipRecommendationsAndTheFreeUpgradeTab() {
        // This number belongs to a VIP user whose membership ends 300 days from today.
        signIn("13700000000");
        MainActivity main = launchMain();
        tap(main, "VIP");
        VIPFragment vip = shown(main.getSupportFragmentManager(), VIPFragment.class);
        String header = visibleText(vip.getView());
        assertTrue(header, header.contains("小鹿优选\nVIP\n" + LocalDate.now().plusDays(300) + "到期")
                && header.contains("VIP专属推荐") && header.contains("免费升级活动"));

        VIPRecomFragment recom = shown(vip.getChildFragmentManager(), VIPRecomFragment.class);
        RecyclerView list = recom.getView().findViewById(R.id.rv);
        // Rows load ten per page: scrolling to the end adds the next page, from 10 to 20 rows, and
        // the last page adds the one remaining row for 21 in all.
        waitFor("the first page", () -> rows(list).size() == 10);
        scrollToEnd(list);
        waitFor("the second page", () -> rows(list).size() == 20);
        scrollToEnd(list);
        waitFor("the last page", () -> rows(list).size() == 21);

        tap(vip.getView(), "免费升级活动");
        VIPUpdateFragment update = shown(vip.getChildFragmentManager(), VIPUpdateFragment.class);
        // The 12 in the mark is 2 fans per month times the 6-month cap, and this user has 1 direct
        // fan.
        waitFor("the free-upgrade marks", () -> visibleText(update.getView()).contains("1/12人"));
        assertTrue(visibleText(update.getView()).contains("560/99元"));
        // one direct fan earns no free month yet
        tap(update.getView(), "立即升级");
        assertEquals("当前没有升级机会，快去邀请好友吧！", ShadowToast.getTextOfLatestToast());
        // "free upgrade" collapses the VIP header: the toolbar turns opaque
        tap(update.getView(), "免费升级");
        View toolbar = vip.getView().findViewById(R.id.toolbar);
        // The collapsed header leaves an opaque toolbar in rgb(42, 42, 42).
        assertEquals(Color.rgb(42, 42, 42), ((ColorDrawable) toolbar.getBackground()).getColor());
    }

    @Test
    public void redeemingFreeMonthsStaysWithinBoundsAndTurnsTheTabVip() {
        MainActivity main = launchSignedIn();
        tap(main, "VIP");
        OrdinaryFragment ordinary = shown(main.getSupportFragmentManager(), OrdinaryFragment.class);
        waitFor("the marks", () -> visibleText(ordinary.getView()).contains("5/12人"));
        tap(ordinary.getView(), "立即升级");
        // The first tap opened the id dialog; after it closes, the same button goes on to the
        // redeem dialog.
        setWeChatId();

        tap(ordinary.getView(), "立即升级");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateVipDialog && dialog.isShowing());
        // Five direct fans at 2 per month give 2 months, since 5 / 2 rounds down to 2.
        assertTrue(visibleText(dialog.getWindow().getDecorView()).contains("已获得2个月VIP升级机会"));
        NumberPickerView stepper = dialog.findViewById(R.id.stepper);
        // The stepper keeps its value between 1 and the 2 months earned, toasting at each bound.
        tap(stepper, "-");
        assertEquals("最少兑换1个月", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stepper.getNumText());
        tap(stepper, "+");
        tap(stepper, "+");
        assertEquals("最多兑换2个月", ShadowToast.getTextOfLatestToast());
        assertEquals(2, stepper.getNumText());
        numberField(stepper).setText("5");
        // A typed 5 is over the bound, so the stepper's number stays at 2.
        assertEquals(2, stepper.getNumText());

        tap(dialog.getWindow().getDecorView(), "确定");
        waitFor("the dialog to close", () -> !dialog.isShowing());
        // base info now says VIP: the tab shows the VIP page, valid for the two months redeemed
        waitFor("the VIP page", () -> isShown(main.getSupportFragmentManager(), VIPFragment.class));
        assertFalse(isShown(main.getSupportFragmentManager(), OrdinaryFragment.class));
        VIPFragment vip = shown(main.getSupportFragmentManager(), VIPFragment.class);
        assertTrue(visibleText(vip.getView()).contains("VIP\n" + LocalDate.now().plusMonths(2) + "到期"));
    }

    @Test
    public void buyingVipTakesTheBalanceOnlyWithTheAgreementTickedAndEnoughBalance() {
        MainActivity main = launchSignedIn();
        tap(main, "VIP");
        OrdinaryFragment ordinary = shown(main.getSupportFragmentManager(), OrdinaryFragment.class);
        tap(ordinary.getView(), "兑换会员");
        VIPExchangeActivity exchange = follow(VIPExchangeActivity.class);
        View screen = exchange.getWindow().getDecorView();
        waitFor("the price settings", () -> visibleText(screen).contains("原价：19.90/月"));
        String text = visibleText(screen);
        // One month at 9.90 costs 9.9 in all, shown against the 128.50 balance.
        assertTrue(text, text.contains("9.90元/月") && text.contains("1个月")
                && text.contains("*共需￥9.9元,当前账户余额￥128.50元"));

        // without a WeChat id the id is asked for first
        tap(screen, "立即兑换");
        setWeChatId();

        tap(screen, "立即兑换");
        // The agreement box is unticked, so the exchange is refused before anything is charged.
        assertEquals("请先阅读并勾选协议", ShadowToast.getTextOfLatestToast());

        view(exchange, R.id.cb_ptl).performClick();
        EditText months = numberField(view(exchange, R.id.stepper));
        // Thirteen months at 9.90 cost 128.70, which is 0.20 more than the 128.50 balance, so the
        // purchase is refused.
        months.setText("13");
        tap(screen, "立即兑换");
        waitFor("the refusal", () -> "余额不足：兑换需要￥128.70，当前余额￥128.50".equals(ShadowToast.getTextOfLatestToast()));

        // Three months at 9.90 cost 29.70, and 128.50 minus 29.70 leaves the 98.80 checked below.
        months.setText("3");
        assertTrue(visibleText(screen).contains("3个月"));
        tap(screen, "立即兑换");
        waitFor("the purchase", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("兑换成功"));
        // 3 × 9.90 taken once: the unticked and refused taps bought nothing
        waitFor("the new balance", () -> visibleText(screen).contains("当前账户余额￥98.80元"));
    }

    /** Types a WeChat id into the SetWeChatIdDialog just opened, confirms, and waits for it to close. */
    private static void setWeChatId() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SetWeChatIdDialog && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.ed_wechat_id)).setText(" taotao_wx ");
        tap(dialog.getWindow().getDecorView(), "确定");
        waitFor("the WeChat id dialog to close", () -> !dialog.isShowing());
    }

    private static EditText numberField(ViewGroup stepper) {
        // The stepper's first EditText child is its number field; a stepper without one fails the
        // test with an AssertionError.
        for (int i = 0; i < stepper.getChildCount(); i++) {
            if (stepper.getChildAt(i) instanceof EditText) {
                return (EditText) stepper.getChildAt(i);
            }
        }
        throw new AssertionError("no number field");
    }

    private static boolean isShown(FragmentManager manager, Class<? extends Fragment> type) {
        // Only visible fragments count, so a fragment still held by the manager but hidden behind
        // another tab is passed over.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }

    private static <F extends Fragment> F shown(FragmentManager manager, Class<F> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        fail("no visible " + type.getSimpleName() + " in " + manager.getFragments());
        // fail always throws, so this return is never reached and exists only to complete the
        // method.
        return null;
    }
}
