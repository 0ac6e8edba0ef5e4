/*
 * Signs a user in and checks the orders screen: two pages of 10 and then 12 orders, copying an
 * order number with exactly one toast, and finding one order through SearchOrdersActivity. A
 * second test shows that a blank search sends nothing and leaves the earlier result in place. row
 * reads the text of a laid-out child, so its index counts rows on screen, not adapter positions.
 */
package com.zalvaro.tbk;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalvaro.tbk.ui.activity.OrdersActivity;
import com.zalvaro.tbk.ui.activity.SearchOrdersActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 18: the user's orders, paged, copying an order's number, and finding an order by it. */
public class OrdersTest extends JobTest {

    @Test
    public void ordersPageCopyANumberAndFindAnOrder() {
        signIn(USER_MOBILE);
        OrdersActivity orders = (OrdersActivity) start(new Intent(app(), OrdersActivity.class));
        RecyclerView list = view(orders, R.id.rv);
        // The first page holds ten orders.
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        assertTrue(row(list, 0), row(list, 0).contains("订单号：2688123400000000102\n"));
        scrollToEnd(list);
        // Scrolling to the end loads a second page of two, taking the count to 12.
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);
        scrollToEnd(list);
        // The last laid-out child after scrolling to the end is the twelfth order.
        assertTrue(row(list, list.getChildCount() - 1), row(list, list.getChildCount() - 1).contains("订单号：2688123400000000112\n"));

        // Resetting the toasts first lets the count below prove that the copy shows exactly one
        // toast.
        ShadowToast.reset();
        tap(list.getChildAt(list.getChildCount() - 1), "复制");
        assertEquals("2688123400000000112", clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        // The title-bar icon opens the order search.
        tapTitleIcon(orders);
        SearchOrdersActivity search = follow(SearchOrdersActivity.class);
        assertEquals("请输入订单号", ((TextView) view(search, R.id.set_keywords)).getHint().toString());
        RecyclerView found = view(search, R.id.rv);
        ((TextView) view(search, R.id.set_keywords)).setText("2688123400000000105");
        tap(search, "搜索");
        waitFor("the order", () -> found.getAdapter().getItemCount() == 1);
        // idle lets the found row be bound before its text is read.
        idle();
        assertTrue(row(found, 0), row(found, 0).contains("订单号：2688123400000000105\n"));
        assertTrue(row(found, 0), row(found, 0).contains("已结算\n"));
    }

    @Test
    public void anEmptySearchSendsNothing() {
        signIn(USER_MOBILE);
        SearchOrdersActivity search = (SearchOrdersActivity) start(new Intent(app(), SearchOrdersActivity.class));
        RecyclerView found = view(search, R.id.rv);
        ((TextView) view(search, R.id.set_keywords)).setText("0000000103");
        tap(search, "搜索");
        // A first search fills the list, so the blank search after it has a result it could clear.
        waitFor("the order", () -> found.getAdapter().getItemCount() == 1);

        ((TextView) view(search, R.id.set_keywords)).setText(" ");
        tap(search, "搜索");
        assertEquals("请输入搜索信息!", ShadowToast.getTextOfLatestToast());
        // a search that went out would have cleared the shown order first
        settle();
        // The count is still 1, so the blank search did not reload the list.
        assertEquals(1, found.getAdapter().getItemCount());
    }

    private static String row(RecyclerView list, int index) {
        return visibleText(list.getChildAt(index));
    }
}
