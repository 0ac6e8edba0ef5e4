/*
 * Connects ServiceMsgActivity's toolbar, refresh layout, recycler view and empty view to views
 * found by id under a root, and unbind sets them back to null. Because unbind also clears target,
 * a second call throws IllegalStateException.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceMsgActivity_ViewBinding implements Unbinder {
  private ServiceMsgActivity target;

  public ServiceMsgActivity_ViewBinding(ServiceMsgActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.empty, "field 'vEmpty'");
  }

  @Override
  public void unbind() {
    ServiceMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.rv = null;
    target.vEmpty = null;
  }
}
