/*
 * Connects ClipboardContentDialog to its inflated layout. It looks up the content TextView and the
 * three clickable views by id, and routes each one's clicks to OnclickView through ButterKnife's
 * debouncing listeners. The clickable views are kept so that unbind can detach their listeners and
 * clear the dialog's field; unbind may run only once.
 */
package com.zalvaro.tbk.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class ClipboardContentDialog_ViewBinding implements Unbinder {
  private ClipboardContentDialog target;

  private View viewClosed;

  private View viewCancel;

  private View viewSearch;

  public ClipboardContentDialog_ViewBinding(ClipboardContentDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view is
    // not a TextView.
    target.tvConetnt = Utils.findRequiredViewAsType(source, R.id.tv_conetnt, "field 'tvConetnt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_closed, "method 'OnclickView'");
    viewClosed = view;
    // All three listeners call the same OnclickView, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'OnclickView'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'OnclickView'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClipboardContentDialog target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConetnt = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // dialog through the anonymous listeners.
    viewClosed.setOnClickListener(null);
    viewClosed = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
