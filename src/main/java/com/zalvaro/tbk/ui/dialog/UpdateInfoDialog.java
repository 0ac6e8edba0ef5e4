/*
 * Shows an update notice whose titles and text come from a DialogModel. The constructor stores the
 * model and initData reads it, overwriting only the views whose model values are non-empty and
 * leaving layout defaults otherwise. The left and right buttons use a handler from the caller,
 * while the close icon is handled here and dismisses.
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

public class UpdateInfoDialog extends BaseAlertDialog {
    private DialogModel model;

    @BindView(R.id.tv_left)
    public TextView mLeft;

    @BindView(R.id.tv_right)
    public TextView mRight;

    @BindView(R.id.tv_title)
    public TextView mTitle;

    @BindView(R.id.iv_content)
    public TextView mContent;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update_info;
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(model.getLeftTitle())) {
            mLeft.setText(model.getLeftTitle());
        }
        if (!TextUtils.isEmpty(model.getRightTitle())) {
            mRight.setText(model.getRightTitle());
        }
        if (!TextUtils.isEmpty(model.getTitle())) {
            mTitle.setText(model.getTitle());
        }
        if (!TextUtils.isEmpty(model.getContent())) {
            mContent.setText(model.getContent());
        }
    }

    @Override
    public void initView() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The listener is handed to the base class, and initListener attaches the base class's
     * clickListener to both buttons.
     */
    public UpdateInfoDialog(Context context, View.OnClickListener listener, DialogModel model) {
        super(context, listener);
        this.model = model;
    }


    @OnClick({R.id.iv_closed})
    public void OnclickView(View view) {
        if (ClickUtils.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.iv_closed) {
            dismiss();
        }
    }

    @Override
    public void initListener() {
        // The caller's handler decides what left and right do, including whether the dialog
        // closes. This class never dismisses on them itself.
        mLeft.setOnClickListener(clickListener);
        mRight.setOnClickListener(clickListener);
    }

}
