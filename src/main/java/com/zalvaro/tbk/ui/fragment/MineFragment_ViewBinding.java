/*
 * Wires MineFragment's view fields to the inflated layout and sends clicks on eight views to the
 * fragment's single OnclickView handler; unbind undoes both. The constructor looks up each id
 * under the given source view and fails at once if a view is absent or of the wrong type, so the
 * layout must contain every id listed here. The eight view fields keep the clickable views so
 * unbind can detach their listeners, including the four views the fragment has no field for.
 * unbind may run only once per instance; a second call throws.
 */
package com.zalvaro.tbk.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binder for one fragment instance, created against a root view and released through the Unbinder
 * interface.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null and treats null as already
   * unbound.
   */
  private MineFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners; each is set once in the
   * constructor.
   */
  private View viewRtvCopy;

  private View viewRtvWechatBind;

  private View viewRivHeader;

  private View viewLlUpdateVip;

  private View viewIvSetting;

  private View viewRtvUpdate;

  private View viewTvCashMore;

  private View viewLlTopVipInfo;

  /**
   * Must run after the layout is inflated, because every lookup searches below source; each
   * listener captures target, so clicks reach the fragment until unbind removes them.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Looks up the id and checks its type; the quoted text names the field in the exception raised
    // when the view is missing or is not a SmartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.msFa = Utils.findRequiredViewAsType(source, R.id.ms_fa, "field 'msFa'", NestedScrollView.class);
    target.llHeaderFa = Utils.findRequiredViewAsType(source, R.id.ll_header_fa, "field 'llHeaderFa'", LinearLayout.class);
    target.tabbarHeader = Utils.findRequiredViewAsType(source, R.id.tabbar_header, "field 'tabbarHeader'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInviateCode = Utils.findRequiredViewAsType(source, R.id.tv_inviate_code, "field 'tvInviateCode'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvUpdateTip = Utils.findRequiredViewAsType(source, R.id.tv_update_tip, "field 'tvUpdateTip'", TextView.class);
    target.tvYmIncome = Utils.findRequiredViewAsType(source, R.id.tv_ym_income, "field 'tvYmIncome'", TextView.class);
    target.tvYdIncome = Utils.findRequiredViewAsType(source, R.id.tv_yd_income, "field 'tvYdIncome'", TextView.class);
    target.tvTmIncome = Utils.findRequiredViewAsType(source, R.id.tv_tm_income, "field 'tvTmIncome'", TextView.class);
    target.tvTdIncome = Utils.findRequiredViewAsType(source, R.id.tv_td_income, "field 'tvTdIncome'", TextView.class);
    target.tvAllIncome = Utils.findRequiredViewAsType(source, R.id.tv_all_income, "field 'tvAllIncome'", TextView.class);
    target.rtvLevel = Utils.findRequiredViewAsType(source, R.id.rtv_level, "field 'rtvLevel'", RTextView.class);
    // llInvite is declared as a plain View, so no type check is done.
    target.llInvite = Utils.findRequiredView(source, R.id.ll_invite, "field 'llInvite'");
    // One lookup serves both the field and the click binding, and the message names both, so a
    // missing view points at each use.
    view = Utils.findRequiredView(source, R.id.rtv_copy, "field 'rtvCopy' and method 'OnclickView'");
    target.rtvCopy = Utils.castView(view, R.id.rtv_copy, "field 'rtvCopy'", TextView.class);
    viewRtvCopy = view;
    // A debouncing listener ignores a click that arrives before the previous click's re-enable has
    // run, so rapid taps do not call OnclickView twice; all eight views share OnclickView, which
    // must tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_wechat_bind, "field 'rtvWechatBind' and method 'OnclickView'");
    target.rtvWechatBind = Utils.castView(view, R.id.rtv_wechat_bind, "field 'rtvWechatBind'", RTextView.class);
    viewRtvWechatBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_header, "field 'rivHeader' and method 'OnclickView'");
    target.rivHeader = Utils.castView(view, R.id.riv_header, "field 'rivHeader'", RImageView.class);
    viewRivHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_vip, "field 'llUpdateVip' and method 'OnclickView'");
    // llUpdateVip is a plain View, so the found view is assigned directly without castView.
    target.llUpdateVip = view;
    viewLlUpdateVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    target.rvMiddle = Utils.findRequiredViewAsType(source, R.id.rv_middle, "field 'rvMiddle'", RecyclerView.class);
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rvBottom'", RecyclerView.class);
    target.bannerMiddle = Utils.findRequiredViewAsType(source, R.id.banner_middle, "field 'bannerMiddle'", BannerViewPager.class);
    // Click-only binding: the fragment has no field for this view, so viewIvSetting is its only
    // reference here and is what unbind uses.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'OnclickView'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_update, "method 'OnclickView'");
    viewRtvUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash_more, "method 'OnclickView'");
    viewTvCashMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_vip_info, "method 'OnclickView'");
    viewLlTopVipInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and then clearing this.target makes a second call fail at the
    // null check, instead of reaching the listener fields that were already nulled.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's view references so that it does not keep the old view hierarchy alive
    // after its view is destroyed.
    target.refreshLayout = null;
    target.msFa = null;
    target.llHeaderFa = null;
    target.tabbarHeader = null;
    target.tvTitle = null;
    target.tvInviateCode = null;
    target.tvNickname = null;
    target.tvUpdateTip = null;
    target.tvYmIncome = null;
    target.tvYdIncome = null;
    target.tvTmIncome = null;
    target.tvTdIncome = null;
    target.tvAllIncome = null;
    target.rtvLevel = null;
    target.llInvite = null;
    target.rtvCopy = null;
    target.rtvWechatBind = null;
    target.rivHeader = null;
    target.llUpdateVip = null;
    target.rvMiddle = null;
    target.rvBottom = null;
    target.bannerMiddle = null;

    // Each anonymous listener holds target, so it is removed from its view before the reference is
    // dropped; from here on, these views can no longer call OnclickView.
    viewRtvCopy.setOnClickListener(null);
    viewRtvCopy = null;
    viewRtvWechatBind.setOnClickListener(null);
    viewRtvWechatBind = null;
    viewRivHeader.setOnClickListener(null);
    viewRivHeader = null;
    viewLlUpdateVip.setOnClickListener(null);
    viewLlUpdateVip = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewRtvUpdate.setOnClickListener(null);
    viewRtvUpdate = null;
    viewTvCashMore.setOnClickListener(null);
    viewTvCashMore = null;
    viewLlTopVipInfo.setOnClickListener(null);
    viewLlTopVipInfo = null;
  }
}
