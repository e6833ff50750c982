/*
 * After each layout pass, it stores the related-movies list's layout manager on the activity, or
 * null when the binding or list is absent.
 */
package com.ralvaro.smartersprotv.activity

import androidx.recyclerview.widget.RecyclerView

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class RelatedMoviesLayoutListener constructor(private val activity: MoviesInfoActivity) : DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
        activity.layoutManagerRelatedMovies = activity.binding?.rvRelatedMovies?.layoutManager
    }
}
