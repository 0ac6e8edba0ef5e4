/*
 * Binds the six header views of PickedFragment.HeaderViewHolder from an inflated header view and
 * clears them again. The constructor fills the holder's fields by id, and unbind nulls those same
 * fields.
 */
package com.zalvaro.tbk.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.ui.widget.TextLoopView;
import com.zhpan.bannerview.BannerViewPager;

public class PickedFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private PickedFragment.HeaderViewHolder target;

  /**
   * Each lookup throws if source lacks the id or the view has another type, and the message names
   * the field. A header layout missing any of these six ids therefore fails at bind time.
   */
  public PickedFragment$HeaderViewHolder_ViewBinding(PickedFragment.HeaderViewHolder target, View source) {
    this.target = target;

    target.bannerTop = Utils.findRequiredViewAsType(source, R.id.banner_top_home, "field 'bannerTop'", BannerViewPager.class);
    target.bannerMiddle = Utils.findRequiredViewAsType(source, R.id.banner_middle_home, "field 'bannerMiddle'", BannerViewPager.class);
    target.tlvAd = Utils.findRequiredViewAsType(source, R.id.tlv_ad, "field 'tlvAd'", TextLoopView.class);
    target.llHomeHeader = Utils.findRequiredView(source, R.id.ll_home_header, "field 'llHomeHeader'");
    target.rvMiddle = Utils.findRequiredViewAsType(source, R.id.rv_middle, "field 'rvMiddle'", RecyclerView.class);
    target.rvMiddleTiles = Utils.findRequiredViewAsType(source, R.id.rv_middle_tiles, "field 'rvMiddleTiles'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PickedFragment.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerTop = null;
    target.bannerMiddle = null;
    target.tlvAd = null;
    target.llHomeHeader = null;
    target.rvMiddle = null;
    target.rvMiddleTiles = null;
  }
}
