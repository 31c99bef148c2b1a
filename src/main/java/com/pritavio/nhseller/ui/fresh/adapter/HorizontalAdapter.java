/*
 * Binds each FreshGetInfo to a row showing its name, its English name and the first URL of its
 * comma-separated fishImages. A row whose fishImages is empty keeps a cleared picture, since the
 * picture is reset before any load.
 */
package com.pritavio.nhseller.ui.fresh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.StringUtil;
import com.library.utils.glide.GlideUtil;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.dto.FreshGetInfo;

import java.util.List;

public class HorizontalAdapter extends RecyclerAdapter<FreshGetInfo> {

    public HorizontalAdapter(List<FreshGetInfo> mData) {
        super(mData, R.layout.item_horiztal_fresh);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<FreshGetInfo> {

        @BindView(R.id.tv_goods_picture)
        ImageView imageView;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.english_name)
        TextView englishName;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(FreshGetInfo data, int position) {
            tvName.setText(data.fishName);
            englishName.setText(data.englishFishName);
            // A recycled row first drops the picture of the entry it showed before.
            GlideUtil.loadPicture(null, imageView);
            if(!StringUtil.isEmpty(data.fishImages)){
                String[] split = data.fishImages.split(",");
                // Guards the "," case, which splits into zero pieces; e.g. "a.jpg,b.jpg" loads
                // only a.jpg.
                if(split.length>0){
                    GlideUtil.loadPicture(split[0],imageView);
                }
            }
        }
    }
}
