package com.zalvaro.core.uikit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 斜角标签: a coloured band across the view's top-left corner with its text along the band.
 * The band runs from the diagonal at offset px from the corner to the opposite diagonal, so
 * offset 0 fills the whole corner triangle.
 */
public class SlantedTextView extends View {

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path bandPath = new Path();

    private String text = "";
    private int offset = 0;

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bandPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public SlantedTextView setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
        return this;
    }

    /**
     * 底色
     */
    public SlantedTextView setColor(int color) {
        bandPaint.setColor(color);
        invalidate();
        return this;
    }

    /**
     * Distance in px from the corner to the inner edge of the band.
     */
    public SlantedTextView setOffset(int offset) {
        this.offset = offset;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float inner = Math.min(offset, size);

        bandPath.reset();
        bandPath.moveTo(inner, 0);
        bandPath.lineTo(size, 0);
        bandPath.lineTo(0, size);
        bandPath.lineTo(0, inner);
        bandPath.close();
        canvas.drawPath(bandPath, bandPaint);

        // 文字沿斜边居中: centred on the band's middle line, turned 45° against the clock
        float middle = (inner + size) / 4;
        float baseline = middle - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.save();
        canvas.rotate(-45, middle, middle);
        canvas.drawText(text, middle, baseline, textPaint);
        canvas.restore();
    }
}
