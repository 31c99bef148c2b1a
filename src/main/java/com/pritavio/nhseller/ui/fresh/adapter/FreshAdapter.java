/*
 * Binds each FreshInfoDto to a list row: the first picture of its comma-separated imageUrl, its
 * name, its weight in kg and its registration date as yyyy-MM-dd. MarkCenterFragment builds this
 * adapter on its own list, so row positions index that list.
 */
package com.pritavio.nhseller.ui.fresh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.DateUtil;
import com.library.utils.StringUtil;
import com.library.utils.glide.GlideUtil;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.ui.fresh.dto.FreshInfoDto;

import java.util.List;

public class FreshAdapter extends RecyclerAdapter<FreshInfoDto> {

    public FreshAdapter(List<FreshInfoDto> mData) {
        super(mData, R.layout.item_fresh);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<FreshInfoDto> {

        @BindView(R.id.tv_goods_picture)
        ImageView tvGoodsPicture;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_weight)
        TextView tvWeight;

        @BindView(R.id.tv_date)
        TextView tvDate;

        @Override
        public void build(FreshInfoDto data, int position) {
            // A recycled row first drops the picture of the entry it showed before.
            GlideUtil.loadPicture(null, tvGoodsPicture);
            if (!StringUtil.isEmpty(data.imageUrl)) {
                // Doubled backslashes become single ones before splitting, the same cleanup
                // GoodsFreshActivity applies to its banner URLs.
                String[] s = data.imageUrl.replace("\\\\", "\\").split(",");
                // The length check matters: an imageUrl of just "," splits into an empty array,
                // and the picture then stays cleared.
                if (s.length > 0) {
                    GlideUtil.loadPicture(s[0], tvGoodsPicture);
                }
            }

            tvName.setText(data.fishName);
            // The weight gets a kg suffix, e.g. 8 shows as "8kg".
            tvWeight.setText(data.weight + "kg");
            tvDate.setText(DateUtil.parseToString(data.registerDate, "yyyy-MM-dd"));
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
