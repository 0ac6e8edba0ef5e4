/*
 * Shows the user's earnings summary for today, yesterday, this month and last month, along with
 * the balance and a withdrawal notice, and links to withdrawal, withdrawal records, VIP exchange
 * and explanation dialogs. Earnings data flows through CashDetailPresenter. initData and
 * pull-to-refresh both call requestCashDetail, and the presenter reports back through
 * onCashDetailLoaded, which stores the payload in detail and calls bindCashData. hideLoading stops
 * the refresh spinner. The balance comes separately from the local BaseInfo repository: it is read
 * once in createProgressHud and again on each "base_info_update" broadcast. Scrolling the content
 * fades the toolbar from transparent to a solid color.
 */
package com.zalvaro.tbk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.uikit.SlantedTextView;
import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.account.StartInfoManager;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.zalvaro.tbk.model.entity.SWithDrawal;
import com.zalvaro.tbk.model.response.BaseInfo;
import com.zalvaro.tbk.model.response.Cash;
import com.zalvaro.tbk.model.response.CashDetail;
import com.zalvaro.tbk.model.response.CashDetailResp;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.CashDetailPresenter;
import com.zalvaro.tbk.ui.view.CashDetailListener;
import com.zalvaro.tbk.ui.dialog.ExplainDialog;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.PrefsHelper;
import com.zalvaro.tbk.uitil.SpanBuilder;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Objects;

