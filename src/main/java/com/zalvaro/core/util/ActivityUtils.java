package com.zalvaro.core.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 页面工具: keyboard and focus work that a screen does when it closes.
 */
public class ActivityUtils {

    /**
     * 隐藏软键盘. Uses the window's token rather than the focused view, so it also works after
     * release has cleared the focus.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
    }

    /**
     * 释放输入焦点: clears the focus of the focused view, so the input method lets go of the
     * screen's views before the screen goes away.
     */
    public static void release(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            focused.clearFocus();
        }
    }
}
