package com.ralvaro.smartersprotv.fragment

import com.google.firebase.database.DataSnapshot
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.model.MoviesModelClass
import com.ralvaro.smartersprotv.utils.AppConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MoviesFragment.processFavoriteSnapshot(dataSnapshot: DataSnapshot) {
    // Lists and maps to hold keys
    val keysWithStringValues = mutableListOf<String?>()
    val keysWithDateTimeValues = HashMap<String?, Long>()

    // Traverse the snapshot and seperate keys based on value type
    for (snapshot in dataSnapshot.children) {
        val value = snapshot.value

        // Check if the value is of type Long (assuming we use Long to represent date/time)
        if (value is Long) {
            // Long values are treated as timestamps, and a repeated key keeps its last value.
            keysWithDateTimeValues[snapshot.key] = value
        } else {
            if (!keysWithStringValues.contains(snapshot.key)){
                keysWithStringValues.add(snapshot.key)
            }

        }
    }

    // Add keys with datetime values after keys with string values, then reverse the whole list
    if (keysWithDateTimeValues.isNotEmpty()){
        // Oldest first, so after the reverse below the newest timestamped key leads, e.g. times 5,
        // 9 then reversed gives 9, 5, followed by the string keys in reverse order.
        val sortedDateValues = keysWithDateTimeValues.toList().sortedBy { it.second }.toMap()
        for (entry in sortedDateValues.entries) {
            keysWithStringValues.add(entry.key)
        }
        keysWithStringValues.reverse()
    }



    // Rebuild the favourites list from the database
    AppConst.movieFavouritesList.clear()
    withContext(Dispatchers.IO) {
        try {
            if (keysWithStringValues.isNotEmpty()) {

                for (streamId in keysWithStringValues) {
                    if (streamId != null) {

                        val singleLiveMovieInfoFromDB =
                            liveStreamDBHandlerFragment?.getSingleLiveMovieInfoFromDB(streamId,"movie")
                        // Only keeps rows whose streamId matches the key; a null lookup result
                        // is skipped.
                        if (singleLiveMovieInfoFromDB != null && singleLiveMovieInfoFromDB.streamId == streamId){
                            AppConst.movieFavouritesList.add(singleLiveMovieInfoFromDB)
                        }
                    }
                }
            }
        }catch (e: Exception){

        }

    }

    if (AppConst.movieFavouritesList.isNotEmpty()){
        AppConst.movieFavoritesRowShowing = true

        // Favourites row uses category id "-1" and sits at index 0, matching the categories list.
        val favouritesRow = MoviesModelClass()
        favouritesRow.currentIndexPosition = 0
        favouritesRow.liveStreamCategoryID = "-1"//-1 represents the favourites category
        favouritesRow.liveStreamCategoryName = getString(R.string.favorites_camel_case)
        // The counter counts any duplicates, so it can be higher than the deduplicated list.
        favouritesRow.liveStreamCounter = AppConst.movieFavouritesList.size
        // Remove duplicates from AppConst.movieFavouritesList
        val uniqueMoviesList = ArrayList<LiveStreamsDBModel>()
        // Keeps the first occurrence of each streamId; the check is quadratic in the list size.
        for (newItem in AppConst.movieFavouritesList) {
            if (newItem != null) {
                var isDuplicate = false
                for (existingItem in uniqueMoviesList) {
                    if (existingItem != null && existingItem.streamId == newItem.streamId) {
                        isDuplicate = true
                    }
                }
                if (!isDuplicate) {
                    uniqueMoviesList.add(newItem)
                }
            }
        }
        favouritesRow.moviesList.addAll(uniqueMoviesList)
        try {
            // Uses the first favourite's ids; failures are swallowed, leaving the refresh flag
            // unset.
            movieCategoriesAdapter?.addFavoritesInAdapter(favouritesRow,rowIndex,"updateFromfirebase", AppConst.movieFavouritesList[0].categoryId,AppConst.movieFavouritesList[0].streamId)
            AppConst.shouldRefreshHomeSectionAdapters = true

        }catch (e: Exception){

        }

    }else{

        // No favourites left, so the row is removed rather than shown empty.
        removeFavoriteRowAndNotifyAdapter()
    }

}
