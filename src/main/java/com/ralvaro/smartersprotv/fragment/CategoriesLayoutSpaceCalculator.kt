package com.ralvaro.smartersprotv.fragment

import Q4.e_2
import androidx.recyclerview.widget.RecyclerView

internal class CategoriesLayoutSpaceCalculator(private val categories: SeriesFragment.CustomDialogSeriesCategories) : e_2 {
    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
        return 0
    }

    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
        // Lays out extra space before the list equal to half its width. The view must exist,
        // because the !! throws otherwise.
        return categories.rvCategories!!.width / 2
    }
}
