/*
 * Rebuilds the series favourites from a database snapshot and updates the favourites row. Keys
 * whose value is not a Long come first, in snapshot order, then Long-valued keys sorted ascending.
 * Each key is looked up as a series id on the IO dispatcher and kept only if the returned row
 * carries that id. AppConst.seriesFavouritesList is cleared and refilled. Then either a
 * deduplicated Favourites row with category id "-1" goes to the adapter, or the row is removed
 * when nothing matched.
 */
package com.ralvaro.smartersprotv.fragment

import com.google.firebase.database.DataSnapshot
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.model.SeriesDBModel
import com.ralvaro.smartersprotv.model.SeriesModelClass
import com.ralvaro.smartersprotv.utils.AppConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SeriesFragment.handleFavouriteSeriesSnapshot(rootSnapshot: DataSnapshot) {
    val tempList = ArrayList<String>()
    val tempMap = HashMap<String?, Long?>()
    for (dataSnapshot in rootSnapshot.children) {
        // A Long value sends the key to the map for ordering; any other value, null included, puts
        // the key straight into tempList once.
        if (dataSnapshot.value != null && dataSnapshot.value is Long) {
            val key = dataSnapshot.key
            val value = dataSnapshot.value as Long
            tempMap[key] = value
        } else {
            if (!tempList.contains(dataSnapshot.key)) tempList.add(dataSnapshot.key!!)
        }
    }
    // For example, keys valued 30 and 10 are appended with the 10 key first, after all non-Long
    // keys.
    if (tempMap.isNotEmpty()) {
        // Entries are appended in order of their Long value
        val mapEntries = tempMap.toList().sortedBy { (_, value) -> value }.toMap()
        for (mapEntry in mapEntries) {
            tempList.add(mapEntry.key!!)
        }
    }
    // The list is cleared before the lookups, so the previous favourites are gone even if every
    // lookup fails.
    AppConst.seriesFavouritesList.clear()
    withContext(Dispatchers.IO) {
        try {
            if (tempList.isNotEmpty()) {
                for (item in tempList) {
                    if (item != null) {
                        // An id with no row gives an empty SeriesDBModel, which the id check
                        // skips. A null handler throws; the catch then skips that id, and the
                        // remaining favourites are still loaded.
                        try {
                            val favSeries = liveStreamDBHandlerFragment?.getSeriesStreamsWithSeriesId(item)!!
                            if (item == favSeries.seriesID.toString()) AppConst.seriesFavouritesList.add(favSeries)
                        } catch (ignored: Exception) {
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }
    if (AppConst.seriesFavouritesList.isNotEmpty()) {
        AppConst.isSeriesFavoritesRowShowing = true
        val favouritesRow = SeriesModelClass()
        favouritesRow.currentIndexPosition = 0
        favouritesRow.liveStreamCategoryID = "-1"
        favouritesRow.liveStreamCategoryName = getString(R.string.favorites_camel_case)
        // Keep only the first entry for each series id
        val filterFavourites = ArrayList<SeriesDBModel?>()
        for (selected in AppConst.seriesFavouritesList) {
            if (selected != null) {
                var alreadyAdded = false
                for (added in filterFavourites) {
                    if (added != null && added.seriesID == selected.seriesID) alreadyAdded = true
                }
                if (!alreadyAdded) filterFavourites.add(selected)
            }
        }
        favouritesRow.seriesList.addAll(filterFavourites)
        try {
            // The first favourite's category and series ids are passed with rowIndex. If this call
            // throws, the refresh flag below is not set.
            seriesCategoriesAdapter?.addFavoritesInAdapter(
                favouritesRow, rowIndex,
                "updateFromfirebase",
                AppConst.seriesFavouritesList[0].categoryId,
                AppConst.seriesFavouritesList[0].seriesID
            )
            AppConst.shouldRefreshHomeSectionAdapters = true
        } catch (ignored: Exception) {
        }
    } else removeFavoriteRowAndNotifyAdapter()
}
