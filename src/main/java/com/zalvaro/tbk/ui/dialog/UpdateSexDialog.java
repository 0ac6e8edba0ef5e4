/*
 * Lets the user pick one of two sex values in a dialog and save it. initData labels the dialog and
 * preselects a radio button from the locally stored base info, and initListener keeps selectedSex
 * in step with the radio group. A tap on the right-hand view sends that value as "sex" through the
 * TaskPresenter from createPresenter. A success reply in onCommonLoaded reloads user info on a
 * second presenter, and that presenter's reply in onBaseInfoLoaded closes the dialog.
 */
package com.zalvaro.tbk.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.zalvaro.tbk.ui.view.CommonFourthListener;
import com.zalvaro.tbk.ui.view.BaseInfoListener;
import com.zalvaro.tbk.ui.presenter.TaskPresenter;
import com.zalvaro.tbk.ui.presenter.UserInfoPresenter;
import com.zalvaro.tbk.uitil.PrefsHelper;
import com.zalvaro.tbk.uitil.ClickUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdateSexDialog extends BaseAlertDialog implements CommonFourthListener, BaseInfoListener {

    @BindView(R.id.tv_title)
    public TextView mTitle;

    @BindView(R.id.tv_right)
    public TextView mRight;

    /**
     * Created in initData and used only to reload user info after a successful submit.
     */
    private UserInfoPresenter presenter5;

    @BindView(R.id.rg_sex)
    RadioGroup rgSex;

    @BindView(R.id.rb_1)
    RadioButton rb1;

    @BindView(R.id.rb_2)
    RadioButton rb2;


    /**
     * The value sent on submit, 1 or 2. It starts at 1, so with no stored record and no tap the
     * request still carries "1".
     */
    private int selectedSex = 1;

    private DialogModel dialogModel;

    public UpdateSexDialog(Context context, DialogModel dialogModel) {
        super(context, null);
        this.dialogModel = dialogModel;
    }

    @Override
    public void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update_sex;
    }

    protected TaskPresenter newPresenter() {
        return new TaskPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Needs the bound views. The title and right label from the model replace the layout text only
     * when they are non-empty.
     */
    @Override
    public void initData() {
        presenter5 = new UserInfoPresenter(this);
        if(!TextUtils.isEmpty(dialogModel.getRightTitle())){
            mRight.setText(dialogModel.getRightTitle());
        }
        if(!TextUtils.isEmpty(dialogModel.getTitle())){
            mTitle.setText(dialogModel.getTitle());
        }

        String phone = PrefsHelper.getString("app_phone","");
        BaseInfo baseInfo = RepositoryFactory.getBaseInfoRepository().findByPhone(phone);
        // Without a stored record neither button is checked, yet selectedSex stays 1.
        if(baseInfo!=null){
            String sex = baseInfo.getGender();
            // A null gender is treated as empty, because a switch on a String calls hashCode on it.
            switch (sex == null ? "" : sex){
                // Only "2" selects the second button. "1", any other code, or null falls to the
                // default, which checks rb1 and leaves selectedSex at its starting 1. selectedSex
                // is set directly as well as by checking rb2, so it is correct whether or not the
                // change listener is attached yet.
                case "2":
                    selectedSex = 2;
                    rb2.setChecked(true);
                    break;
                default:
                    rb1.setChecked(true);
                    break;
            }
        }
    }


    @Override
    public void initListener() {
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // An id other than rb_1 or rb_2, such as -1 when the group is cleared, leaves
                // selectedSex unchanged.
                switch (i) {
                    case R.id.rb_1:
                        selectedSex = 1;
                        break;
                    case R.id.rb_2:
                        selectedSex = 2;
                        break;
                }
            }
        });
    }

    /**
     * Sends selectedSex as a string, so 2 becomes "2". The cast relies on createPresenter having
     * returned the TaskPresenter.
     */
    private void submit(){
        Map<String,String> params = new HashMap<>();
        params.put("sex", ""+selectedSex);
        ((TaskPresenter) presenter).submit(params);
    }

    @OnClick({R.id.iv_closed, R.id.tv_right})
    public void OnclickView(View view) {
        // Taps rejected by isFastClick are ignored. Unlike the nickname dialog, submit runs
        // without a check, because selectedSex is only ever assigned 1 or 2.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_closed:
                dismiss();
                break;
            case R.id.tv_right:
                submit();
                break;
        }
    }



    @Override
    public void onCommonLoaded(CommonResp commonResp) {
        // A null reply or null code does nothing. A non-zero code shows the server message and
        // leaves the dialog open.
        if(commonResp!=null && commonResp.getCode()!=null){
            if(commonResp.getCode().intValue()==0){
                // On success this reloads the user info through presenter5; the dialog stays open
                // until onBaseInfoLoaded.
                presenter5.loadUserInfo();
            }else{
                Toast.makeText(context,commonResp.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Any reply closes the dialog; the argument is not read.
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
     * Hides the soft keyboard only when a TextView holds focus, and a focused RadioButton counts
     * as one. A null focus fails instanceof, and the base dismiss then runs.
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
