/*
 * Binds the auth dialog's content text to tvConetnt and sends clicks on the close icon and
 * btn_ali_auth to OnclickView through debouncing listeners. unbind clears the field and both
 * listeners, and fails if it is called again.
 */
package com.zalvaro.tbk.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class TBAuthDialog_ViewBinding implements Unbinder {
  private TBAuthDialog target;

  private View viewClosed;

  private View viewAliAuth;

  public TBAuthDialog_ViewBinding(final TBAuthDialog target, View source) {
    this.target = target;

    View view;
    // The content text is bound only as a field and has no click handler.
    target.tvConetnt = Utils.findRequiredViewAsType(source, R.id.tv_conetnt, "field 'tvConetnt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_closed, "method 'OnclickView'");
    viewClosed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ali_auth, "method 'OnclickView'");
    viewAliAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    TBAuthDialog target = this.target;
    // The local copy lets the method still clear the dialog's field after this.target is set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConetnt = null;

    // Detaching the listeners keeps the views from holding the dialog after unbind.
    viewClosed.setOnClickListener(null);
    viewClosed = null;
    viewAliAuth.setOnClickListener(null);
    viewAliAuth = null;
  }
}
