/*
 * Adds a listener list to a RelativeLayout. setFilterTabSelected changes the view's selected state
 * and then tells every registered OnTabSelectionListener, which is how FilterBar learns of each
 * change.
 */
package com.zalvaro.tbk.ui.widget.filter;

import android.content.Context;
import android.database.Observable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base for selectable filter tabs such as {@link FilterTab}; notifies registered
 * listeners when its selection changes.
 */

public class FilterTabBase extends RelativeLayout {
    private FilterTabObservable observable = new FilterTabObservable();

    public FilterTabBase(Context context) {
        this(context,null);
    }

    public FilterTabBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterTabBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFilterTabSelected(boolean selected){
        // A repeated select is swallowed without notifying, but a deselect always notifies, even
        // when the tab was already deselected.
        if (isSelected()&&selected){
            return;
        }
        setSelected(selected);
        observable.dispatchTabSelectionChanged(this, selected);
    }

    /**
     * android.database.Observable throws on a null listener or on one registered twice.
     */
    public void addOnTabSelectionListener(OnTabSelectionListener listener){
        observable.registerObserver(listener);
    }


    private class FilterTabObservable extends Observable<OnTabSelectionListener> {
        public void dispatchTabSelectionChanged(FilterTabBase tab,boolean selected){
            synchronized (mObservers){
                // Walks the list from the end, so the most recently registered listener hears
                // first.
                for (int i = mObservers.size()-1; i >=0 ; i--) {
                    mObservers.get(i).onTabSelectionChanged(tab,selected);
                }
            }
        }
    }

    public interface OnTabSelectionListener {
        void onTabSelectionChanged(FilterTabBase base, boolean selected);
    }
}
