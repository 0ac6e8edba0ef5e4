/*
 * Lets the user redeem some number of VIP months out of an allowance passed in the dialog model.
 * initData shows the allowance in styled text and bounds the picker between 1 and that count, and
 * initListener toasts when input leaves those bounds. A tap on the right-hand view checks the
 * picked number and sends it as "receive_num" through the VipReceivePresenter from
 * createPresenter. A success reply in onVipReceiveLoaded reloads user info on a second presenter,
 * and that presenter's reply in onBaseInfoLoaded closes the dialog. The left and close views just
 * dismiss.
 */
package com.zalvaro.tbk.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.uikit.NumberPickerView;
import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.zalvaro.tbk.model.response.BaseInfoResp;
import com.zalvaro.tbk.model.response.VipReceiveResp;
import com.zalvaro.tbk.ui.base.BaseAlertDialog;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.VipReceiveListener;
import com.zalvaro.tbk.ui.view.BaseInfoListener;
import com.zalvaro.tbk.ui.presenter.UserInfoPresenter;
import com.zalvaro.tbk.ui.presenter.VipReceivePresenter;
import com.zalvaro.tbk.uitil.SpanBuilder;
import com.zalvaro.tbk.uitil.ClickUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdateVipDialog extends BaseAlertDialog implements VipReceiveListener, BaseInfoListener {


    /**
     * Created in initData and used only to reload user info after a successful redeem.
     */
    private UserInfoPresenter presenter6;

    @BindView(R.id.tv_title)
    public TextView mTitle;

    @BindView(R.id.iv_content)
    public TextView mContent;

    @BindView(R.id.tv_left)
    public TextView mLeft;

    @BindView(R.id.tv_right)
    public TextView mRight;

    @BindView(R.id.stepper)
    NumberPickerView stepper;

    private DialogModel dialogModel;


    /**
     * Allowance parsed from the model content. It sets the picker's upper bound and stays 0 when
     * the content is empty.
     */
    private int monthCount;
    /**
     * The last number read from the picker. validateCount and submit each read it afresh.
     */
    private int receiveNum;


    public UpdateVipDialog(Context context, DialogModel dialogModel) {
        super(context, null);
        this.dialogModel = dialogModel;
    }

    @Override
    public void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update_vip;
    }

    protected VipReceivePresenter newPresenter() {
        return new VipReceivePresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initData() {
        // Sets both the lower bound and the starting value to 1, so an untouched picker submits 1.
        stepper.setMinDefaultNum(1).setCurrentNum(1);

        presenter6 = new UserInfoPresenter(this);
        if(!TextUtils.isEmpty(dialogModel.getLeftTitle())){
            mLeft.setText(dialogModel.getLeftTitle());
        }
        if(!TextUtils.isEmpty(dialogModel.getRightTitle())){
            mRight.setText(dialogModel.getRightTitle());
        }
        if(!TextUtils.isEmpty(dialogModel.getTitle())){
            mTitle.setText(dialogModel.getTitle());
        }
        // The content must be a decimal integer string. For "3" the text shows 3 highlighted
        // inside a fixed sentence, and the picker's max becomes 3. A non-numeric value makes
        // parseInt throw NumberFormatException after the text is already set. Empty content leaves
        // the picker's max at the picker's own default.
        if (!TextUtils.isEmpty(dialogModel.getContent())) {
            mContent.setText(SpanBuilder.of("已获得")
                    .append(dialogModel.getContent())
                    .setForegroundColor(Color.parseColor("#EA3535"))
                    .setProportion(1.2f)
                    .append("个月VIP升级机会\n请选择要升级的时长")
                    .build()

            );
            monthCount = Integer.parseInt(dialogModel.getContent());
            stepper.setMaxValue(monthCount);

        }

    }

    @Override
    public void initListener() {
        // Out-of-range steps show the limit in a toast: stepping past a max of 3 reports 3.
        // Accepted changes are not stored here, because submit reads the picker directly.
        stepper
                .setOnValueChangeListener(new NumberPickerView.OnValueChangeListener() {

                    @Override
                    public void onBelowMin(int minNum) {
                        Toast.makeText(context, "最少兑换" + minNum + "个月", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAboveMax(int maxNum) {
                        Toast.makeText(context, "最多兑换" + maxNum + "个月", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onValueChanged(int newValue) {

                    }
                });

        stepper.setOnInputNumberListener(new NumberPickerView.OnInputNumberListener() {

            // Typed text is only logged, under the "MainActivity" tag.
            @Override
            public void afterTextChanged(Editable newEdtitable) {
                Log.d("MainActivity", newEdtitable.toString());
            }

            @Override
            public void onTextChanged(CharSequence newCharSequence, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence newCharSequence, int start, int count, int after) {
            }
        });
    }


    /**
     * Rejects a picked number below 1 with a toast. There is no upper check here, so the maximum
     * rests on the picker's own bound.
     */
    private boolean validateCount(){
        receiveNum = stepper.getNumText();
        if(receiveNum<1){
            ToastBuilder.make(context,"请先选择兑换时长", Toast.LENGTH_SHORT, 0).show();
            return false;
        }

        return true;
    }

    /**
     * Reads the picker again rather than reusing receiveNum, then sends the number as a string, so
     * 2 becomes "2". The cast relies on createPresenter having returned the VipReceivePresenter.
     */
    private void submit(){
        receiveNum = stepper.getNumText();
        Map<String,String> params = new HashMap<>();
        params.put("receive_num", ""+receiveNum);
        ((VipReceivePresenter) presenter).receiveVip(params);

    }

    @OnClick({R.id.iv_closed, R.id.tv_left, R.id.tv_right})
    public void OnclickView(View view) {
        // Taps rejected by isFastClick are ignored. The left and close views only dismiss, while
        // the right-hand view submits after validation.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_closed:
                dismiss();
                break;
            case R.id.tv_left:
                dismiss();
                break;
            case R.id.tv_right:
                if(validateCount()){
                    submit();
                }
                break;
        }
    }



    /**
     * Any reply closes the dialog; its content is not read.
     */
    @Override
    public void onBaseInfoLoaded(BaseInfoResp baseInfoResp) {
        dismiss();
    }

    @Override
    public void onVipReceiveLoaded(VipReceiveResp vipReceiveResp) {
        // A null reply or null code is ignored and the dialog stays open. A non-zero code shows
        // the server message, so the user can pick again.
        if(vipReceiveResp!=null && vipReceiveResp.getCode()!=null){
            if(vipReceiveResp.getCode().intValue()==0){
                // On success the user info is reloaded through presenter6; closing is left to
                // onBaseInfoLoaded.
                presenter6.loadUserInfo();
            }else{
                Toast.makeText(context,vipReceiveResp.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Hides the soft keyboard when the focused view is a TextView. A null focus fails instanceof,
     * and closing proceeds.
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
