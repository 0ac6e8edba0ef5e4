/*
 * Checks the notice screens against the server, once for a signed-in user and once for a
 * signed-out one. The bell on the main screen follows the newest stored ActiMess: it is selected
 * while that message is unread and cleared once the service messages are opened, which the test
 * checks both on the view and in the repository. Push switches are flipped and the screen reopened
 * to show the saved state holds. isOn reads a switch's checked state.
 */
package com.zalvaro.tbk;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.response.ActiMess;
import com.zalvaro.tbk.ui.activity.GoodsDetailActivity;
import com.zalvaro.tbk.ui.activity.MainActivity;
import com.zalvaro.tbk.ui.activity.MsgSettingActivity;
import com.zalvaro.tbk.ui.activity.NoticeActivity;
import com.zalvaro.tbk.ui.activity.ServiceMsgActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: the home bell, the notices, the service messages and the push settings. */
public class MessagesTest extends JobTest {

    @Test
    public void bellNoticesServiceMessagesAndPushSettings() {
        MainActivity main = launchSignedIn();
        View bell = view(main, R.id.iv_new_msg);
        // The bell's selected state stands for an unread notice, and the count arrives
        // asynchronously, so it is polled.
        waitFor("the bell to show an unread notice", bell::isSelected);
        ActiMess newest = RepositoryFactory.getActiMessRepository().getLatestActiMess();
        assertEquals("收益到账", newest.getTitle());
        assertFalse(newest.isRead());

        tap(main, "消息");
        NoticeActivity notices = follow(NoticeActivity.class);
        // the notices and the newest service message come in two answers
        waitFor("the notices", () -> visibleText(notices).contains("618大促开启") && visibleText(notices).contains("[收益到账]"));
        RecyclerView list = view(notices, R.id.rv);
        // The second row is scrolled into view and idled so it is laid out before the tap searches
        // for its label.
        list.scrollToPosition(1);
        idle();
        tap(notices, "蓝牙耳机限时直降");
        Intent detail = nextStarted(GoodsDetailActivity.class);
        // The goods id travels as the itemIdKey extra.
        assertEquals("600000000017", detail.getStringExtra(GoodsDetailActivity.itemIdKey));

        // the newest service message heads the notices: opening it marks it read, which the bell shows
        tap(notices, "[收益到账]");
        ServiceMsgActivity messages = follow(ServiceMsgActivity.class);
        waitFor("the service messages", () -> visibleText(messages).contains("欢迎加入"));
        assertTrue(visibleText(messages).contains("新粉丝加入"));
        assertTrue(RepositoryFactory.getActiMessRepository().getLatestActiMess().isRead());
        // The bell is the same view taken from main at the start, so this shows the main screen
        // updated while other screens were on top.
        assertFalse(bell.isSelected());

        tap(notices, "消息设置");
        MsgSettingActivity settings = follow(MsgSettingActivity.class);
        waitFor("the push settings", () -> isOn(settings, R.id.sc_1) && isOn(settings, R.id.sc_2));
        // The label and its state are separate texts, each ending in a newline in visibleText.
        assertTrue(visibleText(settings).contains("通知权限\n已开启\n"));
        tap(settings, "收益推送");
        assertFalse(isOn(settings, R.id.sc_1));
        // reopened twice: opening must not change what was saved
        for (int i = 0; i < 2; i++) {
            // Pausing first hands the foreground to the new instance, as leaving the screen would.
            pause();
            MsgSettingActivity again = (MsgSettingActivity) start(new Intent(app(), MsgSettingActivity.class));
            waitFor("the saved push settings", () -> isOn(again, R.id.sc_2));
            assertFalse(isOn(again, R.id.sc_1));
        }
    }

    @Test
    public void signedOutNoticesHaveNoServiceMessageAndEndedNoticesOpenNothing() {
        MainActivity main = launchMain();
        tap(main, "消息");
        NoticeActivity notices = follow(NoticeActivity.class);
        waitFor("the notices", () -> visibleText(notices).contains("618大促开启") && visibleText(notices).contains("暂无新通知"));
        // When signed out there is no stored ActiMess, so the bell stays unselected.
        assertFalse(view(main, R.id.iv_new_msg).isSelected());
        assertNull(RepositoryFactory.getActiMessRepository().getLatestActiMess());
        tap(notices, "暂无新通知");
        RecyclerView list = view(notices, R.id.rv);
        list.scrollToPosition(3);
        idle();
        tap(notices, "春季上新活动");
        // getNextStartedActivity returns anything queued since the last check, so null here shows
        // that neither the placeholder nor the ended notice opened a screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    private static boolean isOn(Activity activity, int id) {
        // The cast throws if the id belongs to anything other than a SwitchCompat.
        return ((SwitchCompat) view(activity, id)).isChecked();
    }
}
