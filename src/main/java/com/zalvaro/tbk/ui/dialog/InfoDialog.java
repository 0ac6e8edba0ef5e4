/*
 * Shows a generic two-button alert whose title, body and button labels come from a DialogModel.
 * Both buttons forward to the single OnClickListener the caller supplies, so the caller must tell
 * them apart by view id. Only the close icon dismisses the dialog from inside this class. A model
 * field that is empty keeps the layout's default text.
 */
package com.zalvaro.tbk.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.zalvaro.tbk.ui.base.BaseAlertDialog;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.uitil.ClickUtils;

public class InfoDialog extends BaseAlertDialog {

    @BindView(R.id.tv_left)
    public TextView mLeft;

    @BindView(R.id.tv_right)
    public TextView mRight;

    @BindView(R.id.tv_title)
    public TextView mTitle;

    @BindView(R.id.iv_content)
    public TextView mContent;

    private DialogModel model;

    /**
     * The listener goes to the base class, and initListener reads it back as clickListener.
     * initData dereferences model without a check, so it must not be null.
     */
    public InfoDialog(Context context, View.OnClickListener onClickListener, DialogModel model) {
        super(context, onClickListener);
        this.model = model;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_info;
    }


    @Override
    protected BasePresenter createPresenter() {
        // This dialog makes no requests, so it has no presenter.
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        if(!TextUtils.isEmpty(model.getLeftTitle())) {
            mLeft.setText(model.getLeftTitle());
        }

        if(!TextUtils.isEmpty(model.getRightTitle())) {
            mRight.setText(model.getRightTitle());
        }

        if(!TextUtils.isEmpty(model.getTitle())) {
            mTitle.setText(model.getTitle());
        }

        if(!TextUtils.isEmpty(model.getContent())) {
            mContent.setText(model.getContent());
        }
    }

    /**
     * The same caller listener handles both buttons. Neither button is routed to dismiss here.
     */
    @Override
    public void initListener() {
        mLeft.setOnClickListener(clickListener);

        mRight.setOnClickListener(clickListener);
    }


    @OnClick({R.id.iv_closed})
    public void OnclickView(View v) {
        // A click that ClickUtils.isFastClick flags is ignored.
        if (ClickUtils.isFastClick()) return;

        switch (v.getId()) {
            case R.id.iv_closed:
                dismiss();
                break;
        }
    }
}
