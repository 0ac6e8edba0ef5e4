package com.zalvaro.tbk.ui.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.zhpan.bannerview.indicator.BaseIndicatorView;

/**
 * Draws the page counter as "current/total" text centered on a filled circle, using the paint held
 * in mPaint.
 */
public class NumberIndicator extends BaseIndicatorView {

    private int radius = com.zhpan.bannerview.utils.BannerUtils.dp2px(20F);
    private int circleColor = Color.parseColor("#88FF5252");
    private int textColor = Color.WHITE;
    private int textSize = com.zhpan.bannerview.utils.BannerUtils.dp2px(13F);

    public NumberIndicator(Context context) {
        this(context, null);
    }

    public NumberIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Replaces mPaint with a fresh Paint, so any paint settings from the superclass constructor
        // are dropped here.
        mPaint = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view is always a square of side 2 * radius, whatever the measure specs say; with the
        // default radius this is a(20F) * 2.
        setMeasuredDimension(radius * 2, radius * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(circleColor);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, mPaint);

        mPaint.setColor(textColor);
        mPaint.setTextSize(textSize);
        // Positions are zero-based, so the first of 5 pages reads "1/5".
        String text = (getCurrentPosition() + 1) + "/" + getPageSize();
        int textLength = (int) mPaint.measureText(text);
        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
        // Puts the vertical midpoint of the text box at the view's center; e.g. height 80, top
        // -30, bottom 8 gives (80 - 38) / 2 + 30 = 51.
        int baseline = ((getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top);
        canvas.drawText(text, (getWidth() - textLength) / 2, baseline, mPaint);
    }


    /**
     * Set the radius of the indicator.
     *
     * @param radius the radius of the indicator
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Set the color of the indicator.
     *
     * @param circleColor the color of the indicator
     */
    @Override
    public void setBackgroundColor(int circleColor) {
        this.circleColor = circleColor;
    }

    /**
     * Set the size of the font。
     *
     * @param size the size of the font
     */
    public void setTextSize(int size) {
        this.textSize = size;
    }

    /**
     * Set the color of the font。
     *
     * @param color the color of the font
     */
    public void setTextColor(int color) {
        this.textColor = color;
    }
}
