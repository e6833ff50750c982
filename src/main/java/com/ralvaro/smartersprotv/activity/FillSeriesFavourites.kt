/*
 * Looks up each key as a series and appends matching records to the shared series favourites list,
 * ignoring any failure.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

suspend fun fillSeriesFavourites(
    keys: ArrayList<String>
) {
    // An exception, such as a null handler or result, stops the loop for all remaining keys.
    try {
        if (keys.isNotEmpty()) {
            for (item in keys) {
                val seriesDBModel =
                    Common.liveStreamDBHandler?.getSeriesStreamsWithSeriesId(item)!!
                // seriesID is compared as a string, so key "12" matches a seriesID of 12.
                if (item == seriesDBModel.seriesID.toString()) {
                    AppConst.seriesFavouritesList.add(
                        seriesDBModel
                    )
                }
            }
        }
    } catch (e: Exception) {

    }
}
