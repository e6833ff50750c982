package com.rubensousa.dpadrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for DpadRecyclerView's extra layout space (the library is not served here): how many
 * pixels of items to lay out beyond each end of the visible area.
 */
public interface ExtraLayoutSpaceStrategy {
    default int calculateStartExtraLayoutSpace(RecyclerView.State state) {
        return 0;
    }

    default int calculateEndExtraLayoutSpace(RecyclerView.State state) {
        return 0;
    }
}
