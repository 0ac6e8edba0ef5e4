/*
 * Binds the update notice's two buttons, title and content text to the dialog's fields, and sends
 * only the close icon to OnclickView through a debouncing listener. unbind clears the four fields
 * and the one listener, and throws on a repeat call.
 */
package com.zalvaro.tbk.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class UpdateInfoDialog_ViewBinding implements Unbinder {
  private UpdateInfoDialog target;

  private View viewClosed;

  public UpdateInfoDialog_ViewBinding(final UpdateInfoDialog target, View source) {
    this.target = target;

    View view;
    // No listener is set here, because the dialog's initListener puts the caller's handler on
    // these two views.
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mLeft'", TextView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRight'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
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
    UpdateInfoDialog target = this.target;
    // Throws on a second call rather than touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mRight = null;
    target.mTitle = null;
    target.mContent = null;

    viewClosed.setOnClickListener(null);
    viewClosed = null;
  }
}
