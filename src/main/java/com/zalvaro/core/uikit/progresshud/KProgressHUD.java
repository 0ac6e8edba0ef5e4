/*
 * Builds one dialog at creation, with a transparent, centred window that holds a rounded box: an
 * indicator slot sits above a label. After that, calls only change what those views show. setStyle
 * refills the slot, and setLabel sets the text and whether the label takes space; both return the
 * same object, so calls chain from create. show and dismiss check isShowing first, so repeated
 * calls do nothing and the same dialog can be shown and dismissed again and again.
 */
package com.zalvaro.core.uikit.progresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载进度框: a small dark box with a spinner and an optional label, centred over the screen.
 * KProgressHUD.create(context).setStyle(Style.SPIN_INDETERMINATE), then show() and dismiss().
 */
public class KProgressHUD {

    /**
     * Each value picks what setStyle puts in the indicator slot. The switch there needs a case for
     * each new value, or the slot stays empty.
     */
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context context;
    private final Dialog dialog;
    /**
     * Emptied and refilled on every setStyle call, so calling it twice leaves one indicator, not
     * two.
     */
    private final FrameLayout indicatorBox;
    private final TextView labelView;

    private KProgressHUD(Context context) {
        this.context = context;
        // The sizes below are dp times density: at density 3 the 16 dp padding becomes 48 px and
        // the corner radius becomes 30 px.
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(10 * density);
        background.setColor(Color.parseColor("#B0000000"));
        box.setBackground(background);

        indicatorBox = new FrameLayout(context);
        box.addView(indicatorBox, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        labelView = new TextView(context);
        labelView.setTextColor(Color.WHITE);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Hidden until setLabel gets text, so a box without a label shows just the indicator, and
        // the label's top margin adds no gap.
        labelView.setVisibility(View.GONE);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = (int) (8 * density);
        box.addView(labelView, labelParams);

        dialog = new Dialog(context);
        // Window features must be requested before setContentView adds content, or the platform
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        // 不可取消，由页面在请求结束时关闭
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // getWindow can return null, so the styling is skipped rather than failing. When it is
        // applied, only the rounded box is seen and the screen behind is not dimmed.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Each call builds a new dialog, so the caller must keep the instance it showed in order to
     * dismiss that same one.
     */
    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        indicatorBox.removeAllViews();
        switch (style) {
            case SPIN_INDETERMINATE:
                ProgressBar spinner = new ProgressBar(context);
                spinner.setIndeterminate(true);
                indicatorBox.addView(spinner);
                break;
        }
        return this;
    }

    /**
     * 提示文字 under the spinner; it can change while the box is showing. Empty hides it.
     */
    public KProgressHUD setLabel(String label) {
        labelView.setText(label);
        labelView.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        return this;
    }

    public void show() {
        if (!isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