public class CashDetailActivity extends BaseActivity implements CashDetailListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_cash_records)
    TextView tvCashRecords;
    //----------日计---------------
    @BindView(R.id.tv_td_pay)
    TextView tvTdPay;
    @BindView(R.id.tv_td_income)
    TextView tvTdIncome;
    @BindView(R.id.tv_td_settle)
    TextView tvTdSettle;
    //----------昨日---------------
    @BindView(R.id.tv_yd_pay)
    TextView tvYdPay;
    @BindView(R.id.tv_yd_income)
    TextView tvYdIncome;
    @BindView(R.id.tv_yd_settle)
    TextView tvYdSettle;
    //----------月计---------------
    @BindView(R.id.tv_tm_income)
    TextView tvTmIncome;
    @BindView(R.id.tv_tm_settle)
    TextView tvTmSettle;
    //----------上月---------------
    @BindView(R.id.tv_ym_income)
    TextView tvYmIncome;
    @BindView(R.id.tv_ym_settle)
    TextView tvYmSettle;
    //---------通知----------------
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_ruler_intro)
    TextView tvRulerIntro;
    //---------余额----------------
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.st_td)
    SlantedTextView stSd;
    @BindView(R.id.st_yd)
    SlantedTextView stYd;

    @BindView(R.id.nsv)
    NestedScrollView nsv;
    private TitleBar titleBar;
    /**
     * Holds the last payload received with code 0. It survives failed refreshes, so a later error
     * code re-binds the old values instead of clearing them.
     */
    private CashDetail detail;
    /**
     * Only the most recently opened explanation dialog is referenced; each tap replaces it with a
     * new instance.
     */
    private ExplainDialog explainDialog;

    @Override
    protected BasePresenter createPresenter() {
        return createActivityPresenter();
    }

    /**
     * requestCashDetail casts the presenter field to CashDetailPresenter, so an override must
     * keep returning that type.
     */
    protected CashDetailPresenter createActivityPresenter() {
        return new CashDetailPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        applyImmersionBar();

        titleBar = new TitleBar(toolbar);
        titleBar.setTitle(R.string.title_cash_detail);
        // The toolbar starts fully transparent, and the scroll listener in initListener later
        // replaces this background with the blended color.
        titleBar.getToolbar().setBackgroundColor(Color.TRANSPARENT);
        titleBar.getTitleView().setTextColor(Color.WHITE);
        titleBar.setLeftIcon(R.drawable.icon_back_white,this::onBackClick);
        titleBar.setRightText(R.string.title_right_exchange_vip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps inside ClickUtils' fast-click window are dropped, so repeated taps do not
                // open the VIP exchange screen more than once.
                if (ClickUtils.isFastClick()){
                    return;
                }
                openActivity(VIPExchangeActivity.class);
            }
        });
        titleBar.getRightView().setTextColor(Color.WHITE);

    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Applies ImmersionBar to this activity with the toolbar registered as its title bar. context
     * is cast to Activity, so it must be one here.
     */
    private void applyImmersionBar() {
        ImmersionBar.with((Activity) context)
                .titleBar(toolbar)
                .init();
    }

    @Override
    public void initListener() {
        super.initListener();

        // A pull gesture re-sends the same request that initData sends. The spinner is stopped
        // only in hideLoading.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestCashDetail();
            }
        });

        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                    int oldScrollY) {
                // This is the fraction of the toolbar's height scrolled so far. With a 100 px
                // toolbar, scrollY 50 gives 0.5 (half opaque), while scrollY 250 gives 2.5, which
                // the else branch caps at 1.
                float alpha = (Math.abs(scrollY) * 1.0f) / toolbar.getHeight();
                Logger.log("alpha === " + alpha);
                if (alpha <= 1f) {
                    setToolbarAlpha(alpha);
                } else {
                    setToolbarAlpha(1f);
                }
            }
        });
    }

    /**
     * Clamps again, so any caller passing more than 1 still gets a fully opaque bar.
     */
    private void setToolbarAlpha(float alpha) {
        alpha = alpha > 1 ? 1 : alpha;
        toolbar.setBackgroundColor(blendColorAlpha(Color.parseColor("#7F41EA"), alpha));
    }

    /**
     * Keeps the red, green and blue channels of baseColor and scales only its alpha. A six-digit
     * color string parses with alpha 255, so alpha 0.5 yields (int)(255 * 0.5) = 127, and 0.0
     * yields a fully transparent color.
     */
    private int blendColorAlpha(int baseColor, float alpha) {
        // Shifting right by 16 and 8 bits and masking with 0xff extracts the red and green bytes;
        // the unshifted mask gives blue.
        float f1 = 0xff & (baseColor >> 16);
        float f2 = 0xff & (baseColor >> 8);
        float f3 = 0xff & baseColor;
        int m = Color.alpha(baseColor);
        // The cast truncates, so any product below 1 becomes 0.
        m = (int) (m * alpha);

        return Color.argb(m, (int) f1, (int) f2, (int) f3);
    }

    /**
     * The request carries an empty parameter map. The presenter reports the result through
     * onCashDetailLoaded.
     */
    private void requestCashDetail() {
        HashMap<String, String> map = new HashMap<>();
        //获取数据
        ((CashDetailPresenter) presenter).loadCashDetail(map);

    }

    @Override
    public void initData() {
        super.initData();

        // This is the first load of the earnings data; later loads come only from pull-to-refresh.
        requestCashDetail();
    }

    @Override
    public void createProgressHud() {
        // After the base implementation runs, this override also underlines the two links, fills
        // the notice and the two badges, and shows the stored balance.
        super.createProgressHud();

        // The underline flag is added to the existing paint flags, so flags set earlier
        // on these paints are kept.
        tvCashRecords.setPaintFlags(tvCashRecords.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvRulerIntro.setPaintFlags(tvRulerIntro.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线

        // The notice text is shown only when withdrawal info exists and is not marked hidden. A
        // missing object and a hidden one both fall back to the same "no notice" text.
        SWithDrawal withDrawal = StartInfoManager.getInstance().getWithDrawal();
        if (withDrawal != null) {
            if (!withDrawal.isHidden()) {
                // Builds a styled line in which only the value from getData is colored with
                // text_color_mine_1, placed between two fixed phrases.
                tvNotice.setText(SpanBuilder
                        .of("每月").append(withDrawal.getData())
                        .setForegroundColor(ClickUtils.getColor(R.color.text_color_mine_1))
                        .append("可提现上月结算收益")
                        .build());
            } else {
                tvNotice.setText("暂无通知！");
            }
        } else {
            tvNotice.setText("暂无通知！");
        }

        // The two slanted badges label the today and yesterday blocks with fixed characters, fixed
        // colors and a zero offset.
        stSd.setText("今").setColor(Color.parseColor("#EA5C3E")).setOffset(0);
        stYd.setText("昨").setColor(Color.parseColor("#7B9AFF")).setOffset(0);


        refreshBalance();


    }

    @OnClick({R.id.tv_cash_records, R.id.tv_explain_1,
            R.id.tv_explain_2,R.id.rtv_cash_drawal,R.id.tv_ruler_intro})
    public void OnclickView(View view) {
        // Taps inside the fast-click window are ignored for every id this handler serves.
        if (ClickUtils.isFastClick()) {
            return;
        }
        DialogModel dialogModel;
        switch (view.getId()) {
            case R.id.tv_cash_records: //提现记录
                openActivity(CashRecordsActivity.class);
                break;
            case R.id.tv_explain_1://日预估收入说明
                 dialogModel = new DialogModel();
                dialogModel.setTitle("日预估收入说明");
                // The title and type string go to ExplainDialog together. This screen uses types 1
                // to 3, and CashDrawalActivity uses 4.
                dialogModel.setType("1");
                showExplainDialog(dialogModel);
                break;
            case R.id.tv_explain_2: //月预估收入说明
                dialogModel = new DialogModel();
                dialogModel.setTitle("月预估收入说明");
                dialogModel.setType("2");
                showExplainDialog(dialogModel);
                break;
            case R.id.tv_ruler_intro: //规则说明
                  dialogModel = new DialogModel();
                dialogModel.setTitle("规则说明");
                dialogModel.setType("3");
                showExplainDialog(dialogModel);
                break;
            case R.id.rtv_cash_drawal: //提现
                openActivity(CashDrawalActivity.class);
                break;
            default:
                break;
        }
    }

    private void showExplainDialog(DialogModel dialogModel) {
        explainDialog = new ExplainDialog(context, dialogModel);
        explainDialog.show();
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation. showLoading is empty, so no other indicator is ever
        // shown.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onCashDetailLoaded(CashDetailResp user) {
        // A null response or null code skips the switch but still reaches bindCashData, which
        // redraws whatever detail already holds.
        if (user != null && user.getCode() != null) {
            int code = user.getCode();
            switch (code) {
                case 0: // 成功
                    detail = user.getData();
                    break;
                // Code 2001 is handled silently: no toast is shown and detail is unchanged.
                case 2001:
                    break;
                default:
                    // Any other code shows the server's message as a short toast and leaves detail
                    // as it was.
                    ToastBuilder.make(context, user.getMessage(), Toast.LENGTH_SHORT, 0).show();
                    break;
            }
        }

        bindCashData();

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_detail;
    }

    @Override
    public void onUpdateReceived(Intent intent) {
        super.onUpdateReceived(intent);

        Logger.log("MineFragment");
        if (intent == null) return;
        // An intent with no action makes requireNonNull throw a NullPointerException. Only the
        // "base_info_update" action is acted on; other actions are ignored.
        switch (Objects.requireNonNull(intent.getAction())) {
            case "base_info_update": //更新用户信息
                refreshBalance();
                break;
            default:
                break;
        }
    }

    private void refreshBalance() {
        // The user record is keyed by the phone stored under "app_phone". With nothing stored, the
        // lookup uses the empty string.
        BaseInfo userInfo = RepositoryFactory.getBaseInfoRepository().findByPhone(
                PrefsHelper.getString("app_phone", ""));
        // When no record is found, the balance view keeps its previous text.
        if (userInfo != null) {
            tvBalance.setText(userInfo.getBalance());
        }
    }

    private void bindCashData() {
        // Before the first successful load, detail is null and nothing is drawn, so the layout's
        // default texts remain.
        if (detail != null) {
            //---今日预估收益---
            Cash tdCash = detail.getTd_cash();
            if (tdCash != null) {
                // Each value is written only when non-empty, so a blank or missing field keeps the
                // view's previous text rather than clearing it.
                if (!TextUtils.isEmpty(tdCash.getIncome())) {
                    tvTdIncome.setText(tdCash.getIncome());
                }
                if (!TextUtils.isEmpty(tdCash.getPay())) {
                    tvTdPay.setText(tdCash.getPay());
                }
                if (!TextUtils.isEmpty(tdCash.getSettle())) {
                    tvTdSettle.setText(tdCash.getSettle());
                }
            }
            //---昨日收益---
            Cash ydCash = detail.getYd_cash();
            if (ydCash != null) {
                if (!TextUtils.isEmpty(ydCash.getIncome())) {
                    tvYdIncome.setText(ydCash.getIncome());
                }
                if (!TextUtils.isEmpty(ydCash.getPay())) {
                    tvYdPay.setText(ydCash.getPay());
                }
                if (!TextUtils.isEmpty(ydCash.getSettle())) {
                    tvYdSettle.setText(ydCash.getSettle());
                }
            }

            //---月度预估收益---
            Cash tmCash = detail.getTm_cash();
            // The month blocks have no pay view, so getPay is never read for tmCash or ymCash.
            if (tmCash != null) {
                if (!TextUtils.isEmpty(tmCash.getIncome())) {
                    tvTmIncome.setText(tmCash.getIncome());
                }
                if (!TextUtils.isEmpty(tmCash.getSettle())) {
                    tvTmSettle.setText(tmCash.getSettle());
                }
            }
            //---上月预估收益---
            Cash ymCash = detail.getYm_cash();
            if (ymCash != null) {
                if (!TextUtils.isEmpty(ymCash.getIncome())) {
                    tvYmIncome.setText(ymCash.getIncome());
                }
                if (!TextUtils.isEmpty(ymCash.getSettle())) {
                    tvYmSettle.setText(ymCash.getSettle());
                }
            }

        }
    }
}
