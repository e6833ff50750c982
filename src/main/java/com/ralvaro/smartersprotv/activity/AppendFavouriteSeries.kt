/*
 * Fills the shared series list for the selected category: for "-1" the series favourites are
 * appended, while any other ID replaces the list with the database handler's results.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.model.SeriesDBModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import kotlin.jvm.internal.Ref

suspend fun appendFavouriteSeries(
    activity: ViewAllVODActivity,
    seriesList: Ref.ObjectRef<ArrayList<SeriesDBModel>>
): Any {
    // The favourites path returns addAll's Boolean and the other path returns Unit, hence the Any
    // return type.
    return if (activity.currentlySelectedCategoryID.equals("-1"))
        seriesList.element.addAll(AppConst.seriesFavouritesList)
    else {
        // Assigning element drops any entries the list already held.
        seriesList.element = Common.liveStreamDBHandler?.getAllSeriesStreamsWithCategoryId(
            activity.currentlySelectedCategoryID,
            false
        )!!
        Unit
    }
}
