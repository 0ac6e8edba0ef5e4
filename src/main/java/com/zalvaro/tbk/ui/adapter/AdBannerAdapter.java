/*
 * Pages a list of banners in a view pager. Each page is an inflated item layout whose image is
 * loaded from the banner's picture url. A tap on that image reports the page position to an
 * optional listener. The banner list is kept by reference, and its size is the page count.
 */
package com.zalvaro.tbk.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.PictBanner;
import com.zalvaro.tbk.uitil.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:广告条
 */

public class AdBannerAdapter extends PagerAdapter{

    private List<PictBanner> banners = new ArrayList<>();
    private Context context;
    private OnAdClickListener clickListener;

    /**
     * The context must be an Activity, because instantiateItem casts it to get its layout
     * inflater. The banner list must not be null, since getCount reads its size.
     */
    public AdBannerAdapter(Context context, List<PictBanner> banners,OnAdClickListener clickListener) {
        this.context = context;
        this.banners = banners;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so it is removed from the
        // container as is.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final PictBanner pictBanner = banners.get(position);
        // Inflating with no parent drops the root's layout_ attributes, so the MATCH_PARENT params
        // passed to addView below set the page size.
        View view = ((Activity)context).getLayoutInflater().inflate(R.layout.item_ad, null);
        ImageView ivAd = view.findViewById(R.id.iv_ad);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps on the banner do nothing.
                if (clickListener!=null){
                    clickListener.onAdClick(position);
                }
            }
        });
        ImageLoader.loadImage(context,pictBanner.getPict_url(),ivAd);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches instantiateItem, which returns the page view itself as the page key.
        return view == object ;
    }

    public interface OnAdClickListener{
        void onAdClick(int position);
    }


}
