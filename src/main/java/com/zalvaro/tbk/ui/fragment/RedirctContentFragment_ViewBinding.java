/*
 * Connects a RedirctContentFragment to its inflated layout. The constructor looks up each view by
 * id, stores it in the fragment's fields and attaches click listeners that forward to OnclickView;
 * unbind undoes all of this. The five clickable views are also kept in this object's own fields:
 * filter_tab1 and filter_tab2 have no fragment field, and unbind needs every clickable view to
 * remove its listener. Each instance can be unbound once.
 */
package com.zalvaro.tbk.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.ui.widget.filter.FilterTabAll;
import com.zalvaro.tbk.ui.widget.filter.FilterTabNormal;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedirctContentFragment_ViewBinding implements Unbinder {
  private RedirctContentFragment target;

  private View filterTab0View;
  private View filterTab3View;
  private View ivToTopView;
  private View filterTab1View;
  private View filterTab2View;

  public RedirctContentFragment_ViewBinding(final RedirctContentFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws when an id is missing from source, so the layout must contain
    // every id listed here. The string names the field in that error.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.filter_tab0, "field 'filterTab0' and method 'OnclickView'");
    // castView checks that the found view is a FilterTabAll before assigning it to the fragment.
    target.filterTab0 = Utils.castView(view, R.id.filter_tab0, "field 'filterTab0'", FilterTabAll.class);
    filterTab0View = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach OnclickView,
    // which then applies its own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tab3, "field 'filterTab3' and method 'OnclickView'");
    target.filterTab3 = Utils.castView(view, R.id.filter_tab3, "field 'filterTab3'", FilterTabNormal.class);
    filterTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'OnclickView'");
    target.ivToTop = view;
    ivToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    // Bound for clicks only: the fragment has no field for this tab, so its View is reachable only
    // through this object.
    view = Utils.findRequiredView(source, R.id.filter_tab1, "method 'OnclickView'");
    filterTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tab2, "method 'OnclickView'");
    filterTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedirctContentFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.refreshLayout = null;
    target.rv = null;
    target.empty = null;
    target.toolbar = null;
    target.filterTab0 = null;
    target.filterTab3 = null;
    target.ivToTop = null;

    // Each listener is removed from its view before the reference is dropped, so the views no
    // longer hold the fragment.
    filterTab0View.setOnClickListener(null);
    filterTab0View = null;
    filterTab3View.setOnClickListener(null);
    filterTab3View = null;
    ivToTopView.setOnClickListener(null);
    ivToTopView = null;
    filterTab1View.setOnClickListener(null);
    filterTab1View = null;
    filterTab2View.setOnClickListener(null);
    filterTab2View = null;
  }
}
