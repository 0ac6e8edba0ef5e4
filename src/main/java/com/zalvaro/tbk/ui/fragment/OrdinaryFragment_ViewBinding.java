/*
 * Connects OrdinaryFragment's annotated fields to views inside an inflated layout and wires its
 * one annotated click handler. The constructor looks up each id in the source view and writes the
 * result into the fragment's package-visible fields. unbind reverses this by nulling those fields
 * and detaching the listener. A binding serves one cycle: after unbind its target is null, and a
 * second unbind throws.
 */
package com.zalvaro.tbk.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrdinaryFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private OrdinaryFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still remove the click listener after that
   * field has been cleared.
   */
  private View rtvFreeToUpdateView;

  public OrdinaryFragment_ViewBinding(final OrdinaryFragment target, View source) {
    this.target = target;

    // Every lookup is required: ButterKnife's Utils throws if the id is missing from source, the
    // typed variant also checks the view's class, and the quoted text names the field in that
    // error.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout1 = Utils.findRequiredViewAsType(source, R.id.refresh_layout1, "field 'refreshLayout1'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.tvTotalSettleFee = Utils.findRequiredViewAsType(source, R.id.tv_total_settle_fee, "field 'tvTotalSettleFee'", TextView.class);
    target.tvInviateNum = Utils.findRequiredViewAsType(source, R.id.tv_inviate_num, "field 'tvInviateNum'", TextView.class);
    target.rtvLevel = Utils.findRequiredViewAsType(source, R.id.rtv_level, "field 'rtvLevel'", RTextView.class);
    target.tvVipInvalidDt = Utils.findRequiredViewAsType(source, R.id.tv_vipInvalidDt, "field 'tvVipInvalidDt'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivPics = Utils.findRequiredViewAsType(source, R.id.iv_pics, "field 'ivPics'", ImageView.class);
    target.tvInvateUnit = Utils.findRequiredViewAsType(source, R.id.tv_invateUnit, "field 'tvInvateUnit'", TextView.class);
    target.tvInvateNum = Utils.findRequiredViewAsType(source, R.id.tv_invateNum, "field 'tvInvateNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.pbPrice = Utils.findRequiredViewAsType(source, R.id.pb_price, "field 'pbPrice'", ProgressBar.class);
    target.pbInvateNum = Utils.findRequiredViewAsType(source, R.id.pb_invateNum, "field 'pbInvateNum'", ProgressBar.class);
    target.tvNowUpdate = Utils.findRequiredView(source, R.id.tv_now_update, "field 'tvNowUpdate'");
    target.rlMore = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore'");
    target.rlTopHeader = Utils.findRequiredView(source, R.id.rl_top_header, "field 'rlTopHeader'");
    target.llTopHeader = Utils.findRequiredView(source, R.id.ll_top_header, "field 'llTopHeader'");
    target.rtvExchange = Utils.findRequiredView(source, R.id.rtv_exchange, "field 'rtvExchange'");
    target.rtvInviateFriend = Utils.findRequiredView(source, R.id.rtv_inviate_friend, "field 'rtvInviateFriend'");
    // This view is both a field and a click target, so a single lookup serves both, and the
    // description names the method as well.
    View view = Utils.findRequiredView(source, R.id.rtv_free_to_update, "field 'rtvFreeToUpdate' and method 'OnclickView'");
    target.rtvFreeToUpdate = view;
    rtvFreeToUpdateView = view;
    // The debouncing listener forwards clicks to OnclickView, which adds its own fast-click check
    // on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnclickView(clicked);
      }
    });
    target.scView = Utils.findRequiredViewAsType(source, R.id.sc_view, "field 'scView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    OrdinaryFragment target = this.target;
    // Fails loudly on a second unbind instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.refreshLayout1 = null;
    target.rv = null;
    target.empty = null;
    target.tvTotalSettleFee = null;
    target.tvInviateNum = null;
    target.rtvLevel = null;
    target.tvVipInvalidDt = null;
    target.tvNickname = null;
    target.ivPics = null;
    target.tvInvateUnit = null;
    target.tvInvateNum = null;
    target.tvPrice = null;
    target.pbPrice = null;
    target.pbInvateNum = null;
    target.tvNowUpdate = null;
    target.rlMore = null;
    target.rlTopHeader = null;
    target.llTopHeader = null;
    target.rtvExchange = null;
    target.rtvInviateFriend = null;
    target.rtvFreeToUpdate = null;
    target.scView = null;

    // Removes the listener after the fields are cleared, using the saved reference, since
    // target.rtvFreeToUpdate is already null by now.
    rtvFreeToUpdateView.setOnClickListener(null);
    rtvFreeToUpdateView = null;
  }
}
