/*
 * Checks the invite screen: it is reached from the profile tab and from VIP, it shares the invite
 * link or poster to chosen targets, and it saves the poster. showPosters follows the opened
 * ShareFriendActivity and waits until its pager holds three posters. share taps a button and then
 * a target in the dialog that button opens. Results are read from the logged share results, the
 * started chooser intent, the saved picture file and the toasts.
 */
package com.zalvaro.tbk;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.zalvaro.tbk.ui.activity.MainActivity;
import com.zalvaro.tbk.ui.activity.ShareFriendActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: inviting friends with the invite posters, the invite link and the saved poster. */
public class InviteTest extends JobTest {

    /**
     * Runs before each test, so each test's app sees com.tencent.mm as an installed package.
     */
    @Before
    public void phone() {
        installWeChat();
    }

    /**
     * Native graphics give real layout bounds and real pixels, which the bounds checks and the QR
     * decode below need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void invitePostersShareTheLinkOrThePosterOrSaveIt() throws Exception {
        MainActivity main = launchSignedIn();
        tap(main, "我的");
        tap(main, "分享好友");
        ShareFriendActivity invite = showPosters();
        ViewPager posters = view(invite, R.id.banner);
        // Each of the three pages shows the user's invite code, so the code appears three times in
        // a row.
        assertTrue(visibleText(posters).contains("邀请码:TB8K3Q\n邀请码:TB8K3Q\n邀请码:TB8K3Q\n"));
        // each page shows its QR code and invite code whole on the shown part of the picture
        for (int i = 0; i < posters.getChildCount(); i++) {
            // Each pager child wraps the poster card as its first child.
            ViewGroup card = (ViewGroup) ((ViewGroup) posters.getChildAt(i)).getChildAt(0);
            // The shown area runs from the card's left edge to the image's right edge, over the
            // card's full height; the four-argument contains requires the whole mark to lie inside
            // it.
            Rect shown = new Rect(0, 0, card.findViewById(R.id.iv_img).getRight(), card.getHeight());
            for (int id : new int[] {R.id.iv_qr_code, R.id.rtv_invite_code}) {
                View mark = card.findViewById(id);
                assertTrue(shown.contains(mark.getLeft(), mark.getTop(), mark.getRight(), mark.getBottom()));
            }
        }

        share(invite, "分享链接", "微信");
        waitFor("the link shared to WeChat", () -> sharedTo("WEIXIN"));
        share(invite, "分享海报", "朋友圈");
        waitFor("the poster shared to Moments", () -> sharedTo("WEIXIN_CIRCLE"));

        // 更多 saves the poster and hands the file to the system's share
        shadowOf(app()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        share(invite, "分享海报", "更多");
        // The array lets the lambda keep the intent it took, since getNextStartedActivity removes
        // each intent as it returns it.
        Intent[] chooser = new Intent[1];
        waitFor("the system share", () -> (chooser[0] = shadowOf(app()).getNextStartedActivity()) != null);
        // The started activity is the system chooser, which carries the actual send intent as its
        // EXTRA_INTENT.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/img_0.png"));
        // the saved poster carries the QR code of the invite link
        byte[] png = Files.readAllBytes(new File(app().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "img_0.png").toPath());
        // Decoding needs the native pixels; the text must be the server's invite page with this
        // user's code.
        assertEquals(server.url() + "h5/invite.html?code=TB8K3Q", decode(BitmapFactory.decodeByteArray(png, 0, png.length)));
    }

    @Test
    public void inviteFromVipSharesTheLinkAsTextAndRefusesWhatItCannot() {
        MainActivity main = launchSignedIn();
        tap(main, "VIP");
        // the 邀请好友 button (the same words also name an upgrade condition above it)
        tapLater(view(main, R.id.rtv_inviate_friend));
        ShareFriendActivity invite = showPosters();

        // The Weibo target only toasts and leaves the share dialog open, so "更多" is tapped on that
        // same dialog.
        share(invite, "分享链接", "微博");
        assertEquals("暂不支持该功能", ShadowToast.getTextOfLatestToast());
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "更多");
        Intent send = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Without a poster, "更多" hands the link itself to the system share as plain text.
        assertEquals(server.url() + "h5/invite.html?code=TB8K3Q", send.getStringExtra(Intent.EXTRA_TEXT));

        // saving the poster with the storage permission refused for good
        shadowOf(app()).denyPermissions(WRITE_EXTERNAL_STORAGE);
        share(invite, "分享海报", "更多");
        // The prompt is answered from Robolectric's grants, so the denial set above comes back as
        // refused.
        answerPermissionPrompt(invite);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("所需权限已拒绝，是否重新打开！"));
        // No picture was written, so the app's pictures folder is empty.
        assertEquals(0, app().getExternalFilesDir(Environment.DIRECTORY_PICTURES).list().length);
    }

    private static ShareFriendActivity showPosters() {
        ShareFriendActivity invite = follow(ShareFriendActivity.class);
        ViewPager posters = view(invite, R.id.banner);
        // Waiting on the adapter's count covers the posters arriving from the backend after the
        // screen opens.
        waitFor("the posters", () -> posters.getAdapter().getCount() == 3);
        return invite;
    }

    /** Taps the share button, then the target in the 分享到 dialog. */
    private static void share(ShareFriendActivity invite, String button, String target) {
        tap(invite, button);
        // The dialog's decor view is searched, because the targets live in the dialog's window and
        // not in the activity's.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), target);
    }
}
