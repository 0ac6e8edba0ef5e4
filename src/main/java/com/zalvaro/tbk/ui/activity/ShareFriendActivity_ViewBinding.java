/*
 * Binds ShareFriendActivity's toolbar, banner and description views by id and routes taps on both
 * share buttons to OnclickView. It keeps the two button views so unbind can detach their
 * listeners.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class ShareFriendActivity_ViewBinding implements Unbinder {
  private ShareFriendActivity target;

  private View viewSharePoster;

  private View viewShareLink;

  public ShareFriendActivity_ViewBinding(final ShareFriendActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ViewPager.class);
    target.rtvDesc = Utils.findRequiredViewAsType(source, R.id.rtv_desc, "field 'rtvDesc'", TextView.class);
    // Each button is wrapped in DebouncingOnClickListener, so closely spaced taps reach
    // OnclickView once; OnclickView adds its own isFastClick check as well.
    view = Utils.findRequiredView(source, R.id.rtv_share_poster, "method 'OnclickView'");
    viewSharePoster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_share_link, "method 'OnclickView'");
    viewShareLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareFriendActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.banner = null;
    target.rtvDesc = null;

    // Listeners are removed so the buttons no longer hold a reference back to the activity.
    viewSharePoster.setOnClickListener(null);
    viewSharePoster = null;
    viewShareLink.setOnClickListener(null);
    viewShareLink = null;
  }
}
