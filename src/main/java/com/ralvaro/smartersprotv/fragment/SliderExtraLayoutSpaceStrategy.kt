package com.ralvaro.smartersprotv.fragment

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

/** The series slider lays out one slider width past its end, so the next poster is ready. */
class SliderExtraLayoutSpaceStrategy(private val fragment: SeriesFragment) : ExtraLayoutSpaceStrategy {
    /**
     * No extra space before the start. Only the posters ahead are prepared.
     */
    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int = 0

    /**
     * 0 when the binding or the slider is gone, and then no extra layout is done.
     */
    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int =
        fragment.binding?.rvSliderMovies?.width ?: 0
}
