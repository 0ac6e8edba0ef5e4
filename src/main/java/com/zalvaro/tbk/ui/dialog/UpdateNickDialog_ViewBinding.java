/*
 * Binds UpdateNickDialog's title, right-hand label and nickname field to views in the inflated
 * layout, and routes clicks on the right-hand and close views to OnclickView. Both clickable views
 * are kept so unbind can detach their listeners.
 */
package com.zalvaro.tbk.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class UpdateNickDialog_ViewBinding implements Unbinder {
  private UpdateNickDialog target;

  private View viewClosed;

  private View viewRight;

  public UpdateNickDialog_ViewBinding(UpdateNickDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout and names the field and method
    // in its message. tv_right is both the mRight field and a click target, so one lookup feeds
    // the cast and the listener.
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
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.ed_wechat_id, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_closed, "method 'OnclickView'");
    viewClosed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
  }

  /**
   * A second call throws because target is already null. Clearing the listeners drops the views'
   * references back to the dialog.
   */
  @Override
  public void unbind() {
    UpdateNickDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRight = null;
    target.mTitle = null;
    target.etNickname = null;

    viewRight.setOnClickListener(null);
    viewRight = null;
    viewClosed.setOnClickListener(null);
    viewClosed = null;
  }
}
