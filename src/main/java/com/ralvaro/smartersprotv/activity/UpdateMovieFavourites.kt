/*
 * Rebuilds the movie favourites from a database snapshot and refreshes the activity's movies
 * adapter. Children without a Long value become plain IDs in snapshot order, and those with a Long
 * value are appended after them, sorted by that value. After the shared list is cleared, the IDs
 * are resolved through fillMovieFavourites on the IO dispatcher. If any favourites were found, a
 * Favorites model with category ID "-1" is built.
 */
package com.ralvaro.smartersprotv.activity

import android.annotation.SuppressLint
import com.google.firebase.database.DataSnapshot
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.model.MoviesModelClass
import com.ralvaro.smartersprotv.utils.AppConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@SuppressLint("NotifyDataSetChanged")
suspend fun updateMovieFavourites(
    activity: ViewAllVODActivity,
    rootSnapshot: DataSnapshot
) {
    val fetchedIdArray = arrayListOf<String>()
    val prioritisedMap = mutableMapOf<String, Long>()
    rootSnapshot.children.forEach { snapshotItem ->
        if (snapshotItem.getValue() != null
            && snapshotItem.getValue() is Long
        ) {
            prioritisedMap[snapshotItem.key!!] = snapshotItem.value as Long
        } else {
            if (!fetchedIdArray.contains(snapshotItem.key))
                fetchedIdArray.add(snapshotItem.key!!)
        }
    }
    // Example: children x (text), y=5 and z=2 give the order x, z, y.
    if (prioritisedMap.isNotEmpty()) {
        // Keys stored with a numeric value are appended in order of that value
        prioritisedMap.entries.sortedBy { entry -> entry.value }.associate { entry ->
            entry.key to entry.value
        }.onEach { item ->
            fetchedIdArray.add(item.key)
        }
    }
    // fillMovieFavourites only appends, so without this clear the favourites from an earlier
    // snapshot would remain.
    AppConst.movieFavouritesList.clear()
    withContext(Dispatchers.IO) {
        fillMovieFavourites(
            fetchedIdArray
        )
    }
    if (AppConst.movieFavouritesList.isNotEmpty()) {
        AppConst.movieFavoritesRowShowing = true
        MoviesModelClass().apply {
            this.currentIndexPosition = 0
            this.liveStreamCategoryID = "-1"
            this.liveStreamCategoryName =
                activity.getString(R.string.favorites_camel_case)
            // Nulls are dropped and only the first record for each stream ID is kept.
            moviesList.addAll(
                AppConst.movieFavouritesList.filterNotNull().distinctBy { favItem -> favItem.streamId })
        }.also {
            activity.allMoviesAdapter?.notifyDataSetChanged()
        }
    } else {
        // The adapter is notified even when no favourites remain.
        activity.allMoviesAdapter?.notifyDataSetChanged()
    }
}
