/*
 * Shows a paged list of fresh products and lets the user mark one, then opens GoodsEditActivity
 * with that product serialised as "freshDto". The adapter, the tap handler and the "next" handler
 * all work on goodsSelectDtoList, so the flag set by a tap is what "next" later looks for.
 * loadPageData fills the same list page by page.
 */
package com.pritavio.nhseller.ui.goods;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.activity.BaseListActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.http.CallBack;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.api.Api;
import com.pritavio.nhseller.ui.fresh.dto.FreshInfoDto;
import com.pritavio.nhseller.ui.goods.adapter.GoodsSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsSelectActivity extends BaseListActivity {

    private GoodsSelectAdapter goodsSelectAdapter;
    private List<FreshInfoDto> goodsSelectDtoList = new ArrayList<>();

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    /**
     * Besides building the adapter, sets the title and the right-hand "next" action, so this setup
     * happens wherever the adapter is created.
     */
    @Override
    public RecyclerView.Adapter getAdapter() {
        setTitle(R.string.select_goods);
        goodsSelectAdapter = new GoodsSelectAdapter(goodsSelectDtoList);
        goodsSelectAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View v, int position) {
                // Keeps at most one item flagged: all flags are cleared, then the tapped item is
                // flagged.
                for (FreshInfoDto goodsSelectDto : goodsSelectDtoList) {
                    goodsSelectDto.isSelect = false;
                }
                goodsSelectDtoList.get(position).isSelect = true;
                goodsSelectAdapter.notifyDataSetChanged();

            }
        });
        mTvRight.setText(R.string.next);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FreshInfoDto goodsSelectDto = null;
                // Scans the entire list and keeps the last flagged item. With none flagged, "next"
                // does nothing.
                for (FreshInfoDto goodsSelectDto1 : goodsSelectDtoList) {
                    if (goodsSelectDto1.isSelect) {
                        goodsSelectDto = goodsSelectDto1;
                    }
                }
                if (goodsSelectDto == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("freshDto", goodsSelectDto);
                startActivity(bundle, GoodsEditActivity.class);
            }
        });
        return goodsSelectAdapter;
    }

    @Override
    public void loadPageData(int page) {
        // Pages hold 20 items. Page 1 replaces the list and later pages append, so page 2 with 20
        // items grows the list from 20 to 40.
        Api.GOODS_API.listFresh(page, 20).enqueue(new CallBack<List<FreshInfoDto>>() {
            @Override
            public void success(List<FreshInfoDto> data) {
                if (page == 1) {
                    goodsSelectDtoList.clear();
                }
                goodsSelectDtoList.addAll(data);
                goodsSelectAdapter.notifyDataSetChanged();
                onLoad(data.size());
                }

            @Override
            public void fail(int code, String msg) {
                // A failed load keeps the items already shown.
                onLoadFailed();
                showToast(msg);
            }
        });
    }
}
