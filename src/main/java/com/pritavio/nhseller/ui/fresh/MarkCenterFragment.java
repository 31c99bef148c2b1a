/*
 * Lists fresh-goods records page by page, opens one for viewing, or starts adding a new one.
 * Pull-to-refresh resets the shared page counter to 1 and load-more advances it; both call
 * loadFresh. Its callback replaces the list on page 1 or appends otherwise, then lets onLoad stop
 * the spinners. Tapping a row sends that record to GoodsFreshActivity. The top-right icon opens
 * FreshEditActivity with request code 1002, and a return with that code reloads from page 1.
 */
package com.pritavio.nhseller.ui.fresh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.activity.BaseFragment;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.http.CallBack;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.api.Api;
import com.pritavio.nhseller.ui.fresh.adapter.FreshAdapter;
import com.pritavio.nhseller.ui.fresh.dto.FreshInfoDto;
import com.pritavio.nhseller.ui.user.LoginActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MarkCenterFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_main)
    RecyclerView rvMain;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private FreshAdapter freshAdapter;
    /**
     * 1-based page number sent with the next request; the fail callback steps it back after a
     * failed load-more.
     */
    private Integer page = 1;
    /**
     * Shared with freshAdapter, which is built on this same list in init, so clear and addAll in
     * the callback change what the adapter shows.
     */
    private List<FreshInfoDto> dataList = new ArrayList<>();

    @Override
    protected void firstInit(Bundle savedInstanceState) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ivBack.setVisibility(View.GONE);
        tvTitle.setText(R.string.mark);
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.b1_tiankjia);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadFresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadFresh();
            }
        });


        // The list is replaced before the adapter is created, so the adapter and the click handler
        // below hold the same instance.
        dataList = new ArrayList<>();
        freshAdapter = new FreshAdapter(dataList);
        freshAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                Bundle bundle = new Bundle();
                // The key "freshInfo" must match the one GoodsFreshActivity.onGetBundle reads.
                bundle.putSerializable("freshInfo", dataList.get(position));
                startActivity(bundle, GoodsFreshActivity.class);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvMain.setLayoutManager(layoutManager);
        rvMain.setHasFixedSize(true);
        rvMain.setAdapter(freshAdapter);
        // A tab shown again re-creates its view: it starts over from page 1.
        page = 1;
        loadFresh();
    }

    private void loadFresh() {
        // Requests 20 records for the current value of page.
        Api.GOODS_API.listFresh(page, 20).enqueue(new CallBack<List<FreshInfoDto>>() {
            @Override
            public void success(List<FreshInfoDto> response) {
                // Page 1 starts over, so old rows go; later pages append, e.g. page 2 adds its
                // rows after the first 20.
                if (page == 1) {
                    dataList.clear();
                }
                dataList.addAll(response);
                freshAdapter.notifyDataSetChanged();
                // onLoad receives only this page's count, not the total in dataList.
                onLoad(response.size());
            }

            @Override
            public void fail(int code, String msg) {
                // The next load-more asks for the failed page again, and the spinners stop.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }
                showStatusMsg(code, msg, LoginActivity.class);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1002 is the request code used to open FreshEditActivity. The list is reloaded from page
        // 1 whatever the result code.
        if (requestCode == 1002) {
            page = 1;
            loadFresh();
        }
    }

    @OnClick(R.id.iv_right)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_right) {
            // Opens the editor with no extras; its result comes back to onActivityResult under
            // 1002.
            startForResult(null, 1002, FreshEditActivity.class);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_mark;
    }

    /**
     * Stops the refresh spinner and the load-more footer; it returns early when the views are
     * unbound and refreshLayout is null.
     */
    public void onLoad(int listSize) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        // A page with fewer than 10 records ends loading with no-more-data set, so load-more
        // stops; e.g. 7 records end paging, while 15 keep it on. The 2000 is SmartRefreshLayout's
        // delay in milliseconds.
        if (listSize < 10) {
            refreshLayout.finishLoadMore(2000, true, true);
        } else {
            refreshLayout.finishLoadMore(2000, true, false);
        }
    }
}
