/*
 * Connects FansActivity's annotated fields to views in its inflated layout and routes taps on five
 * views to OnclickView. The constructor looks up each id in source and stores the view in the
 * activity's field. For the clickable views it also installs a DebouncingOnClickListener and keeps
 * the view so unbind can detach it. unbind undoes both steps once, and a second call throws.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FansActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which also marks the bindings as already cleared.
     */
    private FansActivity target;

    /**
     * These five references let unbind remove the click listeners. iv_change1 and rl_more have no
     * activity field, so this is the only handle on them.
     */
    private View ivChangeView;
    private View tvInviteCopyView;
    private View tvTopCopyView;
    private View ivChange1View;
    private View rlMoreView;

    public FansActivity_ViewBinding(FansActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is another type. The
        // quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ablAppBar = Utils.findRequiredViewAsType(source, R.id.ablAppBar, "field 'ablAppBar'", AppBarLayout.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.refreshLayout1 = Utils.findRequiredViewAsType(source, R.id.refresh_layout1, "field 'refreshLayout1'", RefreshLayout.class);
        target.llUserVip = Utils.findRequiredView(source, R.id.ll_user_vip, "field 'llUserVip'");
        target.llUser = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser'");
        target.llUserFa = Utils.findRequiredView(source, R.id.ll_user_fa, "field 'llUserFa'");
        target.tvWechatNick = Utils.findRequiredViewAsType(source, R.id.tv_wechatNick, "field 'tvWechatNick'", TextView.class);
        target.tvNichName = Utils.findRequiredViewAsType(source, R.id.tv_nichName, "field 'tvNichName'", TextView.class);
        target.rvInviteHeadUrl = Utils.findRequiredViewAsType(source, R.id.rv_invite_head_url, "field 'rvInviteHeadUrl'", ImageView.class);
        target.ivTopWechat = Utils.findRequiredViewAsType(source, R.id.iv_tv_top_wechat, "field 'ivTopWechat'", ImageView.class);
        target.tvTopLabel = Utils.findRequiredViewAsType(source, R.id.tv_top_label, "field 'tvTopLabel'", TextView.class);
        target.tvTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_tv_top_title, "field 'tvTvTopTitle'", TextView.class);
        target.tvTopWechat = Utils.findRequiredViewAsType(source, R.id.tv_tv_top_wechat, "field 'tvTopWechat'", TextView.class);
        target.topWechatLabel = Utils.findRequiredViewAsType(source, R.id.tv_top_wechat_label, "field 'topWechatLabel'", TextView.class);
        target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
        // One local variable is reused for each clickable view in turn.
        View view;
        // The description names both the field and the method because this view fills a field and
        // also gets the click handler.
        view = Utils.findRequiredView(source, R.id.iv_change, "field 'ivChange' and method 'OnclickView'");
        target.ivChange = Utils.castView(view, R.id.iv_change, "field 'ivChange'", ImageView.class);
        ivChangeView = view;
        // The debouncing listener drops clicks that arrive while an earlier one is still pending.
        // OnclickView then applies its own fast-click guard as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnclickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invite_copy, "field 'tvInviteCopy' and method 'OnclickView'");
        target.tvInviteCopy = view;
        tvInviteCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnclickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_top_copy, "field 'tvTopCopy' and method 'OnclickView'");
        target.tvTopCopy = view;
        tvTopCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnclickView(p0);
            }
        });
        // The sticky row is looked up only to fill the field the app-bar offset listener reads for
        // its position.
        target.llStickyView = Utils.findRequiredView(source, R.id.ll_sticky_view, "field 'llStickyView'");
        // iv_change1 only triggers OnclickView and fills no field, so it is kept only in
        // ivChange1View.
        view = Utils.findRequiredView(source, R.id.iv_change1, "method 'OnclickView'");
        ivChange1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnclickView(p0);
            }
        });
        // rl_more likewise binds only the method, and its tap opens or closes the sort menu.
        view = Utils.findRequiredView(source, R.id.rl_more, "method 'OnclickView'");
        rlMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnclickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field cleared first, so a repeat call reaches
        // the null check and throws.
        FansActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field stops the activity holding views from its layout after
        // unbinding.
        target.toolbar = null;
        target.ablAppBar = null;
        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.refreshLayout1 = null;
        target.llUserVip = null;
        target.llUser = null;
        target.llUserFa = null;
        target.tvWechatNick = null;
        target.tvNichName = null;
        target.rvInviteHeadUrl = null;
        target.ivTopWechat = null;
        target.tvTopLabel = null;
        target.tvTvTopTitle = null;
        target.tvTopWechat = null;
        target.topWechatLabel = null;
        target.tvFansNum = null;
        target.ivChange = null;
        target.tvInviteCopy = null;
        target.tvTopCopy = null;
        target.llStickyView = null;

        // Removing each listener drops the anonymous handlers, which hold the target, from the
        // views.
        ivChangeView.setOnClickListener(null);
        ivChangeView = null;
        tvInviteCopyView.setOnClickListener(null);
        tvInviteCopyView = null;
        tvTopCopyView.setOnClickListener(null);
        tvTopCopyView = null;
        ivChange1View.setOnClickListener(null);
        ivChange1View = null;
        rlMoreView.setOnClickListener(null);
        rlMoreView = null;
    }
}
