/*
 * Tests the fans screen: its header shows who invited the user, and it has tabs for direct and
 * indirect fans. The direct tab can be sorted through a popup by registration, activity or invite
 * count, and pulling up past a list that fits on one page adds nothing. Tapping a fan opens a card
 * whose invite code and WeChat id can be copied. The search screen lists every fan, filters by
 * number or nickname, refuses blank input and keeps the last result. list picks a tab's
 * RecyclerView by position among the FansTabFragments, and names joins the nicknames of the shown
 * rows for comparison.
 */
package com.zalvaro.tbk;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvaro.tbk.model.response.Fan;
import com.zalvaro.tbk.ui.activity.FansActivity;
import com.zalvaro.tbk.ui.activity.SearchFansActivity;
import com.zalvaro.tbk.ui.dialog.FansInfoDialog;
import com.zalvaro.tbk.ui.fragment.FansTabFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: the fans screen with its invite info, tabs, sorting and paging, the search and a fan's card. */
public class FansTest extends JobTest {

    @Test
    public void fansShowInviteInfoTabsSortedAsChosenAndAFansCard() {
        signIn(USER_MOBILE);
        FansActivity fans = (FansActivity) start(new Intent(app(), FansActivity.class));
        // the inviter, who is a VIP with a WeChat id, is also the user's own service contact
        waitFor("the invite info", () -> "xiaolu_vip".equals(text(fans, R.id.tv_wechatNick)));
        assertEquals("小鹿优选", text(fans, R.id.tv_nichName));
        assertEquals("专属客服：", text(fans, R.id.tv_top_label));
        assertEquals("xiaolu_vip", text(fans, R.id.tv_tv_top_wechat));
        // The fan count is 5, the number of direct fans.
        assertEquals("5", text(fans, R.id.tv_fans_num));

        // direct fans, newest registration first
        RecyclerView direct = list(fans, 0);
        // By default, direct fans are ordered by registration, newest first.
        waitFor("the direct fans", () -> names(direct).equals("木木,Lily,138****2222,阿杰,小星"));
        sortBy(fans, "活跃时间");
        waitFor("fans by activity", () -> names(direct).equals("Lily,小星,阿杰,木木,138****2222"));
        sortBy(fans, "已推人数");
        waitFor("fans by invites", () -> names(direct).equals("阿杰,小星,木木,Lily,138****2222"));
        sortBy(fans, "注册时间");
        // Choosing 注册时间 again gives back the default order.
        waitFor("fans by registration", () -> names(direct).equals("木木,Lily,138****2222,阿杰,小星"));

        // The indirect tab is tapped first so that its fragment has a view when list reads index
        // 1.
        tap(fans, "间接粉丝");
        RecyclerView indirect = list(fans, 1);
        waitFor("the indirect fans", () -> names(indirect).equals("138****7777,Coco,豆豆"));

        tap(fans, "Coco");
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof FansInfoDialog);
        // The card's detail is filled in later, so the invite code is waited for.
        waitFor("the fan's detail", () -> "CC1357".equals(((TextView) card.findViewById(R.id.tv_inviateCode)).getText().toString()));
        assertEquals("Coco", ((TextView) card.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("coco_wx", ((TextView) card.findViewById(R.id.tv_wechatNo)).getText().toString());
        tap(card.findViewById(R.id.rtv_copy_code), "复制");
        assertEquals("CC1357", clipboard());
        tap(card.findViewById(R.id.rtv_copy_wechat), "复制");
        assertEquals("coco_wx", clipboard());
        // Each copy replaces the clipboard, and a toast confirms it.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullingUpPastTheLastFanAddsNothing() {
        signIn(USER_MOBILE);
        FansActivity fans = (FansActivity) start(new Intent(app(), FansActivity.class));
        RecyclerView direct = list(fans, 0);
        waitFor("the direct fans", () -> direct.getAdapter().getItemCount() == 5);
        // the one page holds all five: the next page is empty and ends the list
        drag((View) direct.getParent(), -300);
        settle();
        // The next page is empty, so the five names stay as they were.
        assertEquals("木木,Lily,138****2222,阿杰,小星", names(direct));
    }

    @Test
    public void searchFindsFansByNumberOrNickname() {
        signIn(USER_MOBILE);
        FansActivity fans = (FansActivity) start(new Intent(app(), FansActivity.class));
        tapTitleIcon(fans);
        SearchFansActivity search = follow(SearchFansActivity.class);
        RecyclerView found = view(search, R.id.rv);
        // The search screen starts with all 8 fans: 5 direct and 3 indirect.
        waitFor("all fans", () -> found.getAdapter().getItemCount() == 8);

        ((TextView) view(search, R.id.set_keywords)).setText("2222");
        tap(search, "搜索");
        // "2222" matches only the masked number 138****2222.
        waitFor("the fan by number", () -> names(found).equals("138****2222"));
        ((TextView) view(search, R.id.set_keywords)).setText("co");
        tap(search, "搜索");
        waitFor("the fan by nickname", () -> names(found).equals("Coco"));

        ((TextView) view(search, R.id.set_keywords)).setText("  ");
        tap(search, "搜索");
        // Blank input is refused at once and leaves the last result in place.
        assertEquals("请输入搜索信息!", ShadowToast.getTextOfLatestToast());
        assertEquals("Coco", names(found));

        // 木木 has set no WeChat id: there is nothing to copy
        ((TextView) view(search, R.id.set_keywords)).setText("木木");
        tap(search, "搜索");
        waitFor("the fan", () -> names(found).equals("木木"));
        tap(found, "木木");
        Dialog card = ShadowDialog.getLatestDialog();
        waitFor("the fan's detail", () -> "MM7890".equals(((TextView) card.findViewById(R.id.tv_inviateCode)).getText().toString()));
        // A fan with no WeChat id gets a card without the WeChat copy button.
        assertEquals(View.GONE, card.findViewById(R.id.rtv_copy_wechat).getVisibility());
    }

    private static void sortBy(FansActivity fans, String order) {
        tap(fans, "排序");
        // The sort choices come from the latest popup window, which the 排序 tap opens.
        tap(shadowOf(app()).getLatestPopupWindow().getContentView(), order);
    }

    /** The list of the tab at the index. */
    private static RecyclerView list(FansActivity fans, int index) {
        List<Fragment> tabs = new ArrayList<>();
        // Tabs are taken in the fragment manager's order, so index 0 is the direct tab and 1 the
        // indirect one.
        for (Fragment fragment : fans.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FansTabFragment) {
                tabs.add(fragment);
            }
        }
        // getView is null for a tab that has not been created yet, which would fail here.
        return tabs.get(index).getView().findViewById(R.id.rv);
    }

    /** The names of the list's rows, top to bottom. */
    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (Object fan : rows(list)) {
            // A comma goes before every name except the first.
            names.append(names.length() == 0 ? "" : ",").append(((Fan) fan).getNickName());
        }
        return names.toString();
    }
}
