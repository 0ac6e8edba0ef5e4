/*
 * Wraps the platform toast. The object holds the text, the duration and a default type: show()
 * uses that type, and showSuccess, showError, showWarning and showInfo override it for one call.
 * The plain type keeps the platform's own view. Any other type swaps in a centred TextView, with a
 * mark before the text and a rounded coloured background chosen by markOf and colorOf.
 */
package com.zalvaro.core.uikit.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 提示: one toast, shown plain or with the mark and colour of its type. The text is also given
 * to the platform toast, so it reads the same wherever toasts are read back.
 */
public class TipToast {

    /**
     * Only 0 gives the plain toast. A value outside these five is still styled and falls to the
     * default mark and colour, the same ones TYPE_INFO gets.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_SUCCESS = 1;
    private static final int TYPE_ERROR = 2;
    private static final int TYPE_WARNING = 3;
    private static final int TYPE_INFO = 4;

    private final Context context;
    private final CharSequence text;
    private final int duration;
    private final int type;

    private TipToast(Context context, CharSequence text, int duration, int type) {
        this.context = context;
        this.text = text;
        this.duration = duration;
        this.type = type;
    }

    public static TipToast make(Context context, CharSequence text, int duration, int type) {
        return new TipToast(context, text, duration, type);
    }

    public void show() {
        show(type);
    }

    public void showSuccess() {
        show(TYPE_SUCCESS);
    }

    public void showError() {
        show(TYPE_ERROR);
    }

    public void showWarning() {
        show(TYPE_WARNING);
    }

    public void showInfo() {
        show(TYPE_INFO);
    }

    private void show(int showType) {
        // A new Toast is made per call, so the same TipToast can be shown any number of times.
        Toast toast = Toast.makeText(context, text, duration);
        // 普通提示用系统样式，其它类型加标记和底色
        if (showType != TYPE_NORMAL) {
            toast.setView(createView(showType));
            // Centring applies only to the styled view; the plain toast keeps the platform
            // position.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    private TextView createView(int showType) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        // The mark, two spaces, then the text: a success toast for "Saved" reads "✓  Saved".
        view.setText(markOf(showType) + "  " + text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        int padH = (int) (16 * density);
        int padV = (int) (10 * density);
        view.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(6 * density);
        background.setColor(colorOf(showType));
        view.setBackground(background);
        return view;
    }

    /**
     * The default branch covers TYPE_INFO and every unknown type.
     */
    private static String markOf(int showType) {
        switch (showType) {
            case TYPE_SUCCESS:
                return "✓";
            case TYPE_ERROR:
                return "✕";
            case TYPE_WARNING:
                return "!";
            default:
                return "i";
        }
    }

    private static int colorOf(int showType) {
        switch (showType) {
            case TYPE_SUCCESS:
                return Color.parseColor("#E6388E3C");
            case TYPE_ERROR:
                return Color.parseColor("#E6D32F2F");
            case TYPE_WARNING:
                return Color.parseColor("#E6F57C00");
            default:
                return Color.parseColor("#E6333333");
        }
    }
}
