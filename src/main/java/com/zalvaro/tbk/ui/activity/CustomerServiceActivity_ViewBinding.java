/*
 * Binds the toolbar and three text views of CustomerServiceActivity, and sends clicks on
 * rtv_copy_wx to OnclickView through a debouncing listener. The copy view is kept so unbind can
 * detach its listener after nulling the fields, and a second unbind throws.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  private View viewRtvCopyWx;

  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvWxLable = Utils.findRequiredViewAsType(source, R.id.tv_wx_lable, "field 'tvWxLable'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWxId = Utils.findRequiredViewAsType(source, R.id.tv_wx_id, "field 'tvWxId'", TextView.class);
    // rtv_copy_wx has no field in the activity; the view is held in viewRtvCopyWx only so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.rtv_copy_wx, "method 'OnclickView'");
    viewRtvCopyWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvWxLable = null;
    target.tvTitle = null;
    target.tvWxId = null;

    viewRtvCopyWx.setOnClickListener(null);
    viewRtvCopyWx = null;
  }
}
