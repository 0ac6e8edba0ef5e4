/*
 * Binds LoginStartActivity's toolbar and mobile-login row, and routes clicks on the mobile and
 * WeChat rows to OnclickView through DebouncingOnClickListener. Both clicked views are kept so
 * unbind can remove their listeners. unbind nulls the target first, so calling it twice throws
 * IllegalStateException.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class LoginStartActivity_ViewBinding implements Unbinder {
  private LoginStartActivity target;

  private View viewLoginMobile;

  private View viewLoginWechat;

  public LoginStartActivity_ViewBinding(final LoginStartActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rl_login_mobile, "field 'rlLoginMobile' and method 'OnclickView'");
    target.rlLoginMobile = view;
    viewLoginMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnclickView(clicked);
      }
    });
    // The WeChat row has no field in the activity; it is held only here so its listener can be
    // cleared.
    view = Utils.findRequiredView(source, R.id.rl_login_wechat, "method 'OnclickView'");
    viewLoginWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnclickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlLoginMobile = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // into the unbound activity.
    viewLoginMobile.setOnClickListener(null);
    viewLoginMobile = null;
    viewLoginWechat.setOnClickListener(null);
    viewLoginWechat = null;
  }
}
