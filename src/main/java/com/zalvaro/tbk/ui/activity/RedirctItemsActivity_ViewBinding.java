/*
 * Fills RedirctItemsActivity's drawer, category list and drawer panel fields, and routes both the
 * reset and ok buttons to a single OnclickView handler, which tells them apart by view id. The two
 * buttons have no field on the activity; they are kept here only so unbind can remove their
 * listeners. unbind nulls every field and throws if it is called a second time.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class RedirctItemsActivity_ViewBinding implements Unbinder {
  private RedirctItemsActivity target;

  private View viewRtvReset;

  private View viewRtvOk;

  public RedirctItemsActivity_ViewBinding(final RedirctItemsActivity target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    target.drawerRight = Utils.findRequiredView(source, R.id.drawer_right, "field 'drawerRight'");
    // The description string names only the method because this view fills no activity field.
    view = Utils.findRequiredView(source, R.id.rtv_reset, "method 'OnclickView'");
    viewRtvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_ok, "method 'OnclickView'");
    viewRtvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    RedirctItemsActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.rvRight = null;
    target.drawerRight = null;

    // Removing the listeners drops the references to the activity that the anonymous classes
    // captured.
    viewRtvReset.setOnClickListener(null);
    viewRtvReset = null;
    viewRtvOk.setOnClickListener(null);
    viewRtvOk = null;
  }
}
