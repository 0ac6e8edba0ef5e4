/*
 * Wires the views of a ChildCategoryFragment layout into the fragment's fields and routes five
 * click sources to its OnclickView method, then undoes that wiring on request. The constructor
 * runs once per inflated view tree, and unbind must follow once. ivToTop and filterTab0 are both
 * fields and click sources, so they are stored twice: once in the fragment and once here. Filter
 * tabs 1 to 3 exist only in this object, which is what lets unbind still detach their listeners.
 */
package com.zalvaro.tbk.ui.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.ui.widget.filter.FilterTabAll;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChildCategoryFragment_ViewBinding implements Unbinder {
  private ChildCategoryFragment target;

  private View ivToTopView;

  private View filterTab0View;

  private View filterTab1View;

  private View filterTab3View;

  private View filterTab2View;

  /**
   * Each lookup throws IllegalStateException if the id is absent from source, and the quoted
   * description names the field or method in that error. A layout missing any of these ids
   * therefore fails at bind time rather than later with a null field.
   */
  public ChildCategoryFragment_ViewBinding(final ChildCategoryFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout1 = Utils.findRequiredViewAsType(source, R.id.refresh_layout1, "field 'refreshLayout1'", SmartRefreshLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.empty, "field 'vEmpty'");
    view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'OnclickView'");
    target.ivToTop = view;
    ivToTopView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick, so
    // OnclickView gets one call per burst. Every click source below uses the same wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    target.ablAppBar = Utils.findRequiredViewAsType(source, R.id.ablAppBar, "field 'ablAppBar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.filter_tab0, "field 'filterTab0' and method 'OnclickView'");
    // The raw view is kept for the listener. castView checks that it is a FilterTabAll before it
    // is stored in the typed field.
    target.filterTab0 = Utils.castView(view, R.id.filter_tab0, "field 'filterTab0'", FilterTabAll.class);
    filterTab0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    // This tab is only a click source: the fragment has no field for it, so this object alone
    // holds the view for unbind.
    view = Utils.findRequiredView(source, R.id.filter_tab1, "method 'OnclickView'");
    filterTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tab3, "method 'OnclickView'");
    filterTab3View = view;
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
    ChildCategoryFragment target = this.target;
    // A second unbind finds target already null and throws, so each construction must be paired
    // with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout1 = null;
    target.refreshLayout = null;
    target.rvTop = null;
    target.rv = null;
    target.vEmpty = null;
    target.ivToTop = null;
    target.ablAppBar = null;
    target.filterTab0 = null;

    // Clearing the listeners drops the anonymous callbacks that capture target, so these views no
    // longer reach the fragment after unbind.
    ivToTopView.setOnClickListener(null);
    ivToTopView = null;
    filterTab0View.setOnClickListener(null);
    filterTab0View = null;
    filterTab1View.setOnClickListener(null);
    filterTab1View = null;
    filterTab3View.setOnClickListener(null);
    filterTab3View = null;
    filterTab2View.setOnClickListener(null);
    filterTab2View = null;
  }
}
