/*
 * Looks up each key as a movie stream and appends matching records to the shared movie favourites
 * list, ignoring any failure.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

suspend fun fillMovieFavourites(
    keys: ArrayList<String>
) {
    // The try wraps the whole loop, so an exception on one key skips all remaining keys but keeps
    // entries already added.
    try {
        if (keys.isNotEmpty()) {
            for (item in keys) {
                val liveStreamsDBModel =
                    Common.liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(item, "movie")!!
                // A returned record whose stream ID differs from the key is not added.
                if (liveStreamsDBModel.streamId == item) {
                    AppConst.movieFavouritesList.add(
                        liveStreamsDBModel
                    )
                }
            }
        }
    } catch (e: Exception) {

    }
}
