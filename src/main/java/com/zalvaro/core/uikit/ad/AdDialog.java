/*
 * Shows an advert as a full-screen translucent dialog: a ViewPager filled by the caller's adapter,
 * sized from the screen and an AdConfig, with an optional round close button below it. The chained
 * setters write into the current AdConfig, and show() reads that config once to build every view,
 * the dialog, and an entry animation from the chosen side. dismiss() closes whatever dialog the
 * most recent show() created.
 */
package com.zalvaro.core.uikit.ad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvaro.core.uikit.ad.config.AdConfig;

/**
 * 首页广告弹窗: the pages of the adapter in a pager over the dimmed screen, with a round close
 * button below them. The advert slides in from the side named by show(from) and settles with a
 * small spring.
 */
public class AdDialog {

    /**
     * These are the values that show(from) and animateIn compare against.
     */
    private static final int ANIM_DOWN_TO_UP = -11;
    private static final int ANIM_UP_TO_DOWN = -12;
    private static final int ANIM_LEFT_TO_RIGHT = -13;
    private static final int ANIM_RIGHT_TO_LEFT = -14;

    private final Activity activity;
    private final PagerAdapter adapter;
    /**
     * The setters write into whichever object is held here, so calling setConfig after them
     * discards their values.
     */
    private AdConfig config = new AdConfig();
    private View.OnClickListener closeListener;
    /**
     * A new dialog is created on every show(); only the last one is kept for dismiss().
     */
    private Dialog dialog;

    public AdDialog(Activity activity, PagerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public AdDialog setConfig(AdConfig config) {
        this.config = config;
        return this;
    }

    public AdDialog setPadding(int padding) {
        config.padding = padding;
        return this;
    }

    public AdDialog setWidthRatio(float widthRatio) {
        config.widthRatio = widthRatio;
        return this;
    }

    public AdDialog setBackgroundColor(int color) {
        config.backgroundColor = color;
        return this;
    }

    public AdDialog setCloseable(boolean closeable) {
        config.closeable = closeable;
        return this;
    }

    public AdDialog setBounciness(double bounciness) {
        config.bounciness = bounciness;
        return this;
    }

    public AdDialog setSpeed(double speed) {
        config.speed = speed;
        return this;
    }

    public AdDialog setCloseOffset(int closeOffset) {
        config.closeOffset = closeOffset;
        return this;
    }

    /**
     * Called when the close button is tapped, after the advert has closed.
     */
    public AdDialog setOnClickListener(View.OnClickListener listener) {
        closeListener = listener;
        return this;
    }

    /**
     * @param from -11 bottom to top, -12 top to bottom, -13 left to right, -14 right to left;
     *             any other value shows the advert in place
     */
    public void show(int from) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float density = metrics.density;
        int closeSize = (int) (36 * density);
        // The advert first takes the full screen width minus padding on both sides. With a 1080 px
        // screen, padding 0 and a ratio of 0.75, the height is 1440 px.
        int width = metrics.widthPixels - config.padding * 2;
        int height = (int) (width / config.widthRatio);
        // 太高时按比例缩小, so the close button stays on screen
        int maxHeight = metrics.heightPixels - config.padding * 2
                - (config.closeable ? closeSize + config.closeOffset : 0);
        // On a 1920 px high screen at density 3 with the close button showing, the limit is 1920 -
        // 108 = 1812. A ratio of 0.5 would give 2160, which becomes a height of 1812 and a width
        // of 906.
        if (height > maxHeight) {
            height = maxHeight;
            width = (int) (height * config.widthRatio);
        }

        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(config.backgroundColor);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // Content wraps the pager and the button and is centred in the dimmed root.
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(adapter);
        // The pager gets exactly the computed size, whatever the adapter's pages would measure.
        content.addView(pager, new LinearLayout.LayoutParams(width, height));

        if (config.closeable) {
            TextView close = new TextView(activity);
            close.setText("✕");
            close.setTextColor(Color.WHITE);
            close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            close.setGravity(Gravity.CENTER);
            GradientDrawable ring = new GradientDrawable();
            ring.setShape(GradientDrawable.OVAL);
            ring.setStroke((int) (2 * density), Color.WHITE);
            close.setBackground(ring);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes first, so the listener runs with the advert already gone.
                    dismiss();
                    if (closeListener != null) {
                        closeListener.onClick(v);
                    }
                }
            });
            LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(closeSize, closeSize);
            // This same offset is subtracted in the height limit above, so the button keeps its
            // room.
            closeParams.topMargin = config.closeOffset;
            content.addView(close, closeParams);
        }

        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root);
        // When no close button is shown, the back key cannot close the advert either.
        dialog.setCancelable(config.closeable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Both dimensions are set to MATCH_PARENT so the dimmed root covers the whole screen,
            // not just the content's size.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
        animateIn(content, from, metrics);
    }

    public void dismiss() {
        // Calling this before show() or a second time does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The spring is an overshoot: bounciness sets how far past its place the advert goes (15 is
     * tension 3), speed sets the time (5 is 400 ms).
     */
    private void animateIn(View content, int from, DisplayMetrics metrics) {
        // The start offsets stay at 0 for unknown values, and the default case returns before any
        // translation is set.
        float startX = 0;
        float startY = 0;
        switch (from) {
            case ANIM_DOWN_TO_UP:
                // Starting one full screen height down places the advert just out of view below
                // the screen.
                startY = metrics.heightPixels;
                break;
            case ANIM_UP_TO_DOWN:
                startY = -metrics.heightPixels;
                break;
            case ANIM_LEFT_TO_RIGHT:
                startX = -metrics.widthPixels;
                break;
            case ANIM_RIGHT_TO_LEFT:
                startX = metrics.widthPixels;
                break;
            default:
                return;
        }
        content.setTranslationX(startX);
        content.setTranslationY(startY);
        // With the defaults, a bounciness of 8 gives a tension of 1.6 and a speed of 5 gives 2000
        // / 5 = 400 ms.
        content.animate()
                .translationX(0)
                .translationY(0)
                .setInterpolator(new OvershootInterpolator((float) (config.bounciness / 5)))
                .setDuration((long) (2000 / config.speed))
                .start();
    }
}
