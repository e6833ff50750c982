/*
 * Loads the user's last added OneStream movies; a null handler, null result or any error leaves
 * the list as it was.
 */
package com.ralvaro.smartersprotv.activity

fun ImportDataActivity.loadLastAddedMoviesOneStreamApi() {
    //last added movies list
    try {
        lastAddedMoviesListOneStream =
            liveStreamDBHandlerActivity?.getLastAddedMoviesOneStreamAPI(
                "user",
                userID
            )!!
    } catch (e: Exception) {
    }
}
