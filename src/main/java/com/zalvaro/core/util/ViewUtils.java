package com.zalvaro.core.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 视图工具: delayed keyboard work, posted so it runs once the views are laid out.
 */
public class ViewUtils {

    /**
     * 弹出软键盘: after the delay the view takes the focus and the keyboard opens for it.
     */
    public static void showKeyboard(final View view, long delayMillis) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, delayMillis);
    }

    /**
     * 隐藏软键盘: after the delay, hides a keyboard left open by the screen that was on top.
     */
    public static void hideKeyboard(final Activity activity, long delayMillis) {
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityUtils.hideKeyboard(activity);
            }
        }, delayMillis);
    }
}
