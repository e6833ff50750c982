/*
 * Copies the series details held in the activity's currentSeriesInfo fields into one
 * RecentMoviesInfoModel and stores it for the user in the recent movies and series info table. The
 * caller must fill those fields before calling. The model is always typed "series" and takes its
 * URL from currentMovieURL. Any exception is swallowed, so a failed save goes unnoticed.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel

fun ImportDataActivity.saveSeriesEpisodeInfo(tmdbMovieNameFilePath: String?) {


    /**************STORING PARSED SERIES INFO INTO DATABASE*************/
    try {

        val movieInfo = RecentMoviesInfoModel()
        movieInfo.name = currentSeriesInfoName
        movieInfo.director = currentSeriesInfoDirector
        movieInfo.backdropPath = currentSeriesInfoBackdrop
        movieInfo.cast = currentSeriesInfoCast
        movieInfo.streamID = currentSeriesInfoSeriesID
        movieInfo.description = currentSeriesInfoPlot
        movieInfo.genre = currentSeriesInfoGenre
        movieInfo.categoryID = currentSeriesInfoCategoryID
        movieInfo.releaseDate = currentSeriesReleaseDate
        movieInfo.rating = currentSeriesInfoRating
        movieInfo.type = "series"
        movieInfo.url = currentMovieURL
        // The season count is the size of seasonsArray at call time; for example, three parsed
        // seasons give 3.
        movieInfo.seasons = seasonsArray.size
        movieInfo.cover = currentSeriesInfoCover
        movieInfo.youtubeTrailer = currentSeriesInfoTrailer
        movieInfo.lastModified = currentSeriesInfoLastModified
        movieInfo.num = currentSeriesNum
        movieInfo.tmdbMovieNameFilePath = tmdbMovieNameFilePath

        // A null handler skips the save without error.
        liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(movieInfo, "user", userID)
    } catch (e: Exception) {}

}
