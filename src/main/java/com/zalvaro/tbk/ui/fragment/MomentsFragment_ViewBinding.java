/*
 * Fills MomentsFragment's four view fields from the inflated layout and clears them again in
 * unbind, which throws if called twice.
 */
package com.zalvaro.tbk.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MomentsFragment_ViewBinding implements Unbinder {
  private MomentsFragment target;

  /**
   * Each lookup throws if its id is missing under source or the view has the wrong type.
   */
  public MomentsFragment_ViewBinding(MomentsFragment target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MomentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the null check above.
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
