/*
 * Backs a fragment pager with a prebuilt list of fragments and a list of CommonModel entries whose
 * titles label the pages at the same index. The constructor turns null lists into empty ones, so a
 * missing list gives zero pages.
 */
package com.zalvaro.tbk.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalvaro.tbk.model.entity.CommonModel;
import com.zalvaro.tbk.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: viewpager fragment切换adapter
 */

public class TabFragmentAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> fragments;
    private List<CommonModel> titles;

    public TabFragmentAdapter(List<BaseFragment> fragments, List<CommonModel> titles, FragmentManager fm) {
        super(fm);
        if (fragments != null) {
            this.fragments = fragments;
        } else {
            this.fragments = new ArrayList<>();
        }
        if (titles != null) {
            this.titles = titles;
        } else {
            this.titles = new ArrayList<>();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Only the fragment count sets the page count, so getPageTitle needs a title entry for
        // every fragment.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getTitle();
    }

    /**
     * -2 is PagerAdapter.POSITION_NONE, so every fragment page is treated as removed and is built
     * again from the lists after each change.
     */
    @Override
    public int getItemPosition(Object object) {
        //当notifyDataSetChanged的时候强制更新
        return -2;
    }
}
