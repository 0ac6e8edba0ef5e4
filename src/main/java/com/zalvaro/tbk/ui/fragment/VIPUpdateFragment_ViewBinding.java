/*
 * Links VIPUpdateFragment to its layout through Butterknife. The constructor looks up the five
 * display views and the four clickable views under the given root and stores them in the
 * fragment's fields. It gives each clickable view a debouncing listener that forwards to
 * OnclickView. unbind reverses this once: it clears the fragment's fields and detaches the
 * listeners, and a second call throws.
 */
package com.zalvaro.tbk.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class VIPUpdateFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private VIPUpdateFragment target;

  /**
   * These four references let unbind detach listeners; only tvNowUpdate is also a field on the
   * fragment.
   */
  private View viewNowUpdate;

  private View viewExchange;

  private View viewInviteFriend;

  private View viewFreeToUpdate;

  public VIPUpdateFragment_ViewBinding(final VIPUpdateFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, and the quoted text names the field in
    // the error message.
    target.tvInvateUnit = Utils.findRequiredViewAsType(source, R.id.tv_invateUnit, "field 'tvInvateUnit'", TextView.class);
    target.tvInvateNum = Utils.findRequiredViewAsType(source, R.id.tv_invateNum, "field 'tvInvateNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.pbPrice = Utils.findRequiredViewAsType(source, R.id.pb_price, "field 'pbPrice'", ProgressBar.class);
    target.pbInvateNum = Utils.findRequiredViewAsType(source, R.id.pb_invateNum, "field 'pbInvateNum'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_now_update, "field 'tvNowUpdate' and method 'OnclickView'");
    target.tvNowUpdate = view;
    viewNowUpdate = view;
    // Each listener forwards the tapped view to OnclickView, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_exchange, "method 'OnclickView'");
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_inviate_friend, "method 'OnclickView'");
    viewInviteFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_free_to_update, "method 'OnclickView'");
    viewFreeToUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    VIPUpdateFragment target = this.target;
    // A second unbind fails fast instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvateUnit = null;
    target.tvInvateNum = null;
    target.tvPrice = null;
    target.pbPrice = null;
    target.pbInvateNum = null;
    target.tvNowUpdate = null;

    // Listeners are removed before the references are dropped, so a later tap cannot reach the
    // unbound fragment.
    viewNowUpdate.setOnClickListener(null);
    viewNowUpdate = null;
    viewExchange.setOnClickListener(null);
    viewExchange = null;
    viewInviteFriend.setOnClickListener(null);
    viewInviteFriend = null;
    viewFreeToUpdate.setOnClickListener(null);
    viewFreeToUpdate = null;
  }
}
