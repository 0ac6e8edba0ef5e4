/*
 * Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout (no registry
 * serves the library): the members the app calls on a refresh layout it holds by this type.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnablePureScrollMode(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /**
     * Allows (false) or stops (true) further load-more.
     */
    RefreshLayout setNoMoreData(boolean noMoreData);

    /**
     * Ends the current load-more and stops further load-more until the next refresh.
     */
    RefreshLayout finishLoadMoreWithNoMoreData();
}
