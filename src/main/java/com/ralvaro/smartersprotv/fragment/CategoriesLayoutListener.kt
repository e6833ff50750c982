/*
 * Layout-completed listener for a DpadRecyclerView whose callback does nothing, so registering it
 * has no effect.
 */
package com.ralvaro.smartersprotv.fragment

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class CategoriesLayoutListener : DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
    }
}
