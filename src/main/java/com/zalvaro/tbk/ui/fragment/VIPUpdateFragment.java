/*
 * Shows a user's progress toward a VIP upgrade, as invites against a capped target and balance
 * against a price, and sends taps on its buttons to dialogs, other activities or an app event.
 * loadData creates a VipMarksPresenter and requests the marks. onVipMarksLoaded keeps the data
 * when the response succeeds, then refreshViews rereads the stored user's base info and redraws
 * both progress bars. The baseInfo field is set only in refreshViews, and the upgrade button reads
 * it. A "base_info_update" intent asks for the marks again, so the views are redrawn once the new
 * response arrives.
 */
package com.zalvaro.tbk.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.uikit.toast.TipToast;
import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.zalvaro.tbk.model.response.BaseInfo;
import com.zalvaro.tbk.model.response.VipMarks;
import com.zalvaro.tbk.model.response.VipMarksResp;
import com.zalvaro.tbk.ui.activity.ShareFriendActivity;
import com.zalvaro.tbk.ui.activity.VIPExchangeActivity;
import com.zalvaro.tbk.ui.base.BaseFragment;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.dialog.SetWeChatIdDialog;
import com.zalvaro.tbk.ui.dialog.UpdateVipDialog;
import com.zalvaro.tbk.ui.presenter.VipMarksPresenter;
import com.zalvaro.tbk.ui.presenter.VipPlaceholderPresenter;
import com.zalvaro.tbk.ui.view.ActionListenerSimple;
import com.zalvaro.tbk.ui.view.VipMarksListener;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.PrefsHelper;
import com.zalvaro.tbk.uitil.event.EventBus;
import com.zalvaro.tbk.uitil.event.EventMessage;

import java.util.HashMap;
import java.util.Objects;

public class VIPUpdateFragment extends BaseFragment implements VipMarksListener, ActionListenerSimple {

    /**
     * Holds the most recent upgrade dialog; each qualifying tap replaces it with a new one.
     */
    UpdateVipDialog updateVipDialog;

