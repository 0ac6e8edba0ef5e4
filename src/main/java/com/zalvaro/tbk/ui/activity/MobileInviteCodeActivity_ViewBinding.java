/*
 * Connects MobileInviteCodeActivity's views for ButterKnife. Each view is looked up by id in
 * source and stored in the activity, and clicks on next and on the no-code text go to OnclickView
 * through DebouncingOnClickListener. unbind nulls the fields, detaches both listeners and refuses
 * a second call.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class MobileInviteCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private MobileInviteCodeActivity target;

  private View viewRlNext;

  /**
   * tv_no_code has no activity field, so this reference exists only so unbind can remove its
   * listener.
   */
  private View viewTvNoCode;

  public MobileInviteCodeActivity_ViewBinding(final MobileInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rl_next, "field 'rlNext' and method 'OnclickView'");
    target.rlNext = Utils.castView(view, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
    viewRlNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    target.edInviteCode = Utils.findRequiredViewAsType(source, R.id.ed_invite_code, "field 'edInviteCode'", EditText.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.ivPictUrl = Utils.findRequiredViewAsType(source, R.id.iv_pict_url, "field 'ivPictUrl'", ImageView.class);
    // tvTipError and llInviteInfo are bound as plain View with no cast, matching their field
    // types.
    target.tvTipError = Utils.findRequiredView(source, R.id.tv_tip_error, "field 'tvTipError'");
    target.llInviteInfo = Utils.findRequiredView(source, R.id.ll_invite_info, "field 'llInviteInfo'");
    view = Utils.findRequiredView(source, R.id.tv_no_code, "method 'OnclickView'");
    viewTvNoCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    MobileInviteCodeActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlNext = null;
    target.edInviteCode = null;
    target.tvNick = null;
    target.ivPictUrl = null;
    target.tvTipError = null;
    target.llInviteInfo = null;

    // Removing the listeners means these views no longer call back into the activity.
    viewRlNext.setOnClickListener(null);
    viewRlNext = null;
    viewTvNoCode.setOnClickListener(null);
    viewTvNoCode = null;
  }
}
