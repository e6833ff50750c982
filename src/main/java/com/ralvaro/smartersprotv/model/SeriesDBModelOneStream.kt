package com.ralvaro.smartersprotv.model

/** A series of the OneStream API, as its series list sends it and the database gives it back. */
class SeriesDBModelOneStream {
    /**
     * Every field, ids and numbers too, is kept as nullable text; any of them may be unset.
     */
    var name: String? = null
    var num: String? = null
    var seriesID: String? = null
    var tmdbID: String? = null
    var cover: String? = null
    var youTubeTrailer: String? = null
    var genre: String? = null
    var releaseDate: String? = null
    var plot: String? = null
    var cast: String? = null
    var rating: String? = null
    var director: String? = null
    var backdrop: String? = null
    var last_modified: String? = null
    var episodeRunTime: String? = null
    var categoryId: String? = null
}
