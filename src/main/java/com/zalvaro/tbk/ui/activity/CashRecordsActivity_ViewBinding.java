/*
 * Connects the four layout views that CashRecordsActivity declares with @BindView to its fields,
 * and clears them again on unbind.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashRecordsActivity_ViewBinding implements Unbinder {
  private CashRecordsActivity target;

  public CashRecordsActivity_ViewBinding(CashRecordsActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the view is missing from the layout or has a different type,
    // so a layout change shows up as soon as the activity binds.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.empty, "field 'vEmpty'");
  }

  @Override
  public void unbind() {
    CashRecordsActivity target = this.target;
    // Unbinding works once only: target is nulled on the next line, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.rv = null;
    target.vEmpty = null;
  }
}
