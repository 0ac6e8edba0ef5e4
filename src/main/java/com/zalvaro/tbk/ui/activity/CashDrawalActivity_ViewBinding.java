/*
 * Connects CashDrawalActivity to its layout. The constructor stores five required views in the
 * activity's fields and gives the three clickable views listeners that forward to OnclickView.
 * unbind may run once; it clears those fields and detaches the three listeners.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class CashDrawalActivity_ViewBinding implements Unbinder {
  private CashDrawalActivity target;

  /**
   * The clickable views have no activity field, so these are the only references unbind can use to
   * detach their listeners.
   */
  private View rtvCashDrawalView;
  private View llBindAliView;
  private View tvTipView;

  public CashDrawalActivity_ViewBinding(final CashDrawalActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, naming the field from the description string.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etCashNum = Utils.findRequiredViewAsType(source, R.id.et_cash_num, "field 'etCashNum'", EditText.class);
    target.tvAliName = Utils.findRequiredViewAsType(source, R.id.tv_ali_name, "field 'tvAliName'", TextView.class);
    target.tvAliNo = Utils.findRequiredViewAsType(source, R.id.tv_ali_no, "field 'tvAliNo'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_cash_drawal, "method 'OnclickView'");
    rtvCashDrawalView = view;
    // Clicks pass through DebouncingOnClickListener first, then through the activity's own
    // fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_ali, "method 'OnclickView'");
    llBindAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip, "method 'OnclickView'");
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashDrawalActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etCashNum = null;
    target.tvAliName = null;
    target.tvAliNo = null;
    target.tvBalance = null;

    rtvCashDrawalView.setOnClickListener(null);
    rtvCashDrawalView = null;
    llBindAliView.setOnClickListener(null);
    llBindAliView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
  }
}
