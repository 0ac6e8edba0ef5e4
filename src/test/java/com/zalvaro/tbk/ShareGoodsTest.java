/*
 * Checks the goods share screen reached from a goods detail page: the password text and
 * description, the image list headed by a generated poster whose QR code holds the share link, and
 * the copy, save and share buttons. Native graphics mode lets real bitmaps be drawn and decoded,
 * and external storage is reported as mounted before each test so the poster can be saved.
 * shareIntent first plays the detail page's part, waiting for its pictures to load and granting
 * the storage permission. It then returns the intent for the share screen, which the tests start
 * themselves, and one test changes the goods it carries before starting it.
 */
package com.zalvaro.tbk;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvaro.core.uikit.imagepicker.ImageItem;
import com.zalvaro.core.uikit.imagepicker.ImagePagerActivity;
import com.zalvaro.core.util.storage.StoragePaths;
import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.ui.activity.GoodsDetailActivity;
import com.zalvaro.tbk.ui.activity.GoodsShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: sharing a goods: its password text, the poster with a QR code of the share link, copying, saving and sharing. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareGoodsTest extends JobTest {

    @Before
    public void mountStorage() {
        // The poster is saved under external storage, so its state is set to mounted before any
        // share screen tries to write there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void shareShowsTextAndPosterThenCopiesSavesAndShares() throws Exception {
        signIn(USER_MOBILE);
        GoodsShareActivity share = openShare("600000000001");
        String template = ((TextView) view(share, R.id.rt_template)).getText().toString();
        String desc = ((TextView) view(share, R.id.rt_desc)).getText().toString();
        // The template must start with the goods title, carry the after-coupon price, and hold a
        // password of exactly 11 word characters between two ￥ signs.
        assertTrue(template, template.startsWith("Summer floral dress") && template.contains("【券后价】￥99.00")
                && template.matches("(?s).*复制这条信息￥\\w{11}￥.*"));
        assertTrue(desc, desc.contains("领30元券到手仅需￥99.00"));

        // the poster comes first among the images, saved to storage, its QR code the share link
        RecyclerView images = view(share, R.id.rv);
        // This goods yields four tiles once the poster is in the list; the coupon-less goods in
        // the next test yields three.
        waitFor("the poster", () -> images.getAdapter().getItemCount() == 4);
        assertTrue(visibleText(images).contains("海报图"));
        File saved = new File(StoragePaths.POSTER_DIR, StoragePaths.POSTER_FILE_NAME);
        // The bitmap is decoded from the saved file's bytes, so the check covers what was written
        // to disk and not only what is drawn in the tile.
        Bitmap poster = BitmapFactory.decodeStream(new ByteArrayInputStream(Files.readAllBytes(saved.toPath())));
        // The QR payload must be the server's h5 item page carrying the goods id and the user's
        // code.
        assertEquals(server.url() + "h5/item.html?id=600000000001&code=TB8K3Q", decode(poster));
        // its tile opens the picture viewer on the saved poster
        tapRow(images, 0);
        ArrayList<ImageItem> shown = nextStarted(ImagePagerActivity.class).getParcelableArrayListExtra("image_urls");
        // The viewer receives the saved poster's file path, not a remote address.
        assertEquals(saved.getPath(), shown.get(0).getPath());

        tap(share, "复制全部");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Copy all joins the template and the description with one newline.
        assertEquals(template + "\n" + desc, clipboard());
        tap(share, "复制文案");
        assertEquals(desc, clipboard());

        // "more" saves the ticked poster and hands the file to the system's share
        tap(share, "更多");
        // A one-element array lets the lambda store the started intent, because a local variable
        // captured by a lambda must be effectively final.
        Intent[] chooser = new Intent[1];
        waitFor("the system share", () -> (chooser[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        assertEquals("image/*", ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri file = ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream Uri must open and yield at least one byte, since read() returns -1
        // only at end of stream.
        assertTrue(app().getContentResolver().openInputStream(file).read() >= 0);

        // WeChat shares the poster through Umeng
        installWeChat();
        // The log is cleared so the check for the share's result cannot match an entry from
        // earlier in the test.
        ShadowLog.clear();
        tap(share, "微信");
        waitFor("the share's result", () -> sharedTo("WEIXIN"));
    }

    @Test
    public void shareRefusesWeiboAMissingAppAndNoTickedImage() {
        signIn(USER_MOBILE);
        // a goods without a coupon
        GoodsShareActivity share = openShare("600000000003");
        RecyclerView images = view(share, R.id.rv);
        waitFor("the poster", () -> images.getAdapter().getItemCount() == 3);

        tap(share, "微博");
        assertEquals("暂不支持该功能", ShadowToast.getTextOfLatestToast());
        tap(share, "微信");
        // WeChat is not installed in this test, unlike the first one, so the WeChat button is
        // refused with a toast.
        assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());
        // untick the poster: nothing is left to share
        images.getChildAt(0).findViewById(R.id.riv_status).performClick();
        tap(share, "QQ");
        assertEquals("没有图片不能分享哦！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureThatFailsToLoadStillGivesThePoster() {
        signIn(USER_MOBILE);
        Intent intent = shareIntent("600000000001");
        Material goods = (Material) intent.getSerializableExtra(GoodsShareActivity.ITEM_DETAIL_KEY);
        // The picture address is pointed at an image the server does not have, and the field is
        // set by reflection on the goods carried in the intent.
        ReflectionHelpers.setField(goods, "pict_url", server.url() + "img-gone.png");
        // The changed goods is put back into the intent before the share screen starts, and the
        // check below requires four tiles even though the picture load fails.
        GoodsShareActivity share = (GoodsShareActivity) start(intent.putExtra(GoodsShareActivity.ITEM_DETAIL_KEY, goods));
        RecyclerView images = view(share, R.id.rv);
        waitFor("the poster", () -> images.getAdapter().getItemCount() == 4);
    }

    private static GoodsShareActivity openShare(String itemId) {
        return (GoodsShareActivity) start(shareIntent(itemId));
    }

    /**
     * The intent with which the goods' detail page opens its share screen, once the page shows the
     * goods' pictures (a user sees them first; the share screen's poster is made of them) and the
     * storage that the system then asks for is allowed.
     */
    private static Intent shareIntent(String itemId) {
        GoodsDetailActivity detail = (GoodsDetailActivity) start(
                new Intent(app(), GoodsDetailActivity.class).putExtra(GoodsDetailActivity.itemIdKey, itemId));
        // The banner's first child holds one picture view per goods picture.
        ViewGroup pictures = (ViewGroup) ((ViewGroup) view(detail, R.id.banner_top)).getChildAt(0);
        // The wait requires at least one picture, and for every picture a drawable, before the
        // share button is tapped.
        waitFor("the pictures", () -> pictures.getChildCount() > 0 && IntStream.range(0, pictures.getChildCount())
                .allMatch(i -> ((ImageView) pictures.getChildAt(i)).getDrawable() != null));
        tapLater(view(detail, R.id.rtv_share));
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // One started intent is taken off the queue, so that nextStarted below reads the share
        // screen's intent.
        shadowOf(app()).getNextStartedActivity();
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission result is delivered by hand, because the simulated system does not answer
        // the request on its own; granting it makes the detail page start the share screen.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        return nextStarted(GoodsShareActivity.class);
    }
}
