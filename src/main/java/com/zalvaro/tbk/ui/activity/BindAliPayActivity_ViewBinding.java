/*
 * Connects BindAliPayActivity to its layout. The constructor finds each required view in source,
 * checks it against the field's type and assigns it. It also attaches Butter Knife debouncing
 * listeners that forward clicks on rtv_GetCode and rtv_bind_alipay to OnclickView. unbind clears
 * all six fields and both listeners, and it throws if called a second time.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.ruffian.library.widget.RTextView;

public class BindAliPayActivity_ViewBinding implements Unbinder
{
    private BindAliPayActivity target;

    /**
     * These two views are kept so that unbind can detach their listeners. bindView exists only
     * here, because the activity has no field for rtv_bind_alipay.
     */
    private View getCodeView;

    private View bindView;

    public BindAliPayActivity_ViewBinding(BindAliPayActivity target, View source)
    {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        // The description names both the field and the method, so a missing rtv_GetCode is
        // reported with both. castView then checks that the view is an RTextView before it is
        // assigned.
        View view = Utils.findRequiredView(source, R.id.rtv_GetCode,
                "field 'tvGetCode' and method 'OnclickView'");
        target.tvGetCode = Utils.castView(view, R.id.rtv_GetCode, "field 'tvGetCode'", RTextView.class);
        this.getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.OnclickView(v);
            }
        });

        target.etAlipayName = Utils.findRequiredViewAsType(source, R.id.et_alipay_name, "field 'etAlipayName'",
                EditText.class);

        target.etAlipayNo = Utils.findRequiredViewAsType(source, R.id.et_alipay_no, "field 'etAlipayNo'",
                EditText.class);

        target.etConfimCode = Utils.findRequiredViewAsType(source, R.id.et_confim_code, "field 'etConfimCode'",
                EditText.class);

        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);

        // Only the method is named here, because this view is never stored on the activity.
        View view1 = Utils.findRequiredView(source, R.id.rtv_bind_alipay, "method 'OnclickView'");
        this.bindView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.OnclickView(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        BindAliPayActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind reach the exception above instead of
        // clearing fields twice.
        this.target = null;

        target.toolbar = null;
        target.tvGetCode = null;
        target.etAlipayName = null;
        target.etAlipayNo = null;
        target.etConfimCode = null;
        target.tvMobile = null;


        // The listeners are removed through the kept views, since the activity has no reference to
        // rtv_bind_alipay.
        this.getCodeView.setOnClickListener(null);
        this.getCodeView = null;

        this.bindView.setOnClickListener(null);
        this.bindView = null;


    }
}
