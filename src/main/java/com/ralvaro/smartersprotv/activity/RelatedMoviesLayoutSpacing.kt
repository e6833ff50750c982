/*
 * Extra layout space strategy for the related-movies list that adds nothing past the end and half
 * the list's width before the start.
 */
package com.ralvaro.smartersprotv.activity

import androidx.recyclerview.widget.RecyclerView

import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class RelatedMoviesLayoutSpacing constructor(private val activity: MoviesInfoActivity) : ExtraLayoutSpaceStrategy {
    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
        return 0
    }

    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
        val width = activity.binding?.rvRelatedMovies?.width!!
        // For example, a list 1280 pixels wide lays out 640 extra pixels before its start.
        return width / 2
    }
}
