/*
 * Stand-in for com.zhpan.bannerview.BannerViewPager (BannerViewPager; no registry serves it): a
 * paging banner over a ViewPager. create(list) shows one page per item, each made by a holder from
 * the holder creator; pages can loop and play on their own, and an indicator view follows them.
 * Positions given to listeners index the list.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.bannerview.indicator.IIndicator;
import com.zhpan.bannerview.manager.IndicatorOptions;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends ViewHolder> extends RelativeLayout {

    // indicator gravity values
    private static final int GRAVITY_CENTER = 0;
    private static final int GRAVITY_START = 2;
    private static final int GRAVITY_END = 4;
    // a looping banner offers this many rounds of its pages
    private static final int LOOP_ROUNDS = 500;
    // ms between pages while playing
    private static final int INTERVAL = 3000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> list = new ArrayList<>();
    private final IndicatorOptions indicatorOptions = new IndicatorOptions();
    private HolderCreator<VH> holderCreator;
    private OnPageClickListener onPageClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private IIndicator indicatorView;
    private int indicatorGravity = GRAVITY_CENTER;
    private int[] indicatorMargin;
    private boolean autoPlay = true;
    private boolean canLoop = true;
    private boolean playing;

    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            if (list.size() > 1 && autoPlay) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next < viewPager.getAdapter().getCount() ? next : 0, true);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes go only to RelativeLayout in this stub; the library's BannerViewPager also
     * reads its own bvp_ attributes, such as looping, auto-play and indicator settings.
     */
    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (list.isEmpty()) {
                    return;
                }
                int realPosition = position % list.size();
                if (indicatorView != null) {
                    indicatorView.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
                }
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (list.isEmpty()) {
                    return;
                }
                int realPosition = position % list.size();
                if (indicatorView != null) {
                    indicatorView.onPageSelected(realPosition);
                }
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(realPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (indicatorView != null) {
                    indicatorView.onPageScrollStateChanged(state);
                }
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Shows one page per item of list (copied), from the first item.
     */
    public void create(List<T> list) {
        stopLoop();
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        if (indicatorView != null) {
            indicatorOptions.setPageSize(this.list.size());
            indicatorOptions.setCurrentPosition(0);
            indicatorOptions.setSlideProgress(0);
            indicatorView.setIndicatorOptions(indicatorOptions);
            placeIndicator();
            indicatorView.notifyDataChanged();
        }
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(isLooping() ? this.list.size() * (LOOP_ROUNDS / 2) : 0, false);
        startLoop();
    }

    private boolean isLooping() {
        return canLoop && list.size() > 1;
    }

    private void placeIndicator() {
        if (!(indicatorView instanceof View)) {
            return;
        }
        View view = (View) indicatorView;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        if (indicatorGravity == GRAVITY_START) {
            params.addRule(ALIGN_PARENT_LEFT);
        } else if (indicatorGravity == GRAVITY_END) {
            params.addRule(ALIGN_PARENT_RIGHT);
        } else {
            params.addRule(CENTER_HORIZONTAL);
        }
        if (indicatorMargin != null) {
            params.setMargins(indicatorMargin[0], indicatorMargin[1], indicatorMargin[2], indicatorMargin[3]);
        } else {
            params.bottomMargin = BannerUtils.dp2px(10);
        }
        addView(view, params);
    }

    public void startLoop() {
        if (!playing && autoPlay && list.size() > 1) {
            playing = true;
            handler.postDelayed(playNext, INTERVAL);
        }
    }

    public void stopLoop() {
        playing = false;
        handler.removeCallbacks(playNext);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The banner holds still while touched.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopLoop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startLoop();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public BannerViewPager<T, VH> setIndicatorView(IIndicator indicatorView) {
        this.indicatorView = indicatorView;
        return this;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorGap(int indicatorGap) {
        indicatorOptions.setIndicatorGap(indicatorGap);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorHeight(int indicatorHeight) {
        indicatorOptions.setSliderHeight(indicatorHeight);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
        indicatorOptions.setSlideMode(slideMode);
        return this;
    }

    /**
     * @param gravity 0 centre, 2 start, 4 end
     */
    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        return this;
    }

    public BannerViewPager<T, VH> setPageMargin(int pageMargin) {
        viewPager.setPageMargin(pageMargin);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorColor(int normalColor, int checkedColor) {
        indicatorOptions.setNormalColor(normalColor);
        indicatorOptions.setCheckedColor(checkedColor);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        indicatorOptions.setNormalIndicatorWidth(normalWidth);
        indicatorOptions.setCheckedIndicatorWidth(checkedWidth);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorMargin(int left, int top, int right, int bottom) {
        indicatorMargin = new int[]{left, top, right, bottom};
        return this;
    }

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return isLooping() ? list.size() * LOOP_ROUNDS : list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int realPosition = position % list.size();
            VH holder = holderCreator.createViewHolder();
            View view = holder.createView(container, getContext(), realPosition);
            holder.onBind(getContext(), list.get(realPosition), realPosition, list.size());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPageClickListener != null) {
                        onPageClickListener.onPageClick(realPosition);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
