package com.ralvaro.smartersprotv.callback

/** An episode of a series' info response; only its season is kept. */
class GetEpisdoeDetailsCallback {
    /**
     * Null when the episode has no season number in the response.
     */
    var seasonNumber: Int? = null
}
