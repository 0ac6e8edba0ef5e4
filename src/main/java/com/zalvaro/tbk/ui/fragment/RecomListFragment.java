/*
 * Shows one category's recommended items as a paged list and runs a share flow for a tapped item.
 * Pages come from ShareDialogPresenter into onHairRecommendsLoaded, which replaces or extends the
 * list the adapter shows, depending on the refreshing flag. A share tap stores the item, asks for
 * a share type, requests storage permission and then asks TpwdCreatePresenter for a share token.
 * onTbkTpwdCreated then either opens GoodsShareActivity or builds a poster through
 * SharePosterHelper, whose QR-code and poster callbacks end in the platform share dialog. The
 * recommend, material, shareType and tpwdCreate fields carry state between these asynchronous
 * steps.
 */
package com.zalvaro.tbk.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.zalvaro.core.uikit.imagepicker.ImageItem;
import com.zalvaro.core.uikit.progresshud.KProgressHUD;
import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.zalvaro.core.util.Logger;
import com.zalvaro.core.util.storage.StoragePaths;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.entity.CommonModel;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.zalvaro.tbk.model.entity.SharePosterModel;
import com.zalvaro.tbk.model.response.BaseInfo;
import com.zalvaro.tbk.model.response.HairRecommend;
import com.zalvaro.tbk.model.response.HairRecommendsResp;
import com.zalvaro.tbk.model.response.ItemCat;
import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.model.response.TbkTpwdCreate;
import com.zalvaro.tbk.model.response.TbkTpwdCreateResp;
import com.zalvaro.tbk.ui.activity.GoodsDetailActivity;
import com.zalvaro.tbk.ui.activity.GoodsShareActivity;
import com.zalvaro.tbk.ui.adapter.RecomListAdapter;
import com.zalvaro.tbk.ui.base.BaseFragment;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.dialog.InfoDialog;
import com.zalvaro.tbk.ui.dialog.ListBottomDialog;
import com.zalvaro.tbk.ui.dialog.ListDialog;
import com.zalvaro.tbk.ui.presenter.ShareDialogPresenter;
import com.zalvaro.tbk.ui.presenter.SharePresenter;
import com.zalvaro.tbk.ui.presenter.TpwdCreatePresenter;
import com.zalvaro.tbk.ui.view.HairRecommendsSecondListener;
import com.zalvaro.tbk.ui.view.TbkTpwdCreateListener;
import com.zalvaro.tbk.uitil.ActivityUtil;
import com.zalvaro.tbk.uitil.ActivityUtils;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.ClipboardUtils2;
import com.zalvaro.tbk.uitil.PrefsHelper;
import com.zalvaro.tbk.uitil.SharePlatformHelper;
import com.zalvaro.tbk.uitil.SharePosterHelper;
import com.zalvaro.tbk.uitil.share.FileProviderUtils;
import com.zalvaro.tbk.uitil.share.builder.ShareIntentBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐数据类表
 */

public class RecomListFragment extends BaseFragment implements HairRecommendsSecondListener, TbkTpwdCreateListener, SharePosterHelper.PosterCallback {

	/**
	 * Category code sent as cat_code with every page request; it stays empty when the arguments
	 * hold no ItemCat.
	 */
	private String catCode = "";

	@BindView(R.id.refresh_layout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.rv)
	RecyclerView rv;
	@BindView(R.id.empty)
	LinearLayout empty;
	private RecomListAdapter adapter;

	/**
	 * Null before the first page; otherwise the page index the server last returned, sent back
	 * as-is for the next page.
	 */
	private Integer pageIndex;
	/**
	 * The adapter is built on this same list object, so clear and addAll followed by
	 * notifyDataSetChanged are enough to update the screen.
	 */
	private List<HairRecommend> recommends = new ArrayList<>();
	/**
	 * Item and material from the last tapped row; the share dialogs and the poster code read these
	 * after the tap, so they must be set before any share step runs.
	 */
	private HairRecommend recommend;
	private Material material;

	private TpwdCreatePresenter sharePresenter;
	private TbkTpwdCreate tpwdCreate;
	// 0: 海报分享, 1: 跳转分享页
	private int shareType = 0;

	/**
	 * Rebuilt from the material's small images each time a poster model is filled.
	 */
	private List<ImageItem> pickedImages = new ArrayList<>();
	/**
	 * True for a first-page request, so the reply replaces the list; false for load-more, so the
	 * reply is appended.
	 */
	private boolean refreshing = true;
	private Bitmap posterBitmap = null;
	private SharePosterHelper posterHelper;
	/**
	 * A single instance reused for every poster, so any field not set on a later fill keeps its
	 * earlier value.
	 */
	private SharePosterModel posterModel = new SharePosterModel();
	private SharePresenter shareOptionsHelper;

