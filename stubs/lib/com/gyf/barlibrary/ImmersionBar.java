/*
 * Stand-in for com.gyf.barlibrary.ImmersionBar (ImmersionBar; no registry serves it): lays the
 * activity's content under a coloured status bar on its window. The chain returns this and
 * init() applies it; titleBar/statusBarView make room for the status bar above a view.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    // One bar per activity or fragment, so with(this) hands back the same settings each time.
    private static final Map<Object, ImmersionBar> BARS = new WeakHashMap<>();
    // Title bars already given room for the status bar.
    private static final Map<View, Boolean> PADDED = new WeakHashMap<>();

    // weak, so that a bar kept in BARS does not keep its activity or fragment alive
    private final WeakReference<Activity> activityRef;
    private final WeakReference<Object> ownerRef;
    private int statusBarColor = Color.TRANSPARENT;
    private float statusBarAlpha = 0f;
    private boolean darkFont;
    private boolean keyboardEnable;
    private View titleBarView;
    private int titleBarId;
    private View statusBarView;

    private ImmersionBar(Activity activity, Object owner) {
        this.activityRef = new WeakReference<>(activity);
        this.ownerRef = new WeakReference<>(owner);
    }

    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity, activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    public static ImmersionBar with(Fragment fragment) {
        ImmersionBar bar = BARS.get(fragment);
        if (bar == null) {
            bar = new ImmersionBar(fragment.getActivity(), fragment);
            BARS.put(fragment, bar);
        }
        return bar;
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    /**
     * @param statusBarColor a colour resource id
     */
    public ImmersionBar statusBarColor(int statusBarColor) {
        this.statusBarColor = ContextCompat.getColor(activityRef.get(), statusBarColor);
        return this;
    }

    /**
     * How much of black is mixed into the status bar colour (0 none, 1 all).
     */
    public ImmersionBar statusBarAlpha(float statusBarAlpha) {
        this.statusBarAlpha = statusBarAlpha;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean keyboardEnable) {
        this.keyboardEnable = keyboardEnable;
        return this;
    }

    public ImmersionBar titleBar(View view) {
        titleBarView = view;
        return this;
    }

    public ImmersionBar titleBar(int viewId) {
        titleBarId = viewId;
        return this;
    }

    public ImmersionBar statusBarView(View view) {
        statusBarView = view;
        return this;
    }

    public void init() {
        Activity activity = activityRef.get();
        Object owner = ownerRef.get();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkFont && Build.VERSION.SDK_INT >= 23) {
            uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(uiFlags);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(blend(statusBarColor, statusBarAlpha));
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        int statusBarHeight = getStatusBarHeight(activity);
        View titleBar = titleBarView;
        if (titleBar == null && titleBarId != 0) {
            titleBar = owner instanceof Fragment && ((Fragment) owner).getView() != null
                    ? ((Fragment) owner).getView().findViewById(titleBarId)
                    : activity.findViewById(titleBarId);
        }
        if (titleBar != null && !PADDED.containsKey(titleBar)) {
            // Done once per view: the bar grows by the status bar and its content moves below it.
            PADDED.put(titleBar, Boolean.TRUE);
            ViewGroup.LayoutParams params = titleBar.getLayoutParams();
            if (params != null && params.height > 0) {
                params.height += statusBarHeight;
                titleBar.setLayoutParams(params);
            }
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
        if (statusBarView != null) {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            if (params != null) {
                params.height = statusBarHeight;
                statusBarView.setLayoutParams(params);
            }
        }
    }

    public void destroy() {
        BARS.values().remove(this);
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static int blend(int color, float blackAlpha) {
        float keep = 1f - blackAlpha;
        return Color.argb(Math.max(Color.alpha(color), Math.round(255 * blackAlpha)),
                Math.round(Color.red(color) * keep), Math.round(Color.green(color) * keep),
                Math.round(Color.blue(color) * keep));
    }
}
