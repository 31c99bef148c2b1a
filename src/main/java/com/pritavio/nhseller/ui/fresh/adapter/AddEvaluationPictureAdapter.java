/*
 * Displays picture URLs as rows, where an empty string stands for the add slot, and reports delete
 * taps by position. Each holder tags its delete icon with the bound position. Its listener reads
 * that tag and passes it to the CallBack set through setCallBack. getDataString joins the
 * non-empty URLs back into one comma-terminated string.
 */
package com.pritavio.nhseller.ui.fresh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.StringUtil;
import com.library.utils.glide.GlideUtil;
import com.pritavio.nhseller.R;

import java.util.List;

public class AddEvaluationPictureAdapter extends RecyclerAdapter<String> {

    /**
     * May stay null; delete taps are then ignored.
     */
    private CallBack mCallBack;

    public AddEvaluationPictureAdapter(List<String> mData) {
        super(mData, R.layout.item_publish_evaluation_picture);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<String> {

        @BindView(R.id.iv_picture)
        ImageView mIvPicture;
        @BindView(R.id.iv_del)
        ImageView mIvDel;
        @BindView(R.id.rl_add)
        RelativeLayout mRlAdd;

        @Override
        public void build(String data, int position) {
            // An empty entry shows only the add area; any other entry shows the picture with its
            // delete icon.
            if (StringUtil.isEmpty(data)) {
                mRlAdd.setVisibility(View.VISIBLE);
                mIvDel.setVisibility(View.GONE);
                mIvPicture.setVisibility(View.GONE);
            }else {
                mRlAdd.setVisibility(View.GONE);
                mIvDel.setVisibility(View.VISIBLE);
                mIvPicture.setVisibility(View.VISIBLE);
            }
            GlideUtil.loadPicture(data, mIvPicture);
            // The tag is reset on every bind, so a recycled row reports its current position, not
            // an old one.
            mIvDel.setTag(position);
            mIvDel.setOnClickListener(mListener);
        }

        /**
         * One listener per holder, reused across binds; the position comes from the view's tag,
         * not from a captured variable.
         */
        private View.OnClickListener mListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (mCallBack != null) {
                    mCallBack.onClickDel(position);
                }
            }
        };


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public interface CallBack {
        void onClickDel(int position);
    }

    /**
     * Every kept URL is followed by a comma, e.g. ["a.jpg", "", "b.jpg"] gives "a.jpg,b.jpg,"; a
     * list with no non-empty entries gives an empty string.
     */
    public String getDataString() {
        StringBuffer sb = new StringBuffer();
        for (String d : mData) {
            if (!StringUtil.isEmpty(d)) {
                sb.append(d);
                sb.append(",");
            }
        }
        return sb.toString();
    }
}
