/*
 * Shows a swipeable carousel of invite posters and lets the user share either the invite link or
 * the poster currently on screen through a bottom list of share targets. The presenter supplies
 * the dialog's target list through buildShareItems and the poster data through
 * onPosterMapLoaded, which refills banners for shareAdapter. shareType records which button opened
 * the dialog, and the dialog's item handler reads it together with shareAdapter's current
 * ViewIndex to pick the URL or to render the poster view to a bitmap. Saving a poster goes through
 * RxPermissions and imageSaver, whose callback is this activity: the progress HUD is toggled and a
 * saved path is handed to a system share chooser. A denied permission ends in a toast or in
 * permissionDialog, which can open the app settings.
 */
package com.zalvaro.tbk.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.zalvaro.core.util.DensityUtils;
import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.entity.CommonModel;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.zalvaro.tbk.model.entity.ViewIndex;
import com.zalvaro.tbk.model.response.PictBanner;
import com.zalvaro.tbk.model.response.PosterMapResp;
import com.zalvaro.tbk.ui.adapter.ShareFriendsAdapter;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.dialog.InfoDialog;
import com.zalvaro.tbk.ui.dialog.ListBottomDialog;
import com.zalvaro.tbk.ui.presenter.SharePresenter;
import com.zalvaro.tbk.ui.view.PosterMapListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.ActivityUtil;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.SharePlatformHelper;
import com.zalvaro.tbk.uitil.SharePosterHelper;
import com.zalvaro.tbk.uitil.SpanBuilder;
import com.zalvaro.tbk.uitil.image.BitmapSaver;
import com.zalvaro.tbk.uitil.share.FileProviderUtils;
import com.zalvaro.tbk.uitil.share.builder.ShareIntentBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareFriendActivity extends BaseActivity implements PosterMapListener, BitmapSaver.Callback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.banner)
    ViewPager banner;
    @BindView(R.id.rtv_desc)
    TextView rtvDesc;
    private RxPermissions permissions;
    /**
     * The list that shareAdapter renders; onPosterMapLoaded clears and refills this same object,
     * so the adapter never needs a new list.
     */
    private List<PictBanner> banners = new ArrayList<>();

    ListBottomDialog shareDialog;//分享
    InfoDialog permissionDialog;

    private ShareFriendsAdapter shareAdapter;
    private BitmapSaver imageSaver;

    /**
     * Set by OnclickView right before shareDialog is shown and read in the dialog's item handler;
     * a value other than 0 or 1 makes a tap do nothing past the check for position 5.
     */
    private int shareType = 0;// 0:分享链接     1:分享海报

    /**
     * umeng 分享结果回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.log("platform onResult == " + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Logger.log("platform onError == " + platform);

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Logger.log("platform onCancel == " + platform);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_friend;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected SharePresenter buildPresenter() {
        return new SharePresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();

        TitleBar helper = new TitleBar(toolbar);
        helper.setTitle(R.string.title_share_friends);
        helper.setLeftIcon(R.drawable.icon_back, view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void initStatusBar() {
        ImmersionBar.with((Activity) context)
                .titleBar(toolbar)
                .init();
    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();
        // The presenter decides the share targets and their order; the item handler depends on
        // that order because it treats the 1-based positions 3, 5 and 6 specially.
        List<CommonModel> models = ((SharePresenter) presenter).buildShareItems();
        createShareDialog(models);
        rtvDesc.setText(SpanBuilder.of("邀请方式:\n").setProportion(1.3F).setBold()
                .append("【方式1】复制邀请码给好友下载APP注册时填写；\n")
                .append("【方式2】转发邀请海报，好友下载APP注册填写海报上的邀请码；\n")
                .append("【方式3】转发邀请链接给好友下载APP注册，并使用链接后面的邀请码；\n")
                .append("\n")
                .append("好友下载APP并使用您的邀请码成功注册会员，Ta将永久成为您的粉丝，未来Ta通过推广商品产生的订单佣金您都有奖励，会自动计入您的账户中！\n")
                .build());
        // Here createPermissionDialog only builds permissionDialog, which the storage-permission
        // handlers show once the system will no longer prompt.
        createPermissionDialog();
    }

    @Override
    public void initData() {
        super.initData();
        initBanner();

        // No parameters are sent; the posters arrive later in onPosterMapLoaded.
        HashMap<String, String> parameters = new HashMap<>();
        ((SharePresenter) presenter).loadPosters(parameters);

        // imageSaver and permissions are used only by the poster branch of the share dialog; this
        // activity is registered as the saver's callback.
        imageSaver = new BitmapSaver(context);
        imageSaver.setCallback(this);
        permissions = new RxPermissions((FragmentActivity) context);

    }

    //    设置 banner
    private void initBanner() {
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Height is three fifths of the screen width, multiplied before dividing so integer math
        // keeps precision; a 1080 px wide screen gives 648 px.
        layoutParam.height = DensityUtils.getScreenWidth(context) * 3 / 5;
        banner.setLayoutParams(layoutParam);
        //设置动画切换
        banner.setPageTransformer(false, new ShareFriendActivity.ScalePageTransformer());
        // Keeps two pages on each side attached, so neighbouring posters are already laid out and
        // scaled while swiping.
        banner.setOffscreenPageLimit(2);
        shareAdapter = new ShareFriendsAdapter(context, banners);
        banner.setAdapter(shareAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    public void createPermissionDialog() {
        DialogModel dialogModel = new DialogModel();
        dialogModel.setLeftTitle(ClickUtils.getString(R.string.label_cancel));
        dialogModel.setContent("所需权限已拒绝，是否重新打开！");
        dialogModel.setRightTitle(ClickUtils.getString(R.string.label_ok));

        permissionDialog = new InfoDialog(context, view -> onPermissionDialogClick(view), dialogModel);
    }

    /**
     * The left button only closes the dialog; the right one also opens the app's system settings,
     * the only place a permission can be re-enabled once the system stops asking.
     */
    private void onPermissionDialogClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                permissionDialog.dismiss();
                break;
            case R.id.tv_right:
                permissionDialog.dismiss();
                ActivityUtil.openAppSettings((Activity) context);
                break;
        }
    }


    @OnClick({R.id.rtv_share_poster, R.id.rtv_share_link})
    public void OnclickView(View view) {
        // Rapid repeat taps are dropped before shareType is changed; both buttons open the same
        // dialog and differ only in shareType.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rtv_share_link:
                shareType = 0;
                shareDialog.show();
                break;
            case R.id.rtv_share_poster:
                shareType = 1;
                shareDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 创建 分享弹窗
     */
    private void createShareDialog(List<CommonModel> models) {
        DialogModel dialogModel = new DialogModel();
        dialogModel.setTitle("分享到");

        shareDialog = new ListBottomDialog(context, dialogModel, models, new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taken from the page on screen, so the shared URL or poster always matches what
                // the user is looking at.
                ViewIndex viewIndex = shareAdapter.getCurrentIndex();

                // Positions are compared 1-based; the fifth entry only shows a not-available
                // toast, whatever shareType is.
                if (position + 1 == 5) {
                    ToastBuilder.make(context, ClickUtils.getString(R.string.tip_no_fun), Toast.LENGTH_SHORT, 0).show();
                    return;
                }
                switch (shareType) {
                    case 0://分享链接
                        // The sixth entry bypasses SharePlatformHelper and sends the plain URL
                        // through the system chooser.
                        if (position + 1 == 6) {
                            new ShareIntentBuilder(ShareFriendActivity.this)
                                    .setContentType("text/plain")
                                    .setTextContent(viewIndex.getUrl())
                                    .build()
                                    .share();
                            return;
                        }
                        //链接
                        UMWeb web = new UMWeb(viewIndex.getUrl());
                        //缩略图
                        UMImage thumbImage = new UMImage(context, R.mipmap.ic_launcher);
                        web.setTitle(getString(R.string.app_desc));//标题
                        web.setDescription(getString(R.string.app_desc));//描述
                        web.setThumb(thumbImage);
                        ShareAction shareAction = new ShareAction((Activity) context).withMedia(web)
                                .setCallback(shareListener);

                        SharePlatformHelper.shareToPlatform(context, position + 1, shareAction);
                        break;
                    case 1://分享海报
                        // Rendered before any branch, so saving and platform sharing both use the
                        // poster view of the current page.
                        Bitmap bitmap = SharePosterHelper.getViewBitmap2(viewIndex.getView());

                        // For the sixth entry the bitmap is only saved, through imageSaver, and
                        // only after write permission is granted; the method returns here without
                        // a platform share.
                        if (position + 1 == 6) {
                            //请求存储权限
                            permissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                                    .subscribe(new Consumer() {
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            handlePermission((Permission) o);
                                        }

                                        public void handlePermission(Permission permission) throws Exception {
                                            if (permission.granted) {
                                                imageSaver.saveBitmap(bitmap);
                                            } else {
                                                // The rationale flag true means the user declined
                                                // but may be asked again, so a toast is enough;
                                                // false after a denial means the system no longer
                                                // prompts, so permissionDialog offers the settings
                                                // screen.
                                                if (permission.shouldShowRequestPermissionRationale) {
                                                    ToastBuilder.make(context, "权限已拒绝！", Toast.LENGTH_SHORT, 0).show();
                                                } else {
                                                    permissionDialog.show();
                                                }
                                            }
                                        }
                                    });
                            return;
                        }
                        // The third entry also requests storage permission, but its handler reacts
                        // only to a denial, and the platform share below is started without
                        // waiting for the answer.
                        if (position + 1 == 3) {
                            //请求存储权限
                            permissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                                    .subscribe(new Consumer() {
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            handlePermission((Permission) o);
                                        }

                                        public void handlePermission(Permission permission) throws Exception {
                                            if (!permission.granted) {
                                                if (permission.shouldShowRequestPermissionRationale) {
                                                    ToastBuilder.make(context, "权限已拒绝！", Toast.LENGTH_SHORT, 0).show();
                                                } else {
                                                    permissionDialog.show();
                                                }
                                            }
                                        }
                                    });
                        }
                        //缩略图
                        UMImage thumb = new UMImage(context, bitmap);
                        //链接图片
                        UMImage image = new UMImage(context, bitmap);
                        image.setThumb(thumb);
                        ShareAction imageAction = new ShareAction((Activity) context).withMedias(image)
                                .setCallback(shareListener);
                        SharePlatformHelper.shareToPlatform(context, position + 1, imageAction);
                        break;
                }
            }
        });

    }

    @Override
    public void onPosterMapLoaded(PosterMapResp posterMapResp) {
        banners.clear();
        // banners was cleared first, so a null response, a null code or a non-zero code leaves the
        // carousel empty instead of keeping old posters.
        if (posterMapResp != null && posterMapResp.getCode() != null && posterMapResp.getCode() == 0) {
            if(posterMapResp.getData() != null){
                for (int i = 0; i < posterMapResp.getData().getShare_imgs().size(); i++) {
                    PictBanner pictBanner = posterMapResp.getData().getShare_imgs().get(i);
                    // Every poster gets the response's single share_url as its redirect URL.
                    pictBanner.setRedict_url(posterMapResp.getData().getShare_url());
                    banners.add(pictBanner);
                }
            }

        }

        // Runs on failure too, so the pager drops the pages that were just cleared.
        shareAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError() {

    }


    /**
     * Scales pages by their distance from the centre, where position 0 is the centred page and ±1
     * is one page width away.
     */
    public class ScalePageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            if (position >= -1 && position <= 1) {
                // Scale runs from 1.0 at the centre down to 0.9 at one page away: position 0.5
                // gives 0.9 + 0.1 × 0.5 = 0.95.
                float scale = 0.9f + (1 - 0.9f) * (1 - Math.abs(position));
                view.setScaleX(scale);
                if (position >= 0) {
                    // Pages at or right of the centre shift left by twice their scale in pixels
                    // and pages on the left shift right; the centred page moves by -2.
                    view.setTranslationX(-scale * 2);
                } else if (position < 0) {
                    view.setTranslationX(scale * 2);
                }
                view.setScaleY(scale);
            } else {
                // Pages more than one width away on either side get this fixed minimum scale.
                view.setScaleX(0.9f);
                view.setScaleY(0.9f);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the activity result so that shares completed in another app can report
        // back to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data); //友盟
    }

    @Override
    public void onComplete() {
        // Hides the progress HUD that onSaveStart shows.
        progressHud.dismiss();
    }

    @Override
    public void onPathReady(String path) {

        // A null or empty path means there is no file, so no chooser opens.
        if (TextUtils.isEmpty(path)) return;
        // The file goes to the chooser as a content Uri from FileProviderUtils rather than as a
        // raw file path, because a receiving app reads it from outside this app.
        Uri sharedUri = FileProviderUtils.getUri(context, "image/*", new File(path));
        new ShareIntentBuilder((Activity) context)
                .setContentType("image/*")
                .setShareFileUri(sharedUri)
                .build()
                .share();

    }

    @Override
    public void onSaveStart() {
        progressHud.show();
    }
}
