/*
 * Spaces items as in a vertical list whatever the list's orientation, unlike the library's
 * decoration, which follows the layout's orientation.
 */
package com.rubensousa.dpadrecyclerview.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in (see DpadRecyclerView): spacing of a vertical list, itemSpacing between items,
 * edgeSpacing before the first and after the last, perpendicularEdgeSpacing on both sides.
 */
public class DpadLinearSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int itemSpacing;
    private final int edgeSpacing;
    private final int perpendicularEdgeSpacing;

    private DpadLinearSpacingDecoration(int itemSpacing, int edgeSpacing, int perpendicularEdgeSpacing) {
        this.itemSpacing = itemSpacing;
        this.edgeSpacing = edgeSpacing;
        this.perpendicularEdgeSpacing = perpendicularEdgeSpacing;
    }

    public static DpadLinearSpacingDecoration create(int itemSpacing, int edgeSpacing) {
        return new DpadLinearSpacingDecoration(itemSpacing, edgeSpacing, edgeSpacing);
    }

    public static DpadLinearSpacingDecoration create(int itemSpacing, int edgeSpacing, int perpendicularEdgeSpacing) {
        return new DpadLinearSpacingDecoration(itemSpacing, edgeSpacing, perpendicularEdgeSpacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.top = position == 0 ? edgeSpacing : itemSpacing;
        outRect.bottom = position == state.getItemCount() - 1 ? edgeSpacing : 0;
        outRect.left = perpendicularEdgeSpacing;
        outRect.right = perpendicularEdgeSpacing;
    }
}
