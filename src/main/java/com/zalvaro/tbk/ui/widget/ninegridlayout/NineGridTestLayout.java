/*
 * Turns a list of image links into a grid of image views. setUrlList keeps the first nine links
 * and replaces every child with one center-cropped ImageView per link, which ImageLoader fills
 * through Glide. onMeasure and onLayout then size and place those children from the same cellSize
 * result, so both passes agree. Height follows the row count and the 3dp gap, while width is taken
 * from the parent's spec as given.
 */
package com.zalvaro.tbk.ui.widget.ninegridlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvaro.tbk.uitil.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to nine pictures in rows of three square cells; a single picture takes two cells'
 * width. Empty or null lists show nothing.
 */
public class NineGridTestLayout extends ViewGroup {

    /**
     * setUrlList drops any links past this count; the grid math below relies on at most three
     * rows.
     */
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    private List<String> urlList = new ArrayList<>();
    /**
     * Gap in pixels between cells, used both across and down; set once in the constructor from
     * 3dp.
     */
    private int spacing;

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
    }

    public void setUrlList(List<String> urls) {
        // A fresh list each call, filled from a copy of the caller's elements, so later changes to
        // the caller's list do not reach the grid; null leaves it empty and no children are added.
        urlList = new ArrayList<>();
        if (urls != null) {
            urlList.addAll(urls.subList(0, Math.min(urls.size(), MAX_COUNT)));
        }
        // Old image views go before new ones are added, so child index i always matches link i.
        removeAllViews();
        for (String url : urlList) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
            ImageLoader.loadGridImage(getContext(), url, imageView);
        }
        // The child count may have changed, so measure and layout must run again.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width, count);
        // Ceiling division: 1 to 3 children give one row, 4 to 6 give two, and 7 to 9 give three.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // Gaps sit only between rows. With 300px width, no padding, a 9px gap and five children:
        // cell = (300 - 18) / 3 = 94, rows = 2, height = 2 * 94 + 9 = 197.
        int height = count == 0 ? 0 : rows * cell + (rows - 1) * spacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // Same helper and count as onMeasure, so each child is placed at the size it was measured
        // to.
        int cell = cellSize(r - l, count);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Column is i % 3 and row is i / 3; in the 94px example, child 4 sits at left 103, top
            // 103.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }

    private int cellSize(int width, int count) {
        int inner = width - getPaddingLeft() - getPaddingRight();
        // Integer division can leave up to two pixels unused at the right edge.
        int cell = (inner - (COLUMNS - 1) * spacing) / COLUMNS;
        // A lone picture spans two columns plus the gap between them, so its right edge lines up
        // with the second column.
        return count == 1 ? cell * 2 + spacing : cell;
    }
}
