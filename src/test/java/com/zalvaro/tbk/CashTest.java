/*
 * Drives the earnings detail, Alipay binding, withdrawal and withdrawal-record screens, and checks
 * what they show in views and toasts. The first test follows one path: it opens the detail screen
 * and its two explain dialogs, goes to withdrawal and binding, withdraws 50, then opens the
 * records. The detail activity stays open underneath, so its balance is read again after the
 * withdrawal screen finishes. The other tests check the refusals in the order the screens test for
 * them, and the paging of the record list.
 */
package com.zalvaro.tbk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zalvaro.tbk.api.AppComponent;
import com.zalvaro.tbk.ui.activity.BindAliPayActivity;
import com.zalvaro.tbk.ui.activity.CashDetailActivity;
import com.zalvaro.tbk.ui.activity.CashDrawalActivity;
import com.zalvaro.tbk.ui.activity.CashRecordsActivity;
import com.zalvaro.tbk.ui.dialog.ExplainDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 16: earnings, binding Alipay, withdrawing and the withdrawal records. */
public class CashTest extends JobTest {

    @Test
    public void earningsBindAlipayWithdrawAndSeeTheRecord() {
        // the app starts (and loads its settings), then the user opens 我的 > 明细 (see MineTest)
        launchSignedIn();
        CashDetailActivity detail = (CashDetailActivity) start(new Intent(app(), CashDetailActivity.class));
        // The balance is asserted without waiting, so it has to be on screen as soon as the
        // activity has started.
        assertEquals("128.50", text(detail, R.id.tv_balance));
        // two orders paid today earn 3.74 + 7.35, two yesterday 7.49 + 8.94
        waitFor("the figures", () -> "11.09".equals(text(detail, R.id.tv_td_income)));
        // The four values are joined with spaces: 2 orders paid today, 0.00 settled today,
        // yesterday's 7.49 + 8.94 = 16.43, and 2 orders paid yesterday.
        assertEquals("2 0.00 16.43 2", text(detail, R.id.tv_td_pay) + " " + text(detail, R.id.tv_td_settle)
                + " " + text(detail, R.id.tv_yd_income) + " " + text(detail, R.id.tv_yd_pay));
        // The month figures only have to be non-empty, so this test does not pin their values.
        assertFalse(text(detail, R.id.tv_tm_income).isEmpty() || text(detail, R.id.tv_ym_settle).isEmpty());
        assertEquals("每月25号可提现上月结算收益", text(detail, R.id.tv_notice));

        // Each 说明 label opens an ExplainDialog, and its 知道了 button has to dismiss it.
        tap(detail, "日预估收入说明");
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(explain instanceof ExplainDialog && explain.isShowing());
        assertTrue(visibleText(explain.getWindow().getDecorView()).contains("1.付款笔数：今/昨当日付款笔数。"));
        tap(explain.getWindow().getDecorView(), "知道了");
        assertFalse(explain.isShowing());
        tap(detail, "月预估收入说明");
        assertTrue(visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1.月消费预估收入："));

        // no Alipay is bound: the withdrawal screen shows none, and leads to binding one
        tap(detail, "提现");
        CashDrawalActivity drawal = follow(CashDrawalActivity.class);
        // An empty account field is how the withdrawal screen shows that no Alipay account is
        // bound.
        assertEquals("", text(drawal, R.id.tv_ali_no));
        assertEquals("可提现金额：128.50", text(drawal, R.id.tv_balance));
        tap(drawal, "绑定/修改 >");
        BindAliPayActivity bind = follow(BindAliPayActivity.class);
        // The binding screen shows the signed-in user's mobile number with its middle digits
        // masked.
        assertEquals("139****9000", text(bind, R.id.tv_mobile));
        tap(bind, "获取验证码");
        // The real name is checked before any code is requested, so the refusal toast is there
        // without waiting.
        assertEquals("请输入支付宝实名", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_alipay_name, "张三");
        type(bind, R.id.et_alipay_no, "zhangsan@example.com");
        tap(bind, "获取验证码");
        waitFor("the code to be sent", () -> "验证码已发送至139****9000".equals(ShadowToast.getTextOfLatestToast()));
        // The code typed is the one the server recorded as sent to the user's mobile, so binding
        // can succeed.
        type(bind, R.id.et_confim_code, server.smsCode(USER_MOBILE));
        tap(bind, "绑定");
        // A successful binding finishes the binding screen, which returns the user to the
        // withdrawal screen.
        waitFor("the binding", bind::isFinishing);

        // The withdrawal screen is still open under the finished binding screen, so the amount is
        // typed there.
        type(drawal, R.id.et_cash_num, "50");
        tapLater(view(drawal, R.id.rtv_cash_drawal));
        waitFor("the withdrawal", drawal::isFinishing);
        // The detail screen refreshes its balance after the withdrawal: 128.50 - 50 = 78.50.
        waitFor("the balance to go down", () -> "78.50".equals(text(detail, R.id.tv_balance)));

        tap(detail, "提现记录");
        RecyclerView list = view(follow(CashRecordsActivity.class), R.id.rv);
        waitFor("the records", () -> list.getChildCount() > 0);
        // The newest record is the first row, and it shows the withdrawal as a negative amount.
        assertRow("提现\n-50.00\n", list.getChildAt(0));
        // The row names the bound account and the state 审核中, so the withdrawal is still under
        // review.
        assertTrue(visibleText(list.getChildAt(0)).endsWith("提现到支付宝(zhangsan@example.com)，审核中\n"));
    }

    @Test
    public void withdrawalsRefusedWithoutAmountAccountOrBalance() {
        // Signing in without launching the app is enough to open the withdrawal screen directly.
        signIn(USER_MOBILE);
        CashDrawalActivity drawal = (CashDrawalActivity) start(new Intent(app(), CashDrawalActivity.class));
        tapLater(view(drawal, R.id.rtv_cash_drawal));
        // The empty amount is refused at once, before any request, so this toast needs no wait.
        assertEquals("请输入提现金额!", ShadowToast.getTextOfLatestToast());
        type(drawal, R.id.et_cash_num, "20");
        tapLater(view(drawal, R.id.rtv_cash_drawal));
        // The missing account is only found out after an answer comes back, so this refusal is
        // waited for.
        waitFor("the refusal", () -> "请先绑定支付宝".equals(ShadowToast.getTextOfLatestToast()));

        // bound as the binding screen does it (see above)
        Map<String, String> form = new HashMap<>();
        form.put("alipay_name", "张三");
        form.put("alipay_no", "zhangsan@example.com");
        // The account is bound through the API with the same form keys the binding screen uses:
        // send the code first, then confirm with the code the server sent.
        AppComponent.getInstance().getApiService().sendAlipayBindCode(form).blockingFirst();
        form.put("confim_code", server.smsCode(USER_MOBILE));
        AppComponent.getInstance().getApiService().confirmAlipayBind(form).blockingFirst();
        // 128.51 is one cent over the 128.50 balance, the smallest amount that is refused.
        type(drawal, R.id.et_cash_num, "128.51");
        tapLater(view(drawal, R.id.rtv_cash_drawal));
        waitFor("the refusal", () -> "提现金额超出可提现余额￥128.50".equals(ShadowToast.getTextOfLatestToast()));
        // A refused withdrawal keeps the screen open.
        assertFalse(drawal.isFinishing());
    }

    @Test
    public void bindingNeedsEachFieldAndTheRightCode() {
        signIn(USER_MOBILE);
        // The fields are checked in order: name, then account, then code, and each missing one
        // gives its own toast.
        BindAliPayActivity bind = (BindAliPayActivity) start(new Intent(app(), BindAliPayActivity.class));
        type(bind, R.id.et_alipay_name, "张三");
        tap(bind, "绑定");
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_alipay_no, "zhangsan@example.com");
        tap(bind, "绑定");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        tap(bind, "获取验证码");
        waitFor("the code to be sent", () -> "验证码已发送至139****9000".equals(ShadowToast.getTextOfLatestToast()));
        // Whatever code was sent, the typed code differs from it: "111111" if the sent code is
        // "000000", otherwise "000000".
        type(bind, R.id.et_confim_code, server.smsCode(USER_MOBILE).equals("000000") ? "111111" : "000000");
        tap(bind, "绑定");
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the binding screen open.
        assertFalse(bind.isFinishing());
    }

    @Test
    public void recordsListNewestFirstAndPage() {
        signIn(USER_MOBILE);
        RecyclerView list = view(start(new Intent(app(), CashRecordsActivity.class)), R.id.rv);
        // The first page holds 10 records.
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        // the newest, two days ago, then the settlement five days ago
        assertRow("活动奖励\n+5.00\n", list.getChildAt(0));
        assertRow("结算收入\n+35.20\n", list.getChildAt(1));
        scrollToEnd(list);
        // Scrolling to the end loads the second page, which holds the last 2 of the 12 records.
        waitFor("the last page", () -> list.getAdapter().getItemCount() == 12);
        // down to the oldest, and no more
        scrollToEnd(list);
        // A further scroll past the oldest record must load nothing: the count stays at 12.
        settle();
        assertRow("提现\n-20.00\n", list.getChildAt(list.getChildCount() - 1));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    private static void assertRow(String start, View row) {
        // On failure the row's whole text is the assertion message.
        assertTrue(visibleText(row), visibleText(row).startsWith(start));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }
}
