/*
 * Binds VIPFragment's annotated view fields to views found by id in a layout, and releases them
 * again. The constructor fills every field from the source view; unbind nulls them all so the
 * fragment stops referencing the destroyed views.
 */
package com.zalvaro.tbk.ui.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VIPFragment_ViewBinding implements Unbinder {
  private VIPFragment target;

  /**
   * Each lookup is required, so a layout lacking any of these ids fails at bind time, not later at
   * first use. The typed variants also cast to the declared class.
   */
  public VIPFragment_ViewBinding(VIPFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ablAppBar = Utils.findRequiredViewAsType(source, R.id.ablAppBar, "field 'ablAppBar'", AppBarLayout.class);
    target.refreshLayout1 = Utils.findRequiredViewAsType(source, R.id.refresh_layout1, "field 'refreshLayout1'", SmartRefreshLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tvTotalSettleFee = Utils.findRequiredViewAsType(source, R.id.tv_total_settle_fee, "field 'tvTotalSettleFee'", TextView.class);
    target.tvInviateNum = Utils.findRequiredViewAsType(source, R.id.tv_inviate_num, "field 'tvInviateNum'", TextView.class);
    target.rtvLevel = Utils.findRequiredViewAsType(source, R.id.rtv_level, "field 'rtvLevel'", RTextView.class);
    target.tvVipInvalidDt = Utils.findRequiredViewAsType(source, R.id.tv_vipInvalidDt, "field 'tvVipInvalidDt'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivPics = Utils.findRequiredViewAsType(source, R.id.iv_pics, "field 'ivPics'", ImageView.class);
    // These two are held only as plain View, so no cast is needed.
    target.rlMore = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore'");
    target.llStickView = Utils.findRequiredView(source, R.id.ll_stick_view, "field 'llStickView'");
  }

  @Override
  public void unbind() {
    VIPFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ablAppBar = null;
    target.refreshLayout1 = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.tvTotalSettleFee = null;
    target.tvInviateNum = null;
    target.rtvLevel = null;
    target.tvVipInvalidDt = null;
    target.tvNickname = null;
    target.ivPics = null;
    target.rlMore = null;
    target.llStickView = null;
  }
}
