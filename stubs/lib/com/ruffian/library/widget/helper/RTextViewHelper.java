/*
 * Stand-in for RWidgetHelper's com.ruffian.library.widget.helper.RTextViewHelper: the icon and
 * background colour of an RTextView.
 */
package com.ruffian.library.widget.helper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public class RTextViewHelper {

    private final TextView view;

    public RTextViewHelper(TextView view) {
        this.view = view;
    }

    /**
     * Shows icon at the start of the text.
     */
    public RTextViewHelper setIconNormal(Drawable icon) {
        view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        return this;
    }

    /**
     * Fills the background with color, keeping the shape of a shape background.
     */
    public RTextViewHelper setBackgroundColorNormal(int color) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            view.setBackground(drawable);
        }
        return this;
    }
}
