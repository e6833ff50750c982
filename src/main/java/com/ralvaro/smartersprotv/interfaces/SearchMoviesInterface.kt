/*
 * Declares the callbacks a movie detail view implements to receive TMDB results, each as a
 * nullable response object. Only the images result has a failure method in this interface.
 */
package com.ralvaro.smartersprotv.interfaces

import com.ralvaro.smartersprotv.callback.SearchTMDBMoviesCallback
import com.ralvaro.smartersprotv.callback.TMDBCastsCallback
import com.ralvaro.smartersprotv.callback.TMDBGenreCallback
import com.ralvaro.smartersprotv.callback.TMDBMovieImageCallback
import com.ralvaro.smartersprotv.callback.TMDBPersonInfoCallback
import com.ralvaro.smartersprotv.callback.TMDBTrailerCallback

/** Answers of SearchMoviesPresenter: what TMDB knows of a movie. */
interface SearchMoviesInterface : BaseInterface {
    fun getMovieImages(tmdbMovieImageCallback: TMDBMovieImageCallback?)
    fun getMovieImagesFailed()
    /**
     * getCastImages and getCasts both receive the same TMDBCastsCallback type.
     */
    fun getCastImages(tmdbCastsCallback: TMDBCastsCallback?)
    fun getCasts(tmdbCastsCallback: TMDBCastsCallback?)
    fun getGenre(tmdbGenreCallback: TMDBGenreCallback?)
    fun getMovieInfo(searchTMDBMoviesCallback: SearchTMDBMoviesCallback?)
    fun getPerson(tmdbPersonInfoCallback: TMDBPersonInfoCallback?)
    fun getTrailer(searchTMDBTrailerCallback: TMDBTrailerCallback?)
}
