/*
 * Implements the DpadRecyclerView layout-completed callback with an empty body, so finished
 * layouts trigger nothing.
 */
package com.ralvaro.smartersprotv.fragment

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

internal class CategoriesLayoutCompletedListener : DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
    }
}
