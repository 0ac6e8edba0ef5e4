/*
 * Binds ExplainDialog to its layout. It fills mRight, mTitle and mContent by id, and routes clicks
 * on the right button and on the close icon to OnclickView. unbind may run once; it clears those
 * fields and removes both listeners.
 */
package com.zalvaro.tbk.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class ExplainDialog_ViewBinding implements Unbinder {
  private ExplainDialog target;

  private View viewRight;

  private View viewClosed;

  public ExplainDialog_ViewBinding(ExplainDialog target, View source) {
    this.target = target;

    View view;
    // The right button is both a field and a click source, so it is found untyped to take the
    // listener and then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'OnclickView'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // The view under iv_content must be a TextView, or this lookup throws.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_closed, "method 'OnclickView'");
    viewClosed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExplainDialog target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRight = null;
    target.mTitle = null;
    target.mContent = null;

    viewRight.setOnClickListener(null);
    viewRight = null;
    viewClosed.setOnClickListener(null);
    viewClosed = null;
  }
}
