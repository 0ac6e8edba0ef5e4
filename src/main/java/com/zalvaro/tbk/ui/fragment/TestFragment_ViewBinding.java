/*
 * Connects a TestFragment to its layout. The constructor finds iv1 and nine buttons by id, assigns
 * iv1 to the fragment and gives each button a listener that forwards the click to OnclickView. The
 * button views are kept only in this object so that unbind can detach their listeners; unbind then
 * clears iv1 and every saved reference. An instance supports one unbind, and a second call throws.
 */
package com.zalvaro.tbk.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment target;

  private View btn1View;
  private View btn2View;
  private View btn3View;
  private View btn4View;
  private View btn5View;
  private View btn6View;
  private View btn7View;
  private View btn8View;
  private View btn09View;

  public TestFragment_ViewBinding(final TestFragment target, View source) {
    this.target = target;

    View view;
    // Throws if iv1 is missing from source or is not an ImageView.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    // The buttons have no fragment fields, so each is looked up only to attach a listener. The
    // message names OnclickView in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn1, "method 'OnclickView'");
    btn1View = view;
    // DebouncingOnClickListener filters rapid repeat clicks ahead of the ClickUtils check in
    // OnclickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'OnclickView'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "method 'OnclickView'");
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "method 'OnclickView'");
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn5, "method 'OnclickView'");
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6, "method 'OnclickView'");
    btn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn7, "method 'OnclickView'");
    btn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn8, "method 'OnclickView'");
    btn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    // A missing id here throws, and the listeners already attached above stay in place.
    view = Utils.findRequiredView(source, R.id.btn09, "method 'OnclickView'");
    btn09View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestFragment target = this.target;
    // The first call clears target, which is what makes a repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // iv1 is the only fragment field this binding sets, so it is the only one cleared on the
    // target.
    target.iv1 = null;

    // Removing each listener ends the view's hold on the fragment before the saved reference is
    // cleared.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
    btn5View.setOnClickListener(null);
    btn5View = null;
    btn6View.setOnClickListener(null);
    btn6View = null;
    btn7View.setOnClickListener(null);
    btn7View = null;
    btn8View.setOnClickListener(null);
    btn8View = null;
    btn09View.setOnClickListener(null);
    btn09View = null;
  }
}
