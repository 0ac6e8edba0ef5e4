/*
 * Shows a customer service WeChat contact and copies it to the clipboard on request. initData
 * creates an InvitePresenter and asks it for invite info with no parameters. onInviteInfoLoaded
 * then stores the data in inviteInfo, and showInviteInfo fills the title and id views from it. A
 * personal customer contact is preferred, and the official one is used when getCustomer returns
 * null. The copy button makes the same choice, so the text copied matches the text shown.
 */
package com.zalvaro.tbk.ui.activity;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.InviteInfo;
import com.zalvaro.tbk.model.response.InviteInfoResp;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.InvitePresenter;
import com.zalvaro.tbk.ui.presenter.SimplePresenter;
import com.zalvaro.tbk.ui.view.ActionListenerLite;
import com.zalvaro.tbk.ui.view.InviteInfoListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.ClipboardUtils2;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;

public class CustomerServiceActivity extends BaseActivity implements ActionListenerLite,InviteInfoListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_wx_lable)
    TextView tvWxLable;
    @BindView(R.id.tv_wx_id)
    TextView tvWxId;
    /**
     * Created in initData and used only to load invite info; the presenter returned by
     * createPresenter is a separate SimplePresenter.
     */
    private InvitePresenter invitePresenter;
    /**
     * Stays null until a successful response carries data; until then the copy button does
     * nothing.
     */
    private InviteInfo inviteInfo;


    @Override
    protected BasePresenter createPresenter() {
        return createSimplePresenter();
    }

    @Override
    public void initView() {
        super.initView();
        applyImmersionBar();
        TitleBar titleBar = new TitleBar(toolbar);
        titleBar.setTitle(R.string.title_customer_service);
        titleBar.setLeftIcon(R.drawable.icon_back, view -> onBackClick(view));

    }

    private void onBackClick(View view) {
        finish();
    }


    private void applyImmersionBar() {
        /*设置透明度状态栏*/
        ImmersionBar.with((Activity) context).titleBar(toolbar).init();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    protected SimplePresenter createSimplePresenter() {
        return new SimplePresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        invitePresenter =new InvitePresenter(this);
        requestInviteInfo();
    }

    /**
     * Method: requestInviteInfo 加载邀请信息
     */
    private void requestInviteInfo() {
        // The request is sent with an empty parameter map.
        HashMap<String, String> params = new HashMap<>();
        invitePresenter.loadInviteInfo(params);

    }

    @OnClick({R.id.rtv_copy_wx})
    public void OnclickView(View view) {
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.rtv_copy_wx:
                // Copying is ignored until invite info has loaded, and it picks the customer or
                // official contact by the same rule as showInviteInfo.
                if(inviteInfo!=null){
                    if(inviteInfo.getCustomer()!=null){
                        ClipboardUtils2.copyTextWithToast(inviteInfo.getCustomer().getWechatNick(),context);
                    }else{
                        ClipboardUtils2.copyTextWithToast(inviteInfo.getOfficial().getWechatNick(),context);
                    }
                }

                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onInviteInfoLoaded(InviteInfoResp resp) {
        // Only code 0 is acted on. If that response has no data, the earlier inviteInfo is kept
        // and shown again.
        if(resp!=null&&resp.getCode()!=null&&resp.getCode()==0){
            if(resp.getData()!=null){
                inviteInfo= resp.getData();

            }
            showInviteInfo();
        }

    }

    private void showInviteInfo() {
        if(inviteInfo!=null){
            if(inviteInfo.getCustomer()!=null){
                tvTitle.setText("专属客服微信");
                tvWxId.setText(inviteInfo.getCustomer().getWechatNick());
            }else{
                tvTitle.setText("官方客服");
                tvWxId.setText(inviteInfo.getOfficial().getWechatNick());
            }
        }
    }
}
