/*
 * Shows a whole number between a minimum and a maximum that the user can step with the minus and
 * plus buttons or type into the field in the middle. The buttons read the field through
 * getNumText, refuse to move past a bound and report it, and otherwise write the new number with
 * setCurrentNum. Every change of the field's text, whether typed or written by code, passes
 * through one TextWatcher. That watcher first forwards the raw event, then pulls any number above
 * the maximum back down to it and reports the resulting value.
 */
package com.zalvaro.core.uikit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvaro.core.util.DensityUtils;

/**
 * 数量选择器: [-] [number] [+] between a minimum and a maximum. Stepping past a bound, or typing
 * above the maximum, leaves the number at that bound and tells the listener (onBelowMin /
 * onAboveMax). An empty field reads as 0.
 */
public class NumberPickerView extends LinearLayout {

    /**
     * The two buttons are plain TextViews with a border; only the middle field takes input.
     */
    private final TextView minusView;
    private final EditText numberView;
    private final TextView plusView;

    /**
     * The lower bound starts at 1 and is also the first number shown. Only the minus button
     * enforces it.
     */
    private int minValue = 1;
    /**
     * With no maximum set, the nine-digit length filter keeps any typed number below this bound,
     * so the clamp in the watcher never fires.
     */
    private int maxValue = Integer.MAX_VALUE;

    private OnValueChangeListener valueChangeListener;
    private OnInputNumberListener inputNumberListener;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        minusView = createButton("-");
        numberView = new EditText(context);
        numberView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 最多9位，parseInt不会溢出
        numberView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        numberView.setGravity(Gravity.CENTER);
        numberView.setSingleLine(true);
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        numberView.setTextColor(Color.parseColor("#333333"));
        numberView.setPadding(0, 0, 0, 0);
        numberView.setBackground(createBorder());
        // The text is set before the watcher is attached, so this first number produces no
        // onValueChanged.
        numberView.setText(String.valueOf(minValue));
        plusView = createButton("+");

        int side = DensityUtils.dp2px(getContext(), 30);
        addView(minusView, new LayoutParams(side, side));
        addView(numberView, new LayoutParams(DensityUtils.dp2px(getContext(), 50), side));
        addView(plusView, new LayoutParams(side, side));

        minusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field reads as 0, so with the minimum of 1 a tap on minus reports
                // onBelowMin(1) and changes nothing.
                int value = getNumText();
                if (value <= minValue) {
                    if (valueChangeListener != null) {
                        valueChangeListener.onBelowMin(minValue);
                    }
                    return;
                }
                // Nothing is reported here directly; the new text reaches the watcher, which sends
                // onValueChanged(value - 1).
                setCurrentNum(value - 1);
            }
        });
        plusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = getNumText();
                if (value >= maxValue) {
                    if (valueChangeListener != null) {
                        valueChangeListener.onAboveMax(maxValue);
                    }
                    return;
                }
                // With a maximum of 5, a field showing 4 becomes 5 and the watcher reports
                // onValueChanged(5). At 5 itself, only onAboveMax(5) is sent.
                setCurrentNum(value + 1);
            }
        });
        numberView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (inputNumberListener != null) {
                    inputNumberListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (inputNumberListener != null) {
                    inputNumberListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The raw text is forwarded before any clamping, so this listener also sees a
                // number that is about to be replaced by the maximum.
                if (inputNumberListener != null) {
                    inputNumberListener.afterTextChanged(editable);
                }
                // 清空时等待继续输入
                if (TextUtils.isEmpty(editable)) {
                    return;
                }
                int value = Integer.parseInt(editable.toString());
                // Above the maximum the number is put back at it, and that setText comes back
                // here with the maximum. A number below the minimum is left as typed (the user
                // may not have finished); the screen checks it before use.
                if (value > maxValue) {
                    // The nested afterTextChanged sees exactly the maximum, which is not above it,
                    // and reports onValueChanged(max). Only after that call returns does this pass
                    // send onAboveMax(max).
                    setCurrentNum(maxValue);
                    if (valueChangeListener != null) {
                        valueChangeListener.onAboveMax(maxValue);
                    }
                    return;
                }
                if (valueChangeListener != null) {
                    valueChangeListener.onValueChanged(value);
                }
            }
        });
    }

    /**
     * 当前数量, 0 when the field is empty.
     */
    public int getNumText() {
        // Trimmed so that surrounding spaces read as empty or as a plain number.
        String text = numberView.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        return Integer.parseInt(text);
    }

    public NumberPickerView setCurrentNum(int num) {
        String text = String.valueOf(num);
        numberView.setText(text);
        // Puts the cursor after the last digit so further typing appends.
        numberView.setSelection(text.length());
        return this;
    }

    /**
     * 最小值
     */
    public NumberPickerView setMinDefaultNum(int minValue) {
        // Only stores the bound; a number already shown below it stays as it is.
        this.minValue = minValue;
        return this;
    }

    /**
     * 最大值; a number above it comes down to it.
     */
    public NumberPickerView setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        // For example, a field at 8 with a new maximum of 5 becomes 5 and the watcher reports
        // onValueChanged(5), not onAboveMax.
        if (getNumText() > maxValue) {
            setCurrentNum(maxValue);
        }
        return this;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        valueChangeListener = listener;
    }

    public void setOnInputNumberListener(OnInputNumberListener listener) {
        inputNumberListener = listener;
    }

    private TextView createButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor("#333333"));
        button.setBackground(createBorder());
        return button;
    }

    private GradientDrawable createBorder() {
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        // Math.max keeps the stroke at least 1 px wide even when 0.5 dp converts to 0.
        border.setStroke(Math.max(1, DensityUtils.dp2px(getContext(), 0.5F)), Color.parseColor("#DDDDDD"));
        return border;
    }

    public interface OnValueChangeListener {
        void onValueChanged(int value);

        void onBelowMin(int minValue);

        void onAboveMax(int maxValue);
    }

    /**
     * 输入框的文字变化, passed on as a TextWatcher sees it.
     */
    public interface OnInputNumberListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable editable);
    }
}
