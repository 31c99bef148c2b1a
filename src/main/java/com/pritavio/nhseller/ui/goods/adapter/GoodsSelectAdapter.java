/*
 * Adapter that lists FreshInfoDto records in the item_goods_select layout, showing each one's
 * picture, name, weight in kilograms, registration date and a checkbox image. Unlike GoodsAdapter
 * it has no list-wide flag. build never changes the checkbox's visibility, and only its image
 * follows the item's isSelect.
 */
package com.pritavio.nhseller.ui.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.ui.fresh.dto.FreshInfoDto;

import java.util.List;

public class GoodsSelectAdapter extends RecyclerAdapter<FreshInfoDto> {

    public GoodsSelectAdapter(List<FreshInfoDto> dataSource) {
        super(dataSource, R.layout.item_goods_select);
    }


    @Override
    public BaseViewHolder holder(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    public class ViewHolder extends BaseViewHolder<FreshInfoDto> {

        @BindView(R.id.tv_goods_picture)
        ImageView tvGoodsPicture;
        @BindView(R.id.checkbox)
        ImageView checkbox;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_weight)
        TextView tvWeight;
        @BindView(R.id.tv_date)
        TextView tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(FreshInfoDto d,  int position) {
            GlideUtil.loadPicture(d.imageUrl,tvGoodsPicture);
            tvName.setText(d.fishName);
            // The weight is joined as it is, so a weight of 2.5 shows as 2.5kg, with no space or
            // rounding.
            tvWeight.setText(d.weight+"kg");
            tvDate.setText(d.registerDate);

            // Both images are set explicitly so that a recycled holder does not keep the previous
            // item's selection mark.
            if(d.isSelect){
                checkbox.setImageResource(R.drawable.a2_xuanzhong_s);
            }else{
                checkbox.setImageResource(R.drawable.a2_xuanzhong_n);
            }

        }
    }
}
