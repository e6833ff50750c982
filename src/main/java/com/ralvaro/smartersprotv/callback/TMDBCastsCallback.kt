/*
 * Gson maps the cast list of a TMDB credits response into this class. profile_path is mapped to
 * profilePath.
 */
package com.ralvaro.smartersprotv.callback

import com.google.gson.annotations.SerializedName

/** TMDB credits of a movie (movie/{id}/credits). */
class TMDBCastsCallback {
    var cast: List<Cast>? = null

    class Cast {
        var name: String? = null
        var character: String? = null

        @SerializedName("profile_path")
        var profilePath: String? = null
    }
}
