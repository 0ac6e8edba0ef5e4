/*
 * Browses goods by category and checks the order and layout of what is shown. From the home
 * screen's more button, the category screen lists top categories on the left. Picking one refills
 * both the child list and the hot list on the right, and a child opens a result screen whose goods
 * can be sorted by price (each tap flips the direction) or by sales, and switched between a
 * two-column grid and a list. The second test opens a home tab's category page and its hot
 * subcategory. column turns a goods list into one field per row, which the sort checks compare.
 */
package com.zalvaro.tbk;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zalvaro.tbk.model.response.ItemCat;
import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.ui.activity.CatResultActivity;
import com.zalvaro.tbk.ui.activity.CategoryActivity;
import com.zalvaro.tbk.ui.activity.MainActivity;
import com.zalvaro.tbk.ui.fragment.ChildCategoryFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 6: browsing the categories. */
public class CategoryTest extends JobTest {

    @Test
    public void aChildCategoryListsItsGoodsSortedAndLaidOutAsChosen() {
        MainActivity main = HomeTest.openHome();
        tapLater(view(main, R.id.rl_more));
        CategoryActivity categories = follow(CategoryActivity.class);
        RecyclerView children = view(categories, R.id.rv_right);
        // The first top category is chosen by default, and its children arrive asynchronously.
        waitFor("the first category's children", () -> visibleText(children).equals("女装\n连衣裙\nT恤\n半身裙\n"));
        assertEquals("女装\n男装\n美妆\n食品\n数码\n", visibleText(view(categories, R.id.rv_left)));
        // The hot list starts with the fixed 品质爆款 entry, followed by that category's hot
        // subcategories.
        assertEquals("品质爆款\n连衣裙\nT恤\n", visibleText(view(categories, R.id.rv_right_top)));
        tap(view(categories, R.id.rv_left), "男装");
        waitFor("another category's children", () -> visibleText(children).equals("男装\n衬衫\n夹克\n休闲裤\n"));
        assertEquals("品质爆款\n衬衫\n休闲裤\n", visibleText(view(categories, R.id.rv_right_top)));
        tap(view(categories, R.id.rv_left), "女装");
        waitFor("the first category's children again", () -> visibleText(children).equals("女装\n连衣裙\nT恤\n半身裙\n"));
        tap(children, "连衣裙");

        CatResultActivity result = follow(CatResultActivity.class);
        RecyclerView goods = view(result, R.id.rv);
        waitFor("the dresses", () -> rows(goods).size() == 5);
        assertTrue(visibleText(view(result, R.id.toolbar)).contains("连衣裙"));
        // Before any sort is chosen, the goods keep the order the server returns them in.
        assertEquals(Arrays.asList(600000000001L, 600000000002L, 600000000003L, 600000000004L, 600000000021L),
                HomeTest.ids(goods));
        tap(result, "价格");
        // The first tap on 价格 sorts by coupon price ascending; the two 99.00 goods tie.
        waitFor("cheapest first", () -> column(goods, Material::getCoupon_final_price)
                .equals(Arrays.asList("89.90", "99.00", "99.00", "119.00", "129.00")));
        tap(result, "价格");
        // A second tap on 价格 reverses the order to descending.
        waitFor("dearest first", () -> column(goods, Material::getCoupon_final_price)
                .equals(Arrays.asList("129.00", "119.00", "99.00", "99.00", "89.90")));
        tap(result, "销量");
        // Sorting by 销量 gives ascending sales, 880 through 5230.
        waitFor("by sales", () -> column(goods, Material::getVolume).equals(Arrays.asList(880L, 940L, 1560L, 3120L, 5230L)));

        // Goods start in a grid; 列表 switches to a list and back, and the list keeps all 5 rows.
        assertTrue(goods.getLayoutManager() instanceof GridLayoutManager);
        tap(result, "列表");
        assertFalse(goods.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(5, rows(goods).size());
        tap(result, "列表");
        // Back in grid form, the grid has two columns.
        assertEquals(2, ((GridLayoutManager) goods.getLayoutManager()).getSpanCount());
    }

    @Test
    public void aHomeCategoryTabListsItsGoodsAndItsHotSubcategoryOpensItsResults() {
        MainActivity main = HomeTest.openHome();
        tap(view(main, R.id.magic_indicator), "女装");
        ChildCategoryFragment page = HomeTest.homePage(main, ChildCategoryFragment.class);
        RecyclerView goods = page.getView().findViewById(R.id.rv);
        // The home tab page lists the category's 8 goods, and its top row lists the hot
        // subcategories.
        waitFor("the category's goods", () -> rows(goods).size() == 8);
        assertEquals("连衣裙\nT恤\n", visibleText(page.getView().findViewById(R.id.rv_top)));
        tap(page.getView().findViewById(R.id.rv_top), "T恤");
        // The tapped subcategory is passed to the result screen as a serialized ItemCat under
        // itemCatKey.
        ItemCat tees = (ItemCat) nextStarted(CatResultActivity.class).getSerializableExtra(CatResultActivity.itemCatKey);
        assertEquals("T恤", tees.getCat_name());
    }

    /** What each row of a goods list shows in one field. */
    static <T> List<T> column(RecyclerView list, Function<Material, T> field) {
        // Each row is cast to Material, so a list whose rows are not Material throws
        // ClassCastException.
        List<T> values = new ArrayList<>();
        for (Object row : rows(list)) {
            values.add(field.apply((Material) row));
        }
        return values;
    }
}
