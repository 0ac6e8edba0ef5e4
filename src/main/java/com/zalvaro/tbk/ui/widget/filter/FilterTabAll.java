/*
 * A FilterTabBase that shows only a title, inflated from its own layout and set from the first
 * FilterTab styleable attribute or from setText; selection state and listener notification are
 * left to the base class.
 */
package com.zalvaro.tbk.ui.widget.filter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zalvaro.tbk.R;

public class FilterTabAll extends FilterTabBase {

    private TextView titleView;

    public FilterTabAll(Context context) {
        this(context, null);
    }

    public FilterTabAll(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterTabAll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.filter_tab_all, this);
        titleView = findViewById(R.id.filter_text);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilterTab);
        String text = typedArray.getString(0);
        if (!TextUtils.isEmpty(text)) {
            titleView.setText(text);
        }
        typedArray.recycle();
    }

    public void setText(CharSequence text) {
        titleView.setText(text);
    }

    /**
     * Adds nothing to the base behaviour: selecting this tab changes only the view's selected
     * state and triggers the notifications.
     */
    @Override
    public void setFilterTabSelected(boolean selected) {
        super.setFilterTabSelected(selected);
    }
}
