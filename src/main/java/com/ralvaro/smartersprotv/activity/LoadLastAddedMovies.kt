/*
 * Loads the user's last added Xtream Codes movies; a null handler, null result or error keeps the
 * previous list.
 */
package com.ralvaro.smartersprotv.activity

fun ImportDataActivity.loadLastAddedMovies(){
    //last added movies list
    try {
        lastAddedMoviesListXtreamCodes = liveStreamDBHandlerActivity?.getLastAddedMovies(
            "user",
            userID
        )!!
    }catch (e: Exception){}
}