	/**
	 * Returns the ShareDialogPresenter from createPresenter; the fragment casts presenter to that
	 * type when it loads pages and share options.
	 */
	protected BasePresenter newPresenter() {
		return createPresenter();
	}

	@Override
	protected void loadData() {
		// The category comes from the Bundle that RecommendFragment fills under
		// PubListFragment.ITEM_CAT_KEY.
		if (getArguments() != null && getArguments().containsKey(PubListFragment.ITEM_CAT_KEY)) {
			ItemCat item = (ItemCat) getArguments().getSerializable(PubListFragment.ITEM_CAT_KEY);
			if (item != null) {
				catCode = item.getCat_code();
			}

		}
		progressHud.show();
		requestFirstPage();
	}

	/**
	 * No pageIndex is sent, so the server returns the first page; setting refreshing first makes
	 * the reply clear the old rows.
	 */
	private void requestFirstPage() {
		refreshing = true;
		Map<String, String> params = new HashMap<>();
		params.put("cat_code", catCode);
		((ShareDialogPresenter) presenter).loadHairRecommendsForShare(params);
	}

	/**
	 * Before any page has loaded, pageIndex is null and the request matches a first-page request,
	 * but its rows are still appended.
	 */
	private void requestNextPage() {
		refreshing = false;
		Map<String, String> map = new HashMap<>();
		if (pageIndex != null) {
			map.put("pageIndex", pageIndex + "");
		}
		map.put("cat_code", catCode);
		((ShareDialogPresenter) presenter).loadHairRecommendsForShare(map);
	}

