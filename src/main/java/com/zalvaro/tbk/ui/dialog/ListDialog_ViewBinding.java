/*
 * Connects ListDialog's title and recycler view fields to views in the source view and routes
 * clicks on the close icon and the left text to OnclickView. unbind nulls the fields and removes
 * both listeners, and it throws IllegalStateException if called a second time.
 */
package com.zalvaro.tbk.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class ListDialog_ViewBinding implements Unbinder {
    private ListDialog target;

    private View closedView;
    private View leftView;

    public ListDialog_ViewBinding(final ListDialog target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_closed, "method 'OnclickView'");
        closedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnclickView(v);
            }
        });
        // tv_left has no field in the dialog; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'OnclickView'");
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnclickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        ListDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.rv = null;

        // Removing the listeners breaks each view's reference back to the dialog through the
        // anonymous listeners.
        closedView.setOnClickListener(null);
        closedView = null;
        leftView.setOnClickListener(null);
        leftView = null;
    }
}
