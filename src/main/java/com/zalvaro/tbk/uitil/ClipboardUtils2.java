package com.zalvaro.tbk.uitil;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.zalvaro.core.uikit.toast.ToastBuilder;

public class ClipboardUtils2 {
    /**
     * Sets the clip and shows a toast, then copyText does both again. The clip is written twice
     * and two toasts appear.
     */
    public static void copyTextWithToast(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastBuilder.makeText(context, "复制成功", Toast.LENGTH_SHORT,0).show();
        copyText(text, context, true);
    }

    /**
     * The clip label is null. The toast appears only when showToast is true.
     */
    public static void copyText(String text, Context context, boolean showToast) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));

        if (showToast) {
            ToastBuilder.makeText(context, "复制成功", Toast.LENGTH_SHORT,0).show();
        }
    }
}
