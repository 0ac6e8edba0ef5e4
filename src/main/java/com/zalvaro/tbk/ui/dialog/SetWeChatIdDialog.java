/*
 * Lets the user enter a WeChat id and submit it. The input field is pre-filled from a locally
 * stored BaseInfo, found by the phone number saved in prefs. The right button checks the trimmed
 * input and sends it as "wechatNick" through SubmitInfoPresenter. On code 0, a second presenter,
 * UserInfoPresenter, reloads the user info, and the dialog dismisses when that result arrives.
 * dismiss is overridden to hide the soft keyboard first.
 */
package com.zalvaro.tbk.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.zalvaro.tbk.model.response.BaseInfo;
import com.zalvaro.tbk.model.response.BaseInfoResp;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.ui.base.BaseAlertDialog;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.SubmitInfoPresenter;
import com.zalvaro.tbk.ui.presenter.UserInfoPresenter;
import com.zalvaro.tbk.ui.view.BaseInfoListener;
import com.zalvaro.tbk.ui.view.CommonSecondListener;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class SetWeChatIdDialog extends BaseAlertDialog implements CommonSecondListener, BaseInfoListener {

    @BindView(R.id.tv_right)
    public TextView mRight;

    @BindView(R.id.tv_title)
    public TextView mTitle;

    @BindView(R.id.ed_wechat_id)
    EditText edWechatId;

    private DialogModel model;

    /**
     * This presenter reloads the user info after a successful submit. It is created in initData,
     * so onCommonLoaded relies on initData having run.
     */
    private UserInfoPresenter presenter8;

    /**
     * Holds the trimmed input from the last validateInput call. submitWechatId sends this value,
     * so validation must run first.
     */
    private String wechatId = "";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public SetWeChatIdDialog(Context context,
                             DialogModel model) {
        super(context, null);
        this.model = model;
    }

    protected SubmitInfoPresenter newPresenter() {
        return new SubmitInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_set_wechat_id;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // This dialog is passed in as the BaseInfoListener that receives the reloaded user info.
        presenter8 = new UserInfoPresenter(this);

        if (!TextUtils.isEmpty(model.getRightTitle())) {
            mRight.setText(model.getRightTitle());
        }

        if (!TextUtils.isEmpty(model.getTitle())) {
            mTitle.setText(model.getTitle());
        }

        // The phone number is read under "app_phone", with "" used when it is missing. A null
        // result or an empty nick leaves the input field as it is.
        BaseInfo baseInfo = RepositoryFactory.getBaseInfoRepository().findByPhone(PrefsHelper.getString("app_phone", ""));
        if(baseInfo != null) {
            if(!TextUtils.isEmpty(baseInfo.getWechatNick())) {
                edWechatId.setText(baseInfo.getWechatNick());
            }
        }
    }

    @Override
    public void initListener() {
    }


    /**
     * The input is trimmed before the check. For example, "  abc " becomes "abc", and input made
     * only of spaces becomes empty and is rejected with a toast.
     */
    private boolean validateInput() {
        wechatId = edWechatId.getText().toString().trim();
        if (TextUtils.isEmpty(wechatId)) {
            Toast.makeText(context, "请输入微信号", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }


    private void submitWechatId() {
        Map<String, String> params = new HashMap<>();
        params.put("wechatNick", wechatId);
        ((SubmitInfoPresenter) presenter).submit(params);
    }


    @OnClick({R.id.iv_closed,
            R.id.tv_right
})
    public void OnclickView(View v) {
        if (ClickUtils.isFastClick()) return;

        switch (v.getId()) {
            case R.id.iv_closed:

                dismiss();
                break;

            case R.id.tv_right:
                // Nothing is sent when validation fails; the toast from validateInput is the only
                // feedback.
                if (validateInput()) {
                    submitWechatId();
                }
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onCommonLoaded(CommonResp commonResp) {
        // A null response or null code does nothing and the dialog stays open. Code 0 reloads the
        // user info through presenter8 without dismissing.
        if (commonResp != null && commonResp.getCode() != null) {
            if (commonResp.getCode() == 0) {
                presenter8.loadUserInfo();
            } else {
                // For a non-zero code, the server message is shown and the dialog stays open so
                // the user can try again.
                Toast.makeText(context, commonResp.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBaseInfoLoaded(BaseInfoResp baseInfoResp) {
        // Every result dismisses the dialog; the response itself is not examined.
        dismiss();
    }


    @Override
    public void dismiss() {
        // The focused view is read before super.dismiss so the keyboard can be hidden using its
        // window token. Because EditText is a TextView, the input field falls under this check.
        View view = this.getCurrentFocus();

        if (view instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 隐藏键盘
        }

        super.dismiss();
    }
}
