package com.ralvaro.smartersprotv.fragment

import com.ralvaro.smartersprotv.model.ContinueWatchingMoviesSeriesClass

/** Orders continue-watching entries by when they were last watched, earliest first. */
class SeriesWatchTimeComparator : Comparator<ContinueWatchingMoviesSeriesClass> {
    /**
     * A missing timestamp counts as 0, so such entries sort first.
     */
    override fun compare(a: ContinueWatchingMoviesSeriesClass, b: ContinueWatchingMoviesSeriesClass): Int =
        (a.timestamp ?: 0L).compareTo(b.timestamp ?: 0L)
}
