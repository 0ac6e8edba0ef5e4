/*
 * Binds LikeFragment's four view fields from its inflated layout and sends clicks on the
 * back-to-top view to OnclickView. unbind undoes both steps. Each lookup uses ButterKnife's
 * findRequired* helpers, which throw if the id is missing or the view has the wrong type.
 */
package com.zalvaro.tbk.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LikeFragment_ViewBinding implements Unbinder {

    private LikeFragment target;
    /**
     * Kept so that unbind can detach the click listener later.
     */
    private View clickTarget;

    public LikeFragment_ViewBinding(LikeFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'",
            SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'OnclickView'");

        target.ivToTop = view;
        clickTarget = view;

        // DebouncingOnClickListener suppresses rapid repeated clicks before calling into the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnclickView(clickedView);
            }
        });
    }

    @Override public void unbind() {
        LikeFragment target = this.target;
        // A second call to unbind throws, because target is cleared to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rv = null;
        target.empty = null;
        target.ivToTop = null;

        clickTarget.setOnClickListener(null);
        clickTarget = null;
    }
}
