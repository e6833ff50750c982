/*
 * Gives a DpadRecyclerView no extra layout space past the end, and half the categories list's
 * current width before the start.
 */
package com.ralvaro.smartersprotv.fragment

import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import androidx.recyclerview.widget.RecyclerView

internal class CategoriesLayoutSpaceCalculator(private val categories: SeriesFragment.CustomDialogSeriesCategories) : ExtraLayoutSpaceStrategy {
    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
        return 0
    }

    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
        // rvCategories must be set by now, or the !! throws; a 1080-pixel-wide list gives 540.
        return categories.rvCategories!!.width / 2
    }
}
