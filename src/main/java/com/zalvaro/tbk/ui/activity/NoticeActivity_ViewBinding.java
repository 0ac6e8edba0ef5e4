/*
 * Binds the nine views of NoticeActivity from the source view and wires the ll_cell view to
 * OnclickView; unbind reverses both. Every lookup throws when its id is absent, so the layout must
 * contain all of these views.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  /**
   * Kept only so that unbind can remove the click listener installed on it.
   */
  private View llCellView;

  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshLayout1 = Utils.findRequiredViewAsType(source, R.id.refresh_layout1, "field 'refreshLayout1'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.empty, "field 'vEmpty'");
    target.tvCreDt = Utils.findRequiredViewAsType(source, R.id.tv_cre_dt, "field 'tvCreDt'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvActiType = Utils.findRequiredViewAsType(source, R.id.tv_acti_type, "field 'tvActiType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The description names the method rather than a field, and is used in the error raised if
    // ll_cell is missing.
    View view = Utils.findRequiredView(source, R.id.ll_cell, "method 'OnclickView'");
    llCellView = view;
    // Clicks pass through a DebouncingOnClickListener in addition to the isFastClick check inside
    // OnclickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.refreshLayout1 = null;
    target.rv = null;
    target.vEmpty = null;
    target.tvCreDt = null;
    target.tvTitle = null;
    target.tvActiType = null;
    target.tvContent = null;

    llCellView.setOnClickListener(null);
    llCellView = null;
  }
}
