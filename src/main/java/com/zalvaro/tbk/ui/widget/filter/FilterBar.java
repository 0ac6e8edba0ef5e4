/*
 * Keeps a single selection across the filter tabs laid out in a horizontal row. Once inflation
 * finishes, the bar registers itself as selection listener on each direct child that is a
 * FilterTabBase. When one of them reports being selected, the bar deselects the tab it remembered
 * before.
 */
package com.zalvaro.tbk.ui.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Keeps at most one of its direct child tabs selected.
 */
public class FilterBar extends LinearLayout implements FilterTabBase.OnTabSelectionListener{

    private FilterTabBase selectedTab;

    public FilterBar(Context context) {
        this(context,null);
    }

    public FilterBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FilterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindTabs();
    }

    /**
     * Only direct children present when inflation finishes are bound; nested tabs or tabs added
     * later get no listener.
     */
    private void bindTabs(){
        for (int i = 0; i < getChildCount(); i++) {
            View view=getChildAt(i);
            if (view instanceof FilterTabBase){
                ((FilterTabBase) view).addOnTabSelectionListener(this);
            }
        }
    }

    @Override
    public void onTabSelectionChanged(FilterTabBase tab, boolean selected) {
        if (selected){
            // Deselecting the old tab re-enters this method with false, which nulls selectedTab,
            // so the new tab must be stored after this call and not before.
            if (selectedTab!=null){
                selectedTab.setFilterTabSelected(false);
            }
            selectedTab=tab;
        }else {
            selectedTab=null;
        }
    }
}
