package com.ralvaro.smartersprotv.activity

import androidx.recyclerview.widget.RecyclerView

import Q4.e_2

class RelatedMoviesLayoutSpacing constructor(private val activity: MoviesInfoActivity) : e_2 {
    override fun calculateEndExtraLayoutSpace(state: RecyclerView.B_2): Int {
        return 0
    }

    override fun calculateStartExtraLayoutSpace(state: RecyclerView.B_2): Int {
        // Throws if binding or the view is missing; start space is half the list width, e.g. 1920
        // gives 960.
        val width = activity.binding?.rvRelatedMovies?.width!!
        return width / 2
    }
}
