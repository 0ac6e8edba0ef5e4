/*
 * Shows a tabbed page whose tab titles come from the presenter and whose pages are two fixed
 * fragments, a recommend page and a publicity page. loadData builds the page list, pulls the
 * titles through the PageTypePresenter and attaches a scrolling tab navigator to the indicator. It
 * then links indicator and pager in both directions and installs the pager adapter. The presenter
 * must exist before loadData runs, since loadData casts it to PageTypePresenter.
 */
package com.zalvaro.tbk.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.entity.PageTypeModel;
import com.zalvaro.tbk.ui.adapter.PageTypeFragmentAdapter;
import com.zalvaro.tbk.ui.adapter.PageTypeNavigatorAdapter;
import com.zalvaro.tbk.ui.base.BaseFragment;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.PageTypePresenter;
import com.zalvaro.tbk.ui.view.ActionListenerEmpty;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MomentsFragment extends BaseFragment implements ActionListenerEmpty {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private PageTypeNavigatorAdapter titleAdapter;
    private PageTypeFragmentAdapter pagerAdapter;
    /**
     * Replaced in loadData by the presenter's list; its size sets the pager's offscreen limit.
     */
    private List<PageTypeModel> pageTypes = new ArrayList<>();
    /**
     * Page fragments in tab order: index 0 is the recommend page and index 1 the publicity page.
     */
    private List<BaseFragment> fragments = new ArrayList<>();


    @Override
    protected BasePresenter createPresenter() {
        // The presenter is built through newPresenter, which returns a
        // PageTypePresenter; loadData casts presenter to that type, so an override must keep
        // returning one.
        return newPresenter();
    }

    @Override
    protected void loadData() {

        //创建2个布局
        RecommendFragment recommendFragment = new RecommendFragment();
        fragments.add(recommendFragment);

        PublicitysFragment publicitysFragment = new PublicitysFragment();
        fragments.add(publicitysFragment);

        //加载新数据
        pageTypes = (((PageTypePresenter) presenter)).getPageTypes();

        titleAdapter = new PageTypeNavigatorAdapter(pageTypes, new PageTypeNavigatorAdapter.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // A tab index maps straight to a pager position, so tab order must match fragment
                // order.
                mViewPager.setCurrentItem(position);
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Scrolls the tab strip so the selected tab sits 35% of the way across its width.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(titleAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the indicator, keeping the highlighted tab
        // in step with swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        setupViewPager();
    }

    private void setupViewPager() {
        pagerAdapter = new PageTypeFragmentAdapter(fragments, pageTypes, getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps every page alive off screen; for example, 2 titles keep both fragments alive,
        // while an empty list gives 0, which ViewPager raises to its minimum of 1.
        mViewPager.setOffscreenPageLimit(pageTypes.size());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void createProgressHud(View view) {
        super.createProgressHud(view);

    }

    @Override
    protected void initImmersiveBar() {
        super.initImmersiveBar();
        // statusBarView sizes topView to the status bar height under the transparent bar, with
        // dark status bar icons at half alpha.
        com.gyf.barlibrary.ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).statusBarView(topView).statusBarAlpha(0.5f).init();
    }

    /**
     * Hook that a subclass may override to supply another PageTypePresenter; it hands this
     * fragment to the presenter's constructor.
     */
    protected PageTypePresenter newPresenter() {
        return new PageTypePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_moments;
    }
}
