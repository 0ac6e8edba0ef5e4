/*
 * Connects CashDetailActivity to its layout. The constructor finds each view by id and stores it
 * in the matching activity field. For the five clickable ids, it also installs a listener that
 * forwards the click to OnclickView. References to those five clickable views are kept so that
 * unbind can later detach their listeners. unbind clears every field and listener and may run only
 * once, so the activity's view fields are set only between construction of this object and unbind.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.core.uikit.SlantedTextView;
import com.zalvaro.tbk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private CashDetailActivity target;

  /**
   * Kept so unbind can remove the click listener. The same view object is also stored in
   * target.tvCashRecords.
   */
  private View tvCashRecordsView;
  private View tvRulerIntroView;
  /**
   * rtv_cash_drawal, tv_explain_1 and tv_explain_2 have no activity field, so these three fields
   * are the only references held to those views.
   */
  private View rtvCashDrawalView;
  private View tvExplain2View;
  private View tvExplain1View;

  /**
   * Each required lookup throws if the id is missing from source, and the typed lookups also throw
   * if the view has another type. The quoted description names the field or method in that error.
   */
  public CashDetailActivity_ViewBinding(final CashDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tv_cash_records is both a bound field and a click target. It is fetched untyped first and
    // then cast, and that same view receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_cash_records, "field 'tvCashRecords' and method 'OnclickView'");
    target.tvCashRecords = Utils.castView(view, R.id.tv_cash_records, "field 'tvCashRecords'", TextView.class);
    tvCashRecordsView = view;
    // DebouncingOnClickListener filters out repeated rapid clicks. OnclickView then applies its
    // own ClickUtils fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    target.tvTdPay = Utils.findRequiredViewAsType(source, R.id.tv_td_pay, "field 'tvTdPay'", TextView.class);
    target.tvTdIncome = Utils.findRequiredViewAsType(source, R.id.tv_td_income, "field 'tvTdIncome'", TextView.class);
    target.tvTdSettle = Utils.findRequiredViewAsType(source, R.id.tv_td_settle, "field 'tvTdSettle'", TextView.class);
    target.tvYdPay = Utils.findRequiredViewAsType(source, R.id.tv_yd_pay, "field 'tvYdPay'", TextView.class);
    target.tvYdIncome = Utils.findRequiredViewAsType(source, R.id.tv_yd_income, "field 'tvYdIncome'", TextView.class);
    target.tvYdSettle = Utils.findRequiredViewAsType(source, R.id.tv_yd_settle, "field 'tvYdSettle'", TextView.class);
    target.tvTmIncome = Utils.findRequiredViewAsType(source, R.id.tv_tm_income, "field 'tvTmIncome'", TextView.class);
    target.tvTmSettle = Utils.findRequiredViewAsType(source, R.id.tv_tm_settle, "field 'tvTmSettle'", TextView.class);
    target.tvYmIncome = Utils.findRequiredViewAsType(source, R.id.tv_ym_income, "field 'tvYmIncome'", TextView.class);
    target.tvYmSettle = Utils.findRequiredViewAsType(source, R.id.tv_ym_settle, "field 'tvYmSettle'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ruler_intro, "field 'tvRulerIntro' and method 'OnclickView'");
    target.tvRulerIntro = Utils.castView(view, R.id.tv_ruler_intro, "field 'tvRulerIntro'", TextView.class);
    tvRulerIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.stSd = Utils.findRequiredViewAsType(source, R.id.st_td, "field 'stSd'", SlantedTextView.class);
    target.stYd = Utils.findRequiredViewAsType(source, R.id.st_yd, "field 'stYd'", SlantedTextView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    // Only the click is bound here; this view has no field in the activity.
    view = Utils.findRequiredView(source, R.id.rtv_cash_drawal, "method 'OnclickView'");
    rtvCashDrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explain_2, "method 'OnclickView'");
    tvExplain2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explain_1, "method 'OnclickView'");
    tvExplain1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets, so the check above fails on any later call even
    // if the rest of this method throws.
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.tvCashRecords = null;
    target.tvTdPay = null;
    target.tvTdIncome = null;
    target.tvTdSettle = null;
    target.tvYdPay = null;
    target.tvYdIncome = null;
    target.tvYdSettle = null;
    target.tvTmIncome = null;
    target.tvTmSettle = null;
    target.tvYmIncome = null;
    target.tvYmSettle = null;
    target.tvNotice = null;
    target.tvRulerIntro = null;
    target.tvBalance = null;
    target.stSd = null;
    target.stYd = null;
    target.nsv = null;

    // Removing each listener drops the anonymous listener, and with it that listener's reference
    // to the activity.
    tvCashRecordsView.setOnClickListener(null);
    tvCashRecordsView = null;
    tvRulerIntroView.setOnClickListener(null);
    tvRulerIntroView = null;
    rtvCashDrawalView.setOnClickListener(null);
    rtvCashDrawalView = null;
    tvExplain2View.setOnClickListener(null);
    tvExplain2View = null;
    tvExplain1View.setOnClickListener(null);
    tvExplain1View = null;
  }
}
