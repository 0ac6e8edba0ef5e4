/*
 * Covers the share-circle tab: sharing an expert post's goods as images or as a poster, paging the
 * expert posts, the storage-permission and Taobao-authorisation checks that stop a share, and
 * copying and sharing promo-album images. Every test starts from a phone with storage mounted and
 * WeChat installed. It signs a user in and opens the tab through openShareCircle, which waits for
 * the first post. Dialogs are read and tapped through the latest dialog's decor view, and lists
 * are found by their adapter's class with shownList.
 */
package com.zalvaro.tbk;

import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalvaro.core.util.DensityUtils;
import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.model.response.TbkTpwdCreate;
import com.zalvaro.tbk.ui.activity.GoodsShareActivity;
import com.zalvaro.tbk.ui.activity.MainActivity;
import com.zalvaro.tbk.ui.adapter.PubListAdapter;
import com.zalvaro.tbk.ui.adapter.RecomListAdapter;
import com.zalvaro.tbk.ui.dialog.ListBottomDialog;
import com.zalvaro.tbk.ui.dialog.ShareTipDialog;
import com.zalvaro.tbk.ui.dialog.TBAuthDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the share circle (分享圈): expert posts and their goods, and promo albums. */
public class MomentsTest extends JobTest {

    private static final String FIRST_POST = "碎花连衣裙今年夏天必备，面料轻薄透气，领券后到手超划算！";

    /**
     * JUnit runs this before each test, so every test sees the same phone state.
     */
    @Before
    public void phone() {
        // a phone with its storage mounted and WeChat installed
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        installWeChat();
    }

    @Test
    public void expertPostsShareTheirGoodsThroughTheSharePageOrAPoster() {
        MainActivity main = openShareCircle(USER_MOBILE);
        assertTrue(shows(main, "达人推荐\n宣传素材\n好物推荐\n美妆达人\n吃货日记"));
        // the categories' tabs share the screen's width
        View tab = find(main.getWindow().getDecorView(), "美妆达人");
        // Integer division gives each tab's width: a 1080-pixel screen with four tabs makes 270
        // each.
        assertEquals(DensityUtils.getScreenWidth(app()) / ((ViewGroup) tab.getParent()).getChildCount(), tab.getWidth());
        // The permission is granted before sharing, because sharing saves images to storage.
        shadowOf(app()).grantPermissions(WRITE_EXTERNAL_STORAGE);

        tap(main, "分享给好友");
        assertTrue(visibleText(dialog()).contains("分享商品海报\n分享商品图片\n"));
        tapInDialog("分享商品图片");
        Intent toShare = nextStarted(GoodsShareActivity.class);
        // The share screen gets the goods as a Material and the share password model as a
        // TbkTpwdCreate.
        Material goods = (Material) toShare.getSerializableExtra(GoodsShareActivity.ITEM_DETAIL_KEY);
        TbkTpwdCreate password = (TbkTpwdCreate) toShare.getSerializableExtra(GoodsShareActivity.ITEM_SHARE_KEY);
        assertEquals(Long.valueOf(600000000001L), goods.getItem_id());
        // The password's share_model carries the post's text.
        assertEquals(FIRST_POST, password.getShare_model());
        String page = visibleText(start(toShare));
        // The page text is the failure message, so a failing run shows what the screen held.
        assertTrue(page, page.contains(FIRST_POST) && page.contains("花语女装旗舰店热卖，已售5230件"));

        // the poster (goods images and the share link's QR code) goes to WeChat
        shareFirstPostAs(main, "分享商品海报");
        // The share targets appear only once the poster is ready, so their dialog is polled for.
        waitFor("the share targets", () -> ShadowDialog.getLatestDialog() instanceof ListBottomDialog);
        tapInDialog("微信");
        waitFor("the poster shared to WeChat", () -> sharedTo("WEIXIN"));

        // another category lists its own posts
        tap(main, "美妆达人");
        waitFor("the beauty posts", () -> shows(main, "补水面膜十片装，熬夜后敷一片皮肤水润。"));
    }

