package com.ralvaro.smartersprotv.model

/** A live, movie or series category with the number of streams it holds. */
class LiveStreamCategoryIdDBModel {
    var liveStreamCategoryID: String? = null
    var liveStreamCategoryName: String? = null
    /**
     * Starts at 0, and a category with no streams keeps 0.
     */
    var liveStreamCounter: Int = 0
}
