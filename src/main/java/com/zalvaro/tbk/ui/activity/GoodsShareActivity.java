/*
 * Lets the user pick product images, edit and copy share text, and send the chosen images to a
 * share target. initData reads the Material and TbkTpwdCreate extras, fills posterModel and the
 * image list, and asks SharePosterHelper for a QR code. onPosterReady with type 0 stores that
 * bitmap and requests the poster; with type 1 it inserts the poster as the first, preselected
 * image. A tap on a share tile records shareType, then either shares one image through ShareAction
 * or saves the selection with ImageSaver, whose onPathsReady callback builds an intent for that
 * same shareType.
 */
package com.zalvaro.tbk.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.StrictMode;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.uikit.imagepicker.ImageItem;
import com.zalvaro.core.uikit.imagepicker.ImagePagerActivity;
import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.zalvaro.core.util.Logger;
import com.zalvaro.core.util.storage.StoragePaths;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.zalvaro.tbk.model.entity.SharePosterModel;
import com.zalvaro.tbk.model.response.BaseInfo;
import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.model.response.TbkTpwdCreate;
import com.zalvaro.tbk.model.response.TbkTpwdCreateResp;
import com.zalvaro.tbk.ui.adapter.ImageShareAdapter;
import com.zalvaro.tbk.ui.adapter.ShareTypeAdapter;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.dialog.InfoDialog;
import com.zalvaro.tbk.ui.dialog.SharePosterIntroDialog;
import com.zalvaro.tbk.ui.dialog.ShareTipDialog;
import com.zalvaro.tbk.ui.presenter.SharePresenter;
import com.zalvaro.tbk.ui.presenter.TpwdCreatePresenter;
import com.zalvaro.tbk.ui.view.TbkTpwdCreateListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.ActivityUtil;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.ClipboardUtils2;
import com.zalvaro.tbk.uitil.PrefsHelper;
import com.zalvaro.tbk.uitil.SharePlatformHelper;
import com.zalvaro.tbk.uitil.SharePosterHelper;
import com.zalvaro.tbk.uitil.SpanBuilder;
import com.zalvaro.tbk.uitil.image.ImageSaver;
import com.zalvaro.tbk.uitil.share.FileProviderUtils;
import com.zalvaro.tbk.uitil.share.builder.ShareIntentBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.Permission;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the callback target for the presenter, the image saver and the poster helper. Only
 * onPosterReady and onPathsReady do any work; the other callback overrides here are empty.
 */
