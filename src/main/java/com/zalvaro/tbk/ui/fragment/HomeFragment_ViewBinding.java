/*
 * Connects HomeFragment's layout to the fragment. Four required views go into its fields, and the
 * more, search and notice areas get debounced listeners that all call OnclickView, which picks the
 * action by view id. The three clickable views are kept only in this object, so unbind can detach
 * their listeners after clearing the fragment's fields. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.zalvaro.tbk.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RRelativeLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View rlMoreView;

  private View searchEditextView;

  private View rlNoticeView;

  /**
   * Any id missing from source makes its lookup throw IllegalStateException naming the field or
   * method, so a layout change that drops a view fails at bind time.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.ivNewMsg = Utils.findRequiredViewAsType(source, R.id.iv_new_msg, "field 'ivNewMsg'", RImageView.class);
    target.tvTopBg = Utils.findRequiredViewAsType(source, R.id.tv_top_bg, "field 'tvTopBg'", RRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_more, "method 'OnclickView'");
    rlMoreView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a burst of taps on one area reaches
    // OnclickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_editext, "method 'OnclickView'");
    searchEditextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'OnclickView'");
    rlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.ivNewMsg = null;
    target.tvTopBg = null;

    // Clearing the listeners drops the anonymous callbacks that capture target, so these views no
    // longer reach the fragment after unbind.
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
    searchEditextView.setOnClickListener(null);
    searchEditextView = null;
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
  }
}
