/*
 * Gives the categories DpadRecyclerView no extra layout space after its end and half its own width
 * before its start.
 */
package com.ralvaro.smartersprotv.fragment

import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import androidx.recyclerview.widget.RecyclerView

class CategoriesExtraLayoutSpace(private val customDialogMovieCategories: MoviesFragment.CustomDialogMovieCategories) : ExtraLayoutSpaceStrategy {
    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
        return 0
    }

    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
        // Throws if rvCategories is null; a 1000-pixel width gives 500.
        return customDialogMovieCategories.rvCategories!!.width / 2// Add extra space at the start
    }
}
