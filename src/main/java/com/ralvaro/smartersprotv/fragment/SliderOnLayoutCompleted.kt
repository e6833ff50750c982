package com.ralvaro.smartersprotv.fragment

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

/** Keeps the series slider's layout manager once the slider is laid out. */
class SliderOnLayoutCompleted(private val fragment: SeriesFragment) : DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
        // Runs after every layout, so the field follows the slider's current manager. It is null
        // if the binding is gone.
        fragment.layoutManagerMoviesSlider = fragment.binding?.rvSliderMovies?.layoutManager
    }
}
