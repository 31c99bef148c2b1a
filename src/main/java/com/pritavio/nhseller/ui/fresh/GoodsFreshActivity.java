/*
 * Shows one fresh-goods record read-only, taken as a FreshInfoDto from the incoming bundle under
 * "freshInfo". init relies on that record already being held in response. It wires the back
 * button, then loadFreshInfo copies the record's fields into the labels and turns its
 * comma-separated image list into the banner's pictures.
 */
package com.pritavio.nhseller.ui.fresh;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.library.activity.BaseActivity;
import com.library.utils.DateUtil;
import com.library.utils.StringUtil;
import com.library.widget.BannerView;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.ui.fresh.dto.FreshInfoDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 仅展示查看信息
 */
public class GoodsFreshActivity extends BaseActivity {

    @BindView(R.id.banner_view)
    BannerView bannerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_kesu)
    TextView tvKesu;
    @BindView(R.id.tv_kg)
    TextView tvKg;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.serial_label)
    TextView serialLabel;
    @BindView(R.id.iv_back)
    ImageView ivBack;


    /**
     * The record passed in by the caller; every label and the banner in loadFreshInfo read from
     * it.
     */
    private FreshInfoDto response;

    @Override
    protected void onGetBundle(Bundle bundle) {
        response = (FreshInfoDto) bundle.getSerializable("freshInfo");
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        // Returning false opts out of the base title bar; this screen's back navigation is the
        // ivBack listener set in init.
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadFreshInfo();
    }

    private void loadFreshInfo() {
        tvName.setText(response.fishName);
        tvKesu.setText(response.lauraceae);
        // Weight is shown with a kg suffix, e.g. a weight of 12 shows as "12kg".
        tvKg.setText(response.weight + "kg");
        serialLabel.setText(response.batch);
        tvDate.setText(DateUtil.parseToString(response.registerDate, "yyyy-MM-dd"));
        tvLocation.setText(response.currentAddress);

        // Pieces are split on commas and only non-empty ones are kept, each with doubled
        // backslashes turned into single ones; e.g. "a.jpg,,b.jpg" gives two URLs, and trailing
        // commas add nothing because split drops trailing empty strings.
        String[] ss = response.imageUrl.split(",");
        List<String> list = new ArrayList<>();
        for (String s : ss) {
            if (!StringUtil.isEmpty(s)) {
                list.add(s.replace("\\\\", "\\"));
            }
        }

        // The kept URLs become the banner's image array; with no usable URL the banner gets an
        // empty array.
        bannerView.start(mContext, list.toArray(new String[0]), null, 2000, null, 0, 0);

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_fresh_info;
    }
}
