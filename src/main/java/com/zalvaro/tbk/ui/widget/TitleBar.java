/*
 * Builds a title bar in code inside a given Toolbar. The constructor clears the toolbar's content
 * insets, fills the toolbar with one RelativeLayout and adds five views to it. The setters then
 * supply text, icons and listeners and make each part visible. The left icon and close text sit at
 * the left, with close placed to the right of the icon through its generated id. The title is
 * centred, and the right text and right icon both align to the right edge, so they would overlap
 * if both were shown. The getters hand out the toolbar and two text views for further styling.
 */
package com.zalvaro.tbk.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar of a screen, built in code inside the screen's Toolbar: a centred title, a left
 * (back) icon, a close text beside it, and on the right a text or an icon. Each part stays hidden
 * until it is set.
 */
public class TitleBar {

    private Toolbar toolbar;
    private TextView titleView;
    private ImageView leftView;
    private TextView closeView;
    private TextView rightView;
    private ImageView rightIconView;

    /**
     * Each TitleBar made on the same toolbar adds another container on top of the first.
     */
    public TitleBar(Toolbar toolbar) {
        this.toolbar = toolbar;
        Context context = toolbar.getContext();
        // The bar's own parts span the whole toolbar, so its insets are dropped.
        toolbar.setContentInsetsAbsolute(0, 0);

        RelativeLayout container = new RelativeLayout(context);
        // MATCH_PARENT in both directions makes the container, and the title centred in it, span
        // the whole toolbar.
        toolbar.addView(container, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Converts the 48dp icon width and 12dp padding to pixels for this screen. At density 2.0
        // they become 96 px and 24 px.
        int iconWidth = dp(context, 48);
        int padding = dp(context, 12);

        leftView = new ImageView(context);
        leftView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        leftView.setPadding(padding, padding, padding, padding);
        // Gives leftView an id because closeView is placed RIGHT_OF it. generateViewId returns an
        // id that does not clash with generated ones.
        leftView.setId(View.generateViewId());
        leftView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(iconWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        container.addView(leftView, leftParams);

        closeView = new TextView(context);
        closeView.setText("关闭");
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        closeView.setTextColor(Color.parseColor("#333333"));
        closeView.setGravity(Gravity.CENTER);
        closeView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        closeParams.addRule(RelativeLayout.RIGHT_OF, leftView.getId());
        container.addView(closeView, closeParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Centred in the whole container rather than between the side parts, so the title stays in
        // the middle whichever sides are shown. Each side margin is 96dp, twice the icon width.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Leaves room for the parts at both ends, so a long title does not run under them.
        titleParams.leftMargin = iconWidth * 2;
        titleParams.rightMargin = iconWidth * 2;
        container.addView(titleView, titleParams);

        rightView = new TextView(context);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightView.setTextColor(Color.parseColor("#333333"));
        rightView.setGravity(Gravity.CENTER);
        rightView.setPadding(padding, 0, padding, 0);
        rightView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        container.addView(rightView, rightParams);

        rightIconView = new ImageView(context);
        rightIconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightIconView.setPadding(padding, padding, padding, padding);
        rightIconView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams rightIconParams = new RelativeLayout.LayoutParams(iconWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rightIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        container.addView(rightIconView, rightIconParams);
    }

    /**
     * Unlike the side parts, the title view is never hidden, so these setters only change its
     * text.
     */
    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * No method here hides a part once it is shown. The same holds for the close text, the right
     * text and the right icon.
     */
    public void setLeftIcon(int resId, View.OnClickListener listener) {
        leftView.setImageResource(resId);
        leftView.setOnClickListener(listener);
        leftView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the close text beside the left icon (a web page closes the screen while back goes
     * back in its history).
     */
    public void setCloseListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
        closeView.setVisibility(View.VISIBLE);
    }

    public void setRightText(int resId, View.OnClickListener listener) {
        rightView.setText(resId);
        rightView.setOnClickListener(listener);
        rightView.setVisibility(View.VISIBLE);
    }

    /**
     * Changes the right text only; its listener stays.
     */
    public void updateRightText(int resId) {
        // Does not change visibility, so the text stays hidden if setRightText was never called.
        rightView.setText(resId);
    }

    public void setRightIcon(int resId, View.OnClickListener listener) {
        rightIconView.setImageResource(resId);
        rightIconView.setOnClickListener(listener);
        rightIconView.setVisibility(View.VISIBLE);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Handed out so a screen can restyle the title, for example its colour, beyond what the
     * setters cover.
     */
    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightView() {
        return rightView;
    }

    /**
     * The int cast truncates, so 12dp at density 1.5 gives 18 px and 48dp at density 1.33 gives 63
     * px (63.84 cut down).
     */
    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
