/*
 * Fills RecordsActivity's annotated view fields from the inflated layout and routes clicks on the
 * back-to-top view to OnclickView. It keeps that view so unbind can detach the listener later.
 * unbind nulls every bound field and may run only once; a second call throws
 * IllegalStateException.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecordsActivity_ViewBinding implements Unbinder {
  private RecordsActivity target;

  private View viewIvToTop;

  public RecordsActivity_ViewBinding(final RecordsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.empty, "field 'vEmpty'");
    // One lookup fills the ivToTop field and also receives the click listener; the description
    // string names both for the lookup's error message.
    view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'OnclickView'");
    target.ivToTop = view;
    viewIvToTop = view;
    // The click is forwarded to OnclickView, which also applies its own ClickUtils fast-click
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.rv = null;
    target.vEmpty = null;
    target.ivToTop = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    viewIvToTop.setOnClickListener(null);
    viewIvToTop = null;
  }
}
