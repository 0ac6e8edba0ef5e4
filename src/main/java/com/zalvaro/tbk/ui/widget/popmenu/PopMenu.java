/*
 * The Builder collects an activity, a copy of the items and a dp offset. The private constructor
 * builds the whole view tree at once and wraps it in a focusable PopupWindow that outside touches
 * close: a white, rounded, vertical layout with one icon-and-title row per item. show measures
 * that content unconstrained to learn its width, then places the window relative to the anchor's
 * rectangle. Rows are built only at construction, but each row reads the listener field when
 * tapped, so the listener may be set any time before a tap.
 */
package com.zalvaro.tbk.ui.widget.popmenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A small drop-down menu shown under an anchor, its right edge on the anchor's right edge, offset
 * dp lower. Rows are built in code from the items; a tap reports the item and its position, then
 * closes the menu.
 */
public class PopMenu {

    private Activity activity;
    private List<PopMenuItem> items;
    /**
     * Kept in dp; it becomes pixels only in show, through PopupUtils.dpToPx.
     */
    private float offset;
    private PopupWindow popupWindow;
    /**
     * May stay null; a tap then only closes the menu.
     */
    private OnMenuItemClickListener onMenuItemClickListener;

    private PopMenu(Builder builder) {
        this.activity = builder.activity;
        this.items = builder.items;
        this.offset = builder.offset;

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(PopupUtils.dpToPx(4));
        content.setBackground(background);
        int padding = (int) PopupUtils.dpToPx(12);
        // An empty item list still yields a popup, just a rounded box with no rows.
        for (int i = 0; i < items.size(); i++) {
            // Final copies so each row's click listener reports its own item and index, not the
            // last loop values.
            final int position = i;
            final PopMenuItem item = items.get(i);
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // The right padding is twice the others, leaving extra room after the title.
            row.setPadding(padding, padding, padding * 2, padding);
            ImageView icon = new ImageView(activity);
            icon.setImageResource(item.getIcon());
            int iconSize = (int) PopupUtils.dpToPx(16);
            row.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            TextView title = new TextView(activity);
            title.setText(item.getTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setTextColor(Color.parseColor("#333333"));
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.leftMargin = padding;
            row.addView(title, titleParams);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu closes before the callback runs, so the listener always sees it
                    // closed.
                    dismiss();
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onMenuItemClick(item, position);
                    }
                }
            });
            content.addView(row);
        }
        // The last argument makes the window focusable, so it takes key events such as back while
        // shown.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void show(View anchor) {
        View content = popupWindow.getContentView();
        // The content is not laid out before showing, so it is measured with no limits here to get
        // its natural width for the x position.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        RectF rect = PopupUtils.getRectInWindow(anchor);
        // Right-aligns the menu: an anchor whose right edge is at 1000 and a 400px-wide menu give
        // x = 600.
        int x = (int) (rect.right - content.getMeasuredWidth());
        int y = (int) (rect.bottom + PopupUtils.dpToPx(offset));
        // With TOP | START, x and y count from the window's top-left corner, which is the frame
        // getRectInWindow reports.
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, x, y);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(PopMenuItem item, int position);
    }

    /**
     * Default items are an empty list and the default offset is 0, so build works with no setters
     * called.
     */
    public static class Builder {
        private Activity activity;
        private List<PopMenuItem> items = new ArrayList<>();
        private float offset;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setItems(List<PopMenuItem> items) {
            // Copies the list, so later edits to the caller's list do not change the menu; a null
            // list fails here.
            this.items = new ArrayList<>(items);
            return this;
        }

        /**
         * The gap in dp between the anchor's bottom and the menu.
         */
        public Builder setOffset(float offset) {
            this.offset = offset;
            return this;
        }

        public PopMenu build() {
            return new PopMenu(this);
        }
    }
}
