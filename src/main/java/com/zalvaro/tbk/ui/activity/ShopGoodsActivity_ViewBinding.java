/*
 * Looks up ShopGoodsActivity's toolbar, refresh layout, list and empty view by id and stores them
 * in its fields; unbind clears them again.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopGoodsActivity_ViewBinding implements Unbinder {
  private ShopGoodsActivity target;

  public ShopGoodsActivity_ViewBinding(ShopGoodsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // vEmpty is bound as a plain View because the activity only changes its visibility.
    target.vEmpty = Utils.findRequiredView(source, R.id.empty, "field 'vEmpty'");
  }

  @Override
  public void unbind() {
    ShopGoodsActivity target = this.target;
    // A null target marks bindings that are already cleared, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.rv = null;
    target.vEmpty = null;
  }
}
