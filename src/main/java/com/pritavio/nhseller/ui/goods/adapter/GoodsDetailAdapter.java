/*
 * Adapter for goods details made of text and image blocks, each a GoodsDetailDto shown in the
 * item_goods_detail layout. build chooses text or image by the item's type. It gives a selected
 * block a gray background and edit controls, and passes taps on edit and delete to a CallBack set
 * by the owner. The activity passed in is used only to load the background drawables.
 */
package com.pritavio.nhseller.ui.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.ui.goods.dto.GoodsDetailDto;
import com.pritavio.nhseller.widget.ResizableImageView;

import java.util.List;

public class GoodsDetailAdapter extends RecyclerAdapter<GoodsDetailDto> {

    private BaseActivity baseActivity;

    /**
     * Must be set through setCallBack before the user can tap edit or delete, since the click
     * handlers call it directly.
     */
    private CallBack callBack;

    public GoodsDetailAdapter(BaseActivity a, List<GoodsDetailDto> dataSource) {
        super(dataSource, R.layout.item_goods_detail);
        baseActivity = a;
    }

    @Override
    public BaseViewHolder holder(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    public interface CallBack{
        void delete(int position);
        void edit(int position);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    class ViewHolder extends BaseViewHolder<GoodsDetailDto> {

        @BindView(R.id.image)
        ResizableImageView image;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.mask)
        View mask;
        @BindView(R.id.edit_ll)
        LinearLayout editLl;
        @BindView(R.id.edit)
        ImageView edit;
        @BindView(R.id.delete)
        ImageView delete;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(GoodsDetailDto d,  int position) {
            // Only the exact string "text" gives a text block. Any other type, including null, is
            // treated as an image URL.
            if ("text".equals(d.type)) {
                image.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
                text.setText(d.value);
            } else {
                image.setVisibility(View.VISIBLE);
                text.setVisibility(View.GONE);
                GlideUtil.loadPicture(d.value, image);
            }

            // Both branches reset the background and the edit bar because a recycled holder keeps
            // the previous item's state.
            if (d.isSelect) {
                mask.setBackground(baseActivity.getDrawable(R.drawable.shape_gray_radio));
                editLl.setVisibility(View.VISIBLE);
            } else {
                mask.setBackground(baseActivity.getDrawable(R.drawable.shape_white_radio));
                editLl.setVisibility(View.GONE);
            }

            // New listeners are attached on every bind so the captured position matches the item
            // just bound. For example, a holder rebound from item 0 to item 3 reports 3 on its
            // next edit or delete tap.
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.edit(position);
                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.delete(position);
                }
            });

        }
    }
}
