/*
 * Appends to the shared movie list either the in-memory movie favourites, when the selected
 * category ID is "-1", or the movies the database handler returns for that category.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import kotlin.jvm.internal.Ref

suspend fun appendFavouriteMovies(
    activity: ViewAllVODActivity,
    moviesList: Ref.ObjectRef<ArrayList<LiveStreamsDBModel>>
): Boolean {
    // Returns what addAll reports, true only if the list changed; the !! throws if the handler or
    // its result is null.
    return moviesList.element.addAll(if (activity.currentlySelectedCategoryID.equals("-1"))
        AppConst.movieFavouritesList
    else
        Common.liveStreamDBHandler?.getAllLiveStreasWithCategoryId(
            activity.currentlySelectedCategoryID,
            "movie",
            false
        )!!)
}
