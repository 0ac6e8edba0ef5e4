/*
 * Binds the refresh layout, list and empty view of the fans tab layout into FansTabFragment's
 * fields, and clears them on unbind. Each lookup throws IllegalStateException if its id is
 * missing. A second unbind throws because target is already null.
 */
package com.zalvaro.tbk.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FansTabFragment_ViewBinding implements Unbinder {
  private FansTabFragment target;

  public FansTabFragment_ViewBinding(FansTabFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FansTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv = null;
    target.empty = null;
  }
}
