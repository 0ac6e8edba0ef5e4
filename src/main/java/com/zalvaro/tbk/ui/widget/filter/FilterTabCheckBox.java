/*
 * A titled tab that acts as an independent on/off box. It is not a FilterTabBase, so it sends no
 * selection callbacks and FilterBar does not make it exclusive with other tabs.
 */
package com.zalvaro.tbk.ui.widget.filter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvaro.tbk.R;

public class FilterTabCheckBox extends RelativeLayout {

    private TextView titleView;
    private ImageView checkIcon;

    public FilterTabCheckBox(Context context) {
        this(context,null);
    }

    public FilterTabCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FilterTabCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.filter_tab_ck, this);
        titleView = findViewById(R.id.filter_text);
        checkIcon = findViewById(R.id.filter_img);
        // Reads the title from the first FilterTab styleable attribute; the TypedArray is recycled
        // after use, and a missing or empty value keeps the layout's own text.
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
     * Sets the selected state that state-based drawables in the layout react to, on this view and
     * explicitly on the check icon.
     */
    public void setFilterBox(boolean selectedCkBox){
        setSelected(selectedCkBox);
        checkIcon.setSelected(selectedCkBox);
    }

}
