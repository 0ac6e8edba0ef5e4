/*
 * Cycles through PictBanner titles in a TextSwitcher. setDatas copies the list and shows the first
 * title without animation. After that, a posted Runnable advances position every INTERVAL ms, and
 * each setText plays the slide animations. Attaching the view restarts the loop and detaching
 * removes it, and startLoop clears pending posts first, so at most one loop is queued. Clicks read
 * the same position field that the loop updates.
 */
package com.zalvaro.tbk.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.zalvaro.tbk.model.response.PictBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the titles of a list one at a time, each sliding up to the next every three seconds while
 * the view is attached. A tap reports the position of the title shown.
 */
public class TextLoopView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final long INTERVAL = 3000;

    private List<PictBanner> datas = new ArrayList<>();
    private int position;
    private OnItemClickListener itemOnClickListener;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            // Wraps around, so with three titles position goes 0, 1, 2, 0. The loop is only posted
            // when the list holds more than one title.
            position = (position + 1) % datas.size();
            setText(datas.get(position).getTitle());
            // Reposts itself, so the loop continues until removeCallbacks stops it.
            postDelayed(this, INTERVAL);
        }
    };

    public TextLoopView(Context context) {
        this(context, null);
    }

    public TextLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must come before any text is shown, because TextSwitcher builds its two TextViews from
        // makeView.
        setFactory(this);
        // New text enters from one height below and old text leaves to one height above, both
        // measured relative to the TextView.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound check keeps a click on an empty list from reporting position 0.
                if (itemOnClickListener != null && position < datas.size()) {
                    itemOnClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    /**
     * Replaces the list and starts again from its first title.
     */
    public void setDatas(List<PictBanner> datas) {
        // Copies the list, so later changes to the caller's list do not reach the loop. A null
        // argument throws here.
        this.datas = new ArrayList<>(datas);
        position = 0;
        // setCurrentText skips the animation, and an empty list shows blank text.
        setCurrentText(this.datas.isEmpty() ? "" : this.datas.get(0).getTitle());
        startLoop();
    }

    public void setItemOnClickListener(OnItemClickListener listener) {
        this.itemOnClickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Position is kept across a detach, so the loop resumes from the title last shown.
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(loop);
        super.onDetachedFromWindow();
    }

    private void startLoop() {
        removeCallbacks(loop);
        // A single title has nothing to loop to.
        if (datas.size() > 1) {
            postDelayed(loop, INTERVAL);
        }
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        // A 400 ms slide, which ends well within the 3000 ms between titles.
        animation.setDuration(400);
        return animation;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
