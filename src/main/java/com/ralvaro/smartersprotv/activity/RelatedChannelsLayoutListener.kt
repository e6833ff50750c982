/*
 * Layout-completed listener for a D-pad RecyclerView that does nothing when a layout pass
 * finishes.
 */
package com.ralvaro.smartersprotv.activity

import androidx.recyclerview.widget.RecyclerView

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class RelatedChannelsLayoutListener : DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
    }
}
