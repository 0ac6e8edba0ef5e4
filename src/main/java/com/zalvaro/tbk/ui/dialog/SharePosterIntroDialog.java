/*
 * A one-button intro dialog for poster sharing: it inflates dialog_share_poster_intro, has no
 * presenter, and closes when OK is tapped.
 */
package com.zalvaro.tbk.ui.dialog;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.ui.base.BaseAlertDialog;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.uitil.ClickUtils;

public class SharePosterIntroDialog extends BaseAlertDialog {

    public SharePosterIntroDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share_poster_intro;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.btn_ok})
    public void OnclickView(View view) {
        // ClickUtils.isFastClick filters rapid taps before the id is read, so a quick second tap
        // does nothing.
        if (ClickUtils.isFastClick()) return;
        int id = view.getId();
        // Only btn_ok is bound to this handler, and any other id is ignored.
        if (id == R.id.btn_ok) {
            dismiss();
            Logger.log("ok");

        }
    }
}
