/*
 * Connects InfoDialog's four text fields to views in the source view and wires only the close icon
 * to OnclickView. The left and right buttons get their listeners from the dialog's initListener
 * instead. unbind nulls the fields and the close listener, and it throws if called a second time.
 */
package com.zalvaro.tbk.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class InfoDialog_ViewBinding implements Unbinder {
    private InfoDialog target;

    private View closedView;

    public InfoDialog_ViewBinding(final InfoDialog target, View source) {
        this.target = target;

        View view;
        target.mLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mLeft'", TextView.class);
        target.mRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRight'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        // mContent is bound to the id iv_content and cast to TextView, so the view with that id in
        // the layout must be a TextView.
        target.mContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_closed, "method 'OnclickView'");
        closedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnclickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        InfoDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeft = null;
        target.mRight = null;
        target.mTitle = null;
        target.mContent = null;

        // Detaching the listener drops the anonymous listener's reference to the dialog.
        closedView.setOnClickListener(null);
        closedView = null;
    }
}
