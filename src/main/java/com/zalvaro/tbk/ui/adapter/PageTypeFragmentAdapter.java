/*
 * Backs a fragment pager with a prebuilt list of fragments and a parallel list of page types that
 * supply the page titles. Fragments and titles are matched by index, so the title list needs an
 * entry for each fragment.
 */
package com.zalvaro.tbk.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalvaro.tbk.model.entity.PageTypeModel;
import com.zalvaro.tbk.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PageTypeFragmentAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> fragments;
    private List<PageTypeModel> pageTypes;

    /**
     * Null lists are replaced with empty ones, so getCount returns 0 instead of failing.
     */
    public PageTypeFragmentAdapter(List<BaseFragment> fragments, List<PageTypeModel> pageTypes, FragmentManager fm) {
        super(fm);
        if (fragments != null) {
            this.fragments = fragments;
        } else {
            this.fragments = new ArrayList<>();
        }
        if (pageTypes != null) {
            this.pageTypes = pageTypes;
        } else {
            this.pageTypes = new ArrayList<>();
        }
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Only the fragment list sets the page count. The page type list does not limit it.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTypes.get(position).getName();
    }


    /**
     * -2 is PagerAdapter.POSITION_NONE, so after each data change every fragment page is dropped
     * and built again from the current lists.
     */
    @Override
    public int getItemPosition(Object object) {
        //当notifyDataSetChanged的时候强制更新
        return -2;
    }
}
