// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.api.RefreshLayout): not the library.
package com.scwang.smartrefresh.layout.api;

/** What the listeners receive: the layout that is refreshing or loading more. */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
