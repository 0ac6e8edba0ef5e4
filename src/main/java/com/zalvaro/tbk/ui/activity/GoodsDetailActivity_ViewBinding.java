/*
 * Binds a GoodsDetailActivity to the views of its layout with Butter Knife. The constructor fills
 * the activity's view fields by id, wires the click targets to the activity's OnclickView, and
 * wires the title's long press to OnLongClick. Each view that gets a listener is also held in a
 * private field of this binder. unbind may be called once: it nulls the activity's fields, then
 * uses those private holders to remove every listener it installed.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.ui.widget.MagicScrollview;
import com.ruffian.library.widget.RTextView;
import com.zhpan.bannerview.BannerViewPager;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * Each view* holder keeps a view that received a listener, so unbind can detach it after the
   * activity fields are gone. rl_back, rtv_home and ll_shop have only such a holder and no
   * activity field.
   */
  private View viewIvDownload;

  private View viewTvTitle;

  private View viewLlCouponBuy;

  private View viewRtvBuy;

  private View viewRtvUpdateVip;

  private View viewLlOpen;

  private View viewRtvShare;

  private View viewRtvCol;

  private View viewRlBack;

  private View viewRtvHome;

  private View viewLlShop;

  /**
   * Every lookup is required. A missing id throws IllegalStateException with the quoted
   * description in its message, so a layout that lacks one of these views fails at bind time
   * rather than with a later NullPointerException in the activity.
   */
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // The assignments do not depend on each other, so their order only decides which missing view
    // is reported first.
    target.msFa = Utils.findRequiredViewAsType(source, R.id.ms_fa, "field 'msFa'", MagicScrollview.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llHeaderFa = Utils.findRequiredViewAsType(source, R.id.ll_header_fa, "field 'llHeaderFa'", LinearLayout.class);
    target.tabbarHeader = Utils.findRequiredViewAsType(source, R.id.tabbar_header, "field 'tabbarHeader'", LinearLayout.class);
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", LinearLayout.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Click targets are first fetched as a plain View so the same reference can carry the
    // listener. castView then checks the type and throws, naming the field, if the view in the
    // layout is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'OnclickView'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    viewIvDownload = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap does not run
    // OnclickView twice. The anonymous class captures target, which is why unbind has to remove
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    target.rgTop = Utils.findRequiredViewAsType(source, R.id.rg_top, "field 'rgTop'", RadioGroup.class);
    target.rbGoods = Utils.findRequiredViewAsType(source, R.id.rb_goods, "field 'rbGoods'", RadioButton.class);
    target.rbRec = Utils.findRequiredViewAsType(source, R.id.rb_rec, "field 'rbRec'", RadioButton.class);
    target.rbDetail = Utils.findRequiredViewAsType(source, R.id.rb_detail, "field 'rbDetail'", RadioButton.class);
    target.bannerTop = Utils.findRequiredViewAsType(source, R.id.banner_top, "field 'bannerTop'", BannerViewPager.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvCouponFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_final_price, "field 'tvCouponFinalPrice'", TextView.class);
    target.tvZkFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_zk_final_price, "field 'tvZkFinalPrice'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'OnLongClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    // A plain OnLongClickListener with no debouncing. The boolean from OnLongClick is passed back
    // unchanged: true consumes the press, while false lets Android treat the release as an
    // ordinary click.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.OnLongClick(v);
      }
    });
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon_buy, "field 'llCouponBuy' and method 'OnclickView'");
    // No castView here, so the activity field accepts any View and ll_coupon_buy gets no type
    // check.
    target.llCouponBuy = view;
    viewLlCouponBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    target.tvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tvCouponTime'", TextView.class);
    target.tvShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tvShopTitle'", TextView.class);
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", ImageView.class);
    target.ivPictUrl = Utils.findRequiredViewAsType(source, R.id.iv_pict_url, "field 'ivPictUrl'", ImageView.class);
    target.tvProvcity = Utils.findRequiredViewAsType(source, R.id.tv_provcity, "field 'tvProvcity'", TextView.class);
    target.tvZhuan = Utils.findRequiredViewAsType(source, R.id.tv_zhuan, "field 'tvZhuan'", TextView.class);
    // The buttons from here on share the single OnclickView. The handler receives the clicked view
    // v, which is what lets it tell them apart.
    view = Utils.findRequiredView(source, R.id.rtv_buy, "field 'rtvBuy' and method 'OnclickView'");
    target.rtvBuy = Utils.castView(view, R.id.rtv_buy, "field 'rtvBuy'", RTextView.class);
    viewRtvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_update_vip, "field 'rtvUpdateVip' and method 'OnclickView'");
    target.rtvUpdateVip = Utils.castView(view, R.id.rtv_update_vip, "field 'rtvUpdateVip'", RTextView.class);
    viewRtvUpdateVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open, "field 'llOpen' and method 'OnclickView'");
    target.llOpen = Utils.castView(view, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
    viewLlOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_share, "field 'rtvShare' and method 'OnclickView'");
    target.rtvShare = Utils.castView(view, R.id.rtv_share, "field 'rtvShare'", RTextView.class);
    viewRtvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_col, "field 'rtvCol' and method 'OnclickView'");
    target.rtvCol = Utils.castView(view, R.id.rtv_col, "field 'rtvCol'", RTextView.class);
    viewRtvCol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    // The description names only the method, so this view is never written to the activity.
    // viewRlBack is the only reference to it that unbind can use.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnclickView'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_home, "method 'OnclickView'");
    viewRtvHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "method 'OnclickView'");
    viewLlShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
  }

  /**
   * Works on a local copy of target, so clearing this.target first does not stop the field
   * clearing below.
   */
  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Without this guard, a second unbind would reach the already-null holders and throw a
    // NullPointerException instead of this clearer message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field that the constructor assigned is cleared, so the activity stops holding
    // views from a layout that is going away. The three views bound only for clicks need no entry
    // in this list.
    target.msFa = null;
    target.rv = null;
    target.llHeaderFa = null;
    target.tabbarHeader = null;
    target.one = null;
    target.two = null;
    target.ivBack = null;
    target.ivDownload = null;
    target.rgTop = null;
    target.rbGoods = null;
    target.rbRec = null;
    target.rbDetail = null;
    target.bannerTop = null;
    target.webView = null;
    target.tvCouponFinalPrice = null;
    target.tvZkFinalPrice = null;
    target.tvVolume = null;
    target.tvTitle = null;
    target.tvCouponAmount = null;
    target.llCouponBuy = null;
    target.tvCouponTime = null;
    target.tvShopTitle = null;
    target.tvShopType = null;
    target.ivPictUrl = null;
    target.tvProvcity = null;
    target.tvZhuan = null;
    target.rtvBuy = null;
    target.rtvUpdateVip = null;
    target.llOpen = null;
    target.rtvShare = null;
    target.rtvCol = null;

    // Each listener is removed with the same setter that installed it. After this, no view keeps
    // the captured target reachable through a listener.
    viewIvDownload.setOnClickListener(null);
    viewIvDownload = null;
    // tv_title got a long-click listener and no click listener, so clearing the click listener
    // here would leave the activity referenced.
    viewTvTitle.setOnLongClickListener(null);
    viewTvTitle = null;
    viewLlCouponBuy.setOnClickListener(null);
    viewLlCouponBuy = null;
    viewRtvBuy.setOnClickListener(null);
    viewRtvBuy = null;
    viewRtvUpdateVip.setOnClickListener(null);
    viewRtvUpdateVip = null;
    viewLlOpen.setOnClickListener(null);
    viewLlOpen = null;
    viewRtvShare.setOnClickListener(null);
    viewRtvShare = null;
    viewRtvCol.setOnClickListener(null);
    viewRtvCol = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRtvHome.setOnClickListener(null);
    viewRtvHome = null;
    viewLlShop.setOnClickListener(null);
    viewLlShop = null;
  }
}
