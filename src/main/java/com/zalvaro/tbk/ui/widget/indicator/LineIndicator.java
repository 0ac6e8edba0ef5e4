/*
 * Draws a banner page indicator as a row of bars. In slide mode 2 every page gets an equal
 * max-width slot with a short bar right-aligned in it, and one checked bar slides across the slots
 * by the slide progress. In other modes the current page's bar is widened to the larger width and
 * the bars after it shift right to make room. onMeasure computes the min and max widths that
 * drawing relies on, and getSliderHeight sets both the view height and the bar height.
 */
package com.zalvaro.tbk.ui.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.zhpan.bannerview.indicator.BaseIndicatorView;

public class LineIndicator extends BaseIndicatorView {

    /**
     * Fallback bar height: half the normal indicator width read at construction, e.g. width 8
     * gives 4.
     */
    private float defaultHeight;
    private float maxWidth;
    private float minWidth;

    public LineIndicator(Context context) {
        this(context, null);
    }

    public LineIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(getNormalColor());
        defaultHeight = getNormalIndicatorWidth() / 2.0F;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        maxWidth = Math.max(getNormalIndicatorWidth(), getCheckedIndicatorWidth());
        minWidth = Math.min(getNormalIndicatorWidth(), getCheckedIndicatorWidth());
        // One slot at the wider width plus the other slots at the narrower width (the wider width
        // in slide mode 2), with gaps between; e.g. widths 8 and 20, 4 pages, gap 6 give
        // 20 + 3*8 + 3*6 = 62.
        float slotWidth = getSlideMode() == 2 ? maxWidth : minWidth;
        setMeasuredDimension((int) (maxWidth + (getPageSize() - 1) * slotWidth + (getPageSize() - 1) * getIndicatorGap()), (int) getSliderHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With one page nothing is drawn.
        if (getPageSize() > 1) {
            for (int i = 0; i < getPageSize(); i++) {
                if (getSlideMode() == 2) {
                    drawScrollIndicator(canvas, i);
                } else {
                    drawIndicator(canvas, i);
                }
            }
        }
    }

    private void drawIndicator(Canvas canvas, int position) {
        // Equal widths: each slot sits at its index times width plus gap, and the checked slider
        // is drawn on top after every slot, so it is repainted once per page.
        if (getNormalIndicatorWidth() == getCheckedIndicatorWidth()) {
            mPaint.setColor(getNormalColor());
            float left = position * getNormalIndicatorWidth() + position * getIndicatorGap();
            float right = left + getNormalIndicatorWidth();
            canvas.drawRoundRect(left, 0, right, getSliderHeight(), 5f, 5f, mPaint);
            drawSlider(canvas);
            return;
        }

        // Unequal widths, e.g. 8 and 20 with gap 6 and page 1 current: page 0 spans 0..8, page 1
        // spans 14..34, and page 2 is shifted by 12 to 40..48, keeping the gap at 6.
        if (position < getCurrentPosition()) {
            mPaint.setColor(getNormalColor());
            float left = position * minWidth + position * getIndicatorGap();
            float right = left + minWidth;
            canvas.drawRoundRect(left, 0, right, getSliderHeight(), 5f, 5f, mPaint);
        } else if (position == getCurrentPosition()) {
            mPaint.setColor(getCheckedColor());

            float left = position * minWidth + position * getIndicatorGap();
            float right = left + minWidth + (maxWidth - minWidth);
            canvas.drawRoundRect(left, 0, right, getSliderHeight(), 5f, 5f, mPaint);
        } else {
            mPaint.setColor(getNormalColor());
            float left = position * minWidth + position * getIndicatorGap() + (maxWidth - minWidth);

            float right = left + minWidth;
            canvas.drawRoundRect(left, 0, right, getSliderHeight(), 5f, 5f, mPaint);
        }

    }

    private void drawScrollIndicator(Canvas canvas, int position) {
        mPaint.setColor(getNormalColor());
        // Each slot is maxWidth wide and the narrow bar is pushed to its right end, e.g. widths 8
        // and 20 put page 0's bar at 12..20.
        float left = position * maxWidth + position * getIndicatorGap() + (maxWidth - minWidth);
        float right = left + minWidth;
        canvas.drawRect(left, 0, right, getSliderHeight(), mPaint);
        drawSlider(canvas);
    }

    private void drawSlider(Canvas canvas) {
        mPaint.setColor(getCheckedColor());

        // Progress moves the slider a fraction of one slot toward the next: page 1, progress 0.5,
        // width 20 and gap 6 give left 26 + 13 = 39.
        float left = (getCurrentPosition() * maxWidth) + (getCurrentPosition() * getIndicatorGap()) + ((maxWidth + getIndicatorGap()) * getSlideProgress());
        float right = left + maxWidth;

        canvas.drawRect(left, 0, right, getSliderHeight(), mPaint);
    }

    /**
     * A positive height from the indicator options wins; zero or less falls back to defaultHeight.
     */
    public float getSliderHeight() {
        if (getIndicatorOptions().getSliderHeight()>0) return getIndicatorOptions().getSliderHeight();
        return defaultHeight;
    }
}