	protected ShareDialogPresenter createPresenter() {
		return new ShareDialogPresenter(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_recom_list;
	}

	@Override
	public void createProgressHud(View view) {
		super.createProgressHud(view);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		rv.setLayoutManager(layoutManager);
		adapter = new RecomListAdapter(recommends);
		rv.setAdapter(adapter);
		initPermissionDialog();
		initProgressHud();
	}

	/**
	 * Spinner for the poster share path; hideLoading never dismisses it, so the poster callbacks
	 * and the token reply close it themselves.
	 */
	protected KProgressHUD progressHud2;

	public void initProgressHud() {
		progressHud2 = KProgressHUD.create(getActivity())
			.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
	}

	@Override
	public void initView() {
		super.initView();
		posterHelper = new SharePosterHelper(this);
		sharePresenter = new TpwdCreatePresenter(this);
		shareOptionsHelper = new SharePresenter();
		// Only builds the platform dialog; it is shown later, from onPosterReady, once a poster
		// bitmap exists.
		showShareOptions(shareOptionsHelper.buildShareItems());
	}

	ListBottomDialog shareOptionsDialog;

	private void showShareOptions(List<CommonModel> models) {
		DialogModel dialogModel = new DialogModel();
		dialogModel.setTitle("分享到");

		shareOptionsDialog = new ListBottomDialog(context, dialogModel, models, new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Rows map to 1-based indexes: position 4 gives index 5, which only shows a
				// not-available toast, and index 6 is the system share. Every other index goes to
				// SharePlatformHelper. The item text is copied to the clipboard for every row
				// before branching.
				int index = position + 1;
				//复制文案
				ClipboardUtils2.copyText(recommend.getContent(), context, false);
				if (index == 5) {
					//暂无
					ToastBuilder.make(context, ClickUtils.getString(R.string.tip_no_fun), Toast.LENGTH_SHORT, 0)
						.show();
				} else if (index == 6) {
					// 系统分享
					String filePath = StoragePaths.IMAGE_DIR + StoragePaths.SHARE_IMAGE_NAME;
					Uri imageUri = FileProviderUtils.getUri(context, "image/*", new File(filePath));
					List<Uri> imageUris = new ArrayList<>();
					imageUris.add(imageUri);
					new ShareIntentBuilder((Activity) context)
						.setContentType("image/*")
						.setShareFileUri(imageUri)
						.build()
						.share();
				} else {
					// Both the shared image and its thumbnail are the poster built in
					// onPosterReady.
					UMImage thumb = new UMImage(context, posterBitmap);
					thumb.setThumb(new UMImage(context, posterBitmap));
					ShareAction shareAction = new ShareAction((Activity) context).withMedias(thumb).setCallback(shareListener);
					SharePlatformHelper.shareToPlatform(context, index, shareAction);
				}
			}
		});
	}

	/**
	 * Only logs each platform outcome; the user gets no feedback from these callbacks.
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

	/**
	 * Picking a share type closes the list, stores the type and asks for storage write permission.
	 * Each permission result is handled: a grant shows the spinner for that path and requests the
	 * share token. A denial that can still be explained shows a toast, and a permanent denial
	 * opens the dialog that leads to app settings.
	 */
	private void showShareTypeDialog() {
		List<DialogModel> models = ((ShareDialogPresenter) presenter).buildShareOptions();
		shareTypeDialog = new ListDialog(context, new ListDialog.OnShareTypeSelectListener() {
			@Override
			@SuppressLint("CheckResult")
			public void onItemSelected(int sharetype) {
				shareTypeDialog.dismiss();
				shareType = sharetype;
				RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
				rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
							 .subscribe(new Consumer<Permission>() {
								 @Override
								 public void accept(Permission permission) throws Exception {
									 handlePermission(permission);
								 }

								 private void handlePermission(Permission permission) throws Exception {
									 if (permission.granted) {
										 if (shareType == 0) {
											 progressHud2.show();
										 } else {
											 progressHud.show();
										 }
										 requestPoster();
									 } else {
										 if (permission.shouldShowRequestPermissionRationale) {//第一次拒绝,第二次申请
											 ToastBuilder.make(context, "权限已拒绝！", Toast.LENGTH_SHORT, 0).show();
										 } else {//已经拒绝，引导
											 permissionDialog.show();
										 }
									 }
								 }
							 });
			}
		}, models);
		shareTypeDialog.setCancelable(true);
		shareTypeDialog.setCanceledOnTouchOutside(true);
		shareTypeDialog.show();
	}

	/**
	 * Sends the stored material's fields to TpwdCreatePresenter; the reply arrives in
	 * onTbkTpwdCreated. With no material, only a toast is shown.
	 */
	private void requestPoster() {
		if (material != null) {
			Map<String, String> params = new HashMap<>();
			params.put("item_id", material.getItem_id() + "");
			params.put("title", material.getTitle());
			params.put("zk_final_price", material.getZk_final_price());
			params.put("coupon_final_price", material.getCoupon_final_price());
			params.put("presale_profit", material.getPresale_profit());
			sharePresenter.createTpwd(params);
		} else {
			Toast.makeText(context, "暂时无法分享,请稍后重试!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void initData() {
		super.initData();

		// Pull-to-refresh reloads from the first page; load-more asks for the page after the last
		// reply.
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				requestNextPage();

			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				requestFirstPage();
			}
		});

		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// 多次点击
				if (ClickUtils.isFastClick()) {
					return;
				}

				// Stores the row's item and material before branching, because the share path
				// reads these fields later, from asynchronous callbacks.
				recommend = recommends.get(position);
				if (recommend == null) {
					return;
				}
				material = recommend.getMaterial();
				if (material == null) {
					return;
				}

				switch (view.getId()) {
					case R.id.rl_goods:

						// This local shadows the material field but reads the same row.
						Material material = recommends.get(position)
																	.getMaterial();
						Intent intent = new Intent();
						// The detail screen receives only the item id, as a string.
						intent.putExtra(GoodsDetailActivity.itemIdKey, material.getItem_id() + "");
						intent.setClass(context, GoodsDetailActivity.class);
						startActivity(intent);

						break;

					// Both share views start the same share-type dialog.
					case R.id.rl_share_bottom:
					case R.id.tv_share_cnt:

						showShareTypeDialog();
						break;

					default:
						break;
				}
			}
		});
	}

	ListDialog shareTypeDialog;
	InfoDialog permissionDialog;

	public void initPermissionDialog() {
		DialogModel dialogModel = new DialogModel();
		dialogModel.setLeftTitle(ClickUtils.getString(R.string.label_cancel));
		dialogModel.setContent("所需权限已拒绝，是否重新打开！");
		dialogModel.setRightTitle(ClickUtils.getString(R.string.label_ok));
		// The left button only closes the dialog; the right one also opens this app's system
		// settings so the denied permission can be granted there.
		permissionDialog = new InfoDialog(context, view -> onPermissionDialogClick(view), dialogModel);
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
			default:
				break;
		}
	}

	@Override
	public void showLoading() {

	}

	/**
	 * Ends both the refresh and the load-more animation, whichever is running, and closes the
	 * page-loading spinner.
	 */
	@Override
	public void hideLoading() {
		refreshLayout.finishRefresh();
		refreshLayout.finishLoadMore();
		if (progressHud != null && progressHud.isShowing()) {
			progressHud.dismiss();
		}
	}

	/**
	 * Example: a first page replies with pageIndex 2 and ten records, and the list becomes those
	 * ten. Load-more then sends pageIndex=2, and a reply with pageIndex 0 appends its records and
	 * marks that no more data exists. A nonzero code shows the server message. Null data also ends
	 * paging. The empty view is toggled on every call, even for a null reply.
	 */
	@Override
	public void onHairRecommendsLoaded(HairRecommendsResp resp) {
		if (resp != null && resp.getCode() != null) {
			if (resp.getCode() == 0) {
				if (resp.getData() != null) {
					pageIndex = resp.getData().getPageIndex();
					if (pageIndex == 0) {
						refreshLayout.finishLoadMoreWithNoMoreData();
					}
					if (refreshing) {
						recommends.clear();
					}
					recommends.addAll(resp.getData()
										  .getRecord());

				} else {
					refreshLayout.finishLoadMoreWithNoMoreData();
				}
			} else {
				ToastBuilder.make(context, resp.getMessage(), Toast.LENGTH_SHORT, 0)
					.showError();
			}
		}

		adapter.notifyDataSetChanged();
		if (recommends.size() == 0) {
			empty.setVisibility(View.VISIBLE);
			rv.setVisibility(View.GONE);
		} else {
			rv.setVisibility(View.VISIBLE);
			empty.setVisibility(View.GONE);
		}
	}

	/**
	 * 处理淘口令生成响应数据
	 */
	@Override
	public void onTbkTpwdCreated(TbkTpwdCreateResp resp) {
		// With code 0 and data present, the stored shareType picks the path: 0 builds a poster and
		// 1 opens the share page. Code 1 hands over to ActivityUtils.handleAuthRequired. Other
		// codes only close the poster spinner.
		if (resp != null && resp.getCode() != null) {
			switch (resp.getCode()) {
				case 0:
					if (resp.getData() == null) {
						return;
					}
					tpwdCreate = resp.getData();
					if (tpwdCreate == null) {
						return;
					}

					switch (shareType) {
						case 0:
							fillShareModel();
							break;
						case 1:
							openShareActivity();
							break;
						default:
							break;
					}
					break;

				case 1:

					progressHud2.dismiss();

					ActivityUtils.handleAuthRequired((Activity) context);
					break;
				default:
					progressHud2.dismiss();
					break;
			}
		}
	}

	/**
	 * Sub-pictures follow the small-image count: two or more use the first two, exactly one pairs
	 * the main picture with it, and none uses the main picture twice. A null list leaves both as
	 * they were. The invitation code comes from the local record that matches the phone number
	 * stored under app_phone.
	 */
	private void fillShareModel() {
		posterModel.setAppDes(getString(R.string.app_desc));
		posterModel.setAppName(getString(R.string.app_name));
		posterModel.setPicAppIconId(R.mipmap.icon_share_app);
		posterModel.setId(1);

		if (material != null) {
			posterModel.setCouponAmount(material.getCoupon_amount());
			posterModel.setCouponFinalPrice(material.getCoupon_final_price());
			posterModel.setMainPic(material.getPict_url());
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
		BaseInfo baseInfo = RepositoryFactory.getBaseInfoRepository().findByPhone(PrefsHelper.getString("app_phone", ""));
		if (baseInfo != null) {
			posterModel.setInvitationCode(baseInfo.getInviateCode());
		}

		// Each image gets a 1-based index, type 0 and an unselected state.
		pickedImages.clear();
		if (material != null && material.getSmallImages() != null) {
			for (int i = 0; i < material.getSmallImages()
										 .size(); i++) {
				ImageItem imageItem = new ImageItem();
				imageItem.setIndex(i + 1);
				imageItem.setSelected(false);
				imageItem.setType(0);
				imageItem.setPath(material.getSmallImages()
									.get(i));
				pickedImages.add(imageItem);
			}
			adapter.notifyDataSetChanged();
		}
		// Requesting the QR code with type 0 starts the poster chain; with no share URL, no QR
		// code is requested and the chain does not start.
		if (tpwdCreate != null && !TextUtils.isEmpty(tpwdCreate.getShare_url())) {
			posterHelper.createQrCodeBitmap(context, tpwdCreate.getShare_url(), 0);
		}
	}

	private void openShareActivity() {
		Intent intent = new Intent();
		intent.putExtra(GoodsShareActivity.ITEM_DETAIL_KEY, material);
		// The share page receives the item's recommended text in the token's share_model, along
		// with the material.
		tpwdCreate.setShare_model(recommend.getContent());
		intent.putExtra(GoodsShareActivity.ITEM_SHARE_KEY, tpwdCreate);
		intent.setClass(context, GoodsShareActivity.class);
		startActivity(intent);
	}

	@Override
	public void onPosterReady(Bitmap bitmap, int shareType) {
		Logger.log("type ==- " + shareType);
		switch (shareType) {
			case 0://二维码
				posterModel.setQrPic(bitmap);
				createPoster();
				break;
			case 1:
				if (bitmap != null) {
					posterBitmap = bitmap;
					shareOptionsDialog.show();
				}
				progressHud2.dismiss();
				break;
			default:
				break;
		}
	}

	private void createPoster() {
		posterHelper.createPoster(posterModel, (Activity) context, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards the result to UMShareAPI so the share SDK gets the outcome of the screens it
		// opened.
		super.onActivityResult(requestCode, resultCode, data);
		//友盟分享回调
		UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
	}

}
