/*
 * Adapter that shows a list of GoodsDto rows in the item_goods layout, creating one ViewHolder per
 * item view and filling it in build. The list-wide isSelect flag decides whether every row's
 * checkbox is visible. Each item's own isSelect decides which of the two checkbox images that row
 * gets.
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
import com.pritavio.nhseller.ui.goods.dto.GoodsDto;

import java.util.List;

public class GoodsAdapter extends RecyclerAdapter<GoodsDto> {

    /**
     * Read by every row's build, so a change shows only on rows that are bound again afterwards.
     */
    public Boolean isSelect = false;

    public GoodsAdapter(List<GoodsDto> dataSource) {
        super(dataSource, R.layout.item_goods);
    }


    @Override
    public BaseViewHolder holder(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    public class ViewHolder extends BaseViewHolder<GoodsDto> {
        @BindView(R.id.checkbox)
        ImageView checkbox;
        @BindView(R.id.tv_goods_picture)
        ImageView tvGoodsPicture;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_spec)
        TextView tvSpec;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_sale)
        TextView tvSale;
        @BindView(R.id.tv_state)
        TextView tvState;


        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(GoodsDto d, int position) {

            // Both branches set visibility, and the next block sets the image, explicitly, because
            // a recycled holder keeps whatever the previous item left on it.
            if (isSelect) {
                checkbox.setVisibility(View.VISIBLE);
            } else {
                checkbox.setVisibility(View.GONE);
            }

            if (d.isSelect) {
                checkbox.setImageResource(R.drawable.a2_xuanzhong_s);
            } else {
                checkbox.setImageResource(R.drawable.a2_xuanzhong_n);
            }

            GlideUtil.loadPicture(d.goodsImage,tvGoodsPicture);
            tvName.setText(d.goodsName);
            tvSpec.setText(d.brandName);
            // The price and sold count are joined as they are after fixed label text, with no
            // formatting or rounding.
            tvPrice.setText("售价："+d.storePrice);
            tvSale.setText("已售"+d.saleNum+"件");

            // Only state 2 gets the first label. Any other value, including ones not listed here,
            // gets the second.
            if(d.state==2){
                tvState.setText("待审核");
            }else{
                tvState.setText("已审核");
            }
        }
    }
}
