/*
 * Binds the share tip dialog's cancel, OK and close views to its single OnclickView handler, each
 * through its own debouncing listener, and keeps each view so unbind can detach it. The dialog has
 * no view fields, so unbind only drops the target and the three listeners.
 */
package com.zalvaro.tbk.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class ShareTipDialog_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null means unbinding has already happened.
   */
  private ShareTipDialog target;

  private View viewCancel;

  private View viewOk;

  private View viewClosed;

  public ShareTipDialog_ViewBinding(final ShareTipDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'OnclickView'");
    viewCancel = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted to the main
    // thread. This works on top of the dialog's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'OnclickView'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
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
    // Calling unbind twice throws rather than acting on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewClosed.setOnClickListener(null);
    viewClosed = null;
  }
}
