/*
 * Built like the checkbox tab but inflated from its own layout: a title, plus an icon whose
 * selected state setFilterBox switches together with the tab's. It is not a FilterTabBase, so no
 * listener sees the change.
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

public class FilterTabNormal extends RelativeLayout {
    private TextView titleView;
    private ImageView iconView;

    public FilterTabNormal(Context context) {
        this(context, null);
    }

    public FilterTabNormal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterTabNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.filter_tab_normal, this);
        titleView = findViewById(R.id.filter_text);
        iconView = findViewById(R.id.filter_img);
        // The first FilterTab styleable attribute supplies the title; null or empty leaves the
        // inflated text in place, and recycle returns the array once read.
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

    public void setFilterBox(boolean selectBox) {
        setSelected(selectBox);
        iconView.setSelected(selectBox);
    }
}
