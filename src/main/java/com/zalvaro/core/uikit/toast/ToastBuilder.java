package com.zalvaro.core.uikit.toast;

import android.content.Context;

/**
 * 提示构建: ToastBuilder.makeText(context, text, duration).show() for a plain toast, and
 * ToastBuilder.make(context, text, duration, type) for one that can also be shown as
 * showSuccess, showError, showWarning or showInfo.
 */
public class ToastBuilder {

    /**
     * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
     */
    public static TipToast makeText(Context context, CharSequence text, int duration) {
        return TipToast.make(context, text, duration, 0);
    }

    /**
     * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
     * @param type     the style show() uses; 0 is the plain toast
     */
    public static TipToast make(Context context, CharSequence text, int duration, int type) {
        return TipToast.make(context, text, duration, type);
    }
}
