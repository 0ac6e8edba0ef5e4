/*
 * Binds GoodsShareActivity's views and click handlers. The constructor looks up each required view
 * in source, assigns it to the activity field, and routes clicks on four views to OnclickView
 * through DebouncingOnClickListener. unbind undoes all of this once.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class GoodsShareActivity_ViewBinding implements Unbinder {
  private GoodsShareActivity target;

  private View zhuanMoneyView;

  private View copyAllView;

  private View copyDescView;

  private View copyTbkView;

  /**
   * Each findRequired call throws if the id is missing from source, so the layout must contain all
   * these views.
   */
  public GoodsShareActivity_ViewBinding(final GoodsShareActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_zhuan_money is both a bound field and a click target, so it is looked up once, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_zhuan_money, "field 'tvZhuanMoney' and method 'OnclickView'");
    target.tvZhuanMoney = Utils.castView(view, R.id.tv_zhuan_money, "field 'tvZhuanMoney'", TextView.class);
    zhuanMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rvShare = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'rvShare'", RecyclerView.class);
    target.rtTemplate = Utils.findRequiredViewAsType(source, R.id.rt_template, "field 'rtTemplate'", EditText.class);
    target.rtDesc = Utils.findRequiredViewAsType(source, R.id.rt_desc, "field 'rtDesc'", EditText.class);
    // The copy buttons have no field in the activity; only their listener is set, and the view is
    // kept here so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.rtv_copy_all, "method 'OnclickView'");
    copyAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_copy_desc, "method 'OnclickView'");
    copyDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_copy_tbk, "method 'OnclickView'");
    copyTbkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsShareActivity target = this.target;
    // A second unbind throws IllegalStateException because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvZhuanMoney = null;
    target.rv = null;
    target.rvShare = null;
    target.rtTemplate = null;
    target.rtDesc = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // click handlers.
    zhuanMoneyView.setOnClickListener(null);
    zhuanMoneyView = null;
    copyAllView.setOnClickListener(null);
    copyAllView = null;
    copyDescView.setOnClickListener(null);
    copyDescView = null;
    copyTbkView.setOnClickListener(null);
    copyTbkView = null;
  }
}
