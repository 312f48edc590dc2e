/*
 * Contract for SmartRefreshLayout screens: it declares refresh and load-more handlers, attaches
 * the listener to a layout, and marks a refresh as complete.
 */
package com.talmefen.deliver.presenter.myInterface;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * RefreshInter
 */

public interface RefreshInter {

    void onLoadMore();

    void onRefresh();

    void setOnRefreshListener( SmartRefreshLayout refreshLayout);

    void setRefreshComplete( SmartRefreshLayout refreshLayout);

}
