/*
 * Loads one fan's details and shows them in an alert dialog. initData sends the fan id given at
 * construction to FansDetailPresenter, and the result comes back through onFansDetailLoaded. A
 * response with code 0 is stored in fansDetail and copied into the bound views; any other code
 * dismisses the dialog and shows the message in a toast. The two copy links read the same
 * fansDetail field, so they copy nothing until a successful response has arrived.
 * FansInfoDialog_ViewBinding fills the view fields and sends clicks on the close icon and both
 * copy links to OnclickView.
 */
package com.zalvaro.tbk.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.util.DensityUtils;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.FansDetail;
import com.zalvaro.tbk.model.response.FansDetailResp;
import com.zalvaro.tbk.ui.base.BaseAlertDialog;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.FansDetailPresenter;
import com.zalvaro.tbk.ui.view.FansDetailListener;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.ClipboardUtils2;
import com.zalvaro.tbk.uitil.glide.ImageLoader;
import com.ruffian.library.widget.RTextView;

import java.util.HashMap;
import java.util.Map;

public class FansInfoDialog extends BaseAlertDialog implements FansDetailListener {

    /**
     * Sent as the only "fanId" request parameter. It is stored exactly as passed, including null.
     */
    private String fanId;

    /**
     * initData casts the base presenter field back to FansDetailPresenter, so this must keep
     * returning that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @BindView(R.id.rtv_fansNum)
    public RTextView rtvFansNum;

    @BindView(R.id.rtv_copy_code)
    public RTextView rtvCopyCode;

    @BindView(R.id.rtv_copy_wechat)
    public RTextView rtvCopyWechat;

    @BindView(R.id.tv_incomes)
    public TextView tvIncomes;

    @BindView(R.id.tv_wechatNo)
    public TextView tvWechatNo;

    @BindView(R.id.tv_nickname)
    public TextView tvNickname;

    @BindView(R.id.tv_inviateCode)
    public TextView tvInviateCode;

    @BindView(R.id.tv_ymincome)
    public TextView tvYmincome;

    @BindView(R.id.tv_regDt)
    public TextView tvRegDt;

    @BindView(R.id.riv_pics)
    public ImageView rivPics;

    @BindView(R.id.rtv_level)
    public RTextView rtvLevel;

    /**
     * Holds the last successful response's data and stays null until onFansDetailLoaded sees code
     * 0. Every reader checks it for null first.
     */
    private FansDetail fansDetail;


    public FansInfoDialog(Context context, String fanId) {
        super(context);
        this.fanId = fanId;
    }

    /**
     * This dialog is passed in as the FansDetailListener that receives the loaded result.
     */
    protected FansDetailPresenter newPresenter() {
        return new FansDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fans_info;
    }

    @Override
    public void initView() {
        Window window = getWindow();
        android.view.WindowManager.LayoutParams params = window
                .getAttributes();
        // The width is the screen width less 40dp in total. For example, a 1080px screen at
        // density 3 gives 1080 - 120 = 960px.
        params.width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 40.0F);
        window.setAttributes(params);

        // Clearing this flag undoes its inversion of how the window's focusability interacts with
        // the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // With a transparent window background, only the dialog layout's own drawing is visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // The underline flag is added to the existing paint flags, so the other flags on these
        // views are kept.
        rtvCopyWechat.setPaintFlags(rtvCopyWechat.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        rtvCopyCode.setPaintFlags(rtvCopyCode.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("fanId", fanId);
        ((FansDetailPresenter) presenter).loadFansDetail(params);
    }

    @Override
    public void initListener() {

    }

    /**
     * Copies each non-empty field of fansDetail into its view; an empty or null field leaves that
     * view's current text in place. The copy links for the invite code and the WeChat number are
     * shown only when that value exists. Otherwise they are set to GONE, so they take no space.
     */
    private void updateViews() {
        if(fansDetail == null) {
            return;
        }

        if(!TextUtils.isEmpty(fansDetail.getFansNum())) {
            rtvFansNum.setText(fansDetail.getFansNum());
        }

        if(!TextUtils.isEmpty(fansDetail.getIncomes())) {
            tvIncomes.setText(fansDetail.getIncomes());
        }

        if(!TextUtils.isEmpty(fansDetail.getInviateCode())) {
            tvInviateCode.setText(fansDetail.getInviateCode());
            rtvCopyCode.setVisibility(View.VISIBLE);
        } else {
            rtvCopyCode.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(fansDetail.getNickname())) {
            tvNickname.setText(fansDetail.getNickname());
        }

        if(!TextUtils.isEmpty(fansDetail.getRegDt())) {
            tvRegDt.setText(fansDetail.getRegDt());
        }

        if(!TextUtils.isEmpty(fansDetail.getWechatNo())) {
            tvWechatNo.setText(fansDetail.getWechatNo());
            rtvCopyWechat.setVisibility(View.VISIBLE);
        } else {
            rtvCopyWechat.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(fansDetail.getyMIncome())) {
            tvYmincome.setText(fansDetail.getyMIncome());
        }


        // getIsVip returns a boxed value, so the null check prevents an unboxing exception in the
        // switch. Values other than 1 and 0 leave rtvLevel as it is.
        if(fansDetail.getIsVip() != null) {
            switch (fansDetail.getIsVip()) {
                case 1:
                    rtvLevel.getHelper().setIconNormal(ClickUtils.getDrawable(R.mipmap.icon_vip_new));
                    rtvLevel.getHelper().setBackgroundColorNormal(Color.parseColor("#FEDA49"));
                    rtvLevel.setText("VIP");
                    break;

                case 0:
                    rtvLevel.setText("普通");
                    rtvLevel.getHelper().setIconNormal(ClickUtils.getDrawable(R.mipmap.icon_user));
                    rtvLevel.getHelper().setBackgroundColorNormal(Color.parseColor("#99CEE1"));
                    break;
            }
        }



        // No image is requested when pics is empty, so the layout's default image stays.
        if(!TextUtils.isEmpty(fansDetail.getPics())) {

            ImageLoader.loadImage(context, fansDetail.getPics(), rivPics);
        }

    }


    @OnClick({R.id.iv_closed,
            R.id.rtv_copy_code,
            R.id.rtv_copy_wechat})
    public void OnclickView(View v) {
        // Returns at once when ClickUtils.isFastClick reports true, so none of the actions below
        // run for that click.
        if (ClickUtils.isFastClick()) return;

        switch (v.getId()) {
            case R.id.iv_closed:
                dismiss();
                break;

            case R.id.rtv_copy_code:
                // The click can arrive before any successful load, so fansDetail and the value are
                // checked again here.
                if(fansDetail != null && !TextUtils.isEmpty(fansDetail.getInviateCode())) {
                    ClipboardUtils2.copyTextWithToast(fansDetail.getInviateCode(), context);
                }

                break;

            case R.id.rtv_copy_wechat:
                if(fansDetail != null && !TextUtils.isEmpty(fansDetail.getWechatNo())) {
                    ClipboardUtils2.copyTextWithToast(fansDetail.getWechatNo(), context);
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
    public void onFansDetailLoaded(FansDetailResp fansDetailResp) {
        // A null code and a non-zero code both take the else branch. The null check must come
        // first because == 0 unboxes the Integer.
        if(fansDetailResp.getCode() != null
                && fansDetailResp.getCode() == 0) {


            fansDetail = fansDetailResp.getData();
            updateViews();
        } else {
            dismiss();

            // Concatenating with "" turns a null message into the text "null" rather than passing
            // null.
            Toast.makeText(context, "" + fansDetailResp.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
