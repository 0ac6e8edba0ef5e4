package com.zalvaro.tbk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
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
import com.zalvaro.tbk.ui.activity.SplashActivity;
import com.zalvaro.tbk.ui.dialog.InfoDialog;
import com.zalvaro.tbk.ui.fragment.MineFragment;
import com.zalvaro.tbk.uitil.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-4 of issue 11: logging in by mobile and SMS code, registering with an invite code, WeChat. */
public class LoginTest extends JobTest {

    private static final String NEW_MOBILE = "13700137000";

    @Test
    public void mobileLoginWithSmsCode() {
        MainActivity main = openMain();
        tap(main, "我的");
        LoginStartActivity login = follow(LoginStartActivity.class);
        tapLater(login, "手机号登录");
        Intent toMobile = nextStarted(MobileActivity.class);
        MobileActivity mobile = (MobileActivity) start(toMobile);

        // an empty number sends nothing; only spaces keep Next disabled
        tapLater(mobile, "获取验证码");
        EditText number = view(mobile, R.id.ed_mobile);
        number.setText("  ");
        assertFalse(view(mobile, R.id.rl_next).isEnabled());
        assertNull(shadowOf(app()).getNextStartedActivity());

        number.setText("13800138000");
        tapLater(mobile, "获取验证码");
        Intent toCode = nextStarted(SendCodeActivity.class);
        SendCodeActivity sendCode = (SendCodeActivity) start(toCode);
        String code = server.smsCode("13800138000");
        VerificationCodeEditText codeField = view(sendCode, R.id.am_et);

        // a wrong code shows the server's refusal
        codeField.setText(code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));
        TextView invalid = view(sendCode, R.id.tv_invalid_code);
        waitFor("the refusal", () -> invalid.length() > 0);
        assertEquals("验证码错误", invalid.getText().toString());
        assertEquals(View.VISIBLE, invalid.getVisibility());

        codeField.setText(code);
        waitFor("the login to finish", sendCode::isFinishing);
        assertEquals(LoginStartActivity.resultCodeLogin, shadowOf(sendCode).getResultCode());
        assertFalse(prefs().getString("app_token", "").isEmpty());
        waitFor("the profile", () -> RepositoryFactory.getBaseInfoRepository().findByPhone("13800138000") != null);
        unwind(mobile, toCode, login, toMobile);

        tap(main, "我的");
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(shownTab(main) instanceof MineFragment);
        assertTrue(visibleText(shownTab(main).getView()).contains("小星"));
    }

    @Test
    public void registerWithInviteCode() {
        MainActivity main = openMain();
        tap(main, "VIP");
        LoginStartActivity login = follow(LoginStartActivity.class);
        tapLater(login, "手机号登录");
        Intent toMobile = nextStarted(MobileActivity.class);
        MobileActivity mobile = (MobileActivity) start(toMobile);
        EditText number = view(mobile, R.id.ed_mobile);
        number.setText(NEW_MOBILE);
        tapLater(mobile, "获取验证码");

        // an unknown number: the register prompt
        waitFor("the register prompt", () -> ShadowDialog.getLatestDialog() instanceof InfoDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(visibleText(prompt.getWindow().getDecorView()).contains("手机号未注册！"));
        tap(prompt.getWindow().getDecorView(), "注册");
        Intent toInvite = nextStarted(MobileInviteCodeActivity.class);
        MobileInviteCodeActivity invite = (MobileInviteCodeActivity) start(toInvite);

        // a code of the wrong length is not looked up, and Next goes nowhere
        EditText inviteCode = view(invite, R.id.ed_invite_code);
        inviteCode.setText("TB8K");
        settle();
        tapLater(invite, "下一步");
        assertNull(ShadowToast.getLatestToast());
        assertEquals(View.GONE, view(invite, R.id.tv_tip_error).getVisibility());
        assertNull(shadowOf(app()).getNextStartedActivity());

        inviteCode.setText("TB8K3Q");
        TextView nick = view(invite, R.id.tv_nick);
        waitFor("the inviter", () -> nick.isShown() && nick.length() > 0);
        assertEquals("淘淘", nick.getText().toString());
        tapLater(invite, "下一步");
        Intent toCode = nextStarted(SendCodeActivity.class);
        SendCodeActivity sendCode = (SendCodeActivity) start(toCode);
        waitFor("the SMS", () -> server.smsCode(NEW_MOBILE) != null);
        ((EditText) view(sendCode, R.id.am_et)).setText(server.smsCode(NEW_MOBILE));
        waitFor("the new profile", () -> sendCode.isFinishing()
                && RepositoryFactory.getBaseInfoRepository().findByPhone(NEW_MOBILE) != null);
        assertFalse(prefs().getString("app_token", "").isEmpty());
        unwind(invite, toCode, mobile, toInvite, login, toMobile);

        // the inviter finds the new user among their direct fans
        signIn(USER_MOBILE);
        FansActivity fans = (FansActivity) start(new Intent(app(), FansActivity.class));
        waitFor("the new fan", () -> visibleText(fans.getWindow().getDecorView()).contains("137****7000"));
    }

    /** The start without the guide: the version is recorded, so Splash opens Main. */
    private static MainActivity openMain() {
        prefs().edit().putInt("pre_version_code", AppUtils.getVersionCode()).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        return (MainActivity) start(nextStarted(MainActivity.class));
    }

    /** The screens ask for a click half a second after the last one (ClickUtils.isFastClick). */
    /** Gives a request that should not have been sent the time to answer. */
    private static void settle() {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            idle();
        }
    }

    private static void tapLater(Activity activity, String text) {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        tap(activity, text);
    }

    /**
     * Hands each finished screen's result to its caller, innermost first (screen, the intent that
     * started the screen it waited on, ...), and checks that each caller closes in turn.
     */
    private static void unwind(Object... callersAndIntents) {
        int result = LoginStartActivity.resultCodeLogin;
        for (int i = 0; i < callersAndIntents.length; i += 2) {
            Activity caller = (Activity) callersAndIntents[i];
            shadowOf(caller).receiveResult((Intent) callersAndIntents[i + 1], result, null);
            idle();
            assertTrue(caller.isFinishing());
        }
    }

    private static Fragment shownTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
