/*
 * Pages invite posters in a view pager. Each page shows a banner's poster image sized from the
 * screen width, a QR code drawn by a shared SharePosterHelper from the banner's redirect url, and
 * the invite code of the stored user found by the saved phone number. ButterKnife binds the page
 * views into fields of the adapter itself, so after each instantiateItem call those fields point
 * at the newest page. setPrimaryItem records the current page's first child and redirect url in a
 * ViewIndex, which callers read through getCurrentIndex.
 */
package com.zalvaro.tbk.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvaro.core.util.DensityUtils;
import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.entity.ViewIndex;
import com.zalvaro.tbk.model.response.BaseInfo;
import com.zalvaro.tbk.model.response.PictBanner;
import com.zalvaro.tbk.uitil.PrefsHelper;
import com.zalvaro.tbk.uitil.SharePosterHelper;
import com.zalvaro.tbk.uitil.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 邀请页面海报
 */

public class ShareFriendsAdapter extends PagerAdapter implements SharePosterHelper.PosterCallback {
    private List<PictBanner> banners = new ArrayList<>();
    private Context context;

    /**
     * Created once in the constructor, with this adapter as its callback, and reused for every
     * page.
     */
    private final SharePosterHelper qrCodeHelper;

    /**
     * Rebound on each instantiateItem call, so these fields refer only to the page created last.
     */
    @BindView(R.id.iv_img)
    ImageView mImg;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.rtv_invite_code)
    TextView rtvInviteCode;
    private ViewIndex currentIndex;


    public ShareFriendsAdapter(Context context, List<PictBanner> banners) {
        this.context = context;
        this.banners = banners;
        qrCodeHelper = new SharePosterHelper(this);
    }


    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final PictBanner banner = banners.get(position);
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.banner_share_friend_item, null);
        // Binding overwrites the three view fields with this page's views, so the code below works
        // on the page being created.
        ButterKnife.bind(this,itemView);
        // If no record matches the saved phone, info is null and the invite code view shows the
        // failure text instead.
        BaseInfo info = RepositoryFactory.getBaseInfoRepository().findByPhone(PrefsHelper.getString("app_phone", ""));

        // 重新调整view的宽度
        int width = DensityUtils.getScreenWidth(context) - com.zhpan.bannerview.utils.BannerUtils.dp2px(55);

        // The height is 1.66 times the width, in integer math. For example, a 1080 px screen with
        // 55 dp taken as 165 px gives a width of 915 and a height of 915 * 166 / 100 = 1518.
        int height = width * 166 / 100;

        // The cast requires the image's parent in the item layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImg.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        mImg.setLayoutParams(layoutParams);
        if (info != null) {
            rtvInviteCode.setText("邀请码:" + info.getInviateCode());
        } else {
            rtvInviteCode.setText("获取失败");
        }


        String imgUrl = banner.getPict_url();
        ImageLoader.loadPosterImage(context, imgUrl, mImg);

        // 海报上的二维码
        String appQrcodes = banner.getRedict_url();
        // This adapter is the helper's callback, and onPosterReady below only logs.
        qrCodeHelper.showQrCodeInView(context,appQrcodes, ivQrCode,1);

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object ;
    }



    @Override
    public void onPosterReady(Bitmap bitmap, int id) {
        Logger.log("回调 bitmap");
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        //记录当前的View

        final PictBanner pictBanner = banners.get(position);
        // The page object is the inflated root, so this cast needs the item layout's root to be a
        // RelativeLayout. Its first child is stored as the record's view.
        RelativeLayout cardView = (RelativeLayout) object;
        ViewIndex viewIndex = new ViewIndex();
        // Both id and index are set to the page position.
        viewIndex.setId(position);
        viewIndex.setIndex(position);
        viewIndex.setView(cardView.getChildAt(0));
        viewIndex.setUrl(pictBanner.getRedict_url());
        // This is overwritten on each setPrimaryItem call, so it follows the page currently shown.
        // It stays null until the first call.
        currentIndex = viewIndex;
    }

    public ViewIndex getCurrentIndex() {
        return currentIndex;
    }
}
