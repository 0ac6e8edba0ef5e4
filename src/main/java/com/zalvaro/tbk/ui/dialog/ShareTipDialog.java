/*
 * Offers to open the app whose package is com.tencent.mm after sharing. OK closes the dialog, then
 * either launches that app or shows a short toast if it is not installed. Cancel and the close
 * icon only dismiss.
 */
package com.zalvaro.tbk.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.uitil.AppInstallChecker;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.ui.base.BaseAlertDialog;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.uitil.ClickUtils;

public class ShareTipDialog extends BaseAlertDialog {

    public ShareTipDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share_tip;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.btn_ok, R.id.btn_cancel, R.id.iv_closed})
    public void OnclickView(View view) {
        if (ClickUtils.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.btn_ok) {
            dismiss();
            Logger.log("ok");
            // The install check comes before the launch intent is built; if the package is
            // missing, the method returns after the toast and nothing is started.
            if (!AppInstallChecker.isWeixinInstalled(context)) {
                Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            context.startActivity(intent);
            return;
        } else if (id != R.id.iv_closed) {
            if (id != R.id.btn_cancel) {
                return;
            }
        }
        dismiss();
    }
}
