/*
 * Loads the user's last added Xtream Codes series; any null or error keeps the previous list.
 */
package com.ralvaro.smartersprotv.activity

fun ImportDataActivity.loadLastAddedSeries() {
    //last added series list
    try {
        lastAddedSeriesListXtreamCodes = liveStreamDBHandlerActivity?.getLastAddedSeries(
            "user",
            userID
        )!!
    } catch (e: Exception) {
    }
}
