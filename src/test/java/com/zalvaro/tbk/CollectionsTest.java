/*
 * Checks collecting and uncollecting on the detail page, the collections list with its manage and
 * delete mode, and the viewing records. The first test collects two goods on their detail pages
 * and deletes one from the list. It then finds both detail visits in the records, newest first.
 * The other tests collect twelve goods through the API and check the paging: deleting the whole
 * first page brings up the last two, and after a failed refresh, loading more still reaches
 * exactly 12. collect waits for the toast and the button state and then clears toasts, so the next
 * wait cannot match an old toast.
 */
package com.zalvaro.tbk;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zalvaro.tbk.api.AppComponent;
import com.zalvaro.tbk.ui.activity.CollectionsActivity;
import com.zalvaro.tbk.ui.activity.GoodsDetailActivity;
import com.zalvaro.tbk.ui.activity.MainActivity;
import com.zalvaro.tbk.ui.activity.RecordsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 10: collecting on the detail page, the collections list with its deleting, and the viewing records. */
public class CollectionsTest extends JobTest {

    @Test
    public void collectedGoodsAreListedAndDeletedAndViewedGoodsRecorded() {
        signIn(USER_MOBILE);
        collect("600000000002");
        // 600000000001 is collected last, which makes it the newest collection.
        GoodsDetailActivity detail = collect("600000000001");
        // a second tap removes it again, a third collects it once more
        tap(detail, "收藏");
        waitFor("the removal", () -> "已取消!".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the button", () -> !view(detail, R.id.rtv_col).isSelected());
        tap(detail, "收藏");
        waitFor("the button", () -> view(detail, R.id.rtv_col).isSelected());

        MainActivity main = launchMain();
        tap(main, "我的");
        tap(main, "我的收藏");
        CollectionsActivity collections = follow(CollectionsActivity.class);
        RecyclerView rows = view(collections, R.id.rv);
        // After the toggling there are still just the 2 collections.
        waitFor("the collections", () -> rows.getAdapter().getItemCount() == 2);
        assertTrue(visibleText(rows).contains("Summer floral dress"));

        tap(collections, "管理");
        tap(collections, "删除");
        // 删除 with nothing ticked is refused at once.
        assertEquals("请先选择要删除的商品!", ShadowToast.getTextOfLatestToast());
        // tick the newest (the dress collected last) and delete it
        tapLater(rows.getChildAt(0).findViewById(R.id.cb_status));
        // Only the first row, the newest collection, is ticked before deleting.
        tap(collections, "删除");
        waitFor("the deleting", () -> "取消收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The count is checked right after the success toast, so the row has to be removed by
        // then.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertFalse(visibleText(rows).contains("Summer floral dress"));
        assertTrue(visibleText(rows).contains("Long chiffon dress"));

        // The main screen is still open under the collections screen, so the records are opened
        // from it.
        tap(main, "浏览足迹");
        RecordsActivity records = follow(RecordsActivity.class);
        RecyclerView viewed = view(records, R.id.rv);
        waitFor("the records", () -> viewed.getAdapter().getItemCount() == 2);
        String list = visibleText(viewed);
        // newest first
        assertTrue(list, list.indexOf("Summer floral dress") < list.indexOf("Long chiffon dress"));
    }

    @Test
    public void deletingEveryShownCollectionShowsTheNextOnes() {
        signIn(USER_MOBILE);
        // Twelve collections are more than the 10 of one page.
        for (long id = 600000000001L; id <= 600000000012L; id++) {
            collectThroughApi(id);
        }
        CollectionsActivity collections = (CollectionsActivity) start(new Intent(app(), CollectionsActivity.class));
        RecyclerView rows = view(collections, R.id.rv);
        waitFor("the first page", () -> rows.getAdapter().getItemCount() == 10);
        tap(collections, "管理");
        tapLater(view(collections, R.id.cb_all));
        tap(collections, "删除");
        // Ticking all and deleting removes the 10 shown rows, and the list then shows the
        // remaining 2.
        waitFor("the two left", () -> rows.getAdapter().getItemCount() == 2);
        // The two oldest collections are 0001 and 0002, so the dress from 0001 is among the two
        // left.
        assertTrue(visibleText(rows).contains("Summer floral dress"));
    }

    @Test
    public void aFailedRefreshGoesOnFromTheShownRows() {
        signIn(USER_MOBILE);
        for (long id = 600000000001L; id <= 600000000012L; id++) {
            collectThroughApi(id);
            // Each item's detail is also fetched through the API, so the records screen has twelve
            // entries as well.
            AppComponent.getInstance().getApiService().tbkItem(Collections.singletonMap("item_id", id + "")).blockingFirst();
        }
        for (Class<?> screen : new Class<?>[] {CollectionsActivity.class, RecordsActivity.class}) {
            RecyclerView rows = view(start(new Intent(app(), screen)), R.id.rv);
            waitFor("the first page", () -> rows.getAdapter().getItemCount() == 10);
            // The refresh failure is set up on the list endpoint of the screen under test.
            failedRefresh(rows, screen == RecordsActivity.class ? "app/records" : "app/collections");
            scrollToEnd(rows);
            // After the failure, loading more starts from the 10 shown rows: 10 + 2 = 12, with no
            // row lost or repeated.
            waitFor("the last two", () -> rows.getAdapter().getItemCount() == 12);
            waitForAnswers();
            // Once every answer has arrived, the count is still 12.
            assertEquals(12, rows.getAdapter().getItemCount());
        }
    }

    /** Collects the goods as the detail page's 收藏 does, without opening it. */
    private static void collectThroughApi(long id) {
        // The body is JSON with item_id as a number, not a string.
        AppComponent.getInstance().getApiService().addCollection(RequestBody.create(
                MediaType.parse("application/json"), "{\"item_id\":" + id + "}")).blockingFirst();
    }

    private static GoodsDetailActivity collect(String itemId) {
        GoodsDetailActivity detail = (GoodsDetailActivity) start(
                new Intent(app(), GoodsDetailActivity.class).putExtra(GoodsDetailActivity.itemIdKey, itemId));
        waitFor("the detail", () -> visibleText(detail).contains("原价"));
        tap(detail, "收藏");
        waitFor("the collecting", () -> "已收藏!".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the button", () -> view(detail, R.id.rtv_col).isSelected());
        // The toasts are cleared so that a later wait cannot match this 已收藏!.
        ShadowToast.reset();
        return detail;
    }
}
