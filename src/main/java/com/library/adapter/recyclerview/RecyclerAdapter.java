/*
 * Inflates the single layout for each new row and lets the subclass's holder() wrap it. On binding
 * it passes mData's element at that position to the holder's build. One click listener per created
 * row reports the row's current position to whichever listener setOnItemClickListener last stored.
 */
package com.library.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One layout per row. mData is the caller's own list, so changes to it show after a notify call.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> mData;
    private final int mLayoutId;
    private OnItemListener mOnItemListener;

    public RecyclerAdapter(List<T> mData, int layoutId) {
        this.mData = mData;
        this.mLayoutId = layoutId;
    }

    public List<T> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemListener listener) {
        mOnItemListener = listener;
    }

    public abstract BaseViewHolder holder(View view, int viewType);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        final BaseViewHolder viewHolder = holder(view, viewType);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, since a recycled holder shows other rows; NO_POSITION means
                // the row is being removed or not yet laid out, and such clicks are dropped.
                int position = viewHolder.getAdapterPosition();
                if (mOnItemListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemListener.onItem(v, position);
                }
            }
        });
        return viewHolder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.build(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder never indexes into it.
        return mData == null ? 0 : mData.size();
    }
}
