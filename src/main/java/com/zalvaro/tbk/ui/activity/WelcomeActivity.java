/*
 * Guide shown by SplashActivity once per app version: a few full-screen pages; the start button on
 * the last page records this version as seen and opens MainActivity.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.uitil.AppUtils;
import com.zalvaro.tbk.uitil.PrefsHelper;

public class WelcomeActivity extends BaseActivity {

    /**
     * Sets the order and number of pages. getCount uses its length, and the last index,
     * GUIDES.length - 1 (2 with three images), decides where the start button shows.
     */
    private static final int[] GUIDES = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};

    private ViewPager vpGuide;
    private View tvStart;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, because the guide shows images and saves one preference without
        // any request.
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        vpGuide = findViewById(R.id.vp_guide);
        tvStart = findViewById(R.id.tv_start);
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, because instantiateItem returns the
                // view it adds.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Builds a new ImageView for each page. destroyItem removes it again, so the
                // container holds only the pages the pager keeps.
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(GUIDES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The start button (hidden in the layout) shows on the last page only.
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvStart.setVisibility(position == GUIDES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterMain();
            }
        });
    }

    /**
     * Records this version, so SplashActivity opens MainActivity directly until the next update.
     */
    private void enterMain() {
        PrefsHelper.putInt2("pre_version_code", AppUtils.getVersionCode());
        openActivity(MainActivity.class);
        // finish takes the guide off the back stack, so pressing back in MainActivity does not
        // return here.
        finish();
    }
}
