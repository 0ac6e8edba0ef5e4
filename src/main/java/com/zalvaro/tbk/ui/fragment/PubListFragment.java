/*
 * Shows one category's feed of recommendation items in a paged list and lets the user copy an
 * item's text or share it. loadData reads the category code from the arguments. loadFirstPage and
 * loadNextPage send that code, plus an optional pageIndex cursor, to the presenter.
 * onHairRecommendsLoaded stores the returned cursor, replaces or appends items according to
 * isRefreshing, and toggles the empty view. Tapping an item's share control records selectedItem
 * and opens the share dialog, whose choice sets shareType: text or a single image goes through the
 * share SDK, while several images go through the storage permission, ImageDownloader and
 * onPathsReady, which sends file URIs by intent.
 */
package com.zalvaro.tbk.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.zalvaro.core.uikit.imagepicker.ImageItem;
import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.entity.CommonModel;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.zalvaro.tbk.model.response.HairRecommend;
import com.zalvaro.tbk.model.response.HairRecommendsResp;
import com.zalvaro.tbk.model.response.ItemCat;
import com.zalvaro.tbk.ui.adapter.PubListAdapter;
import com.zalvaro.tbk.ui.base.BaseFragment;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.dialog.InfoDialog;
import com.zalvaro.tbk.ui.dialog.ListBottomDialog;
import com.zalvaro.tbk.ui.dialog.ShareTipDialog;
import com.zalvaro.tbk.ui.presenter.HairRecommendsPresenter;
import com.zalvaro.tbk.ui.presenter.SharePresenter;
import com.zalvaro.tbk.ui.view.HairRecommendsListener;
import com.zalvaro.tbk.uitil.ActivityUtil;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.ClipboardUtils2;
import com.zalvaro.tbk.uitil.SharePlatformHelper;
import com.zalvaro.tbk.uitil.image.ImageDownloader;
import com.zalvaro.tbk.uitil.share.FileProviderUtils;
import com.zalvaro.tbk.uitil.share.builder.ShareIntentBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PubListFragment extends BaseFragment implements HairRecommendsListener,
        ImageDownloader.Callback {

    /**
     * Bundle key under which the parent passes a serialized ItemCat; loadData takes the category
     * code from it.
     */
    public static String ITEM_CAT_KEY = "item_cat_key";
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.empty)
    LinearLayout empty;
    InfoDialog permissionDialog;
    ListBottomDialog shareDialog;
    /**
     * Sent as cat_code with every request; it stays the empty string when no ItemCat argument was
     * given.
     */
    private String catCode = "";
    /**
     * Paging cursor copied from the last successful response; null means no page has arrived since
     * the last first-page request, and 0 is treated as the last page.
     */
    private Integer pageIndex;
    private PubListAdapter adapter;
    /**
     * The adapter is built on this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<HairRecommend> items = new ArrayList<>();
    /**
     * True while the pending request is a first-page load, which tells onHairRecommendsLoaded to
     * clear items before adding the new records.
     */
    private boolean isRefreshing = true;
    private ImageDownloader imageSaver;
    /**
     * Item whose copy or share control was tapped last; both the share dialog and the later
     * download callback read it.
     */
    private HairRecommend selectedItem;
    private SharePresenter shareItemsPresenter;
    private RxPermissions rxPermissions2;
    /**
     * Position in the share dialog plus one. It is read again in onPathsReady after the images
     * download, so it must still hold the tapped target at that point.
     */
    private int shareType;
    /**
     * Share SDK callback that only logs the outcome; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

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
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recom_list;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onError() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void loadData() {
        // With no argument or a null ItemCat, catCode keeps its empty default and requests go out
        // with an empty cat_code.
        if (getArguments() != null && getArguments().containsKey(ITEM_CAT_KEY)) {
            ItemCat itemCat = (ItemCat) getArguments().getSerializable(ITEM_CAT_KEY);
            if (itemCat != null) {
                catCode = itemCat.getCat_code();
            }
        }

        // The hud is only dismissed through hideLoading or onComplete.
        progressHud.show();
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Clearing the cursor makes loadNextPage finish at once until the first page answers, so a
        // load-more during a refresh cannot ask for a page of the old list.
        pageIndex = null;
        isRefreshing = true;
        Map<String, String> map = new HashMap<>();
        map.put("cat_code", catCode);
        ((HairRecommendsPresenter) presenter).loadHairRecommends(map);
    }

    private void loadNextPage() {
        // No cursor exists before the first page arrives or while a refresh is in flight.
        if (pageIndex == null) {
            refreshLayout.finishLoadMore();
            return;
        }
        // Switches onHairRecommendsLoaded to append mode, so the records are added after the
        // existing items.
        isRefreshing = false;
        Map<String, String> map = new HashMap<>();
        // String concatenation turns a null pageIndex into the text "null", so load-more waits
        // until a page has arrived.
        map.put("pageIndex", "" + pageIndex);
        map.put("cat_code", catCode);
        ((HairRecommendsPresenter) presenter).loadHairRecommends(map);
    }

    protected HairRecommendsPresenter newPresenter() {
        return new HairRecommendsPresenter(this);
    }

    @Override
    public void createProgressHud(View view) {
        super.createProgressHud(view);
        // The adapter and both dialogs are created here, and initData registers listeners on the
        // adapter, so it relies on this method having run first.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);
        adapter = new PubListAdapter(items);
        rv.setAdapter(adapter);
        shareItemsPresenter = new SharePresenter();
        setupShareDialog(shareItemsPresenter.buildShareItems());
        initPermissionDialog();
        // RxPermissions is given the context cast to FragmentActivity, and the share paths cast it
        // to Activity, so the host must be a FragmentActivity.
        rxPermissions2 = new RxPermissions((FragmentActivity) context);
        imageSaver = new ImageDownloader(context);
        // Registers this fragment for onSaveStart, onPathsReady and onComplete from the
        // downloader.
        imageSaver.setCallback(this);
    }

    @Override
    public void initData() {
        super.initData();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A fast repeat tap is ignored before selectedItem changes.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // The position can index items directly because the adapter was built on this same
                // list.
                selectedItem = items.get(position);

                switch (view.getId()) {
                    case R.id.tv_copy:
                        ClipboardUtils2.copyTextWithToast(selectedItem.getComment(), context);
                        break;
                    case R.id.tv_share_cnt:
                        shareDialog.show();
                        break;
                }
            }
        });

        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                HairRecommend item = items.get(position);

                switch (view.getId()) {
                    case R.id.tv_content:
                        ClipboardUtils2.copyTextWithToast(item.getContent(), context);
                        break;
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    private void showShareTip() {
        ShareTipDialog shareTipDialog = new ShareTipDialog(context);
        shareTipDialog.show();
    }

    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // The hud is shown only by loadData and onSaveStart, so after a pull-to-refresh or a
        // load-more it may already be hidden.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }

    @Override
    public void onHairRecommendsLoaded(HairRecommendsResp resp) {
        // A null response or code skips the update but still runs the list refresh and empty-view
        // check below; a non-zero code shows the server message and leaves items unchanged.
        if (resp != null && resp.getCode() != null) {
            if (resp.getCode() != 0) {
                ToastBuilder.make(context, resp.getMessage(),
                        Toast.LENGTH_SHORT, 0).show();
            } else {
                if (resp.getData() != null) {
                    // Example: a refresh returns pageIndex 2 with 10 records, so items holds those
                    // 10; load-more sends pageIndex=2, and a reply with pageIndex 0 and 5 records
                    // grows the list to 15 and closes load-more with no more data.
                    pageIndex = resp.getData().getPageIndex();

                    if (pageIndex == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    if (isRefreshing) {
                        items.clear();
                    }

                    items.addAll(resp.getData().getRecord());
                } else {
                    // A successful reply without data is treated as the end of the list.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The empty view replaces the list whenever items is empty, including after a failed first
        // load.
        if (items.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the bottom share dialog once; its click handler turns the tapped row into shareType
     * and picks the share route.
     */
    private void setupShareDialog(List<CommonModel> dataList) {
        DialogModel dialogModel = new DialogModel();
        dialogModel.setTitle("分享到");

        shareDialog = new ListBottomDialog(context, dialogModel,
                dataList, new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position1) {
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // position in the share dialog, counted from 1
                shareType = position1 + 1;
                // The fifth row only shows a not-available tip and leaves the item unshared.
                if (shareType == 5) {
                    ToastBuilder.make(context, ClickUtils.getString(R.string.tip_no_fun),
                            Toast.LENGTH_SHORT, 0).show();
                    return;
                }
                // With no tapped item there is nothing to share, so every route below assumes
                // selectedItem is set.
                if (selectedItem == null) {
                    return;
                }

                // Sixth row: plain text goes out as an untargeted text intent; with images, the
                // text is copied to the clipboard and the images are downloaded for onPathsReady.
                if (shareType == 6) {
                    if (selectedItem.getSmallImages() == null ||
                            selectedItem.getSmallImages().size() <= 0) {
                        new ShareIntentBuilder((Activity) context)
                                .setContentType("text/plain")
                                .setTextContent(selectedItem.getContent())
                                .build()
                                .share();
                    } else {
                        ClipboardUtils2.copyTextWithToast(selectedItem.getContent(), context);
                        requestStoragePermission();
                    }
                    return;
                }

                ShareAction shareAction = new ShareAction((Activity) context);
                shareAction.setCallback(shareListener);
                // The SDK action carries either the text alone or all images, and in the image
                // case the text reaches the user only through the clipboard.
                List<String> imgUrls = selectedItem.getSmallImages();

                List<ImageItem> imageItemList = new ArrayList<>();
                if (imgUrls == null || imgUrls.size() == 0) {
                    shareAction.withText(selectedItem.getContent());
                } else {
                    ClipboardUtils2.copyTextWithToast(selectedItem.getContent(), context);
                    int size = imgUrls.size();
                    UMImage[] images = new UMImage[size];
                    // Each URL becomes a UMImage that is also its own thumbnail.
                    for (int i = 0; i < size; i++) {
                        String path = imgUrls.get(i);
                        UMImage image = new UMImage(context, path);
                        image.setThumb(image);
                        images[i] = image;
                        ImageItem imageItem = new ImageItem();
                        imageItem.setPath(path);
                        imageItemList.add(imageItem);
                    }
                    shareAction.withMedias(images);
                }

                switch (shareType) {
                    case 1:
                        // At most one image goes through the SDK. Several images are downloaded
                        // first and then shared by intent in onPathsReady.
                        if (imgUrls == null || imgUrls.size() <= 1) {
                            SharePlatformHelper.shareToPlatform(context, 1, shareAction);
                        } else {
                            requestStoragePermission();
                        }
                        break;

                    case 2:
                        // Same split as the first row: zero or one image goes through the SDK,
                        // while more are downloaded, after which onPathsReady only shows the share
                        // tip dialog.
                        if (imgUrls == null || imgUrls.size() <= 1) {
                            SharePlatformHelper.shareToPlatform(context, 2, shareAction);
                        } else {
                            requestStoragePermission();
                        }
                        break;
                    case 3:
                        // A null image list shares plain text by intent to the target set by
                        // setQQTarget; more than one image goes through the download; an empty or
                        // one-image list goes through the SDK with target 3.
                        if (imgUrls == null) {
                            new ShareIntentBuilder((Activity) context)
                                    .setContentType("text/plain")
                                    .setTextContent(selectedItem.getContent())
                                    .setQQTarget()
                                    .build().share();
                        } else if (imgUrls.size() > 1) {
                            requestStoragePermission();
                        } else {
                            SharePlatformHelper.shareToPlatform(context, 3, shareAction);
                        }
                        break;


                    // The fourth row goes straight to the SDK whatever the image count.
                    case 4:
                    case 5:

                        SharePlatformHelper.shareToPlatform(context, shareType, shareAction);
                        break;
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void requestStoragePermission() {
        // requestEach emits one Permission result per requested permission, here just the storage
        // one.
        rxPermissions2.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // Saving finishes asynchronously in onPathsReady, which reads
                            // shareType and selectedItem as they are at that moment.
                            imageSaver.download(selectedItem.getSmallImages());
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied this time but still askable: only a toast. The else branch
                            // covers a denial the system will no longer prompt for, where the
                            // dialog offers the app settings.
                            ToastBuilder.make(context, "权限已拒绝！", Toast.LENGTH_SHORT, 0)
                                    .show();
                        } else {
                            permissionDialog.show();
                        }
                    }
                });
    }

    /**
     * Two-button dialog shown after a lasting storage denial: the left button closes it, and the
     * right button closes it and opens the app's settings page.
     */
    public void initPermissionDialog() {
        DialogModel dialogModel = new DialogModel();
        dialogModel.setLeftTitle(ClickUtils.getString(R.string.label_cancel));
        dialogModel.setContent("所需权限已拒绝，是否重新打开！");
        dialogModel.setRightTitle(ClickUtils.getString(R.string.label_ok));
        permissionDialog = new InfoDialog(context,
                view -> onPermissionDialogClick(view),
                dialogModel);
    }

    private void onPermissionDialogClick(View v) {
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

    @Override
    public void onSaveStart() {
        // Called by the downloader before saving; onComplete dismisses the hud.
        progressHud.show();
    }

    @Override
    public void onPathsReady(ArrayList<String> tempPathList) {
        // A null path list means nothing was saved, so nothing is shared.
        if (tempPathList == null)
            return;

        ArrayList<Uri> uriList = new ArrayList<>();

        for (int i = 0; i < tempPathList.size(); i++) {
            String temPath = tempPathList.get(i);
            Logger.log("temPath == " + temPath);
            // Each saved file is turned into a URI with FileProviderUtils before being handed to
            // another app.
            Uri fileStream = FileProviderUtils.getUri(context,
                    "image/*", new File(temPath));
            uriList.add(fileStream);
        }

        // Routes on shareType as it stands when saving ends: 1 and 3 send image intents to the
        // targets set by setWechatTarget and setQQTarget, 2 only shows the share tip, 6 sends an
        // untargeted image intent, and other values do nothing.
        switch (shareType) {
            case 1:
                new ShareIntentBuilder((Activity) context)
                        .setContentType("image/*")
                        .setWechatTarget()
                        .setUris(uriList)
                        .build()
                        .share();
                break;
            case 2:
                showShareTip();
                break;
            case 3:
                new ShareIntentBuilder((Activity) context)
                        .setContentType("image/*")
                        .setUris(uriList)
                        .setQQTarget()
                        .build()
                        .share();
                break;

            case 6:
                new ShareIntentBuilder((Activity) context)
                        .setContentType("image/*")
                        .setUris(uriList)
                        .build()
                        .share();
                break;
        }
    }

    @Override
    public void onComplete() {
        // Ends the hud shown in onSaveStart.
        progressHud.dismiss();
    }
}
