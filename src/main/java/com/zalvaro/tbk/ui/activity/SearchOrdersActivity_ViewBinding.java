/*
 * Connects SearchOrdersActivity's four view fields and its OnclickView handler to the views under
 * a given layout root, and undoes that in unbind. Clicks on rl_back and rtv_search go through
 * ButterKnife's DebouncingOnClickListener; both views are kept so their listeners can be removed
 * later.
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

public class SearchOrdersActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which throws if it finds it already null.
   */
  private SearchOrdersActivity target;

  private View viewRlBack;

  private View viewRtvSearch;

  public SearchOrdersActivity_ViewBinding(final SearchOrdersActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent or the view has another type, naming the field in the
    // error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.setKeywords = Utils.findRequiredViewAsType(source, R.id.set_keywords, "field 'setKeywords'", SearchEditText.class);
    // Both click ids call the same handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnclickView'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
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
    SearchOrdersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view fields and then the click listeners, so the activity and its views stop
    // referencing each other.
    target.refreshLayout = null;
    target.rv = null;
    target.empty = null;
    target.setKeywords = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRtvSearch.setOnClickListener(null);
    viewRtvSearch = null;
  }
}
