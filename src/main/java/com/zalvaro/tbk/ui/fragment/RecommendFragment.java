/*
 * Shows a tab strip with one page per recommendation category. ItemChildCatListPresenter loads the
 * categories into onItemChildCatLoaded. That method builds a PageTypeModel tab and a
 * RecomListFragment for each category and passes the ItemCat under PubListFragment.ITEM_CAT_KEY,
 * which RecomListFragment reads back as its category. The tab navigator and the ViewPager share
 * the pageTypes list and are bound together, so a tab click and a swipe stay in step.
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
import com.zalvaro.tbk.ui.presenter.ItemChildCatListPresenter;
import com.zalvaro.tbk.ui.view.ItemChildCatSecondListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class RecommendFragment extends BaseFragment implements ItemChildCatSecondListener {

	@BindView(R.id.magic_indicator)
	MagicIndicator mMagicIndicator;
	@BindView(R.id.view_pager)
	ViewPager mViewPager;
	private PurpleTabNavigatorAdapter pagerAdapter;
	private PageTypeFragmentAdapter contentAdapter;
	/**
	 * pageTypes and fragments are filled in the same order, one entry per category, so index i in
	 * each list is the same category.
	 */
	private List<PageTypeModel> pageTypes = new ArrayList<>();
	private List<BaseFragment> fragments = new ArrayList<>();
	private List<ItemCat> itemCats = new ArrayList<>();

	protected BasePresenter newPresenter() {
		return createPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_recommend;
	}

	@Override
	protected void loadData() {
		((ItemChildCatListPresenter) presenter).loadMicroDaren();
		pagerAdapter = new PurpleTabNavigatorAdapter(pageTypes, new PurpleTabNavigatorAdapter.OnTabClickListener() {
			@Override
			public void onTabClick(int position) {
				mViewPager.setCurrentItem(position);
			}
		});
		CommonNavigator commonNavigator = new CommonNavigator(context);
		commonNavigator.setScrollPivotX(0.35f);
		commonNavigator.setAdapter(pagerAdapter);
		mMagicIndicator.setNavigator(commonNavigator);
		LinearLayout titleContainer = commonNavigator.getTitleContainer();
		titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		// Divider padding is 15 dp converted to pixels for this screen.
		titleContainer.setDividerPadding(UIUtil.dip2px(context, 15.0));
		titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

		mMagicIndicator.setNavigator(commonNavigator);
		// Links the indicator to the pager so that swiping the pages also moves the selected tab.
		ViewPagerHelper.bind(mMagicIndicator, mViewPager);
	}

	/**
	 * A new pager adapter is made on every load. The offscreen limit equals the tab count, so
	 * every category page is kept alive: with five tabs the limit is five.
	 */
	private void initViewPager() {
		contentAdapter = new PageTypeFragmentAdapter(fragments, pageTypes, getChildFragmentManager());
		mViewPager.setAdapter(contentAdapter);
		mViewPager.setOffscreenPageLimit(pageTypes.size());
	}

	@Override
	public void createProgressHud(View root) {
		super.createProgressHud(root);
	}

	protected ItemChildCatListPresenter createPresenter() {
		return new ItemChildCatListPresenter(this);
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void onItemChildCatLoaded(ItemChildCatResp resp) {
		// Replies with no code or a nonzero code are ignored and leave the current tabs unchanged.
		if (resp != null && resp.getCode() != null) {
			if (resp.getCode() == 0) {
				// All lists are cleared, so a second successful reply replaces the existing tabs
				// and fragments.
				itemCats.clear();
				fragments.clear();
				pageTypes.clear();
				if (resp.getData() != null && resp.getData()
												  .size() > 0) {
					itemCats.addAll(resp.getData());
				}
				for (int i = 0; i < itemCats.size(); i++) {
					ItemCat item = itemCats.get(i);
					PageTypeModel pageTypeModel = new PageTypeModel();
					pageTypeModel.setCode(item.getCat_code());
					pageTypeModel.setName(item.getCat_name());
					// The tab id is its position in the list, starting at 0.
					pageTypeModel.setId(i);
					BaseFragment fragment = new RecomListFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable(PubListFragment.ITEM_CAT_KEY, item);
					fragment.setArguments(bundle);
					fragments.add(fragment);
					pageTypes.add(pageTypeModel);
				}
				pagerAdapter.notifyDataSetChanged();
				initViewPager();
			}
		}
	}

}
