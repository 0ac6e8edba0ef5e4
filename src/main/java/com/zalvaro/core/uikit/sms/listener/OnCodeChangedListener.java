package com.zalvaro.core.uikit.sms.listener;

/**
 * 验证码输入监听
 */
public interface OnCodeChangedListener {

    /**
     * The code is complete: called once every box holds a digit, with the whole code.
     */
    void onCodeChanged(CharSequence text);

    /**
     * Called before each change of the typed digits, as TextWatcher.beforeTextChanged is.
     */
    void beforeCodeChanged(CharSequence s, int start, int count, int after);
}
