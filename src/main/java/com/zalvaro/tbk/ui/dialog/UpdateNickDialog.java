/*
 * Edits the user's nickname in a dialog. initData fills the title, the right-hand label and the
 * text field, taking the field's text from the base info stored locally for the phone number saved
 * in preferences. A tap on the right-hand view trims and checks the text, then sends it as "nick"
 * through the FeedbackPresenter that createPresenter supplies. The reply comes back to
 * onCommonLoaded. On success a second presenter reloads user info, and only its reply in
 * onBaseInfoLoaded closes the dialog.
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
import com.zalvaro.tbk.ui.view.CommonFifthListener;
import com.zalvaro.tbk.ui.view.BaseInfoListener;
import com.zalvaro.tbk.ui.presenter.FeedbackPresenter;
import com.zalvaro.tbk.ui.presenter.UserInfoPresenter;
import com.zalvaro.tbk.uitil.PrefsHelper;
import com.zalvaro.tbk.uitil.ClickUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdateNickDialog extends BaseAlertDialog implements CommonFifthListener, BaseInfoListener {

    /**
     * Second presenter, used only to reload user info after a successful submit. It is created in
     * initData, so a success reply arriving before initData would hit a null here.
     */
    private UserInfoPresenter presenter4;

    @BindView(R.id.ed_wechat_id)
    EditText etNickname;

    @BindView(R.id.tv_title)
    public TextView mTitle;

    @BindView(R.id.tv_right)
    public TextView mRight;

    private DialogModel dialogModel;

    /**
     * Holds the trimmed text from the last validateNick call. submitNick sends this value, so
     * validation has to run first.
     */
    private String nickText = "";

    public UpdateNickDialog(Context context, DialogModel dialogModel) {
        super(context, null);
        this.dialogModel = dialogModel;
    }

    @Override
    public void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update_nick;
    }

    protected FeedbackPresenter newPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Reads the bound views, so it depends on binding being done. Labels from the model replace
     * the layout text only when they are non-empty, so a null or empty title keeps the layout's
     * default.
     */
    @Override
    public void initData() {
        presenter4 = new UserInfoPresenter(this);
        if(!TextUtils.isEmpty(dialogModel.getRightTitle())){
            mRight.setText(dialogModel.getRightTitle());
        }
        if(!TextUtils.isEmpty(dialogModel.getTitle())){
            mTitle.setText(dialogModel.getTitle());
        }
        String phone = PrefsHelper.getString("app_phone","");
        BaseInfo baseInfo = RepositoryFactory.getBaseInfoRepository().findByPhone(phone);
        // A null record or an empty stored nickname leaves the field as the layout has it.
        if(baseInfo!=null&&!TextUtils.isEmpty(baseInfo.getNickname())){
            etNickname.setText(baseInfo.getNickname());
        }
    }


    @Override
    public void initListener() {

    }



    /**
     * Reads the field into nickText. Whitespace-only input such as "  " trims to empty, shows a
     * toast and returns false, so nothing is sent.
     */
    private boolean validateNick(){
        nickText = etNickname.getText().toString().trim();
        if(TextUtils.isEmpty(nickText)){
            Toast.makeText(context, "请输入昵称", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Sends a single "nick" entry. The cast to FeedbackPresenter relies on createPresenter having
     * returned newPresenter's FeedbackPresenter.
     */
    private void submitNick(){
        Map<String,String> params = new HashMap<>();
        params.put("nick",nickText);
        ((FeedbackPresenter) presenter).submit(params);
    }

    @OnClick({R.id.iv_closed, R.id.tv_right})
    public void OnclickView(View view) {
        // Taps rejected by isFastClick are ignored for both views.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_closed:
                dismiss();
                break;
            case R.id.tv_right:
                if(validateNick()){
                    submitNick();
                }
                break;
        }
    }


    @Override
    public void onCommonLoaded(CommonResp commonResp) {

        // A null reply or null code is ignored: no message shows and the dialog stays open. A
        // non-zero code shows the server message and also leaves the dialog open for another try.
        if(commonResp!=null && commonResp.getCode()!=null){
            if(commonResp.getCode().intValue()==0){
                // On success this reloads the user info through presenter4 and leaves the dialog
                // open; dismissal happens in onBaseInfoLoaded.
                presenter4.loadUserInfo();
            }else{
                Toast.makeText(context,commonResp.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Any user-info reply closes the dialog, null included, since the argument is not read.
     */
    @Override
    public void onBaseInfoLoaded(BaseInfoResp baseInfoResp) {
        dismiss();
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Hides the soft keyboard before closing, using the focused view's window token. A null from
     * getCurrentFocus fails the instanceof check, and the nickname EditText qualifies because it
     * extends TextView.
     */
    @Override
    public void dismiss() {
        View currentView = this.getCurrentFocus();
        if (currentView instanceof TextView) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
        }
        super.dismiss();
    }
}
