package com.ralvaro.smartersprotv.model

/** A movie or episode the user has started watching, with how far they got. */
class ContinueWatchingMoviesSeriesClass {
    var streamID: String? = null
    /**
     * Both are null until set, so check them before working out how far the user got.
     */
    var movieElapsedTime: Long? = null
    var movieDuration: Long? = null

    /** For an episode: its series. */
    var seriesID: String? = null

    /** When it was last watched (epoch seconds). */
    var timestamp: Long? = null
}
