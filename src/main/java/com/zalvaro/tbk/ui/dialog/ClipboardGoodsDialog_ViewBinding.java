/*
 * Wires ClipboardGoodsDialog to its layout. It fills the dialog's seven view fields by id and
 * attaches click listeners to the savings label, the detail button and the close icon, each
 * forwarding to OnclickView. The two clickable TextViews serve as both a field and a click source,
 * so they are stored in the dialog and also kept here. unbind reverses everything once, clearing
 * the dialog's fields and removing the three listeners.
 */
package com.zalvaro.tbk.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class ClipboardGoodsDialog_ViewBinding implements Unbinder {
  private ClipboardGoodsDialog target;

  private View viewBuyProfit;

  private View viewPresaleProfit;

  private View viewClosed;

  public ClipboardGoodsDialog_ViewBinding(ClipboardGoodsDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted description in the message, when the id is missing from
    // the layout. A layout change that drops an id therefore fails at bind time instead of causing
    // a null later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPresaleProfit = Utils.findRequiredViewAsType(source, R.id.tv_presale_profit, "field 'tvPresaleProfit'", TextView.class);
    target.tvCouponFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_final_price, "field 'tvCouponFinalPrice'", TextView.class);
    // The view is found untyped first so it can take the listener, then castView types it for the
    // field; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_buy_profit, "field 'tvBuyProfit' and method 'OnclickView'");
    target.tvBuyProfit = Utils.castView(view, R.id.tv_buy_profit, "field 'tvBuyProfit'", TextView.class);
    viewBuyProfit = view;
    // ButterKnife's debouncing listener; OnclickView still applies its own ClickUtils fast-click
    // check on top of it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tv_presale_profit, "field 'btnTvPresaleProfit' and method 'OnclickView'");
    target.btnTvPresaleProfit = Utils.castView(view, R.id.btn_tv_presale_profit, "field 'btnTvPresaleProfit'", TextView.class);
    viewPresaleProfit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    target.tvGetCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_getCoupon_amount, "field 'tvGetCouponAmount'", TextView.class);
    target.rivPictUrl = Utils.findRequiredViewAsType(source, R.id.riv_pict_url, "field 'rivPictUrl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_closed, "method 'OnclickView'");
    viewClosed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClipboardGoodsDialog target = this.target;
    // Throws on a second call, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPresaleProfit = null;
    target.tvCouponFinalPrice = null;
    target.tvBuyProfit = null;
    target.btnTvPresaleProfit = null;
    target.tvGetCouponAmount = null;
    target.rivPictUrl = null;

    // Detaching the listeners drops the references the anonymous listeners hold from each view
    // back to the dialog.
    viewBuyProfit.setOnClickListener(null);
    viewBuyProfit = null;
    viewPresaleProfit.setOnClickListener(null);
    viewPresaleProfit = null;
    viewClosed.setOnClickListener(null);
    viewClosed = null;
  }
}
