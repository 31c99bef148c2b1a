package com.library.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A list screen: getAdapter()'s rows in a RecyclerView inside a SmartRefreshLayout. Page 1 loads
 * at start and on refresh, the next page on load more; the subclass answers each load with
 * onLoad(size), or onLoadFailed() when it fails.
 */
public abstract class BaseListActivity extends BaseActivity {

    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    private int page = 1;

    public abstract RecyclerView.Adapter getAdapter();

    public abstract void loadPageData(int page);

    @Override
    protected int getViewId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mRefreshLayout = findViewById(R.id.base_refresh_layout);
        mRecyclerView = findViewById(R.id.base_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(getAdapter());
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadPageData(page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadPageData(page);
            }
        });
        loadPageData(page);
    }

    /**
     * Ends the refresh and the load more; a page of fewer than 10 rows marks the end of the data.
     */
    public void onLoad(int size) {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.setNoMoreData(size < 10);
    }

    /**
     * Ends the refresh and the load more after a failed load; the next load more asks for the
     * failed page again.
     */
    public void onLoadFailed() {
        if (page > 1) {
            page--;
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
        }
    }
}
