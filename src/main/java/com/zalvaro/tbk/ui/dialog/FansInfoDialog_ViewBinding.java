/*
 * Connects FansInfoDialog's annotated fields to views in the inflated source view and routes
 * clicks on three views to its OnclickView; unbind undoes this. Each lookup goes through
 * ButterKnife's Utils. It throws an exception naming the field or method when the id is missing or
 * the view has the wrong type, so the layout and the dialog's fields must stay in step. The
 * clickable views are kept in fields so that unbind can remove their listeners.
 */
package com.zalvaro.tbk.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.tbk.R;
import com.ruffian.library.widget.RTextView;

public class FansInfoDialog_ViewBinding implements Unbinder {
    private FansInfoDialog target;

    /**
     * These three are kept only so that unbind can detach their click listeners.
     */
    private View copyCodeView;
    private View copyWechatView;
    private View closedView;

    public FansInfoDialog_ViewBinding(final FansInfoDialog target, View source) {
        this.target = target;

        View view;
        target.rtvFansNum = Utils.findRequiredViewAsType(source, R.id.rtv_fansNum, "field 'rtvFansNum'", RTextView.class);
        // This view serves as both a field and a click target, so it is found once and then cast
        // for the field.
        view = Utils.findRequiredView(source, R.id.rtv_copy_code, "field 'rtvCopyCode' and method 'OnclickView'");
        target.rtvCopyCode = Utils.castView(view, R.id.rtv_copy_code, "field 'rtvCopyCode'", RTextView.class);
        copyCodeView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another
        // click bound through it. This happens before the dialog runs its own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnclickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_copy_wechat, "field 'rtvCopyWechat' and method 'OnclickView'");
        target.rtvCopyWechat = Utils.castView(view, R.id.rtv_copy_wechat, "field 'rtvCopyWechat'", RTextView.class);
        copyWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnclickView(v);
            }
        });
        target.tvIncomes = Utils.findRequiredViewAsType(source, R.id.tv_incomes, "field 'tvIncomes'", TextView.class);
        target.tvWechatNo = Utils.findRequiredViewAsType(source, R.id.tv_wechatNo, "field 'tvWechatNo'", TextView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvInviateCode = Utils.findRequiredViewAsType(source, R.id.tv_inviateCode, "field 'tvInviateCode'", TextView.class);
        target.tvYmincome = Utils.findRequiredViewAsType(source, R.id.tv_ymincome, "field 'tvYmincome'", TextView.class);
        target.tvRegDt = Utils.findRequiredViewAsType(source, R.id.tv_regDt, "field 'tvRegDt'", TextView.class);
        target.rivPics = Utils.findRequiredViewAsType(source, R.id.riv_pics, "field 'rivPics'", ImageView.class);
        target.rtvLevel = Utils.findRequiredViewAsType(source, R.id.rtv_level, "field 'rtvLevel'", RTextView.class);
        // The close icon has no field in the dialog; it is bound only for its click.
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
        FansInfoDialog target = this.target;
        // A second call throws instead of doing nothing. Clearing target first makes every later
        // call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the dialog's references to the inflated views.
        target.rtvFansNum = null;
        target.rtvCopyCode = null;
        target.rtvCopyWechat = null;
        target.tvIncomes = null;
        target.tvWechatNo = null;
        target.tvNickname = null;
        target.tvInviateCode = null;
        target.tvYmincome = null;
        target.tvRegDt = null;
        target.rivPics = null;
        target.rtvLevel = null;

        // Removing the listeners breaks the link from each view back to the dialog through the
        // anonymous listeners.
        copyCodeView.setOnClickListener(null);
        copyCodeView = null;
        copyWechatView.setOnClickListener(null);
        copyWechatView = null;
        closedView.setOnClickListener(null);
        closedView = null;
    }
}
