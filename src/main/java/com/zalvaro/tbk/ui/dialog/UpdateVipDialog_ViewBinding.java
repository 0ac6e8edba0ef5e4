/*
 * Binds UpdateVipDialog's left, right, title and content text views and its number picker to views
 * in the inflated layout, and forwards clicks on the left, right and close views to OnclickView.
 * The three clickable views are held so unbind can detach their listeners.
 */
package com.zalvaro.tbk.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.core.uikit.NumberPickerView;
import com.zalvaro.tbk.R;

public class UpdateVipDialog_ViewBinding implements Unbinder {
  private UpdateVipDialog target;

  private View viewClosed;

  private View viewLeft;

  private View viewRight;

  public UpdateVipDialog_ViewBinding(UpdateVipDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. tv_left and tv_right are each both a field and
    // a click target, so a single lookup feeds both the cast and the listener.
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
    target.mContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mContent'", TextView.class);
    // The picker is looked up by type, so a view of another class at R.id.stepper fails with a
    // message naming the field.
    target.stepper = Utils.findRequiredViewAsType(source, R.id.stepper, "field 'stepper'", NumberPickerView.class);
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
   * A second call throws because target is already null. All five fields are cleared and the three
   * listeners removed, so after unbinding neither the dialog nor the views hold the other.
   */
  @Override
  public void unbind() {
    UpdateVipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mRight = null;
    target.mTitle = null;
    target.mContent = null;
    target.stepper = null;

    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewClosed.setOnClickListener(null);
    viewClosed = null;
  }
}
