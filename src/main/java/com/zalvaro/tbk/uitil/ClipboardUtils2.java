package com.zalvaro.tbk.uitil;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.zalvaro.core.uikit.toast.ToastBuilder;

public class ClipboardUtils2 {
    /**
     * Sets the clip and shows a toast.
     */
    public static void copyTextWithToast(String text, Context context) {
        copyText(text, context, true);
    }

    /**
     * The clip label is null. The toast appears only when showToast is true.
     */
    public static void copyText(String text, Context context, boolean showToast) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));

        if (showToast) {
            ToastBuilder.make(context, "复制成功", Toast.LENGTH_SHORT,0).show();
        }
    }

    /**
     * Masks the middle of an 11-digit mobile for display, for example 13800138000 becomes
     * 138****8000. Any other length is returned as it is.
     */
    public static String formatMobile(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
