/*
 * Hosts a tab strip over a ViewPager with one PubListFragment per category. loadData starts the
 * category request and wires the indicator, tab adapter and pager together while pageTypes is
 * still empty. onItemChildCatLoaded then fills categories, builds a tab model and a list fragment
 * carrying its own ItemCat for each one, refreshes the tabs and creates the pager adapter.
 * pageTypes and fragments are read by index by the adapters, so they must keep the same length and
 * order.
 */
package com.zalvaro.tbk.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.entity.PageTypeModel;
import com.zalvaro.tbk.model.response.ItemCat;
import com.zalvaro.tbk.model.response.ItemChildCatResp;
import com.zalvaro.tbk.ui.adapter.PageTypeFragmentAdapter;
import com.zalvaro.tbk.ui.adapter.PurpleTabNavigatorAdapter;
import com.zalvaro.tbk.ui.base.BaseFragment;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.ItemChildCatPresenter;
import com.zalvaro.tbk.ui.view.ItemChildCatListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class PublicitysFragment extends BaseFragment implements ItemChildCatListener {

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Tab models in category order; the tab adapter holds this same list, so adding to it plus
     * notifyDataSetChanged updates the tabs.
     */
    private List<PageTypeModel> pageTypes = new ArrayList<>();
    private PurpleTabNavigatorAdapter tabAdapter;
    /**
     * One PubListFragment per category, at the same index as its tab model in pageTypes.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<ItemCat> categories = new ArrayList<>();
    private PageTypeFragmentAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publicitys;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void loadData() {
        ((ItemChildCatPresenter) presenter).loadMicroPublicity();
        // A tab tap only moves the pager; the indicator then follows through the binding made
        // below.
        tabAdapter = new PurpleTabNavigatorAdapter(pageTypes, new PurpleTabNavigatorAdapter.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                mViewPager.setCurrentItem(position);
            }
        });

        CommonNavigator commonNavigator =
                new CommonNavigator(context);
        // Places the selected tab at about 35% of the strip's width when the strip scrolls.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(tabAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Dividers go only between titles, inset 15dp converted to pixels.
        titleContainer.setDividerPadding(UIUtil.dip2px(context, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding forwards pager scrolls and page changes to the indicator, so swiping the pages
        // moves the tab highlight.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void setupViewPager() {
        pagerAdapter = new PageTypeFragmentAdapter(fragments, pageTypes, getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // The pager adapter is created only after the lists are filled, and the offscreen limit
        // equals the tab count, so pages moved off screen keep their fragments.
        mViewPager.setOffscreenPageLimit(pageTypes.size());//预加载所有tab
    }



    @Override
    public void createProgressHud(View v) {
        super.createProgressHud(v);
    }

    protected ItemChildCatPresenter newPresenter() {
        return new ItemChildCatPresenter(this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onItemChildCatLoaded(ItemChildCatResp resp) {
        // Only a response with code 0 changes anything; on error or a null code the tabs and pager
        // stay as they were.
        if (resp != null && resp.getCode() != null && resp.getCode() == 0) {
            categories.clear();
            if (resp.getData() != null && resp.getData().size() > 0) {
                categories.addAll(resp.getData());
            }

            // Example: two categories give tab ids 0 and 1, two tab models and two fragments, each
            // fragment getting its own ItemCat under ITEM_CAT_KEY so it loads that category's
            // cat_code.
            for (int i = 0; i < categories.size(); i++) {
                ItemCat category = categories.get(i);
                PageTypeModel model = new PageTypeModel();
                model.setCode(category.getCat_code());
                model.setName(category.getCat_name());
                model.setId(i);

                PubListFragment fragment = new PubListFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable(PubListFragment.ITEM_CAT_KEY,
                        category);
                fragment.setArguments(bundle);
                fragments.add(fragment);
                pageTypes.add(model);
            }
            tabAdapter.notifyDataSetChanged();
            setupViewPager();
        }
    }
}
