/*
 * Connects a FavoritesActivity to the views of its inflated layout with Butter Knife. The
 * constructor looks up each required view in source by id, stores it in the activity's fields and
 * routes taps on the to-top button to OnclickView. unbind undoes this exactly once by nulling the
 * fields and detaching that listener.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FavoritesActivity_ViewBinding implements Unbinder {
  private FavoritesActivity target;

  /**
   * Kept apart from target.ivToTop so unbind can still reach the view and remove its listener
   * after the activity's field has been nulled.
   */
  private View viewIvToTop;

  public FavoritesActivity_ViewBinding(final FavoritesActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Assigned without castView, so the activity field takes it as a plain View and no type check
    // runs for this id.
    view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'OnclickView'");
    target.ivToTop = view;
    viewIvToTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    FavoritesActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv = null;
    target.empty = null;
    target.toolbar = null;
    target.ivToTop = null;

    viewIvToTop.setOnClickListener(null);
    viewIvToTop = null;
  }
}