    @BindView(R.id.tv_invateUnit)
    TextView tvInvateUnit;//邀请数
    @BindView(R.id.tv_invateNum)
    TextView tvInvateNum;//邀请数
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.pb_price)
    ProgressBar pbPrice;
    @BindView(R.id.pb_invateNum)
    ProgressBar pbInvateNum;
    @BindView(R.id.tv_now_update)
    View tvNowUpdate;

    /**
     * Created only in loadData, so requestVipMarks does nothing if called before that.
     */
    private VipMarksPresenter vipMarksPresenter;
    /**
     * Last successful marks; a later failed response leaves it in place, so the redraw reuses the
     * old data.
     */
    private VipMarks vipMarks;
    /**
     * Reloaded from the repository on every refreshViews; OnclickView decides the upgrade path
     * from it.
     */
    private BaseInfo baseInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_update;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createVipUpdatePresenter();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void loadData() {
        vipMarksPresenter = new VipMarksPresenter(this);
        requestVipMarks();
    }

    public void requestVipMarks() {
        // No request parameters are sent; the map stays empty.
        HashMap<String,String> params = new HashMap<>();
        if (vipMarksPresenter != null){
            vipMarksPresenter.loadVipMarks(params);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @SuppressLint("DefaultLocale")
    private void refreshViews(){
        // Looks up the user by the phone saved under "app_phone", with an empty string when none
        // is saved.
        baseInfo = RepositoryFactory.getBaseInfoRepository().findByPhone(PrefsHelper.getString("app_phone", ""));
        // Every view is reset to zeros and default text first, so a missing user or missing marks
        // shows empty bars rather than the previous values.
        tvInvateNum.setText(String.format("%d/%d人", 0, 0));//邀请好友数
        pbInvateNum.setProgress(0);
        pbInvateNum.setMax(100);
        tvInvateUnit.setText(String.format("每邀请%d个直属粉丝可获得1个月VIP，最多累计6个月",10));

        pbPrice.setMax(100);
        tvPrice.setText(String.format("%s/%s元", 0, 0));
        pbPrice.setProgress(0);

        // Both returns keep the zeroed defaults; the invite section also waits for baseInfo even
        // though it reads only vipMarks.
        if (baseInfo == null) return;
        if (vipMarks == null) return;

        if (vipMarks.getInvateUnit() != null){
            // The target is six months' worth of invites: unit 10 gives max 60, and 25 invites
            // show "25/60人" with the bar at 25 of 60.
            int max = vipMarks.getInvateUnit() * 6;
            pbInvateNum.setMax(max);
            tvInvateUnit.setText(String.format("每邀请%d个直属粉丝可获得1个月VIP，最多累计6个月", vipMarks.getInvateUnit()));//邀请数

            if (vipMarks.getInvateNum() != null){
                tvInvateNum.setText(String.format("%d/%d人", vipMarks.getInvateNum(), max));//邀请好友数
                pbInvateNum.setProgress(vipMarks.getInvateNum());
            }
        }

        // Both strings are parsed as doubles and truncated by the casts, e.g. balance "12.8" and
        // price "99.0" show "12/99元".
        if (!TextUtils.isEmpty(baseInfo.getBalance()) && !TextUtils.isEmpty(vipMarks.getPrice())){
            double balance = Double.parseDouble(baseInfo.getBalance());
            double price = Double.parseDouble(vipMarks.getPrice());
            // The max is set before the progress because ProgressBar clamps progress to the
            // current max; a balance above the price fills the bar while the text still shows the
            // larger number.
            pbPrice.setMax((int) price);
            pbPrice.setProgress((int) balance);
            tvPrice.setText(String.format("%s/%s元", (int) balance, (int) price));
        }

    }

    /**
     * Supplies the base presenter through createPresenter; it is protected, so a subclass may
     * override it. It is separate from vipMarksPresenter.
     */
    protected VipPlaceholderPresenter createVipUpdatePresenter(){
        return new VipPlaceholderPresenter(this);
    }

    @Override
    public void onVipMarksLoaded(VipMarksResp vipMarksResp) {
        // Only a non-null response with code 0 and non-null data replaces vipMarks, but the redraw
        // runs in every case.
        if (vipMarksResp != null && vipMarksResp.getCode() != null && vipMarksResp.getCode() == 0
                && vipMarksResp.getData() != null) {
            vipMarks = vipMarksResp.getData();
        }
        refreshViews();
    }

    @OnClick({R.id.tv_now_update, R.id.rtv_exchange, R.id.rtv_inviate_friend, R.id.rtv_free_to_update})
    public void OnclickView(View v){
        // Taps for which ClickUtils.isFastClick returns true are dropped, on top of the debouncing
        // in the binding's listeners.
        if (ClickUtils.isFastClick()) return;
        switch (v.getId()){
            case R.id.tv_now_update://立即升级
                // An upgrade needs a positive vip_upgrade count, and baseInfo stays null until the
                // first redraw. A missing or empty WeChat nick opens the ID dialog instead of the
                // upgrade dialog.
                if (baseInfo != null && baseInfo.getVip_upgrade() != null && baseInfo.getVip_upgrade() > 0){
                    if (baseInfo.getWechatNick() != null && !TextUtils.isEmpty(baseInfo.getWechatNick())){
                        showUpgradeDialog(baseInfo.getVip_upgrade());
                    }else {
                        showWeChatIdDialog();
                    }
                }else {
                    TipToast.make(context, "当前没有升级机会，快去邀请好友吧！", 0, 0).show();
                }
                break;
            case R.id.rtv_inviate_friend://邀请好友
                openActivity(ShareFriendActivity.class);
                break;
            case R.id.rtv_exchange://兑换
                openActivity(VIPExchangeActivity.class);
                break;
            case R.id.rtv_free_to_update:
                // Sends the app-wide upgrade event instead of opening a screen here.
                postUpgradeEvent();
                break;
        }
    }

    @Override
    public void onUpdateReceived(Intent intent) {
        super.onUpdateReceived(intent);
        Logger.log("VIPFragment");
        if (intent == null) {
            return;
        }
        // requireNonNull throws a NullPointerException for an intent with no action instead of
        // reaching the default branch.
        switch (Objects.requireNonNull(intent.getAction())) {
            case "base_info_update":
                // Marks are fetched again, and the redraw that follows also reloads baseInfo.
                requestVipMarks();
                break;
            default:
                break;
        }
    }

    public void showUpgradeDialog(int index){
        // The remaining upgrade count goes to the dialog as its text content, e.g. 3 becomes "3".
        String upgrade = "" + index;
        DialogModel model = new DialogModel();
        model.setContent(upgrade);
        updateVipDialog = new UpdateVipDialog(context, model);
        updateVipDialog.show();
    }

    /**
     * A new dialog is built on every call; the field holds only the latest one.
     */
    private SetWeChatIdDialog wechatIdDialog;
    private void showWeChatIdDialog() {
        DialogModel model = new DialogModel();
        wechatIdDialog = new SetWeChatIdDialog(context, model);
        wechatIdDialog.show();
    }

    /**
     * Posts an event with a fixed numeric code for subscribers elsewhere in the app to act on.
     */
    public void postUpgradeEvent() {
        // event code handled by the app's event subscribers
        EventBus.post(new EventMessage(2236962));
    }
}
