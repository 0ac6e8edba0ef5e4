/*
 * Generated ButterKnife binder for BannerTopViewHolder. The constructor sets mImg from iv_img, and
 * unbind nulls both the holder reference and mImg.
 */
package com.zalvaro.tbk.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class BannerTopViewHolder_ViewBinding implements Unbinder {
  private BannerTopViewHolder target;

  public BannerTopViewHolder_ViewBinding(BannerTopViewHolder target, View source) {
    this.target = target;

    // This throws if iv_img is absent or is not an ImageView, so the layout must provide one.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    BannerTopViewHolder target = this.target;
    // A repeated unbind call is rejected here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
  }
}
