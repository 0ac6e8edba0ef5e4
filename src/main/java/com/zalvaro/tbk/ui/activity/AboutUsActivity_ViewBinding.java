/*
 * Wires AboutUsActivity to its layout. The constructor looks up toolbar, tv_version and
 * rtv_update_version in source and stores them in the activity's fields. It also routes clicks on
 * the update row to OnclickView through a Butter Knife debouncing listener. unbind clears those
 * fields and detaches the listener, and it may run only once.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;

public class AboutUsActivity_ViewBinding implements Unbinder
{
    private AboutUsActivity target;

    /**
     * Kept apart from target.rtvUpdateVersion so that unbind can still remove the listener after
     * the activity's field has been nulled.
     */
    private View rtvUpdateVersionView;


    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source)
    {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);

        // The description names both the field and the method, so if the layout lacks this id,
        // Butter Knife's error mentions both.
        View view = Utils.findRequiredView(source, R.id.rtv_update_version,
                "field 'rtvUpdateVersion' and method 'OnclickView'");
        target.rtvUpdateVersion = view;
        this.rtvUpdateVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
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
        AboutUsActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind call hits the exception above.
        this.target = null;

        target.toolbar = null;
        target.tvVersion = null;
        target.rtvUpdateVersion = null;

        this.rtvUpdateVersionView.setOnClickListener(null);
        this.rtvUpdateVersionView = null;


    }
}
