/*
 * Helpers for placing popups next to an anchor view: the anchor's bounds on screen or in its
 * window, dp-to-pixel conversion, flipping a gravity to the opposite side, and removing a global
 * layout listener on any API level.
 */
package com.zalvaro.tbk.ui.widget.popmenu;

import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

final class PopupUtils {


    /**
     * Uses the measured width and height, not the laid-out size, so the result is only meaningful
     * once the anchor has been measured.
     */
    public static RectF getRectOnScreen(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        return new RectF(location[0], location[1],
                location[0] + anchor.getMeasuredWidth(),
                location[1] + anchor.getMeasuredHeight());
    }


    /**
     * Same as getRectOnScreen, but the origin is the top-left corner of the anchor's window.
     */
    public static RectF getRectInWindow(View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        return new RectF(location[0], location[1],
                location[0] + anchor.getMeasuredWidth(),
                location[1] + anchor.getMeasuredHeight());
    }

    public static float dpToPx(float dp) {
        // Uses the system display density, e.g. 8 dp at density 2.0 gives 16 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int flipGravity(int gravity) {
        // Only exact single values are flipped; a combined gravity such as TOP|START matches no
        // case and is returned unchanged.
        switch (gravity) {
            case Gravity.TOP:
                return Gravity.BOTTOM;
            case Gravity.BOTTOM:
                return Gravity.TOP;
            case Gravity.START:
                return Gravity.END;
            case Gravity.END:
                return Gravity.START;
            default:
                return gravity;
        }
    }

    @SuppressWarnings("deprecation")
    public static void removeGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // From Jelly Bean the correctly spelled method exists; older versions only have the
        // deprecated name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        }
    }
}
