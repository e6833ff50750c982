/*
 * Builds a series RecentMoviesInfoModel from the activity's OneStream fields and saves it through
 * the OneStream insert. It works like saveSeriesEpisodeInfo, but it sets no URL and adds a TMDB ID
 * and a duration. Any exception is swallowed.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel

fun ImportDataActivity.saveSeriesEpisodeInfoOneStream(tmdbMovieNameFilePath: String?) {


    /**************STORING PARSED SERIES INFO INTO DATABASE*************/
    try {

        val movieInfo = RecentMoviesInfoModel()
        movieInfo.name = currentSeriesInfoNameOneStream
        movieInfo.director = currentSeriesInfoDirectorOneStream
        movieInfo.backdropPath = currentSeriesInfoBackdropOneStream
        movieInfo.cast = currentSeriesInfoCastOneStream
        movieInfo.streamID = currentSeriesInfoSeriesIDOneStream
        movieInfo.description = currentSeriesInfoPlotOneStream
        movieInfo.genre = currentSeriesInfoGenreOneStream
        movieInfo.categoryID = currentSeriesInfoCategoryIDOneStream
        movieInfo.releaseDate = currentSeriesReleaseDateOneStream
        movieInfo.rating = currentSeriesInfoRatingOneStream
        movieInfo.type = "series"
        // seasonsArray is shared with the Xtream Codes path, so it must hold this series' seasons
        // when the method is called.
        movieInfo.seasons = seasonsArray.size
        movieInfo.cover = currentSeriesInfoCoverOneStream
        movieInfo.youtubeTrailer = currentSeriesInfoTrailerOneStream
        movieInfo.lastModified = currentSeriesInfoLastModifiedOneStream
        movieInfo.tmdbID = currentSeriesInfoTmdbIDOneStream
        // The duration is filled from the episode runtime, not a series-level length.
        movieInfo.duration = currentSeriesInfoEpisodeRuntimeOneStream
        movieInfo.num = currentSeriesNumOneStream
        movieInfo.tmdbMovieNameFilePath = tmdbMovieNameFilePath

        // Unlike the Xtream Codes save, no user type or ID is passed.
        liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTableOneStream(movieInfo)
    } catch (e: Exception) {}

}
