package com.ralvaro.smartersprotv.callback

import com.google.gson.annotations.SerializedName

/** TMDB images of a movie or TV show (movie/{id}/images, tv/{id}/images). */
class TMDBMovieImageCallback {
    var logos: List<Logo>? = null

    class Logo {
        @SerializedName("file_path")
        var filePath: String? = null
    }
}
