/*
 * Drives keyword search end to end on a simulated device: the hot-word screen with its suggestion
 * list, the result screen with its coupon filter and price sort, and the stored keyword history.
 * Each test reaches a screen either by tapping through from home and following the started
 * activity, or by starting the screen directly with an intent. It then waits on asynchronous list
 * updates with waitFor before asserting. History is checked both on screen and through the keyword
 * repository, and the empty-input test counts requests per endpoint to show that a refused search
 * sends nothing.
 */
package com.zalvaro.tbk;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.ui.activity.MainActivity;
import com.zalvaro.tbk.ui.activity.SearchHotActivity;
import com.zalvaro.tbk.ui.activity.SearchResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: keyword search with its hot words, suggestions and history. */
public class SearchTest extends JobTest {

    @Test
    public void searchingDressListsOnlyMatchingGoodsAndKeepsTheWord() {
        MainActivity main = HomeTest.openHome();
        tapLater(view(main, R.id.search_editext));
        SearchHotActivity hot = follow(SearchHotActivity.class);
        // Hot words arrive asynchronously, and only the leading three are pinned, so more may
        // follow them in the list.
        waitFor("the hot words", () -> visibleText(view(hot, R.id.sl_hot)).startsWith("dress\n连衣裙\nT恤\n"));
        ((EditText) view(hot, R.id.set_hot)).setText("dress");
        RecyclerView suggestions = view(hot, R.id.rv_hot_search);
        // The suggestion panel becomes visible only after suggestions for the typed text come
        // back, so the rows are read after that and not straight after setText.
        waitFor("the suggestions", () -> view(hot, R.id.ll_search).getVisibility() == View.VISIBLE);
        assertEquals("dress 连衣裙", rows(suggestions).get(0));
        // The first suggestion is pinned exactly, and every row must hold the typed word when case
        // is ignored.
        for (Object word : rows(suggestions)) {
            assertTrue(word + "", word.toString().toLowerCase().contains("dress"));
        }
        tapLater(view(hot, R.id.tv_search));
        // The search button passes the keyword in the intent extra; the intent is captured and
        // checked here, then started by hand below.
        Intent search = nextStarted(SearchResultActivity.class);
        assertEquals("dress", search.getStringExtra(SearchResultActivity.keywordsKey));

        SearchResultActivity result = (SearchResultActivity) start(search);
        RecyclerView goods = view(result, R.id.rv);
        // only goods with a coupon at first
        waitFor("the dresses with a coupon", () -> rows(goods).size() == 4);
        // Ids are compared in list order, so the expected list also fixes the order in which the
        // goods are shown.
        assertEquals(Arrays.asList(600000000001L, 600000000002L, 600000000004L, 600000000021L), HomeTest.ids(goods));
        // Tapping the coupon label turns the filter off, which adds the one dress without a coupon
        // and takes the list from 4 rows to 5.
        tap(result, "有券");
        waitFor("every dress", () -> rows(goods).size() == 5);
        tap(result, "价格");
        // The sort is ascending by coupon_final_price, and equal prices such as the two 99.00 rows
        // may sit side by side.
        waitFor("cheapest first", () -> CategoryTest.column(goods, Material::getCoupon_final_price)
                .equals(Arrays.asList("89.90", "99.00", "99.00", "119.00", "129.00")));

        // the word is kept and shown the next time; clearing the history empties it
        SearchHotActivity next = (SearchHotActivity) start(new Intent(app(), SearchHotActivity.class));
        // A freshly started hot-word screen reads the stored history, and its single entry is the
        // word kept from the search above.
        assertEquals("dress\n", visibleText(view(next, R.id.sl_native)));
        tapLater(view(next, R.id.iv_del));
        // After the delete icon is tapped, the entry reads with a trailing ×. Tapping it removes
        // the word from the screen and from the repository, as the next two lines check.
        tap(view(next, R.id.sl_native), "dress  ×");
        assertEquals("", visibleText(view(next, R.id.sl_native)));
        assertTrue(RepositoryFactory.getKeyWordsRepository().getAll().isEmpty());
    }

    @Test
    public void aSuggestedPhraseFindsTheGoodsHoldingEachWord() {
        SearchHotActivity hot = (SearchHotActivity) start(new Intent(app(), SearchHotActivity.class));
        ((EditText) view(hot, R.id.set_hot)).setText("面膜");
        RecyclerView suggestions = view(hot, R.id.rv_hot_search);
        waitFor("the suggestions", () -> rows(suggestions).contains("面膜 补水"));
        tapRow(suggestions, rows(suggestions).indexOf("面膜 补水"));
        SearchResultActivity result = follow(SearchResultActivity.class);
        RecyclerView goods = view(result, R.id.rv);
        waitFor("the mask", () -> rows(goods).size() == 1);
        assertEquals(Arrays.asList(600000000011L), HomeTest.ids(goods));
    }

    @Test
    public void anEmptySearchBoxSendsNothing() {
        SearchHotActivity hot = (SearchHotActivity) start(new Intent(app(), SearchHotActivity.class));
        ((EditText) view(hot, R.id.set_hot)).setText("   ");
        tapLater(view(hot, R.id.tv_search));
        assertEquals("请输入搜索信息!", ShadowToast.getTextOfLatestToast());
        waitForAnswers();
        assertNull(shadowOf(app()).getNextStartedActivity());
        // Zero suggestion requests shows that the blank text never reached the server, in addition
        // to no screen being started.
        assertEquals(0, requests("tbk/tbkEtaoWords"));
        assertTrue(RepositoryFactory.getKeyWordsRepository().getAll().isEmpty());

        // the result screen's own box refuses an empty search too, and keeps its list
        SearchResultActivity result = (SearchResultActivity) start(new Intent(app(), SearchResultActivity.class)
                .putExtra(SearchResultActivity.keywordsKey, "dress"));
        RecyclerView goods = view(result, R.id.rv);
        waitFor("the dresses with a coupon", () -> rows(goods).size() == 4);
        // The same refusal text was already toasted above, so the toast record is reset to make
        // the next assertion prove that a new toast was shown.
        ShadowToast.reset();
        EditText box = view(result, R.id.set_keywords);
        box.setText("");
        // Pressing the keyboard's search action is this box's own submit path, since the result
        // screen has no separate button here.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索信息!", ShadowToast.getTextOfLatestToast());
        waitForAnswers();
        // The single request is the initial load of the dresses, so the refused search added none
        // and the list keeps its four rows.
        assertEquals(1, requests("tbk/tbkMaterialOptional"));
        assertEquals(4, rows(goods).size());
        assertTrue(RepositoryFactory.getKeyWordsRepository().getAll().isEmpty());
    }
}
