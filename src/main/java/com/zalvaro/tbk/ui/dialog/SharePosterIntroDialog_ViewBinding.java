/*
 * Wires the intro dialog's btn_ok to OnclickView with a debouncing click listener and keeps the
 * view so unbind can detach it. The dialog has no bound fields, so unbind only clears the target
 * and that one listener.
 */
package com.zalvaro.tbk.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class SharePosterIntroDialog_ViewBinding implements Unbinder {
  private SharePosterIntroDialog target;

  private View viewOk;

  public SharePosterIntroDialog_ViewBinding(final SharePosterIntroDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btn_ok, so a layout change shows up at bind time.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'OnclickView'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
