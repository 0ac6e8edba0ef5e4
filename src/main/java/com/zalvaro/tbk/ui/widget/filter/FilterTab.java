/*
 * A FilterTabBase with a title and a sort-direction icon. The title comes from the first FilterTab
 * styleable attribute or from setText. The icon shows the neutral sort image while deselected, and
 * an up or down arrow once the tab is selected and setFilterSort supplies the direction.
 */
package com.zalvaro.tbk.ui.widget.filter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvaro.tbk.R;

public class FilterTab extends FilterTabBase {
    private TextView titleView;

    private ImageView iconView;

    private boolean asc;

    public FilterTab(Context context) {
        this(context, null);
    }

    public FilterTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.filter_tab, this);
        titleView = findViewById(R.id.filter_text);
        iconView = findViewById(R.id.filter_img);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilterTab);
        String text = typedArray.getString(0);
        // A missing or empty attribute leaves whatever title the inflated layout already holds;
        // the TypedArray is recycled once read.
        if (!TextUtils.isEmpty(text)) {
            titleView.setText(text);
        }
        typedArray.recycle();
    }

    public void setText(CharSequence text) {
        titleView.setText(text);
    }

    @Override
    public void setFilterTabSelected(boolean selected) {
        // The base call runs first so updateIcon sees the new selected state; selecting keeps the
        // current icon, so an arrow appears only after setFilterSort.
        super.setFilterTabSelected(selected);
        updateIcon();
    }

    public void setFilterSort(boolean asc) {
        updataIcon(asc);
    }

    private void updateIcon() {
        if (!isSelected()) {
            iconView.setImageResource(R.mipmap.img_sort_normal);
        }
    }

    private void updataIcon(boolean asc){
        this.asc=asc;
        if (isSelected()){
            if (this.asc){
                iconView.setImageResource(R.mipmap.icon_img_up);
            }else{
                iconView.setImageResource(R.mipmap.icon_img_down);
            }
        }else {
            iconView.setImageResource(R.mipmap.img_sort_normal);
        }
    }

    public boolean isSortAscending() {
        return asc;
    }

    /**
     * Stores the direction without touching the icon, unlike setFilterSort.
     */
    public void setSortImg(boolean asc) {
        this.asc = asc;
    }
}
