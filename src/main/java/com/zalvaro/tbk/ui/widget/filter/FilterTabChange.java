/*
 * A titled tab whose icon switches between a grid image and a line image to show the list layout.
 * It is a plain RelativeLayout, not a FilterTabBase, so FilterBar never binds it and it sends no
 * selection callbacks.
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

public class FilterTabChange extends RelativeLayout {

    private TextView titleView;
    private ImageView iconView;

    /**
     * Starts in grid mode, though the icon shown before the first setFilterSort call is whatever
     * the layout declares.
     */
    private boolean isGrid = true;


    public FilterTabChange(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.filter_tab_change, this);
        titleView = findViewById(R.id.filter_text);
        iconView = findViewById(R.id.filter_img);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilterTab);
        String text = typedArray.getString(0);
        if (!TextUtils.isEmpty(text)) {
            titleView.setText(text);
        }
        typedArray.recycle();
    }

    public FilterTabChange(Context context) {
        this(context, null);
    }

    public FilterTabChange(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setText(CharSequence text) {
        titleView.setText(text);
    }

    public void setFilterSort(boolean sorSelected){
        updataIcon(sorSelected);
    }

    /**
     * Stores the mode and redraws: true picks the grid image, false the line image.
     */
    private void updataIcon(boolean boo){
        isGrid=boo;
        if(isGrid){
            iconView.setImageResource(R.mipmap.img_sort_grid);
        }else {
            iconView.setImageResource(R.mipmap.img_sort_line);
        }
    }

    public boolean isGridMode() {
        return isGrid;
    }

    /**
     * Changes the stored mode only; the icon keeps its old image until setFilterSort runs.
     */
    public void setSortImg(boolean gridMode) {
        this.isGrid = gridMode;
    }
}
