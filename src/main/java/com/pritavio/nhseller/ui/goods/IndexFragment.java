/*
 * Lists the seller's goods with search, pull-to-refresh, load-more and a batch take-offline mode.
 * Every load goes through loadGoods, which reads the search box and the shared page counter: page
 * 1 replaces goodsDtos and later pages append. The down button puts the adapter into select mode,
 * where taps toggle item flags and the confirm button sends the flagged ids after a dialog.
 * Outside that mode a tap opens GoodsEditActivity with the item's goodsId, and the back key leaves
 * select mode before anything else.
 */
package com.pritavio.nhseller.ui.goods;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.activity.BaseFragment;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.dialog.HintDialog;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.utils.KeyBoardUtils;
import com.library.widget.BGButton;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.api.Api;
import com.pritavio.nhseller.ui.goods.adapter.GoodsAdapter;
import com.pritavio.nhseller.ui.goods.dto.GoodsDto;
import com.pritavio.nhseller.ui.user.LoginActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment {

    /**
     * Next page for loadGoods. Search, refresh, cancel and a successful offline call set it to 1,
     * load-more raises it, and a failed load steps it back.
     */
    private int page = 1;

    @BindView(R.id.btn_down)
    BGButton btnDown;

    @BindView(R.id.btn_create)
    BGButton btnCreate;

    @BindView(R.id.btn_down_enter)
    BGButton btnDownEnter;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @BindView(R.id.tv_search)
    EditText mEtSearch;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv_main)
    RecyclerView rvMain;

    private GoodsAdapter goodsAdapter;

    /**
     * The list the adapter shows. Its isSelect flags mark the items chosen for taking offline.
     */
    private List<GoodsDto> goodsDtos = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

        //编辑框监听事件
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是搜索或发送键
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND) {
                    page = 1;
                    loadGoods();
                }
                return false;
            }
        });

        //下架确定按钮
        btnDownEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins flagged ids with a trailing comma, so ids a and b give "a,b,". With
                // nothing flagged the string is empty.
                StringBuffer ids = new StringBuffer();
                for (GoodsDto goodsDto : goodsDtos) {
                    if (goodsDto.isSelect) {
                        ids.append(goodsDto.goodsId).append(",");
                    }
                }

                HintDialog hintDialog = new HintDialog(mContext, "提示", "您确认要将他们全部下架吗", "取消", "确认");
                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void onClickLeftBtn() {
                        // Cancel only leaves select mode, and the items' flags stay as they were.
                        btnDown.setVisibility(View.VISIBLE);
                        btnDownEnter.setVisibility(View.GONE);
                        goodsAdapter.isSelect = false;
                        goodsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onClickRightBtn() {
                        // The id string is sent exactly as built, trailing comma included.
                        Api.GOODS_API.offLine(ids.toString(), 0).enqueue(new CallBack<EmptyDto>() {
                            @Override
                            public void success(EmptyDto data) {
                                // After a successful offline call, select mode ends and the
                                // list is reloaded from page 1.
                                btnDown.setVisibility(View.VISIBLE);
                                btnDownEnter.setVisibility(View.GONE);
                                goodsAdapter.isSelect = false;
                                goodsAdapter.notifyDataSetChanged();
                                page = 1;
                                loadGoods();
                            }

                            @Override
                            public void fail(int code, String msg) {
                                showStatusMsg(code, msg, LoginActivity.class);
                            }
                        });

                    }

                    @Override
                    public void onClickConfirm() {

                    }
                });
                hintDialog.show();


            }
        });

        //下架商品
        btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering select mode swaps the down button for the confirm button, and the
                // adapter flag makes taps toggle items instead of opening them.
                btnDown.setVisibility(View.GONE);
                btnDownEnter.setVisibility(View.VISIBLE);
                goodsAdapter.isSelect = true;
                goodsAdapter.notifyDataSetChanged();
            }
        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before loading, and loadGoods' failure path lowers it again.
                page++;
                loadGoods();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadGoods();
            }
        });

        //商品列表
        goodsAdapter = new GoodsAdapter(goodsDtos);
        goodsAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View v, int position) {
                // In select mode a tap toggles the item's flag. Otherwise it opens the editor for
                // that goodsId.
                if (goodsAdapter.isSelect) {
                    goodsDtos.get(position).isSelect = !goodsDtos.get(position).isSelect;
                    goodsAdapter.notifyDataSetChanged();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", goodsDtos.get(position).goodsId);
                    startActivity(bundle, GoodsEditActivity.class);
                }

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvMain.setLayoutManager(manager);
        rvMain.setHasFixedSize(true);
        rvMain.setAdapter(goodsAdapter);

        // A tab shown again re-creates its view: it starts over from page 1.
        page = 1;
        loadGoods();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_create})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Cleared before loadGoods runs because loadGoods takes the box text as its search
                // term.
                mEtSearch.setText("");
                KeyBoardUtils.closeKeybord(getActivity(), mEtSearch);
                btnCancel.setVisibility(View.GONE);
                // The cleared search lists all goods again, from page 1.
                page = 1;
                loadGoods();
                break;
            case R.id.btn_create:
                // Opens product selection with request code 1001.
                startForResult(null, 1001, GoodsSelectActivity.class);
                break;
        }
    }


    private void loadGoods() {
        showLoading();
        // Requests pages of 20 filtered by the current search text. The callback reads page when
        // it arrives, not when the call was made.
        Api.GOODS_API.searchFishGoods(mEtSearch.getText().toString(), page, 20).enqueue(new CallBack<List<GoodsDto>>() {
            @Override
            public void success(List<GoodsDto> data) {
                dismissLoading();
                // Page 1 replaces the list and later pages append, so page 2 with 20 items grows
                // the list from 20 to 40.
                if (page == 1) {
                    goodsDtos.clear();
                }
                goodsDtos.addAll(data);
                goodsAdapter.notifyDataSetChanged();
                onLoad(data.size());
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoading();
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


    /**
     * Ends the refresh and ends load-more after a 2000 ms delay. A page under 10 items marks no
     * more data: 5 items stops load-more, while 15 items keeps it on.
     */
    public void onLoad(int totalItem) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();

        if (totalItem < 10) {
            refreshLayout.finishLoadMore(2000, true, true);
        } else {
            refreshLayout.finishLoadMore(2000, true, false);
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        // In select mode, back leaves that mode, restores the down button and returns true to
        // consume the key. Otherwise it returns false.
        if (goodsAdapter.isSelect) {
            goodsAdapter.isSelect = false;
            goodsAdapter.notifyDataSetChanged();
            btnDown.setVisibility(View.VISIBLE);
            btnDownEnter.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }
}
