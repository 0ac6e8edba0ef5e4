/*
 * Connects SearchResultActivity's annotated fields and its click handler to views in the inflated
 * layout. The constructor looks up each required view by id and casts it to the field's type. For
 * the seven clickable ids it attaches a debouncing listener that forwards to OnclickView. It keeps
 * references to those views so unbind can detach the listeners and null every field.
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
import com.zalvaro.tbk.ui.widget.filter.FilterTabAll;
import com.zalvaro.tbk.ui.widget.filter.FilterTabCheckBox;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as spent.
   */
  private SearchResultActivity target;

  private View filterTab0View;

  private View filterTab3View;

  private View ivToTopView;

  /**
   * Back, search and the two sort tabs have no field in the activity, so these references exist
   * only to detach their listeners in unbind.
   */
  private View backView;

  private View searchView;

  private View filterTab1View;

  private View filterTab2View;

  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout, naming the field in the
    // message, so a layout mismatch fails at bind time rather than as a later null dereference.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.setKeywords = Utils.findRequiredViewAsType(source, R.id.set_keywords, "field 'setKeywords'", SearchEditText.class);
    view = Utils.findRequiredView(source, R.id.filter_tab0, "field 'filterTab0' and method 'OnclickView'");
    // castView throws if the view is not a FilterTabAll; OnclickView also casts the clicked view
    // to this type.
    target.filterTab0 = Utils.castView(view, R.id.filter_tab0, "field 'filterTab0'", FilterTabAll.class);
    filterTab0View = view;
    // Butter Knife's debouncing listener drops a click that arrives while a previous one is still
    // being delivered, in addition to the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tab3, "field 'filterTab3' and method 'OnclickView'");
    target.filterTab3 = Utils.castView(view, R.id.filter_tab3, "field 'filterTab3'", FilterTabCheckBox.class);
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
    // Bound only for the click handler; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnclickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_search, "method 'OnclickView'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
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
    SearchResultActivity target = this.target;
    // A second call throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv = null;
    target.empty = null;
    target.setKeywords = null;
    target.filterTab0 = null;
    target.filterTab3 = null;
    target.ivToTop = null;

    // Listeners are removed so the views stop holding a reference back to the activity through the
    // anonymous listener classes.
    filterTab0View.setOnClickListener(null);
    filterTab0View = null;
    filterTab3View.setOnClickListener(null);
    filterTab3View = null;
    ivToTopView.setOnClickListener(null);
    ivToTopView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    filterTab1View.setOnClickListener(null);
    filterTab1View = null;
    filterTab2View.setOnClickListener(null);
    filterTab2View = null;
  }
}
