/*
 * Binds PickedFragment's refresh layout, goods list, scroll-to-top button, floating ad container
 * and ad image from the fragment's root view. It also sends clicks on the to-top button and the
 * float-ad container to OnclickView. unbind reverses both the field assignments and the click
 * listeners.
 */
package com.zalvaro.tbk.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.panpf.sketch.SketchImageView;

public class PickedFragment_ViewBinding implements Unbinder {
  private PickedFragment target;

  private View toTopView;

  private View floatAdView;

  public PickedFragment_ViewBinding(final PickedFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvRc = Utils.findRequiredViewAsType(source, R.id.rv_rc, "field 'rvRc'", RecyclerView.class);
    // The to-top and float-ad views are also kept in this binding's own fields, so unbind can
    // detach their click listeners after the fragment's fields are nulled.
    view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'OnclickView'");
    target.ivToTop = view;
    toTopView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, before OnclickView
    // applies its own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_ad, "field 'floatAd' and method 'OnclickView'");
    target.floatAd = Utils.castView(view, R.id.float_ad, "field 'floatAd'", RelativeLayout.class);
    floatAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    target.ivFloatAd = Utils.findRequiredViewAsType(source, R.id.iv_float_ad, "field 'ivFloatAd'", SketchImageView.class);
  }

  @Override
  public void unbind() {
    PickedFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvRc = null;
    target.ivToTop = null;
    target.floatAd = null;
    target.ivFloatAd = null;

    toTopView.setOnClickListener(null);
    toTopView = null;
    floatAdView.setOnClickListener(null);
    floatAdView = null;
  }
}
