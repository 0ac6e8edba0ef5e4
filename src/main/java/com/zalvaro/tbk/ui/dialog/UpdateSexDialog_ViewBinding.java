/*
 * Binds UpdateSexDialog's title, right-hand label, radio group and both radio buttons to views in
 * the inflated layout, and forwards clicks on the right-hand and close views to OnclickView. The
 * two clickable views are held so unbind can remove their listeners. Radio changes are wired by
 * the dialog itself in initListener, not here.
 */
package com.zalvaro.tbk.ui.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class UpdateSexDialog_ViewBinding implements Unbinder {
  private UpdateSexDialog target;

  private View viewClosed;

  private View viewRight;

  public UpdateSexDialog_ViewBinding(UpdateSexDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView or findRequiredViewAsType throw with the given
    // description. A view of the wrong class fails the cast with a message naming the field.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'OnclickView'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    viewRight = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending. OnclickView then applies its own isFastClick check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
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
   * Throws if called twice. Otherwise it nulls the dialog's five bound fields and detaches both
   * click listeners, so neither side keeps the other.
   */
  @Override
  public void unbind() {
    UpdateSexDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRight = null;
    target.mTitle = null;
    target.rgSex = null;
    target.rb1 = null;
    target.rb2 = null;

    viewRight.setOnClickListener(null);
    viewRight = null;
    viewClosed.setOnClickListener(null);
    viewClosed = null;
  }
}
