package com.rubensousa.dpadrecyclerview.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in (see DpadRecyclerView): spacing of a vertical grid. The stand-in's lists are linear,
 * so the grid has one column: itemSpacing between rows, edgeSpacing before the first and after
 * the last; perpendicularItemSpacing would go between columns.
 */
public class DpadGridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int itemSpacing;
    private final int edgeSpacing;

    private DpadGridSpacingDecoration(int itemSpacing, int edgeSpacing) {
        this.itemSpacing = itemSpacing;
        this.edgeSpacing = edgeSpacing;
    }

    public static DpadGridSpacingDecoration create(int itemSpacing, int perpendicularItemSpacing, int edgeSpacing) {
        return new DpadGridSpacingDecoration(itemSpacing, edgeSpacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.top = position == 0 ? edgeSpacing : itemSpacing;
        outRect.bottom = position == state.getItemCount() - 1 ? edgeSpacing : 0;
    }
}
