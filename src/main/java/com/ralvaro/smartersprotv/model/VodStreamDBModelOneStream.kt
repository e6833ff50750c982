package com.ralvaro.smartersprotv.model

/** A movie of the OneStream API, as its vod-streams list sends it and the database gives it back. */
class VodStreamDBModelOneStream {
    /**
     * The id is text, as vodInfoOneStream takes it; the panel's vodInfo takes an Int.
     */
    var streamId: String? = null
    var categoryId: String? = null
    var name: String? = null
    var num: String? = null
    var links: String? = null
    var movieImage: String? = null
    var tmdbID: String? = null
    var isAdult: String? = null
    var rating: String? = null
    var genre: String? = null
}
