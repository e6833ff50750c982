/*
 * Builds the dashboard's recent-items list and its home poster lists from the activity's stream
 * database. Movies and series are fetched, passed through the activity's helper methods, and
 * mapped into RecentMoviesInfoModel items appended to activity.recentMoviesInfoModelList, which is
 * then pushed to activity.viewModel. After that, the last-added posters are read from the
 * database, split into the shared AppConst movie and series lists, and the home list is rebuilt
 * from them. The app type (OneStream API or not) decides both the field mapping and which database
 * query is used.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

class LastAddedMoviesSeriesLoader(private val activity: DashboardTVActivity) {

    /**
     * Any exception not caught by an inner try ends the load quietly and is not rethrown; work
     * already done, such as items added to shared lists, stays.
     */
    fun load() {
        try {
            // If the handler or its result is null, the !! throws and the outer catch skips the
            // whole load, so neither the recent list nor the poster lists change.
            var movies = activity.getLiveStreamDBHandlerActivity()
                ?.getAllLiveStreasWithCategoryId("-5", "movie", false)!!

            var series = activity.getLiveStreamDBHandlerActivity()
                ?.getAllSeriesStreamsWithCategoryId("-5", false)!!

            // Both raw lists go through these activity helpers before the lists used below are
            // taken from them, so the order of these calls decides which items are mapped.
            activity.removeFirst6Movies(movies)
            activity.removeFirst6Series(series)

            val movies15 = activity.getFirst15Movies(movies)
            val series15 = activity.getFirst15Series(series)

            // Movies and series each have their own try. If the third movie has a null num, its !!
            // throws, the two movies already added stay, and the series are still mapped.
            try {
                // For the OneStream API an item copies the stream's own type plus its TMDB ID,
                // adult flag, genre and links; other app types get fewer fields and the fixed type
                // "movies".
                if (Common.getCurrentAPPType(activity.context!!).equals(AppConst.TYPE_ONESTREAM_API)) {
                    if (movies15 != null && movies15.isNotEmpty()) {
                        for (i in movies15.indices) {
                            val recentItem = RecentMoviesInfoModel().apply {
                                num = Common.parseIntZero(movies15[i].num!!)
                                name = movies15[i].name
                                type = movies15[i].streamType
                                streamID = movies15[i].streamId
                                tmdbID = movies15[i].tmdbID
                                cover = movies15[i].streamIcon
                                rating = movies15[i].ratingFromTen
                                adult = movies15[i].isAdult
                                categoryID = movies15[i].categoryId
                                genre = movies15[i].genre
                                url = movies15[i].links
                                containerExtension = movies15[i].contaiinerExtension
                                duration = movies15[i].movieDuraton.toString()
                            }
                            // recentMoviesInfoModelList is not cleared here, so each call appends
                            // to whatever it already holds.
                            activity.recentMoviesInfoModelList.add(recentItem)
                        }
                    }
                } else {
                    if (movies15 != null && movies15.isNotEmpty()) {
                        for (i in movies15.indices) {
                            val recentItem = RecentMoviesInfoModel().apply {
                                cover = movies15[i].streamIcon
                                name = movies15[i].name
                                streamID = movies15[i].streamId
                                categoryID = movies15[i].categoryId
                                containerExtension = movies15[i].contaiinerExtension
                                num = Common.parseIntZero(movies15[i].num!!)
                                duration = movies15[i].movieDuraton.toString()
                                rating = movies15[i].ratingFromTen
                                type = "movies"
                            }
                            activity.recentMoviesInfoModelList.add(recentItem)
                        }
                    }
                }
            } catch (_: Exception) {}

            try {
                // For the OneStream API the series' streamID and streamType are copied; otherwise
                // the numeric seriesID becomes the streamID string and the type is fixed to
                // "series".
                if (Common.getCurrentAPPType(activity.context!!).equals(AppConst.TYPE_ONESTREAM_API)) {
                    if (series15 != null && series15.isNotEmpty()) {
                        for (i in series15.indices) {
                            val recentItem = RecentMoviesInfoModel().apply {
                                num = Common.parseIntZero(series15[i].num!!)
                                name = series15[i].name
                                streamID = series15[i].streamID
                                cover = series15[i].cover
                                description = series15[i].plot
                                cast = series15[i].cast
                                director = series15[i].director
                                genre = series15[i].genre
                                releaseDate = series15[i].releaseDate
                                lastModified = series15[i].last_modified
                                rating = series15[i].rating
                                categoryID = series15[i].categoryId
                                youtubeTrailer = series15[i].youTubeTrailer
                                backdropPath = series15[i].backdrop
                                type = series15[i].streamType
                            }
                            activity.recentMoviesInfoModelList.add(recentItem)
                        }
                    }
                } else {
                    if (series15 != null && series15.isNotEmpty()) {
                        for (i in series15.indices) {
                            val recentItem = RecentMoviesInfoModel().apply {
                                num = Common.parseIntZero(series15[i].num!!)
                                name = series15[i].name
                                streamID = series15[i].seriesID.toString()
                                cover = series15[i].cover
                                description = series15[i].plot
                                cast = series15[i].cast
                                director = series15[i].director
                                genre = series15[i].genre
                                releaseDate = series15[i].releaseDate
                                lastModified = series15[i].last_modified
                                rating = series15[i].rating
                                categoryID = series15[i].categoryId
                                youtubeTrailer = series15[i].youTubeTrailer
                                backdropPath = series15[i].backdrop
                                type = "series"
                            }
                            activity.recentMoviesInfoModelList.add(recentItem)
                        }
                    }
                }
            } catch (_: Exception) {}

            // This runs after both blocks, so the view model gets the movies first, then the
            // series.
            activity.viewModel.updateList(activity.recentMoviesInfoModelList)

            // The app type picks which query supplies the last-added posters. A null handler gives
            // an empty list, and then the steps below leave all three poster lists empty.
            val lastAddedMoviesSeries = if (Common.getCurrentAPPType(activity.context!!).equals(AppConst.TYPE_ONESTREAM_API)) {
                activity.getLiveStreamDBHandlerActivity()?.getLastAddedMoviesSeriesFromDBOneStream() ?: arrayListOf()
            } else {
                activity.getLiveStreamDBHandlerActivity()?.getLastAddedMoviesSeriesFromDB() ?: arrayListOf()
            }

            // The shared home list now refers to the returned list itself, which is read to fill
            // the two typed lists and is then cleared and reused.
            AppConst.homeFragmentPosterList = lastAddedMoviesSeries

            // Sort the posters into movies and series, then keep up to three of each for the home list
            AppConst.moviesFragmentPosterList.clear()
            AppConst.seriesFragmentPosterList.clear()
            if (AppConst.homeFragmentPosterList.size > 0) {
                for (i in 0 until AppConst.homeFragmentPosterList.size) {
                    // A poster whose type is "movies", "movie" or "vod" counts as a movie; any
                    // other value, null included, sends it to the series list.
                    val posterType = AppConst.homeFragmentPosterList[i].type
                    if (posterType.equals("movies") || posterType.equals("movie") || posterType.equals("vod"))
                        // Both lists are emptied above, so each load holds only this playlist's
                        // posters.
                        AppConst.moviesFragmentPosterList.add(AppConst.homeFragmentPosterList[i])
                    else
                        AppConst.seriesFragmentPosterList.add(AppConst.homeFragmentPosterList[i])
                }
            }
            // This clear must come after the split loop, which reads this same list; clearing
            // first would leave both typed lists empty.
            AppConst.homeFragmentPosterList.clear()

            // Movies are added before series: with 5 movies and 2 series the home list holds 3
            // movies, then 2 series. With exactly 3 movies, addAll adds all 3.
            if (AppConst.moviesFragmentPosterList.size > 3) {
                for (i in 0..2) AppConst.homeFragmentPosterList.add(AppConst.moviesFragmentPosterList[i])
            } else AppConst.homeFragmentPosterList.addAll(AppConst.moviesFragmentPosterList)

            if (AppConst.seriesFragmentPosterList.size > 3) {
                for (i in 0..2) AppConst.homeFragmentPosterList.add(AppConst.seriesFragmentPosterList[i])
            } else AppConst.homeFragmentPosterList.addAll(AppConst.seriesFragmentPosterList)

        } catch (_: Exception) {}
    }
}
