/*
 * Binds SendCodeActivity's toolbar, labels and code input by id, and routes clicks on the resend
 * label through a debouncing listener to OnclickView. unbind clears those fields, detaches the
 * listener, and throws if it is called a second time.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.core.uikit.sms.VerificationCodeEditText;
import com.zalvaro.tbk.R;

public class SendCodeActivity_ViewBinding implements Unbinder {
  private SendCodeActivity target;

  private View tipCodeView;

  public SendCodeActivity_ViewBinding(SendCodeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvInvalidCode = Utils.findRequiredViewAsType(source, R.id.tv_invalid_code, "field 'tvInvalidCode'", TextView.class);
    // This label is both a field and the click source, so it is looked up once, cast, and its view
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_tip_code, "field 'tvTipCode' and method 'OnclickView'");
    target.tvTipCode = Utils.castView(view, R.id.tv_tip_code, "field 'tvTipCode'", TextView.class);
    tipCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    // findRequiredViewAsType throws if the layout lacks this id or the view is not a
    // VerificationCodeEditText.
    target.vcCode = Utils.findRequiredViewAsType(source, R.id.am_et, "field 'vcCode'", VerificationCodeEditText.class);
  }

  @Override
  public void unbind() {
    SendCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvMobile = null;
    target.tvInvalidCode = null;
    target.tvTipCode = null;
    target.vcCode = null;

    tipCodeView.setOnClickListener(null);
    tipCodeView = null;
  }
}
