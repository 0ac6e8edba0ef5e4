package com.zalvaro.tbk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ScrollView split into sections (goods, details, recommendations). While scrolling it reports
 * how far the header has been scrolled off (0 to 1, for fading a top bar in) and which section is
 * at the top; setPosition scrolls to a section.
 */
public class MagicScrollview extends ScrollView {

    private int headerHeight;
    private List<Integer> distances = new ArrayList<>();
    private int indicate = -1;
    private ScrollColorListener scrollColorListener;
    private IndicateChangedListener indicateChangedListener;

    public MagicScrollview(Context context) {
        super(context);
    }

    public MagicScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The scroll distance over which the alpha goes from 0 to 1.
     */
    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    /**
     * The scroll offsets where the sections begin, in increasing order.
     */
    public void setArrayDistance(List<Integer> distances) {
        this.distances = new ArrayList<>(distances);
    }

    public void setPosition(int position) {
        if (position >= 0 && position < distances.size()) {
            smoothScrollTo(0, distances.get(position));
        }
    }

    public void setOnScrollChangedColorListener(ScrollColorListener listener) {
        this.scrollColorListener = listener;
    }

    public void setOnSelectedIndicateChangedListener(IndicateChangedListener listener) {
        this.indicateChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollColorListener != null) {
            float alpha = headerHeight > 0 ? Math.min(1f, Math.max(0f, t * 1f / headerHeight)) : 1f;
            scrollColorListener.onAlphaChanged(alpha);
            // The first colour fades in as the second fades out.
            scrollColorListener.onFirstColorChanged(alpha);
            scrollColorListener.onSecondColorChanged(1f - alpha);
        }
        // The section at the top is the last one whose start has been scrolled to.
        int current = 0;
        for (int i = 0; i < distances.size(); i++) {
            if (t >= distances.get(i)) {
                current = i;
            }
        }
        if (current != indicate && !distances.isEmpty()) {
            indicate = current;
            if (indicateChangedListener != null) {
                indicateChangedListener.onIndicateChanged(current);
            }
        }
    }

    public interface ScrollColorListener {
        void onAlphaChanged(float v);

        void onFirstColorChanged(float v);

        void onSecondColorChanged(float v);
    }

    public interface IndicateChangedListener {
        void onIndicateChanged(int i);
    }
}
