/*
 * Finds the magic indicator and the view pager by id in PublicitysFragment's inflated layout and
 * stores them in its bound fields; unbind sets both fields back to null.
 */
package com.zalvaro.tbk.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PublicitysFragment_ViewBinding implements Unbinder {
  private PublicitysFragment target;

  public PublicitysFragment_ViewBinding(PublicitysFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail with the field name in its
    // message.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PublicitysFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
