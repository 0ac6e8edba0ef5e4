/*
 * Binds CategoryActivity's refresh layout, toolbar and three RecyclerViews from a source view
 * hierarchy, and clears them again. The constructor looks up each required view by id and casts it
 * to its field's type, and unbind nulls the same fields.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
    this.target = target;

    target.refreshLayoutLeft = Utils.findRequiredViewAsType(source, R.id.refresh_layout_left, "field 'refreshLayoutLeft'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRightTop = Utils.findRequiredViewAsType(source, R.id.rv_right_top, "field 'rvRightTop'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryActivity target = this.target;
    // Unbinding works once only, because target is nulled right after this check, so any second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayoutLeft = null;
    target.toolbar = null;
    target.rvLeft = null;
    target.rvRightTop = null;
    target.rvRight = null;
  }
}
