/*
 * Looks up the five views of MsgSettingActivity in the given source view and stores them in its
 * bound fields, then clears them again in unbind. Each lookup throws if the id is missing or, for
 * the typed lookups, if the view has another type.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class MsgSettingActivity_ViewBinding implements Unbinder {
  private MsgSettingActivity target;

  public MsgSettingActivity_ViewBinding(MsgSettingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sc1 = Utils.findRequiredViewAsType(source, R.id.sc_1, "field 'sc1'", SwitchCompat.class);
    target.sc2 = Utils.findRequiredViewAsType(source, R.id.sc_2, "field 'sc2'", SwitchCompat.class);
    target.sc0 = Utils.findRequiredViewAsType(source, R.id.sc_0, "field 'sc0'", SwitchCompat.class);
    target.tvNoticeStatus = Utils.findRequiredView(source, R.id.tv_notice_status, "field 'tvNoticeStatus'");
  }

  @Override
  public void unbind() {
    MsgSettingActivity target = this.target;
    // A second unbind throws, because the first call nulled target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sc1 = null;
    target.sc2 = null;
    target.sc0 = null;
    target.tvNoticeStatus = null;
  }
}
