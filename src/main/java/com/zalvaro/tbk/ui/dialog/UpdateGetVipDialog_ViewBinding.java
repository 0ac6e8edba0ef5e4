/*
 * Binds the VIP-offer dialog's left and right texts, title, content text and tip checkbox to its
 * fields, and sends clicks on both texts and the close icon to OnclickView through debouncing
 * listeners. unbind nulls the five fields, detaches the three listeners, and throws on a second
 * call.
 */
package com.zalvaro.tbk.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class UpdateGetVipDialog_ViewBinding implements Unbinder {
  private UpdateGetVipDialog target;

  private View viewLeft;

  private View viewRight;

  private View viewClosed;

  public UpdateGetVipDialog_ViewBinding(final UpdateGetVipDialog target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are found once, cast for the field, and kept so
    // their listener can be removed.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mLeft' and method 'OnclickView'");
    target.mLeft = Utils.castView(view, R.id.tv_left, "field 'mLeft'", TextView.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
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
    // iv_content is bound as a TextView, so the cast fails at bind time if the layout's view is
    // not one.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mContent'", TextView.class);
    // The checkbox gets no click handler here; its change listener is set by the dialog's
    // initListener.
    target.cbTip = Utils.findRequiredViewAsType(source, R.id.cb_tip, "field 'cbTip'", CheckBox.class);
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
    UpdateGetVipDialog target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mRight = null;
    target.mTitle = null;
    target.mContent = null;
    target.cbTip = null;

    // Removing the listeners stops the retained views from keeping the dialog reachable.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewClosed.setOnClickListener(null);
    viewClosed = null;
  }
}
