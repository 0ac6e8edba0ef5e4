/*
 * Full-screen image preview that reads its list and start position from the intent. It builds a
 * pager and a page indicator in code, then keeps the indicator in step with the pager. Pages are
 * ImageViews created on demand by the inner adapter and loaded with Glide from each item's path.
 */
package com.zalvaro.core.uikit.imagepicker;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览: the images of the "image_urls" extra (ImageItem list) full screen, one a page,
 * opened at "image_index", with "n/total" along the bottom. A tap on an image closes it.
 * The views are built here in code; the screen needs no layout.
 */
public class ImagePagerActivity extends Activity {

    /**
     * These are the intent extra keys a caller must use when starting this screen.
     */
    private static final String EXTRA_IMAGE_URLS = "image_urls";
    private static final String EXTRA_IMAGE_INDEX = "image_index";

    private List<ImageItem> images;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before any content is set, because a window feature
        // cannot be requested after setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // If the extra is missing, the list is empty: the pager has no pages and the indicator
        // stays blank.
        images = getIntent().getParcelableArrayListExtra(EXTRA_IMAGE_URLS);
        if (images == null) {
            images = new ArrayList<>();
        }
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new ImagePagerAdapter());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = (int) (30 * getResources().getDisplayMetrics().density);
        root.addView(indicator, indicatorParams);

        setContentView(root);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // The page listener is registered before this call so that a jump to another page updates
        // the indicator. Staying on page 0 raises no onPageSelected, so the indicator is also set
        // from getCurrentItem.
        pager.setCurrentItem(index);
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        if (images.isEmpty()) {
            indicator.setText("");
            return;
        }
        // Positions are zero-based, so page index 2 of five images shows "3/5".
        indicator.setText((position + 1) + "/" + images.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh ImageView is built each time a page is needed, and destroyItem removes it
            // from the container when the pager drops that page.
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on any page closes the preview.
                    finish();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // An item without a path (the in-memory poster) shows as an empty black page.
            Glide.with(ImagePagerActivity.this).load(images.get(position).getPath()).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
