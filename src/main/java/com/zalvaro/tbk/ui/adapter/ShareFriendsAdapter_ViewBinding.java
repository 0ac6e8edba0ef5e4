/*
 * ButterKnife view binding for ShareFriendsAdapter. The constructor finds the three required views
 * in the given page view and stores them in the adapter's fields, and unbind clears them. unbind
 * works once: a second call throws IllegalStateException because the target is already null.
 */
package com.zalvaro.tbk.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class ShareFriendsAdapter_ViewBinding implements Unbinder {
  private ShareFriendsAdapter target;

  public ShareFriendsAdapter_ViewBinding(ShareFriendsAdapter target, View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mImg'", ImageView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.rtvInviteCode = Utils.findRequiredViewAsType(source, R.id.rtv_invite_code, "field 'rtvInviteCode'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareFriendsAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.ivQrCode = null;
    target.rtvInviteCode = null;
  }
}
