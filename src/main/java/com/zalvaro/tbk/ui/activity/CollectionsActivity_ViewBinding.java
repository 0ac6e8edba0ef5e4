/*
 * Connects CollectionsActivity's layout to its view fields and its OnclickView handler. The
 * constructor finds each required view by id and casts it where the field has a narrower type. It
 * routes clicks on cb_all, iv_to_top and rtv_del to OnclickView through debouncing listeners, and
 * keeps those three views so unbind can detach their listeners. Unbind nulls the activity's
 * fields, removes the listeners and throws if called a second time.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.ruffian.library.widget.RImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionsActivity_ViewBinding implements Unbinder {
  private CollectionsActivity target;

  private View viewCbAll;

  private View viewIvToTop;

  private View viewRtvDel;

  public CollectionsActivity_ViewBinding(final CollectionsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.empty, "field 'vEmpty'");
    target.mLayoutSlide = Utils.findRequiredViewAsType(source, R.id.ll_slide, "field 'mLayoutSlide'", RelativeLayout.class);
    // cb_all is both a field and a click target, so the view is looked up once, cast into cbAll
    // and kept in viewCbAll.
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'OnclickView'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", RImageView.class);
    viewCbAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'OnclickView'");
    target.ivToTop = view;
    viewIvToTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    // rtv_del has no field in the activity; the view is kept only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.rtv_del, "method 'OnclickView'");
    viewRtvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.rv = null;
    target.vEmpty = null;
    target.mLayoutSlide = null;
    target.cbAll = null;
    target.ivToTop = null;

    // Detaching the listeners stops these views from calling OnclickView on an activity whose
    // fields are now null.
    viewCbAll.setOnClickListener(null);
    viewCbAll = null;
    viewIvToTop.setOnClickListener(null);
    viewIvToTop = null;
    viewRtvDel.setOnClickListener(null);
    viewRtvDel = null;
  }
}
