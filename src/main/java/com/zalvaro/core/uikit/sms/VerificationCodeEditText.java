/*
 * Turns a number-only, single-line text field limited to six characters into a row of six drawn
 * boxes. The constructor hides the field's own text, cursor and background. It also adds a watcher
 * that forwards every beforeTextChanged to the listener and reports the code once six digits are
 * in. onSelectionChanged keeps the cursor after the last digit, and onDraw reads the current text
 * on each frame to fill the boxes, so the text is the only state the drawing depends on.
 */
package com.zalvaro.core.uikit.sms;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.zalvaro.core.uikit.sms.listener.OnCodeChangedListener;

/**
 * 短信验证码输入框: six boxes in a row, one digit in each. The field itself is a number-only
 * EditText whose own text, cursor and background are hidden; the boxes are drawn from its text.
 * The box after the last digit is drawn in the accent colour.
 */
public class VerificationCodeEditText extends AppCompatEditText {

    /**
     * Used for the length filter, the completion check and the number of boxes drawn, so all three
     * change together.
     */
    private static final int FIGURES = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF boxRect = new RectF();
    private final float boxSpacing;
    private final float boxStroke;
    private final float boxRadius;
    private final int boxColor = Color.parseColor("#DDDDDD");
    private final int focusBoxColor = Color.parseColor("#EA5C3E");

    private OnCodeChangedListener codeChangedListener;

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        boxSpacing = 10 * density;
        // Never thinner than 1 px: at density 0.75 the stroke is 1, and at density 3 it is 3.
        boxStroke = Math.max(1, density);
        boxRadius = 4 * density;

        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Input past six characters is dropped, so the text never has more characters than onDraw
        // has boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(FIGURES)});
        setSingleLine(true);
        setCursorVisible(false);
        setTextColor(Color.TRANSPARENT);
        setBackground(null);
        setGravity(Gravity.CENTER);
        setLongClickable(false);

        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(boxStroke);
        digitPaint.setColor(Color.parseColor("#333333"));
        digitPaint.setTextAlign(Paint.Align.CENTER);
        digitPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22,
                getResources().getDisplayMetrics()));

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (codeChangedListener != null) {
                    codeChangedListener.beforeCodeChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves exactly six characters, so deleting the last
                // digit and typing it again reports the code a second time.
                if (s.length() == FIGURES && codeChangedListener != null) {
                    codeChangedListener.onCodeChanged(s.toString());
                }
            }
        });
    }

    public void setOnVerificationCodeChangedListener(OnCodeChangedListener listener) {
        codeChangedListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 光标始终在末尾，只能从最后一位删改
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The EditText's own drawing is skipped: its text is transparent and only the boxes show.
        float boxWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - boxSpacing * (FIGURES - 1)) / FIGURES;
        // A stroke is centred on the rectangle's edge, so half of it is inset on each side to keep
        // the whole outline inside the view.
        float top = getPaddingTop() + boxStroke / 2;
        float bottom = getHeight() - getPaddingBottom() - boxStroke / 2;
        CharSequence code = getText() == null ? "" : getText();
        Paint.FontMetrics metrics = digitPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their average from the box's
        // middle puts the middle of the glyphs there.
        float baseline = (top + bottom) / 2 - (metrics.ascent + metrics.descent) / 2;

        for (int i = 0; i < FIGURES; i++) {
            float left = getPaddingLeft() + i * (boxWidth + boxSpacing);
            boxRect.set(left + boxStroke / 2, top, left + boxWidth - boxStroke / 2, bottom);
            // Only the box whose index equals the text length, the next one to fill, gets the
            // accent, and only while focused. With all six filled, no index equals six, so no box
            // is highlighted.
            boxPaint.setColor(i == code.length() && isFocused() ? focusBoxColor : boxColor);
            canvas.drawRoundRect(boxRect, boxRadius, boxRadius, boxPaint);
            if (i < code.length()) {
                canvas.drawText(String.valueOf(code.charAt(i)), boxRect.centerX(), baseline, digitPaint);
            }
        }
    }
}
