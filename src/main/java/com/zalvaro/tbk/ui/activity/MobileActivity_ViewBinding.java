/*
 * Connects MobileActivity's views for ButterKnife. The constructor looks up each view by id in
 * source, stores it in the activity's fields, and sends clicks on next and on both links to
 * OnclickView through DebouncingOnClickListener. unbind reverses this: it nulls the fields,
 * removes the three click listeners and refuses a second call.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class MobileActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private MobileActivity target;

  /**
   * Views that carry listeners are also kept here, so unbind can detach their listeners after the
   * activity's fields have been nulled.
   */
  private View viewRlNext;

  private View viewTvLink1;

  private View viewTvLink2;

  public MobileActivity_ViewBinding(final MobileActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception whose message names the quoted field when the id
    // is missing from source.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the rlNext field and its click listener.
    view = Utils.findRequiredView(source, R.id.rl_next, "field 'rlNext' and method 'OnclickView'");
    target.rlNext = Utils.castView(view, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
    viewRlNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    target.tvTipError = Utils.findRequiredViewAsType(source, R.id.tv_tip_error, "field 'tvTipError'", TextView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_link1, "field 'tvLink1' and method 'OnclickView'");
    target.tvLink1 = Utils.castView(view, R.id.tv_link1, "field 'tvLink1'", TextView.class);
    viewTvLink1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link2, "field 'tvLink2' and method 'OnclickView'");
    target.tvLink2 = Utils.castView(view, R.id.tv_link2, "field 'tvLink2'", TextView.class);
    viewTvLink2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    target.edMobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'edMobile'", EditText.class);
  }

  @Override
  public void unbind() {
    MobileActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlNext = null;
    target.tvTipError = null;
    target.tvLink = null;
    target.tvLink1 = null;
    target.tvLink2 = null;
    target.edMobile = null;

    // Removing the listeners means these views no longer call back into the activity.
    viewRlNext.setOnClickListener(null);
    viewRlNext = null;
    viewTvLink1.setOnClickListener(null);
    viewTvLink1 = null;
    viewTvLink2.setOnClickListener(null);
    viewTvLink2 = null;
  }
}
