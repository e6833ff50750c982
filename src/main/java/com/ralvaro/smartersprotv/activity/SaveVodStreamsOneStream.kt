/*
 * Replaces the stored movies with a OneStream VOD list. It clears the existing VOD streams, saves
 * the callback's list and records success in vodStreamsSavedToDB. It then marks the movies import
 * downloaded.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.callback.VodStreamsCallbackOneStream
import com.ralvaro.smartersprotv.utils.AppConst
import kotlin.jvm.internal.Ref

fun ImportDataActivity.saveVodStreamsOneStream(
    vodStreamsSavedToDB: Ref.BooleanRef,
    vodStreamsCallbacks: VodStreamsCallbackOneStream
) {

    /**************DELETING EXISTING MOVIES*************/
    try {
        liveStreamDBHandlerActivity?.makeEmptyVODStreams(
            userID,
            loginType, "user"
        )
        setEmptyMovies(false)

        /**************SAVING NEW MOVIES*************/
        try {
            // A null handler or null result throws at !!, and the inner catch turns that into
            // false.
            vodStreamsSavedToDB.element =
                liveStreamDBHandlerActivity?.addAllAvailableMoviesOneStreamAPI(
                    vodStreamsCallbacks.vodStreamsList
                )!!
        } catch (e: Exception) {
            vodStreamsSavedToDB.element = false
        }
        // Runs even when saving failed, but an error while clearing skips both the save and this
        // update.
        liveStreamDBHandlerActivity?.updateImportStatus(
            "movies",
            AppConst.DOWNLOADED_STATUS
        )

    } catch (e: Exception) {
    }
}
