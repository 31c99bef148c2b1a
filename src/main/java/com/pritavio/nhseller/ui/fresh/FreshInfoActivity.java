/*
 * Shows one fish record from a list passed in as JSON, with a horizontal strip to switch records
 * and a button that returns the shown one. onGetBundle parses the list, init picks the first
 * record, and loadFishInfo writes its texts and banner images. A tap in the strip replaces
 * freshInfoDto and reloads it, and the next button sends freshInfoDto back as JSON under
 * "freshInfo", the same key the list arrived under.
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

import com.google.gson.reflect.TypeToken;
import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.http.JsonUtil;
import com.library.widget.BGButton;
import com.library.widget.BannerView;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.dto.FreshGetInfo;
import com.pritavio.nhseller.ui.fresh.adapter.HorizontalAdapter;

import java.util.List;

public class FreshInfoActivity extends BaseActivity {


    @Override
    protected boolean isUseStatusView() {
        return true;
    }

    @BindView(R.id.banner_view)
    BannerView bannerView;
    @BindView(R.id.tv_baseinfo)
    TextView tvBaseinfo;
    @BindView(R.id.tv_location_range)
    TextView tvLocationRange;
    @BindView(R.id.tv_descrite)
    TextView tvDescrite;
    @BindView(R.id.tv_user_data)
    TextView tvUserData;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_next)
    BGButton btnNext;
    @BindView(R.id.rv_main)
    RecyclerView rvMain;


    private List<FreshGetInfo> freshInfoList;
    private HorizontalAdapter horizontalAdapter;
    private FreshGetInfo freshInfoDto;

    /**
     * The base title bar is turned off, and ivBack supplies the back action instead.
     */
    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_fresh_detail;
    }

    /**
     * The "freshInfo" extra must hold a JSON array of records; init reads the list parsed here.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        freshInfoList = JsonUtil.fromJson(bundle.getString("freshInfo"), new TypeToken<List<FreshGetInfo>>() {
        });

    }

    @Override
    protected void init(Bundle bundle) {
        // get(0) throws on an empty list, so the caller must pass at least one record.
        freshInfoDto = freshInfoList.get(0);
        loadFishInfo();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Returns whichever record is shown at the moment of the tap, not necessarily the first
        // one.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("freshInfo", JsonUtil.toJson(freshInfoDto));
                finishResult(intent);
            }
        });

        horizontalAdapter = new HorizontalAdapter(freshInfoList);
        horizontalAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int i) {
                // The strip position indexes the same list the adapter was built from.
                freshInfoDto = freshInfoList.get(i);
                loadFishInfo();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        rvMain.setLayoutManager(linearLayoutManager);

        rvMain.setHasFixedSize(true);
        rvMain.setAdapter(horizontalAdapter);
    }

    private void loadFishInfo() {
        // Only basicsInfo has a fallback: null shows the fixed text 暂无, while the other fields are
        // set exactly as they arrive.
        tvBaseinfo.setText(freshInfoDto.basicsInfo == null ? "暂无" : freshInfoDto.basicsInfo);
        tvLocationRange.setText(freshInfoDto.geographical);
        tvDescrite.setText(freshInfoDto.characteristic);
        tvUserData.setText(freshInfoDto.habit);

        // split needs fishImages to be non-null here; each comma-separated entry is passed to the
        // banner, so "a.jpg,b.jpg" gives two.
        String imags[] = freshInfoDto.fishImages.split(",");
        bannerView.start(mContext, imags, null, 2000, null, 0, 0);
    }
}
