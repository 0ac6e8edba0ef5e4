/*
 * Lets the user buy a number of VIP months and compares the total cost with the account balance.
 * During data setup the presenter requests the plan. onVipSettsLoaded stores the plan in vipSetts,
 * and showSettInfo fills in the description, the original price, the monthly price and the total
 * line. The stepper allows 1 to 24 months. Each change to it runs updateMonthsText, which
 * recomputes the total against the balance read from the locally stored user record for the phone
 * saved in preferences. A tap on the exchange button checks for a stored WeChat nickname, a count,
 * the agreement checkbox and a loaded plan before saveVipSettings sends settId and sett_num. A
 * success response asks the user info presenter to reload.
 */
package com.zalvaro.tbk.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.uikit.NumberPickerView;
import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.zalvaro.core.util.ActivityUtils;
import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.account.StartInfoManager;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.zalvaro.tbk.model.entity.SVipService;
import com.zalvaro.tbk.model.response.BaseInfo;
import com.zalvaro.tbk.model.response.BaseInfoResp;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.model.response.VipSetts;
import com.zalvaro.tbk.model.response.VipSettsResp;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.dialog.SetWeChatIdDialog;
import com.zalvaro.tbk.ui.presenter.UserInfoPresenter;
import com.zalvaro.tbk.ui.presenter.VipSettingsPresenter;
import com.zalvaro.tbk.ui.view.BaseInfoListener;
import com.zalvaro.tbk.ui.view.VipSettsListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.AppUtils;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.PrefsHelper;
import com.zalvaro.tbk.uitil.SpanBuilder;
import com.ruffian.library.widget.RTextView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class VIPExchangeActivity extends BaseActivity implements VipSettsListener,BaseInfoListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.stepper)
    NumberPickerView stepper;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_ptl)
    TextView tvPtl;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_original)
    TextView tvOriginal;
    @BindView(R.id.tv_sett_desc)
    TextView tvSettDesc;
    @BindView(R.id.tv_price_cau)
    TextView tvPriceCau;
    @BindView(R.id.rtv_exchange_vip)
    RTextView rtvExchangeVip;
    @BindView(R.id.cb_ptl)
    CheckBox cbPtl;

    /**
     * Set only in checkExchangeInput, just before the request is built, so it always holds the
     * values from the last tap that passed validation.
     */
    private int settId;
    private String settNum;
    /**
     * Stays null until a plan response arrives with code 0. While it is null, the total line is
     * not drawn and every exchange attempt stops with a retry warning.
     */
    private VipSetts vipSetts;
    private SetWeChatIdDialog wechatDialog;
    private UserInfoPresenter orderPresenter;
    /**
     * Balance text cached from the last record lookup. If a later lookup finds no record, the old
     * value is kept and still shown.
     */
    private String balance;

    @Override
    public void initView() {
        super.initView();
        applyImmersionBar();
        TitleBar titleBar = new TitleBar(toolbar);
        titleBar.getToolbar().setBackgroundColor(Color.TRANSPARENT);
        titleBar.setTitle(R.string.title_vip_exchange);
        titleBar.setLeftIcon(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before the activity goes away, because the stepper
                // accepts typed input.
                ActivityUtils.hideKeyboard((Activity) context);
                ActivityUtils.release((Activity) context);
                finish();
            }
        });
        titleBar.getTitleView().setTextColor(Color.parseColor("#ffffff"));
    }
    private void applyImmersionBar() {
        com.gyf.barlibrary.ImmersionBar.with((Activity)context).titleBar(toolbar).init();
    }

    /**
     * Other code casts presenter to VipSettingsPresenter, so createPresenter must keep returning
     * this type.
     */
    protected VipSettingsPresenter createVipPresenter() {
        return new VipSettingsPresenter(this);
    }
    @Override
    protected BasePresenter createPresenter() {
        return createVipPresenter();
    }

    @Override
    public void initData() {
        super.initData();
        // onCommonLoaded uses this presenter to reload user info after a successful exchange.
        orderPresenter = new UserInfoPresenter(this);
        //获取VIP套餐
        HashMap<String, String> params1 = new HashMap<>();
        ((VipSettingsPresenter)presenter).loadVipSettings(params1);
    }
    

    @Override
    public void createProgressHud() {
        super.createProgressHud();
        // The stepper starts at 1 and is limited to 1 through 24. Going past either limit calls
        // onBelowMin or onAboveMax below, which show the limit in a toast.
        stepper.setCurrentNum(1)
                .setMinDefaultNum(1).setMaxValue(24);
        tvPtl.setText(SpanBuilder.of("我已阅读并同意")
                .append("《会员服务协议》")
                .setForegroundColor(Color.parseColor("#ff0000"))
                .setUnderline().build());

        // The strike-through flag is OR-ed onto the existing flags so the other paint settings
        // survive.
        tvOriginal.setPaintFlags(tvOriginal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
    @Override
    public void initListener() {
        super.initListener();
        stepper.setOnValueChangeListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChanged(int stepperValue) {
                // Arrow taps and typed text, handled in the next listener, both end in
                // updateMonthsText, so the label and total follow either kind of input.
                updateMonthsText();
            }

            @Override
            public void onBelowMin(int minValue) {
                Toast.makeText(context, "最少兑换" + minValue + "个月", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAboveMax(int maxValue) {
                Toast.makeText(context, "最多兑换" + maxValue + "个月", Toast.LENGTH_SHORT).show();
            }
        });
        stepper.setOnInputNumberListener(new NumberPickerView.OnInputNumberListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Logs the typed text under the tag "MainActivity".
                Log.d("MainActivity", editable.toString());
                updateMonthsText();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }
    /**
     * This only refreshes the month label and the price line from the current
     * stepper value.
     */
    private void updateMonthsText() {
        tvValue.setText(String.format("%s个月",String.valueOf(stepper.getNumText())));
        updatePriceText();
    }
    private void updatePriceText() {
        // Looks up the user record by the phone stored under "app_phone". This runs on every
        // stepper change, so the balance is re-read each time.
        BaseInfo baseInfo = RepositoryFactory.getBaseInfoRepository()
                .findByPhone(PrefsHelper.getString("app_phone", ""));
        if (baseInfo != null){
            balance = baseInfo.getBalance();
        }
        if (vipSetts != null && !TextUtils.isEmpty(vipSetts.getPrice()) && !TextUtils.isEmpty(balance)) {
            // Both values are parsed without a guard, so a non-numeric price throws here; the line
            // is skipped while no balance is known.
            double yuE = Double.parseDouble(balance);
            // The total is the monthly price times the stepper count, e.g. 9.9 × 3 = 29.7; it is
            // computed in decimal so it prints without extra digits.
            double amount = new BigDecimal(vipSetts.getPrice()).multiply(BigDecimal.valueOf(stepper.getNumText())).doubleValue();
            // The total is red when it is larger than the balance. Otherwise it uses the same gold
            // as the balance. Example: a total of 29.7 with a balance of 20 is red.
            int textColor= amount > yuE ? Color.parseColor("#FF0000"):Color.parseColor("#CAAD83");
            // The total is printed through double-to-string conversion, and the balance is printed
            // as the raw stored text.
            tvPriceCau.setText(SpanBuilder.of("*共需￥").append(amount+"").setProportion(1.4f).setForegroundColor(textColor).
                    append("元,当前账户余额￥").append(balance+"").setProportion(1.4f).setForegroundColor(Color.parseColor("#CAAD83")).append("元").build());
        }
    }
    @OnClick({R.id.rtv_exchange_vip, R.id.tv_ptl})
    public void OnclickView(View view) {
        // Rapid repeated taps are dropped before either branch runs.
        if (ClickUtils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.rtv_exchange_vip:
                BaseInfo baseInfo = RepositoryFactory.getBaseInfoRepository()
                        .findByPhone(PrefsHelper.getString("app_phone", ""));
                // A missing record or an empty nickname opens the WeChat id dialog and returns, so
                // the other checks never run in that case.
                if (baseInfo == null || baseInfo.getWechatNick() == null || TextUtils.isEmpty(baseInfo.getWechatNick())){
                    showWeChatIdDialog();
                    return;
                }
                // checkExchangeInput must run before the map is built, because it is what fills
                // settNum and settId.
                if (checkExchangeInput()){
                    Map<String, String> params = new HashMap<>();
                    params.put("settId",""+settId);
                    params.put("sett_num",settNum);
                    ((VipSettingsPresenter)presenter).saveVipSettings(params);
                }
                break;
            case R.id.tv_ptl:
                Logger.debug("服务协议。。。。");
                // The agreement opens only when the start info supplies a non-empty src. Otherwise
                // the tap only logs.
                SVipService service = StartInfoManager.getInstance().getVipService();
                if (service != null && !TextUtils.isEmpty(service.getSrc())){
                    AppUtils.routeUrl(context,service.getSrc());
                }
                break;
        }
    }
    private void showWeChatIdDialog() {
        DialogModel model = new DialogModel();
        // A new dialog is created on each call, and the field is replaced with the latest one.
        wechatDialog = new SetWeChatIdDialog(context,model);
        wechatDialog.show();
    }

    /**
     * Checks, in order, the month count, the agreement checkbox and the loaded plan. The first
     * check that fails shows a warning and returns false. On success it also copies the plan id
     * into settId.
     */
    private boolean checkExchangeInput() {
        settNum = String.valueOf(stepper.getNumText());
        // Compares the text form of the stepper count with "0".
        if ("0".equals(settNum)){
            ToastBuilder.make(context, "请先选择兑换时长", Toast.LENGTH_SHORT, 0).showWarning();
            return false;
        }
        if (!cbPtl.isChecked()){
            ToastBuilder.make(context, "请先阅读并勾选协议", Toast.LENGTH_SHORT, 0).showWarning();
            return false;
        }
        if (vipSetts == null || vipSetts.getSettId() == null){
            ToastBuilder.make(context, "暂时无法兑换，请稍后重试", Toast.LENGTH_SHORT, 0).showWarning();
            return false;
        }else {
            settId = vipSetts.getSettId();
        }
        return true;
    }

    @Override
    public void onCommonLoaded(CommonResp mCommonResp) {
        // A null response or a null code is ignored without any message. A non-zero code shows the
        // server message as an error.
        if(mCommonResp != null && mCommonResp.getCode() != null){
            if (mCommonResp.getCode() != 0){
                ToastBuilder.make(context, mCommonResp.getMessage(), Toast.LENGTH_SHORT, 0).showError();
            }else{
                ToastBuilder.make(context, mCommonResp.getMessage(), Toast.LENGTH_SHORT, 0).showSuccess();
                // A successful exchange reloads the user info through the user info presenter.
                orderPresenter.loadUserInfo();
            }
        }
    }

    private void showSettInfo() {
        // Each field is replaced only when the plan supplies a non-empty value, so otherwise the
        // layout's text stays in place.
        if (vipSetts != null){
            if (!TextUtils.isEmpty(vipSetts.getSett_desc())){
                tvSettDesc.setText(vipSetts.getSett_desc());
            }
            if (!TextUtils.isEmpty(vipSetts.getOriginal())){
                tvOriginal.setText(String.format("原价：%s/月",vipSetts.getOriginal()));
            }
            if (!TextUtils.isEmpty(vipSetts.getPrice())){
                tvPrice.setText(SpanBuilder.of(vipSetts.getPrice()+"元")
                        .setProportion(1.7f).setForegroundColor(Color.parseColor("#CAAD83")).append("/月").build());
            }
            // Runs last so the total line uses the plan that was just stored.
            updateMonthsText();
        }
    }

    @Override
    public void onVipSettsLoaded(VipSettsResp mVipSettsResp) {
        if(mVipSettsResp != null && mVipSettsResp.getCode() != null){
            if (mVipSettsResp.getCode() != 0){
                // Appending an empty string makes a null message show as the text "null".
                ToastBuilder.make(context, mVipSettsResp.getMessage()+"", Toast.LENGTH_SHORT, 0).showError();
            }else{
                vipSetts = mVipSettsResp.getData();
                showSettInfo();
            }
        }
    }

    /**
     * Does nothing, so no loading indicator appears for these requests.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onBaseInfoLoaded(BaseInfoResp mBaseInfoResp) {
        // Ignores the response body and recomputes the total from the locally stored record.
        updatePriceText();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_exchange;
    }
}