    @Test
    public void expertPostsPageUntilTheLastPage() {
        MainActivity main = openShareCircle(USER_MOBILE);
        RecyclerView list = shownList(main.getWindow().getDecorView(), RecomListAdapter.class);
        assertEquals(5, list.getAdapter().getItemCount());
        // a refresh that fails leaves the first page, and paging goes on after it
        failedRefresh(list, "app/microDarens");
        // A one-element array is used because the anonymous observer cannot assign a captured
        // local. Only onChanged is overridden, so only whole-list change notifications are
        // counted.
        int[] answers = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answers[0]++;
            }
        });
        // Scrolling far past the list's height reaches its end, which asks for the next page.
        list.scrollBy(0, 100_000);
        waitFor("the second page", () -> answers[0] == 1);
        // The second page adds one post, taking the count from 5 to 6.
        assertEquals(6, list.getAdapter().getItemCount());
        // the next answer has no more pages: it adds nothing, and pulling up asks no more
        list.scrollBy(0, 100_000);
        // The last answer still notifies a change, which is how the test knows it arrived even
        // though it adds no rows.
        waitFor("the end of the list", () -> answers[0] == 2);
        assertTrue(shows(main, "每日坚果礼盒，送礼自吃都合适。"));
        // A negative drag pulls the list up, the gesture that would load more.
        drag((View) list.getParent(), -200);
        // A full second of idling by wall clock gives any request that was sent time to answer
        // before the counts are checked.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; ) {
            idle();
        }
        assertEquals(2, answers[0]);
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void refusedPermissionAndMissingTaobaoAuthorisationStopTheShare() {
        // 13800002222 has not authorised Taobao
        MainActivity main = openShareCircle("13800002222");
        // Denying the permission makes the share ask the user for it.
        shadowOf(app()).denyPermissions(WRITE_EXTERNAL_STORAGE);

        // refused, but the system may still ask again
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        shareFirstPostAs(main, "分享商品图片");
        answerPermissionPrompt(main);
        // When the rationale may still be shown, a refusal ends in only this toast.
        assertEquals("权限已拒绝！", ShadowToast.getTextOfLatestToast());

        // refused for good: the screen offers the app's settings
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, false);
        shareFirstPostAs(main, "分享商品图片");
        answerPermissionPrompt(main);
        // When the rationale may not be shown, the refusal is final and a dialog offers the app's
        // settings.
        assertTrue(visibleText(dialog()).contains("所需权限已拒绝，是否重新打开！"));
        tapInDialog("确定");
        Intent settings = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen is opened for this app's own package.
        assertEquals("package:com.zalvaro.tbk", settings.getDataString());

        // granted, but the backend wants the Taobao authorisation first
        shadowOf(app()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        shareFirstPostAs(main, "分享商品图片");
        // Both the dialog's type and its showing state are checked, so an earlier dialog that has
        // closed does not count.
        waitFor("the Taobao authorisation", () -> ShadowDialog.getLatestDialog() instanceof TBAuthDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // Without authorisation the share screen is never started.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void promoAlbumsCopyTheCommentAndShareTheirImages() {
        MainActivity main = openShareCircle(USER_MOBILE);
        tap(main, "宣传素材");
        waitFor("the albums", () -> shows(main, "补水面膜10片券后49元，点击链接领券购买！"));
        tap(main, "复制评论");
        assertEquals("补水面膜10片券后49元，点击链接领券购买！", clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // three images for Moments: downloaded first, then the tip to post them in WeChat
        shadowOf(app()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        tap(main, "320");
        // The unsupported target only toasts and leaves the dialog open, so the next tap still
        // finds it.
        tapInDialog("微博");
        assertEquals("暂不支持该功能", ShadowToast.getTextOfLatestToast());
        tapInDialog("朋友圈");
        waitFor("the share tip", () -> ShadowDialog.getLatestDialog() instanceof ShareTipDialog);
        assertTrue(visibleText(dialog()).contains("图片已保存，文案已复制，打开微信粘贴即可分享"));
        // The images go to the app's own pictures directory as img_0 to img_2.
        File pictures = app().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        for (int i = 0; i < 3; i++) {
            assertTrue(new File(pictures, "img_" + i + ".jpg").length() > 0);
        }
        // The clipboard now holds the album's share text, replacing the comment copied earlier.
        assertEquals("今日爆款：补水面膜10片装，领券立减20元，到手49元。", clipboard());
        tapInDialog("取消");

        // one image goes to Moments through Umeng at once
        RecyclerView list = shownList(main.getWindow().getDecorView(), PubListAdapter.class);
        // Scrolling by the first row's height brings the second album into view.
        list.scrollBy(0, list.getChildAt(0).getHeight());
        waitFor("the second album", () -> shows(main, "158"));
        tap(main, "158");
        tapInDialog("朋友圈");
        waitFor("the album shared to Moments", () -> sharedTo("WEIXIN_CIRCLE"));
    }

    private static MainActivity openShareCircle(String mobile) {
        // Signing in before launchMain means the main screen starts with the user already signed
        // in.
        signIn(mobile);
        MainActivity main = launchMain();
        tap(main, "分享圈");
        waitFor("the expert posts", () -> shows(main, FIRST_POST));
        return main;
    }

    private static void shareFirstPostAs(MainActivity main, String type) {
        tap(main, "分享给好友");
        tapInDialog(type);
    }

    private static View dialog() {
        // This throws NullPointerException if no dialog has been shown.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void tapInDialog(String text) {
        tap(dialog(), text);
    }

    private static boolean shows(MainActivity main, String text) {
        // The added newline keeps a label that only begins a longer text from matching.
        return visibleText(main).contains(text + "\n");
    }

    /** The list on screen, with rows, that an adapter of that class binds. */
    private static RecyclerView shownList(View view, Class<?> adapter) {
        // rows is null for any view that is not a RecyclerView, and isInstance(null) is false, so
        // such views never match.
        RecyclerView.Adapter<?> rows = view instanceof RecyclerView ? ((RecyclerView) view).getAdapter() : null;
        if (adapter.isInstance(rows) && view.isShown() && rows.getItemCount() > 0) {
            return (RecyclerView) view;
        }
        // The search is depth first and stops at the first match. The loop condition re-checks
        // ViewGroup, so leaf views are skipped.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = shownList(((ViewGroup) view).getChildAt(i), adapter);
            if (found != null) {
                return found;
            }
        }
        // Null means no shown, non-empty list with that adapter class exists under the view.
        return null;
    }
}
