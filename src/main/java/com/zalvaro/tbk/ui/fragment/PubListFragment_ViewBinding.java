/*
 * Fills PubListFragment's three bound view fields from the inflated layout by id and clears them
 * again in unbind, which keeps the fragment's view references tied to the bound layout.
 */
package com.zalvaro.tbk.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PubListFragment_ViewBinding implements Unbinder {
  private PubListFragment target;

  public PubListFragment_ViewBinding(PubListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in its message, if the id is missing from the
    // layout or the view has a different type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PubListFragment target = this.target;
    // The target is cleared after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv = null;
    target.empty = null;
  }
}
