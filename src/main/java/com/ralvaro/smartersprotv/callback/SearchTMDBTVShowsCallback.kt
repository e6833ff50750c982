/*
 * Gson maps a TMDB TV search response into this class: the total count and the matched shows.
 */
package com.ralvaro.smartersprotv.callback

import com.google.gson.annotations.SerializedName

/** TMDB TV show search (search/tv). */
class SearchTMDBTVShowsCallback {
    @SerializedName("total_results")
    var totalResults: Int? = null

    /**
     * Both the list and its elements are nullable, so readers must handle a null entry.
     */
    var results: List<Result?>? = null

    class Result {
        var id: Int? = null
        var name: String? = null

        @SerializedName("original_name")
        var originalName: String? = null
    }
}
