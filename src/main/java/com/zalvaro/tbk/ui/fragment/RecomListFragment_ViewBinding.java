/*
 * Binds RecomListFragment's refresh layout, list and empty view from the inflated layout, and
 * clears them again on unbind.
 */
package com.zalvaro.tbk.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecomListFragment_ViewBinding implements Unbinder {
  private RecomListFragment target;

  public RecomListFragment_ViewBinding(RecomListFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it; the quoted field name appears in the error
    // raised when a required view is missing.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecomListFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv = null;
    target.empty = null;
  }
}
