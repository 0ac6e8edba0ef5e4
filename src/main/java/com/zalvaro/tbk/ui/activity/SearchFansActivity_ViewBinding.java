/*
 * Fills SearchFansActivity's refresh layout, list, empty view and search field, and sends clicks
 * on the back and search views to OnclickView. Both clickable views are kept here so unbind can
 * clear their listeners. Every lookup is required, so a layout that lacks one of these ids fails
 * when binding runs, not on first use. unbind may run only once.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.core.uikit.SearchEditText;
import com.zalvaro.tbk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchFansActivity_ViewBinding implements Unbinder {
  private SearchFansActivity target;

  private View viewRlBack;

  private View viewRtvSearch;

  public SearchFansActivity_ViewBinding(final SearchFansActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    // The search field is looked up as a SearchEditText, so the view in the layout must be of that
    // type.
    target.setKeywords = Utils.findRequiredViewAsType(source, R.id.set_keywords, "field 'setKeywords'", SearchEditText.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnclickView'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    // The search view goes to the same handler as back; OnclickView separates them by view id.
    view = Utils.findRequiredView(source, R.id.rtv_search, "method 'OnclickView'");
    viewRtvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchFansActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv = null;
    target.empty = null;
    target.setKeywords = null;

    // Removing the listeners drops the references to the activity captured by the anonymous click
    // classes.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRtvSearch.setOnClickListener(null);
    viewRtvSearch = null;
  }
}
