/*
 * Replaces the user's live channels with the one-stream response's liveStreamsList, marks the live
 * import downloaded, and reports the add's outcome through liveStreamsSavedToDB.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.callback.LiveStreamsCallbackOneStreamAPI
import com.ralvaro.smartersprotv.utils.AppConst
import kotlin.jvm.internal.Ref

suspend fun ImportDataActivity.importLiveStreamsOneStreamApi(
    liveStreamsSavedToDB: Ref.BooleanRef,
    liveStreamsOneStreamAPI: LiveStreamsCallbackOneStreamAPI
) {
    try {
        liveStreamDBHandlerActivity?.makeEmptyLiveStreams(
            userID,
            loginType,
            "user"
        )

        // emptyLive is cleared before the add, so it stays false even when the add fails.
        emptyLive = false

        liveStreamsSavedToDB.element = try {
            liveStreamDBHandlerActivity
                ?.addAllAvailableChannelOneStreamAPI(
                    liveStreamsOneStreamAPI.liveStreamsList
                ) == true
        } catch (e: Exception) {
            false
        }

        liveStreamDBHandlerActivity?.updateImportStatus(
            "live",
            AppConst.DOWNLOADED_STATUS
        )
    } catch (e: Exception) {
    }
}
