/*
 * Drives the settings screen of a signed-in user. Each profile row is read from the screen's
 * visible text and edited through the dialog that tapping the row opens, and then WeChat binding,
 * cache clearing and logging out are exercised. The helpers share one convention: a dialog is
 * taken as the latest one shown after tapping its row, its text field is looked up by a single id,
 * and submitting sets that field and taps the confirm button. Row values are located by their
 * position after the row title in the visible text, so they depend on each row reading title,
 * note, value.
 */
package com.zalvaro.tbk;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.zalvaro.tbk.account.SessionManager;
import com.zalvaro.tbk.ui.activity.MainActivity;
import com.zalvaro.tbk.ui.activity.SettingActivity;
import com.zalvaro.tbk.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Job 19: the profile and settings screen, its dialogs, binding WeChat, the cache and logging out. */
public class SettingsTest extends JobTest {

    @Test
    public void settingsEditTheProfileBindWechatClearTheCacheAndLogOut() throws IOException {
        MainActivity main = launchSignedIn();
        try (FileOutputStream cached = new FileOutputStream(app().getCacheDir() + "/images.cache")) {
            // A 300 KB file in the cache directory makes the cache row show a nonzero size before
            // it is cleared.
            cached.write(new byte[300 * 1024]);
        }
        SettingActivity setting = openSettings(main);
        assertEquals("淘淘", row(setting, "昵称"));
        assertEquals("女", row(setting, "性别"));
        assertEquals("未绑定", row(setting, "微信绑定"));
        assertEquals("未设置", row(setting, "我的微信号"));

        Dialog nick = openDialog(setting, "昵称");
        assertEquals("淘淘", field(nick).getText().toString());
        // A nickname of spaces only is refused with a toast, so the input is trimmed before the
        // empty check.
        submit(nick, "  ");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        submit(nick, "Bob");
        waitFor("the new nickname", () -> "Bob".equals(row(setting, "昵称")));
        // The dialog closes only on an accepted value; the refusal above left it open.
        assertFalse(nick.isShowing());

        Dialog sex = openDialog(setting, "性别");
        assertTrue(((RadioButton) sex.findViewById(R.id.rb_2)).isChecked());
        tap(sex, "男");
        tap(sex, "确定");
        waitFor("the new gender", () -> "男".equals(row(setting, "性别")));

        Dialog wechatId = openDialog(setting, "我的微信号");
        submit(wechatId, "");
        assertEquals("请输入微信号", ShadowToast.getTextOfLatestToast());
        // Surrounding spaces are dropped before the id is stored, since the row then shows bob_wx.
        submit(wechatId, "  bob_wx ");
        waitFor("the WeChat id", () -> "bob_wx".equals(row(setting, "我的微信号")));

        // the Umeng sign-in stand-in answers with this device's WeChat account, bound through /app/bindWechat
        tap(setting, "微信绑定");
        waitFor("WeChat bound", () -> "已绑定".equals(row(setting, "微信绑定")));

        RecyclerView rows = view(setting, R.id.rv);
        // The cache row sits at the bottom of the list and a RecyclerView lays out only visible
        // rows, so scrolling to the last item and idling puts its text on screen.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle();
        String before = row(setting, "清除缓存");
        Dialog ask = openDialog(setting, "清除缓存");
        assertTrue(visibleText(ask.getWindow().getDecorView()).contains("是否清除缓存！"));
        tap(ask, "确定");
        assertNotEquals("0K", before);
        assertEquals("0K", row(setting, "清除缓存"));

        tap(setting, "退出登录");
        // Logging out finishes the settings screen, ends the session and returns the main screen
        // to its Home tab.
        assertTrue(setting.isFinishing());
        assertFalse(SessionManager.isLoggedIn());
        waitFor("the Home tab", () -> shownTab(main) instanceof HomeFragment);
    }

    @Test
    public void refusalsKeepTheProfile() {
        MainActivity main = launchSignedIn();
        SettingActivity setting = openSettings(main);
        Dialog nick = openDialog(setting, "昵称");
        // Twenty-one characters is one more than the 20-character limit, so the dialog stays open
        // and the nickname is kept.
        submit(nick, "一二三四五六七八九十一二三四五六七八九十一");
        waitFor("the refusal", () -> "昵称不能超过20个字".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(nick.isShowing());
        assertEquals("淘淘", row(setting, "昵称"));
        tap(nick, "关闭");

        tap(setting, "微信绑定");
        waitFor("WeChat bound", () -> "已绑定".equals(row(setting, "微信绑定")));
        // Once bound, a second tap is refused with a toast instead of binding again.
        tap(setting, "微信绑定");
        assertEquals("微信已绑定,无需重复绑定!", ShadowToast.getTextOfLatestToast());
    }

    private static SettingActivity openSettings(MainActivity main) {
        tap(main, "我的");
        tap(main, "设置");
        return follow(SettingActivity.class);
    }

    /** The value a settings row shows: its title, its left note, then its value. */
    private static String row(Activity activity, String title) {
        // Splitting with limit -1 keeps trailing empty strings, so an empty value still takes its
        // slot. For example, the lines 昵称, note, 淘淘 give the title index 0, and index 0 + 2
        // returns 淘淘. If the title is absent, indexOf gives -1 and the line at index 1 is
        // returned.
        List<String> lines = Arrays.asList(visibleText(activity).split("\n", -1));
        return lines.get(lines.indexOf(title) + 2);
    }

    private static Dialog openDialog(Activity activity, String row) {
        tap(activity, row);
        // Returns the latest dialog shown, whether or not this tap opened one.
        return ShadowDialog.getLatestDialog();
    }

    private static EditText field(Dialog dialog) {
        // Every dialog driven here, nickname included, keeps its input under this one id.
        return dialog.findViewById(R.id.ed_wechat_id);
    }

    private static void submit(Dialog dialog, String text) {
        field(dialog).setText(text);
        tap(dialog, "确定");
    }

    private static void tap(Dialog dialog, String text) {
        // Text is matched inside the dialog's own window, because the dialog's views are not part
        // of the activity's view tree.
        tap(dialog.getWindow().getDecorView(), text);
    }
}
