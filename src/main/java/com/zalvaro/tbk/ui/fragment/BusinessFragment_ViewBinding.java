/*
 * Butter Knife binding for BusinessFragment: the constructor looks up top_view, toolbar and ll_web
 * in the inflated view and stores them in the fragment's fields, failing if any is missing; unbind
 * clears those fields.
 */
package com.zalvaro.tbk.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class BusinessFragment_ViewBinding implements Unbinder {
  private BusinessFragment target;

  public BusinessFragment_ViewBinding(BusinessFragment target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'mWeb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.mWeb = null;
  }
}
