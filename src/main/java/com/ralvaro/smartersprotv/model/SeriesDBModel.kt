package com.ralvaro.smartersprotv.model

/**
 * A series as LiveStreamDBHandler stores it, for both login types (OneStream series carry their
 * id in streamID as well). The constructor with every field builds placeholder rows such as the
 * "view all" poster, whose stream type is AppConst.POSTER_TYPE_VIEW_ALL.
 */
class SeriesDBModel(
    var idAuto: Int = 0,
    var num: String? = null,
    var name: String? = null,
    var streamType: String? = null,
    var seriesID: String? = null,
    var cover: String? = null,
    var plot: String? = null,
    var cast: String? = null,
    var director: String? = null,
    var genre: String? = null,
    var releaseDate: String? = null,
    var last_modified: String? = null,
    var rating: String? = null,
    var ratingFiveBased: String? = null,
    var backdrop: String? = null,
    var youTubeTrailer: String? = null,
    var episodeRunTime: String? = null,
    var categoryId: String? = null,
    var tmdbID: String? = null,
    var streamID: String? = null,
    var categoryName: String? = null,
    var userId: Int = 0,
    var seasons: Int = 0,
    var isAdult: String? = null,
    var links: String? = null,
    var url: String? = null,
    var added: String? = null,
    var tmdbMovieNameFilePath: String? = null
)