public class GoodsShareActivity extends BaseActivity
        implements TbkTpwdCreateListener, ImageSaver.Callback, SharePosterHelper.PosterCallback {
    /**
     * Intent extra keys. initData casts the extras to Material and TbkTpwdCreate, so senders must
     * put Serializable objects of those types under these keys.
     */
    public static String ITEM_DETAIL_KEY = "item_detail_key";
    public static String ITEM_SHARE_KEY = "item_share_key";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_zhuan_money)
    TextView tvZhuanMoney;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_share)
    RecyclerView rvShare;
    @BindView(R.id.rt_template)
    EditText rtTemplate;
    @BindView(R.id.rt_desc)
    EditText rtDesc;
    InfoDialog permissionDialog;
    private ImageShareAdapter imageAdapter;
    private ShareTypeAdapter shareTypeAdapter;
    private SharePresenter shareTypeProvider;
    /**
     * The same list object is handed to imageAdapter, so every change to it must be followed by a
     * notify call. Items built from small images have type 0, and the poster is inserted at index
     * 0 with type 2.
     */
    private ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Rebuilt on each share-tile tap. ImageSaver.save receives this list object itself, and the
     * next tap clears it.
     */
    private List<ImageItem> selectedImages = new ArrayList<>();
    private Material material;
    private TbkTpwdCreate tpwdCreate;
    /**
     * Filled in initData from the Material and the stored invitation code; the QR bitmap is added
     * later in onPosterReady, before the poster is drawn.
     */
    private SharePosterModel posterModel = new SharePosterModel();
    private SharePosterHelper posterHelper;
    /**
     * Index of the tapped share tile plus one, so values run from 1 to 6. onPathsReady reads
     * it later to choose the target, so a new tap before saving completes changes where the saved
     * images go.
     */
    private int shareType;
    private ImageSaver imageSaver;
    /**
     * 友盟分享回调接口
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Logger.log("platform onResult == " + share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Logger.log("platform onError == " + share_media);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Logger.log("platform onCancel == " + share_media);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * The presenter gets this activity as its TbkTpwdCreateListener.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        TitleBar titleBar = new TitleBar(toolbar);
        titleBar.setTitle(getString(R.string.title_goods_share));
        titleBar.setLeftIcon(R.drawable.icon_back, v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        finish();
    }

    private void initStatusBar() {
        ImmersionBar.with((Activity) context).titleBar(toolbar).init();
    }

    protected TpwdCreatePresenter newPresenter() {
        return new TpwdCreatePresenter(this);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onSaveStart() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_share;
    }

    @Override
    public void initData() {
        super.initData();
        posterHelper = new SharePosterHelper(this);
        // Both extras are optional; a missing extra leaves its field null.
        if (getIntent().hasExtra(ITEM_DETAIL_KEY)) {
            material = (Material) getIntent().getSerializableExtra(ITEM_DETAIL_KEY);
        }
        if (getIntent().hasExtra(ITEM_SHARE_KEY)) {
            tpwdCreate = (TbkTpwdCreate) getIntent().getSerializableExtra(ITEM_SHARE_KEY);
            // Copies the template and description fields to the clipboard without a message;
            // copyShareText reads the bound EditTexts, so views must already be bound.
            copyShareText(false);
        }
        posterModel.setAppDes(getString(R.string.app_desc));
        posterModel.setAppName(getString(R.string.app_name));
        posterModel.setPicAppIconId(R.mipmap.icon_share_app);
        posterModel.setId(1);
        if (material != null) {
            posterModel.setCouponAmount(material.getCoupon_amount());
            posterModel.setCouponFinalPrice(material.getCoupon_final_price());
            posterModel.setMainPic(material.getPict_url());
            // A null small-image list leaves both sub pictures unset. With two or more small
            // images, the first two are used; with exactly one, the main picture and then that
            // image; with an empty list, the main picture twice.
            if (material.getSmallImages() != null) {
                if (material.getSmallImages().size() > 1) {
                    posterModel.setSubPic1(material.getSmallImages().get(0));
                    posterModel.setSubPic2(material.getSmallImages().get(1));
                } else if (material.getSmallImages().size() == 1) {
                    posterModel.setSubPic1(material.getPict_url());
                    posterModel.setSubPic2(material.getSmallImages().get(0));
                } else {
                    posterModel.setSubPic1(material.getPict_url());
                    posterModel.setSubPic2(material.getPict_url());
                }
            }
            posterModel.setTitle(material.getTitle());
            posterModel.setShop_title(material.getShop_title());
            posterModel.setUserType(material.getUser_type());
            posterModel.setZkFinalPrice(material.getZk_final_price());
            posterModel.setVolume(material.getVolume());
        }
        // The invitation code comes from the BaseInfo stored for the phone saved under
        // "app_phone"; an unknown phone leaves the poster without a code.
        String phone = PrefsHelper.getString("app_phone", "");
        BaseInfo lastBaseInfo = RepositoryFactory.getBaseInfoRepository().findByPhone(phone);
        if (lastBaseInfo != null) {
            posterModel.setInvitationCode(lastBaseInfo.getInviateCode());
        }
        // loadImageList calls imageAdapter.notifyDataSetChanged when small images exist, and
        // imageAdapter is created in createProgressHud, so that method must already have run.
        loadImageList();
        showTitle();
        imageSaver = new ImageSaver(context);
        imageSaver.setCallback(this);
    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();
        // Creates both adapters. initData depends on them existing, and initListener attaches
        // click listeners to them.
        shareTypeProvider = new SharePresenter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        imageAdapter = new ImageShareAdapter(images);
        rv.setAdapter(imageAdapter);
        // Six columns for the share tiles. The tile position plus one becomes shareType.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6);
        rvShare.setLayoutManager(gridLayoutManager);
        // The share tile list comes from buildShareItems(). The tile order defines the
        // shareType numbers handled in the click listener.
        shareTypeAdapter = new ShareTypeAdapter(shareTypeProvider.buildShareItems());
        rvShare.setAdapter(shareTypeAdapter);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // The dialog is built once here and shown by every permission flow when storage access is
        // denied without a rationale.
        createPermissionDialog();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initListener() {
        super.initListener();
        // A tap on an image opens the full-screen pager at that position; fast repeat taps are
        // ignored.
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                openImagePager(position);
                Logger.log("position == " + position);
            }
        });
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only the status icon toggles selection. The selection is read only later, when a
                // share tile is tapped.
                if (view.getId() == R.id.riv_status) {
                    Logger.log("position == " + position);
                    ImageItem imageItem = images.get(position);
                    imageItem.setSelected(!imageItem.isSelected());
                    baseQuickAdapter.notifyItemChanged(position);

                }
            }
        });
        shareTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Kept in a field because onPathsReady runs later and needs the same target.
                shareType = position + 1;
                // Type 5 shows the tip_no_fun string and stops before any image is read.
                if (shareType == 5) {
                    ToastBuilder.make(context, ClickUtils.getString(R.string.tip_no_fun), Toast.LENGTH_SHORT, 0).show();
                    return;
                }
                // Collects selected items in display order, so a selected poster at index 0 comes
                // first.
                selectedImages.clear();
                for (int i = 0; i < images.size(); i++) {
                    ImageItem imageItem = images.get(i);
                    if (imageItem.isSelected()) {
                        selectedImages.add(imageItem);
                    }
                }
                // No selected images: a toast is shown and nothing is shared or saved.
                if (selectedImages.size() == 0) {
                    ToastBuilder.make(context, "没有图片不能分享哦！", Toast.LENGTH_SHORT, 0).show();
                    return;
                }
                // Type 6 always goes through saving, whatever the count; onPathsReady then sends a
                // plain image intent without a set target.
                if (shareType == 6) {
                    saveImagesWithPermission();
                    return;
                }
                // This local array hides the images field for the rest of the listener.
                UMImage[] images = new UMImage[selectedImages.size()];
                for (int i = 0; i < selectedImages.size(); i++) {
                    ImageItem imageItem = selectedImages.get(i);
                    UMImage thumb = null;
                    // The poster item (type 2) is built from its bitmap; other items are built
                    // from their path or URL. Each image serves as its own thumbnail.
                    if (imageItem.getType() != 2) {
                        thumb = new UMImage(context, imageItem.getPath());
                    } else {
                        thumb = new UMImage(context, imageItem.getBitmap());
                    }
                    thumb.setThumb(thumb);
                    images[i] = thumb;
                }
                ShareAction shareAction = new ShareAction((Activity) context)
                        .withMedias(images)
                        .setCallback(shareListener);
                switch (shareType) {
                    case 1:
                        // For targets 1 to 3, more than one image means the images are saved first
                        // and the share happens in onPathsReady. Only a single image goes
                        // through ShareAction directly.
                        if (selectedImages.size() > 1) {
                            saveImagesWithPermission();
                            return;
                        }
                        SharePlatformHelper.shareToPlatform(context, shareType, shareAction);
                        break;
                    case 2:
                        if (selectedImages.size() > 1) {
                            saveImagesWithPermission();
                            return;
                        }
                        SharePlatformHelper.shareToPlatform(context, shareType, shareAction);
                        break;
                    case 3:
                        if (selectedImages.size() > 1) {
                            saveImagesWithPermission();
                            return;
                        }
                        // A single image for type 3 needs storage permission first. If granted, it
                        // is shared; if denied with a rationale available, a toast appears;
                        // otherwise the dialog offering app settings is shown.
                        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    SharePlatformHelper.shareToPlatform(context, shareType, shareAction);
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    ToastBuilder.make(context, "权限已拒绝！", Toast.LENGTH_SHORT, 0).show();//仍然可以申请权限
                                } else {
                                    permissionDialog.show();
                                }
                            }
                        });
                        break;
                    case 4:
                    case 5:
                        SharePlatformHelper.shareToPlatform(context, shareType, shareAction);
                        break;
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void saveImagesWithPermission() {
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    imageSaver.save(selectedImages);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    ToastBuilder.make(context, "权限已拒绝！", Toast.LENGTH_SHORT, 0).show();//仍然可以申请权限
                } else {
                    permissionDialog.show();
                }
            }
        });
    }

    private void showTitle() {
        // Does nothing when no Material was passed, so the text fields then keep their layout
        // content.
        if (material != null) {
            if (material.getUser_type() != null) {
                // A user_type of 0 picks icon_tb, any other value picks icon_tm. A null type sets
                // the plain title; a non-null type with an empty title leaves tvTitle unchanged.
                int resId = 0L == material.getUser_type() ? R.mipmap.icon_tb : R.mipmap.icon_tm;
                if (!TextUtils.isEmpty(material.getTitle())) {
                    SpanBuilder.setTitleWithIcon(context, tvTitle, material.getTitle(), resId);
                }
            } else {
                tvTitle.setText(material.getTitle());
            }
            // Runs only when a Material exists, and reads tpwdCreate for the share text.
            fillShareText();
        }
    }

    public void createPermissionDialog() {
        DialogModel dialogModel = new DialogModel();
        dialogModel.setLeftTitle(ClickUtils.getString(R.string.label_cancel));
        dialogModel.setContent("所需权限已拒绝，是否重新打开！");
        dialogModel.setRightTitle(ClickUtils.getString(R.string.label_ok));
        permissionDialog = new InfoDialog(context, v -> onPermissionDialogClick(v), dialogModel);
    }

    private void onPermissionDialogClick(View v) {
        // The left button only closes the dialog; the right button closes it and opens the app's
        // system settings so the permission can be granted there.
        switch (v.getId()) {
            case R.id.tv_left:
                permissionDialog.dismiss();
                break;
            case R.id.tv_right:
                permissionDialog.dismiss();
                ActivityUtil.openAppSettings((Activity) context);
                break;
        }
    }


    private void fillShareText() {
        // Fills the editable fields from the tpwd response and then copies their combined text
        // silently.
        rtTemplate.setText(tpwdCreate.getShare_model());
        rtDesc.setText(tpwdCreate.getShare_comment());
        copyShareText(false);
    }

    private void loadImageList() {
        // Small images get indexes starting at 1, leaving index 0 for the poster that
        // onPosterReady inserts.
        images.clear();
        if (material != null && material.getSmallImages() != null) {
            for (int i = 0; i < material.getSmallImages().size(); i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.setIndex(i + 1);
                imageItem.setSelected(false);
                imageItem.setType(0);
                imageItem.setPath(material.getSmallImages().get(i));
                images.add(imageItem);
            }
            imageAdapter.notifyDataSetChanged();
        }
        // Starts the poster chain: the QR request uses type 0, onPosterReady then calls
        // generatePoster with type 1. Without a share URL, neither the QR code nor the poster is
        // made.
        if (tpwdCreate != null && !TextUtils.isEmpty(tpwdCreate.getShare_url())) {
            posterHelper.createQrCodeBitmap(context, tpwdCreate.getShare_url(), 0);
        }
    }

    /**
     * Handles the three copy buttons and the earnings label; the generated binding class routes
     * their clicks here.
     */
    @OnClick({R.id.rtv_copy_all, R.id.rtv_copy_desc, R.id.rtv_copy_tbk, R.id.tv_zhuan_money})
    public void OnclickView(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rtv_copy_all:
                copyShareText(true);
                break;
            case R.id.rtv_copy_desc:
                // Copies only the trimmed description; the tbk button copies getModel from the
                // tpwd response untrimmed.
                ClipboardUtils2.copyText(rtDesc.getText().toString().trim(), context, true);
                break;
            case R.id.rtv_copy_tbk:
                ClipboardUtils2.copyText(tpwdCreate.getModel(), context, true);
                break;
            case R.id.tv_zhuan_money:
                showPosterIntroDialog();
                break;
        }
    }

    private void copyShareText(boolean showMsg) {
        // The trimmed template and description are joined by a newline; for example "Buy now " and
        // " Great price" give "Buy now\nGreat price". showMsg only switches the flag passed to
        // copyText and the log line.
        String content = rtTemplate.getText().toString().trim() + "\n" + rtDesc.getText().toString().trim();
        if (showMsg) {
            Logger.log("copyAll == " + content);
            ClipboardUtils2.copyText(content, context, true);
        } else {
            ClipboardUtils2.copyText(content, context, false);
        }
    }

    private void showShareTipDialog() {
        new ShareTipDialog(context).show();
    }

    private void showPosterIntroDialog() {
        new SharePosterIntroDialog(context).show();
    }

    /**
     * The pager receives the list under "image_urls" and the start position under "image_index".
     */
    private void openImagePager(int position) {
        Intent intent = new Intent();
        intent.setClass(this, ImagePagerActivity.class);
        // Copies only type and path into the pager. Poster bitmaps are not carried: the poster
        // item's path is its saved file.
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            ImageItem imageItem1 = images.get(i);
            ImageItem imageItem = new ImageItem();
            imageItem.setType(imageItem1.getType());
            imageItem.setPath(imageItem1.getPath());
            imageItems.add(imageItem);
        }
        intent.putParcelableArrayListExtra("image_urls", imageItems);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    @Override
    public void onPosterReady(Bitmap bitmap, int type) {
        Logger.log("type ==- " + type);
        switch (type) {
            case 0://qrcode ready
                posterModel.setQrPic(bitmap);
                generatePoster();
                break;
            case 1://poster ready
                // A null poster bitmap adds nothing to the list.
                if (bitmap != null) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setIndex(0);
                    imageItem.setSelected(true);
                    imageItem.setType(2);
                    imageItem.setBitmap(bitmap);
                    // The path points to the poster file in the app's image directory, so the
                    // pager shows it from the path alone.
                    imageItem.setPath(StoragePaths.IMAGE_DIR + StoragePaths.POSTER_FILE_NAME);
                    // Inserting at the front shifts every existing item's adapter position by one,
                    // which is why the whole list is refreshed.
                    images.add(0, imageItem);
                    imageAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void generatePoster() {
        posterHelper.createPoster(posterModel, (Activity) context, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so ShareAction can finish a share it started and
        // call shareListener.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onTbkTpwdCreated(TbkTpwdCreateResp tbkTpwdCreateResp) {

    }

    @Override
    public void onError() {
    }

    @Override
    public void onPathsReady(ArrayList<String> temPathList) {
        // A null list is ignored; an empty list still builds an intent, with no URIs.
        if (temPathList == null) {
            return;
        }
        ArrayList<Uri> srcUris = new ArrayList<Uri>();
        for (int i = 0; i < temPathList.size(); i++) {
            String temPath = temPathList.get(i);
            Logger.log("temPath == " + temPath);
            // Each saved file is turned into a Uri through FileProviderUtils with the image MIME
            // type before being put into the intent.
            Uri uri = FileProviderUtils.getUri(context, "image/*", new File(temPath));
            srcUris.add(uri);
        }
        // Type 1 targets the app set by setWechatTarget and type 3 the one set by setQQTarget.
        // Type 2 only shows the tip dialog without passing the files. Types 4 and 5 do nothing
        // here.
        switch (shareType) {
            case 1:
                new ShareIntentBuilder((Activity) context)
                        .setContentType("image/*")
                        .setWechatTarget()
                        .setUris(srcUris)
                        .build()
                        .share();
                break;
            case 2:
                showShareTipDialog();
                break;
            case 3:
                new ShareIntentBuilder((Activity) context)
                        .setContentType("image/*")
                        .setUris(srcUris)
                        .setQQTarget()
                        .build()
                        .share();
                break;
            case 6:
                new ShareIntentBuilder((Activity) context)
                        .setContentType("image/*")
                        .setUris(srcUris)
                        .build()
                        .share();
                break;
        }
    }
}
