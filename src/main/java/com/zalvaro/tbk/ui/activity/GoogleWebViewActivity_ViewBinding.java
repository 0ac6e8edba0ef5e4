/*
 * Binds GoogleWebViewActivity's toolbar field to the R.id.toolbar view in the source view and
 * nulls it on unbind; target is cleared first, so a second unbind throws IllegalStateException.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class GoogleWebViewActivity_ViewBinding implements Unbinder {
  private GoogleWebViewActivity target;

  public GoogleWebViewActivity_ViewBinding(GoogleWebViewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    GoogleWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
