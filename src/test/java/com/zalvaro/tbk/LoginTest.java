/*
 * Drives the app's sign-in flows end to end: a mobile number with an SMS code, registering a new
 * number through an invite code, WeChat sign-in for an unknown and a known account, and sign-out
 * when the token has expired. Each test taps through the screens by their visible labels. It takes
 * each started intent with nextStarted, starts that activity by hand, and reads the SMS code the
 * server made through server.smsCode. Started activities get no results on their own, so unwind
 * hands the login result back to each caller, innermost first. Success is checked through the
 * stored app_token preference, the local profile repository and the 我的 tab.
 */
package com.zalvaro.tbk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvaro.core.uikit.sms.VerificationCodeEditText;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.ui.activity.FansActivity;
import com.zalvaro.tbk.ui.activity.LoginStartActivity;
import com.zalvaro.tbk.ui.activity.MainActivity;
import com.zalvaro.tbk.ui.activity.MobileActivity;
import com.zalvaro.tbk.ui.activity.MobileInviteCodeActivity;
import com.zalvaro.tbk.ui.activity.SendCodeActivity;
import com.zalvaro.tbk.ui.dialog.InfoDialog;
import com.zalvaro.tbk.ui.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-4 of issue 11: logging in by mobile and SMS code, registering with an invite code, WeChat. */
public class LoginTest extends JobTest {

    /**
     * Two tests use this as a number the server has not registered, which sends them down the
     * registration path.
     */
    private static final String NEW_MOBILE = "13700137000";

    @Test
    public void mobileLoginWithSmsCode() {
        MainActivity main = launchMain();
        tap(main, "我的");
        LoginStartActivity login = follow(LoginStartActivity.class);
        tap(login, "手机号登录");
        // nextStarted gives back only the intent and start creates the activity, so the test keeps
        // both: unwind later needs the intent, and the taps need the instance.
        Intent toMobile = nextStarted(MobileActivity.class);
        MobileActivity mobile = (MobileActivity) start(toMobile);

        // an empty number sends nothing (the backend would refuse it with a toast); spaces keep
        // Next disabled
        tap(mobile, "获取验证码");
        EditText number = view(mobile, R.id.ed_mobile);
        // Spaces alone do not count as a number, so rl_next stays disabled.
        number.setText("  ");
        assertFalse(view(mobile, R.id.rl_next).isEnabled());
        // settle lets any pending request answer, so no toast and no started activity afterwards
        // show that the empty tap sent nothing.
        settle();
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        number.setText("13800138000");
        // Enter on a hardware keyboard sends the number once
        number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Intent toCode = nextStarted(SendCodeActivity.class);
        // Waiting for the answers before the next check matters: if the key-up event had sent the
        // number a second time, another SendCodeActivity would be queued and the null check would
        // fail.
        waitForAnswers();
        assertNull(shadowOf(app()).getNextStartedActivity());
        SendCodeActivity sendCode = (SendCodeActivity) start(toCode);
        // The wrong code below is built from this one. It keeps the first five characters and
        // turns the sixth digit d into (d + 1) mod 10, so 482719 becomes 482710. The code must
        // have at least six characters, or substring and charAt throw.
        String code = server.smsCode("13800138000");
        VerificationCodeEditText codeField = view(sendCode, R.id.am_et);

        // a wrong code shows the server's refusal
        codeField.setText(code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));
        TextView invalid = view(sendCode, R.id.tv_invalid_code);
        // The refusal comes back from the server asynchronously, so the field is polled until it
        // holds text.
        waitFor("the refusal", () -> invalid.length() > 0);
        assertEquals("验证码错误", invalid.getText().toString());
        assertEquals(View.VISIBLE, invalid.getVisibility());

        codeField.setText(code);
        // SendCodeActivity finishes itself once the login succeeds, and its result code must be
        // the same resultCodeLogin that unwind hands on.
        waitFor("the login to finish", sendCode::isFinishing);
        assertEquals(LoginStartActivity.resultCodeLogin, shadowOf(sendCode).getResultCode());
        // With "" as the default, a missing token and an empty one both fail this check.
        assertFalse(prefs().getString("app_token", "").isEmpty());
        // The profile reaches the repository asynchronously, so it is polled rather than asserted
        // at once.
        waitFor("the profile", () -> RepositoryFactory.getBaseInfoRepository().findByPhone("13800138000") != null);
        // The arguments pair caller with intent: MobileActivity gets the result of toCode, then
        // LoginStartActivity gets that of toMobile, and each must finish.
        unwind(mobile, toCode, login, toMobile);

