/*
 * Connects each view field of VIPExchangeActivity to its view under a source root and sends clicks
 * on the exchange button and the agreement text to OnclickView. The constructor looks each id up
 * with the required-view helpers, which fail at once if a view is missing or has the wrong type.
 * The two clickable views are also kept in this object so unbind can remove their listeners.
 * unbind clears every field and can succeed only once.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.core.uikit.NumberPickerView;
import com.zalvaro.tbk.R;
import com.ruffian.library.widget.RTextView;

public class VIPExchangeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already released.
     */
    private VIPExchangeActivity target;

    /**
     * Views held only so unbind can detach their click listeners.
     */
    private View viewRtvExchangeVip;
    private View viewTvPtl;

    public VIPExchangeActivity_ViewBinding(final VIPExchangeActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.stepper = Utils.findRequiredViewAsType(source, R.id.stepper, "field 'stepper'", NumberPickerView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        // Fetched once as a plain View so the same instance becomes the field and gets the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_ptl, "field 'tvPtl' and method 'OnclickView'");
        target.tvPtl = Utils.castView(view, R.id.tv_ptl, "field 'tvPtl'", TextView.class);
        viewTvPtl = view;
        // The debouncing listener drops extra clicks during a short window. This works alongside
        // ClickUtils.isFastClick in the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnclickView(p0);
            }
        });
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'tvOriginal'", TextView.class);
        target.tvSettDesc = Utils.findRequiredViewAsType(source, R.id.tv_sett_desc, "field 'tvSettDesc'", TextView.class);
        target.tvPriceCau = Utils.findRequiredViewAsType(source, R.id.tv_price_cau, "field 'tvPriceCau'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rtv_exchange_vip, "field 'rtvExchangeVip' and method 'OnclickView'");
        target.rtvExchangeVip = Utils.castView(view, R.id.rtv_exchange_vip, "field 'rtvExchangeVip'", RTextView.class);
        viewRtvExchangeVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnclickView(p0);
            }
        });
        target.cbPtl = Utils.findRequiredViewAsType(source, R.id.cb_ptl, "field 'cbPtl'", CheckBox.class);
    }

    @Override
    public void unbind() {
        VIPExchangeActivity target = this.target;
        // A second call to unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.stepper = null;
        target.tvValue = null;
        target.tvPtl = null;
        target.tvPrice = null;
        target.tvOriginal = null;
        target.tvSettDesc = null;
        target.tvPriceCau = null;
        target.rtvExchangeVip = null;
        target.cbPtl = null;

        // Removing the listeners stops these views from keeping a reference that leads back to the
        // activity.
        viewTvPtl.setOnClickListener(null);
        viewTvPtl = null;
        viewRtvExchangeVip.setOnClickListener(null);
        viewRtvExchangeVip = null;
    }
}
