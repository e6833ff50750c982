/*
 * Declares the callbacks a series detail view implements to receive TMDB results, each as a
 * nullable response object; only images have a failure method. Unlike SearchMoviesInterface it
 * extends no base interface.
 */
package com.ralvaro.smartersprotv.interfaces

import com.ralvaro.smartersprotv.callback.SearchTMDBTVShowsCallback
import com.ralvaro.smartersprotv.callback.TMDBCastsCallback
import com.ralvaro.smartersprotv.callback.TMDBMovieImageCallback
import com.ralvaro.smartersprotv.callback.TMDBTVShowsInfoCallback
import com.ralvaro.smartersprotv.callback.TMDBTrailerCallback

/** Answers of SearchTVShowsPresenter: what TMDB knows of a series. */
interface SearchTVShowsInterface {
    fun getTVShowsInfo(searchTMDBTVShowCallback: SearchTMDBTVShowsCallback?)
    fun getSeriesImages(imageCallback: TMDBMovieImageCallback?)
    fun getSeriesImagesFailed()
    fun getTVShowCasts(castsCallback: TMDBCastsCallback?)
    /**
     * Genre and director arrive together in one info object.
     */
    fun getTVShowsGenreAndDirector(infoCallback: TMDBTVShowsInfoCallback?)
    fun getTrailerTVShows(searchTMDBTrailerCallback: TMDBTrailerCallback?)
}