        tap(main, "我的");
        // Now that the user is signed in, 我的 opens the tab instead of the login screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(shownTab(main) instanceof MineFragment);
        assertTrue(visibleText(shownTab(main).getView()).contains("小星"));
    }

    @Test
    public void registerWithInviteCode() {
        MainActivity main = launchMain();
        // The VIP tab also routes a signed-out user to the login screen.
        tap(main, "VIP");
        LoginStartActivity login = follow(LoginStartActivity.class);
        tap(login, "手机号登录");
        Intent toMobile = nextStarted(MobileActivity.class);
        MobileActivity mobile = (MobileActivity) start(toMobile);
        EditText number = view(mobile, R.id.ed_mobile);
        number.setText(NEW_MOBILE);
        tap(mobile, "获取验证码");

        // an unknown number: the register prompt
        waitFor("the register prompt", () -> ShadowDialog.getLatestDialog() instanceof InfoDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(visibleText(prompt.getWindow().getDecorView()).contains("手机号未注册！"));
        // The label is looked up inside the dialog's own window, because a dialog's views are not
        // in the activity's hierarchy.
        tap(prompt.getWindow().getDecorView(), "注册");
        Intent toInvite = nextStarted(MobileInviteCodeActivity.class);
        MobileInviteCodeActivity invite = (MobileInviteCodeActivity) start(toInvite);

        // a code of the wrong length is not looked up, and Next goes nowhere
        EditText inviteCode = view(invite, R.id.ed_invite_code);
        // This code has four characters, where the working code TB8K3Q has six. settle gives any
        // lookup time to answer before the checks.
        inviteCode.setText("TB8K");
        settle();
        tap(invite, "下一步");
        assertNull(ShadowToast.getLatestToast());
        // The error tip stays hidden, so the short code was not judged at all.
        assertEquals(View.GONE, view(invite, R.id.tv_tip_error).getVisibility());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // a code edited again before its lookup answers: the answer for the earlier code is dropped
        inviteCode.setText("TB8K3Q");
        inviteCode.setText("TB8K");
        waitForAnswers();
        assertFalse(view(invite, R.id.rl_next).isEnabled());
        assertEquals(View.GONE, view(invite, R.id.ll_invite_info).getVisibility());

        inviteCode.setText("TB8K3Q");
        TextView nick = view(invite, R.id.tv_nick);
        waitFor("the inviter", () -> nick.isShown() && nick.length() > 0);
        // 淘淘 is the nickname of USER_MOBILE's profile in MineTest, which is why that user later
        // finds the new fan.
        assertEquals("淘淘", nick.getText().toString());
        tap(invite, "下一步");
        Intent toCode = nextStarted(SendCodeActivity.class);
        SendCodeActivity sendCode = (SendCodeActivity) start(toCode);
        // The SMS goes out after SendCodeActivity starts, so the code is polled for before it is
        // typed.
        waitFor("the SMS", () -> server.smsCode(NEW_MOBILE) != null);
        ((EditText) view(sendCode, R.id.am_et)).setText(server.smsCode(NEW_MOBILE));
        waitFor("the new profile", () -> sendCode.isFinishing()
                && RepositoryFactory.getBaseInfoRepository().findByPhone(NEW_MOBILE) != null);
        assertFalse(prefs().getString("app_token", "").isEmpty());
        // There are three pairs, innermost first: the invite screen gets toCode's result, the
        // mobile screen toInvite's, and the login screen toMobile's.
        unwind(invite, toCode, mobile, toInvite, login, toMobile);

        // the inviter finds the new user among their direct fans
        signIn(USER_MOBILE);
        FansActivity fans = (FansActivity) start(new Intent(app(), FansActivity.class));
        // The fan list masks NEW_MOBILE 13700137000 by keeping its first three and last four
        // digits: 137****7000.
        waitFor("the new fan", () -> visibleText(fans).contains("137****7000"));
    }

    @Test
    public void wechatLoginOfANewAccountBindsAPhone() {
        MainActivity main = launchMain();
        tap(main, "我的");
        LoginStartActivity login = follow(LoginStartActivity.class);
        tap(login, "微信登录");

        // the backend does not know this WeChat account: an inviter first, then the phone to bind
        Intent toInvite = nextStarted(MobileInviteCodeActivity.class);
        MobileInviteCodeActivity invite = (MobileInviteCodeActivity) start(toInvite);
        ((EditText) view(invite, R.id.ed_invite_code)).setText("TB8K3Q");
        // Next is tapped only after the inviter shows, since a code that has not been looked up
        // goes nowhere.
        waitFor("the inviter", () -> view(invite, R.id.tv_nick).isShown());
        tap(invite, "下一步");
        Intent toMobile = nextStarted(MobileActivity.class);
        MobileActivity mobile = (MobileActivity) start(toMobile);
        // a number bound to another WeChat account is refused with the reason
        ((EditText) view(mobile, R.id.ed_mobile)).setText("13700000000");
        // 13700000000 is the seeded user whose WeChat binding the last test relies on.
        tap(mobile, "获取验证码");
        waitFor("the refusal", () -> view(mobile, R.id.tv_tip_error).isShown());
        assertEquals("该手机号已绑定其他微信，请更换手机号", text(mobile, R.id.tv_tip_error));
        ((EditText) view(mobile, R.id.ed_mobile)).setText(NEW_MOBILE);
        tap(mobile, "获取验证码");
        Intent toCode = nextStarted(SendCodeActivity.class);
        SendCodeActivity sendCode = (SendCodeActivity) start(toCode);
        ((EditText) view(sendCode, R.id.am_et)).setText(server.smsCode(NEW_MOBILE));
        waitFor("the new profile", () -> sendCode.isFinishing()
                && RepositoryFactory.getBaseInfoRepository().findByPhone(NEW_MOBILE) != null);
        // The order here differs from the mobile login because the invite screen comes first:
        // mobile gets toCode, invite gets toMobile, and login gets toInvite.
        unwind(mobile, toCode, invite, toMobile, login, toInvite);

        tap(main, "我的");
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(shownTab(main) instanceof MineFragment);
    }

    @Test
    public void expiredTokenLogsOutAndAKnownWechatSignsIn() {
        // signIn stores a token, which the server reset below invalidates.
        signIn(USER_MOBILE);
        server.reset(); // the backend forgets every session: the stored token has expired
        MainActivity main = launchMain();
        tap(main, "我的");
        LoginStartActivity login = follow(LoginStartActivity.class);
        // With null as the default, passing shows the key still exists and holds an empty string,
        // so the token was cleared rather than removed.
        assertEquals("", prefs().getString("app_token", null));

        // this device's WeChat account is the one the seeded user 13700000000 has bound
        app().getSharedPreferences("umeng_share_standin", Context.MODE_PRIVATE).edit()
                .putString("WEIXIN.openid", "oWx_seed_xiaolu_0001").commit();
        // commit writes synchronously, so the openid is stored before this tap.
        tap(login, "微信登录");
        // A known WeChat account signs in from LoginStartActivity itself with no inner screens, so
        // no unwind is needed.
        waitFor("the profile", () -> login.isFinishing()
                && RepositoryFactory.getBaseInfoRepository().findByPhone("13700000000") != null);
        assertFalse(prefs().getString("app_token", "").isEmpty());
        assertEquals("13700000000", prefs().getString("app_phone", ""));
    }

    /**
     * Hands the login result up the chain, innermost caller first, as pairs of (caller, the intent
     * it started for a result), and checks that each caller closes in turn.
     */
    private static void unwind(Object... callersAndIntents) {
        // Every caller gets the same code, the one SendCodeActivity itself returns on a successful
        // login.
        int result = LoginStartActivity.resultCodeLogin;
        // The arguments must come in pairs. An odd count makes the last caller's intent lookup
        // throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < callersAndIntents.length; i += 2) {
            Activity caller = (Activity) callersAndIntents[i];
            shadowOf(caller).receiveResult((Intent) callersAndIntents[i + 1], result, null);
            // idle runs the caller's result handling before its finishing state is checked.
            idle();
            assertTrue(caller.isFinishing());
        }
    }
}
