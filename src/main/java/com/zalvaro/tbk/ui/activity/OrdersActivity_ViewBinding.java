/*
 * Binds the toolbar, refresh layout, list and empty view of OrdersActivity from the source view
 * and clears them in unbind. A missing id makes its lookup throw.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrdersActivity_ViewBinding implements Unbinder {
  private OrdersActivity target;

  public OrdersActivity_ViewBinding(OrdersActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.empty, "field 'vEmpty'");
  }

  @Override
  public void unbind() {
    OrdersActivity target = this.target;
    // A second unbind throws because the first one nulled target; the fields are cleared only
    // after that check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.rv = null;
    target.vEmpty = null;
  }
}
