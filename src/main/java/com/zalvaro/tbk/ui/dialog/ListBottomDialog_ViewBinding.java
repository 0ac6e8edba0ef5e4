/*
 * Connects ListBottomDialog's title and recycler view fields to views in the source view and
 * registers no click handlers. unbind nulls both fields and throws IllegalStateException if called
 * a second time.
 */
package com.zalvaro.tbk.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class ListBottomDialog_ViewBinding implements Unbinder {
    private ListBottomDialog target;

    public ListBottomDialog_ViewBinding(ListBottomDialog target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ListBottomDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.rv = null;
    }
}
