/*
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout; no registry
 * serves it): a layout around one content view. Pulling the content down past its top calls the
 * refresh listener; pulling it up past its bottom, or scrolling a RecyclerView content to its last
 * row, calls the load-more listener. The screen ends each with finishRefresh/finishLoadMore.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean pureScrollMode;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    private final int touchSlop;
    // How far (px) the content has to be pulled before a release starts a refresh or load-more.
    private final int triggerDistance;
    private float downY;
    // 1 while pulling down, -1 while pulling up, 0 when not dragging
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The first child is the content; a RecyclerView content loads more when scrolled to its end.
        if (content == null) {
            content = child;
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1) && canLoadMore()) {
                            startLoadMore();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == content) {
            content = null;
        }
    }

    private boolean canRefresh() {
        return enableRefresh && !pureScrollMode && refreshListener != null && !refreshing && !loading;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !pureScrollMode && loadMoreListener != null && !refreshing && !loading
                && !noMoreData;
    }

    private void startRefresh() {
        refreshing = true;
        // A refresh starts the list over, so load-more is possible again.
        noMoreData = false;
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        loading = true;
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && (canRefresh() || pureScrollMode) && !content.canScrollVertically(-1)) {
                    dragDirection = 1;
                    return true;
                }
                if (dy < -touchSlop && (canLoadMore() || pureScrollMode) && !content.canScrollVertically(1)) {
                    dragDirection = -1;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragDirection == 0) {
                    if (dy > touchSlop && (canRefresh() || pureScrollMode)) {
                        dragDirection = 1;
                    } else if (dy < -touchSlop && (canLoadMore() || pureScrollMode)) {
                        dragDirection = -1;
                    }
                }
                if (dragDirection == 1) {
                    content.setTranslationY(Math.max(0, dy) / 2);
                } else if (dragDirection == -1) {
                    content.setTranslationY(Math.min(0, dy) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float offset = content.getTranslationY();
                // On release the content only springs back to its place. SmartRefreshLayout would
                // keep a header or footer open while the refresh or load-more runs.
                content.animate().translationY(0).setDuration(200).start();
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (released && dragDirection == 1 && offset >= triggerDistance && canRefresh()) {
                    startRefresh();
                } else if (released && dragDirection == -1 && -offset >= triggerDistance && canLoadMore()) {
                    startLoadMore();
                }
                dragDirection = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        pureScrollMode = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // This only clears the flag that blocks new pulls. SmartRefreshLayout's finishRefresh also
        // closes its header with an animation; here the content already sprang back at release.
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        // No "no more data" footer is shown here, unlike SmartRefreshLayout. Only further
        // load-more is blocked, until setNoMoreData(false) or the next refresh.
        noMoreData = true;
        return this;
    }
}
