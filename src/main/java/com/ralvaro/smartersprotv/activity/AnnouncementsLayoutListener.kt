/*
 * Implements DpadRecyclerView's layout-completed callback with an empty handler, so finished
 * layout passes trigger no action.
 */
package com.ralvaro.smartersprotv.activity

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class AnnouncementsLayoutListener : DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
    }
}
