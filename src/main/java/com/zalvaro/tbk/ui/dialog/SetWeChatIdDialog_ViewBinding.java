/*
 * Connects a SetWeChatIdDialog to its inflated layout. The constructor finds the right-hand text,
 * title and ID input by resource id, stores them in the dialog's fields, and sends clicks on the
 * right text and the close icon to OnclickView through debouncing listeners. unbind undoes every
 * step and may run only once.
 */
package com.zalvaro.tbk.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class SetWeChatIdDialog_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as cleared.
   */
  private SetWeChatIdDialog target;

  private View viewRight;

  private View viewClosed;

  public SetWeChatIdDialog_ViewBinding(final SetWeChatIdDialog target, View source) {
    this.target = target;

    View view;
    // tv_right is both a field and a click target, so the view is found once, cast for the field,
    // and kept so unbind can detach it.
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
    target.edWechatId = Utils.findRequiredViewAsType(source, R.id.ed_wechat_id, "field 'edWechatId'", EditText.class);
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
    SetWeChatIdDialog target = this.target;
    // A second unbind call fails here instead of acting on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRight = null;
    target.mTitle = null;
    target.edWechatId = null;

    // Detaching the listeners stops the views from keeping the dialog reachable after it is gone.
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewClosed.setOnClickListener(null);
    viewClosed = null;
  }
}
