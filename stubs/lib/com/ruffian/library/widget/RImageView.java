/*
 * Stand-in for RWidgetHelper's com.ruffian.library.widget.RImageView: an ImageView (the app only
 * calls ImageView members on it).
 */
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RImageView extends ImageView {

    public RImageView(Context context) {
        super(context);
    }

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
