package com.ewhale.library.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item of a horizontal row the same left, top, right and bottom offsets. With
 * includeEdge false the first item gets no left offset and the last no right offset, so the row
 * starts and ends flush with the list.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final boolean includeEdge;

    public SpaceItemDecoration(int left, int top, int right, int bottom, boolean includeEdge) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
        if (!includeEdge) {
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left = 0;
            }
            if (position == state.getItemCount() - 1) {
                outRect.right = 0;
            }
        }
    }
}
