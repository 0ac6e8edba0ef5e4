/*
 * Binds CatResultActivity's views and routes clicks on all four filter tabs to its OnclickView
 * method, then clears both on unbind. Only filter_tab0 is also stored in an activity field; the
 * other three tabs are kept here solely so their click listeners can be removed later.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.ui.widget.filter.FilterTabAll;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CatResultActivity_ViewBinding implements Unbinder {
  private CatResultActivity target;

  /**
   * Kept so unbind can detach each tab's click listener; the activity itself has no field for tabs
   * 1 to 3.
   */
  private View filterTab0View;

  private View filterTab1View;

  private View filterTab3View;

  private View filterTab2View;

  public CatResultActivity_ViewBinding(final CatResultActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Tab 0 has both a field binding and a click binding, so its description names both; the cast
    // on the next line checks that it is a FilterTabAll.
    view = Utils.findRequiredView(source, R.id.filter_tab0, "field 'filterTab0' and method 'OnclickView'");
    target.filterTab0 = Utils.castView(view, R.id.filter_tab0, "field 'filterTab0'", FilterTabAll.class);
    filterTab0View = view;
    // DebouncingOnClickListener drops a click that follows another too closely, then passes the
    // clicked view to OnclickView, which tells the tabs apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    // Tabs 1 to 3 are only looked up for the click binding; OnclickView casts them itself when
    // they are clicked.
    view = Utils.findRequiredView(source, R.id.filter_tab1, "method 'OnclickView'");
    filterTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tab3, "method 'OnclickView'");
    filterTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tab2, "method 'OnclickView'");
    filterTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    CatResultActivity target = this.target;
    // Like the field bindings, listener cleanup runs once only; a second unbind throws before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv = null;
    target.empty = null;
    target.toolbar = null;
    target.filterTab0 = null;

    // Listeners are removed so the tab views no longer call into the unbound activity.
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
