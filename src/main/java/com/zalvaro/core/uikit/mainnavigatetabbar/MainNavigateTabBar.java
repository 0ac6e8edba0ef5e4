package com.zalvaro.core.uikit.mainnavigatetabbar;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvaro.core.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页底部导航: the fragment container on top and the row of tabs along the bottom. Each tab has
 * a fragment, an icon and a label; selecting a tab shows its fragment in the container (added
 * the first time, hidden and shown after that) through the activity's support FragmentManager.
 * The first tab is selected when the bar is attached to the window, so a listener set after
 * the tabs are added hears about it. When the activity is recreated, each tab takes the fragment
 * that the FragmentManager restored under its tag, and the tab that was selected is selected again.
 */
public class MainNavigateTabBar extends LinearLayout {

    private final FrameLayout container;
    private final LinearLayout tabRow;
    private final List<TabHolder> tabs = new ArrayList<>();

    private int tabTextColor = Color.parseColor("#777777");
    private int selectedTabTextColor = Color.BLACK;
    private int currentIndex = -1;
    private OnTabSelectListener tabSelectListener;

    public MainNavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        container = new FrameLayout(context);
        // A fixed id, so that fragments restored with a recreated activity find their container.
        container.setId(android.R.id.tabcontent);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        tabRow.setBackgroundColor(Color.WHITE);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 50)));
    }

    /**
     * 添加一个tab; its label is also its tag.
     */
    public void addTab(Fragment fragment, TabParam param) {
        Fragment restored = findActivity().getSupportFragmentManager().findFragmentByTag(param.title);
        final TabHolder holder = new TabHolder(tabs.size(), restored != null ? restored : fragment, param);

        LinearLayout tabView = new LinearLayout(getContext());
        tabView.setOrientation(VERTICAL);
        tabView.setGravity(Gravity.CENTER);

        holder.iconView = new ImageView(getContext());
        int iconSize = DensityUtils.dp2px(getContext(), 24);
        tabView.addView(holder.iconView, new LayoutParams(iconSize, iconSize));

        holder.titleView = new TextView(getContext());
        holder.titleView.setText(param.title);
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        holder.titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = DensityUtils.dp2px(getContext(), 2);
        tabView.addView(holder.titleView, titleParams);

        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击当前tab不处理; the listener may keep the current tab (e.g. to ask for login)
                if (holder.index == currentIndex) {
                    return;
                }
                if (tabSelectListener != null && !tabSelectListener.shouldSelectTab(holder)) {
                    return;
                }
                selectTab(holder.index);
            }
        });
        tabRow.addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        tabs.add(holder);
        showTabState(holder, false);
    }

    public void setTabTextColor(int color) {
        tabTextColor = color;
        refreshTabStates();
    }

    public void setSelectedTabTextColor(int color) {
        selectedTabTextColor = color;
        refreshTabStates();
    }

    public void setTabSelectListener(OnTabSelectListener listener) {
        tabSelectListener = listener;
    }

    /**
     * 切换到指定tab. Selected from code, so shouldSelectTab is not asked; onTabSelected is.
     */
    public void setCurrentSelectedTab(int index) {
        if (index < 0 || index >= tabs.size() || index == currentIndex) {
            return;
        }
        selectTab(index);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putInt("currentIndex", currentIndex);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        setCurrentSelectedTab(bundle.getInt("currentIndex"));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (currentIndex == -1 && !tabs.isEmpty()) {
            selectTab(0);
        }
    }

    private void selectTab(int index) {
        FragmentManager fragmentManager = findActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentIndex != -1) {
            transaction.hide(tabs.get(currentIndex).fragment);
        }
        TabHolder holder = tabs.get(index);
        if (holder.fragment.isAdded()) {
            transaction.show(holder.fragment);
        } else {
            transaction.add(container.getId(), holder.fragment, holder.tag);
        }
        // A broadcast can switch the tab while the activity is stopped, after its state is saved.
        transaction.commitAllowingStateLoss();

        currentIndex = index;
        refreshTabStates();
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(holder);
        }
    }

    private void refreshTabStates() {
        for (TabHolder holder : tabs) {
            showTabState(holder, holder.index == currentIndex);
        }
    }

    private void showTabState(TabHolder holder, boolean selected) {
        holder.iconView.setImageResource(selected ? holder.param.iconSelectedResId : holder.param.iconResId);
        holder.titleView.setTextColor(selected ? selectedTabTextColor : tabTextColor);
    }

    private FragmentActivity findActivity() {
        Context context = getContext();
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }

    /**
     * 图标（未选中、选中）和文字
     */
    public static class TabParam {
        final int iconResId;
        final int iconSelectedResId;
        final String title;

        public TabParam(int iconResId, int iconSelectedResId, String title) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.title = title;
        }
    }

    /**
     * One tab as the listener sees it; tag is the tab's label.
     */
    public static class TabHolder {
        public final String tag;
        final int index;
        final Fragment fragment;
        final TabParam param;
        ImageView iconView;
        TextView titleView;

        TabHolder(int index, Fragment fragment, TabParam param) {
            this.tag = param.title;
            this.index = index;
            this.fragment = fragment;
            this.param = param;
        }
    }

    public interface OnTabSelectListener {
        /**
         * Asked before a tapped tab is selected; false keeps the current tab.
         */
        boolean shouldSelectTab(TabHolder tab);

        void onTabSelected(TabHolder tab);
    }
}
