/*
 * Replaces the user's stored live channels with the given list and marks the live import as
 * downloaded, reporting the add's outcome through the caller's liveStreamsSavedToDB flag.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.callback.LiveStreamsCallback
import com.ralvaro.smartersprotv.utils.AppConst
import kotlin.jvm.internal.Ref

suspend fun ImportDataActivity.importLiveStreams(
    liveStreamsCallbacks: List<LiveStreamsCallback>,
    liveStreamsSavedToDB: Ref.BooleanRef
) {
    try {
        liveStreamDBHandlerActivity?.makeEmptyLiveStreams(
            userID,
            loginType,
            "user"
        )

        emptyLive = false

        // The flag is false for a null handler, a false result or an exception in the add; the
        // status update below still runs.
        liveStreamsSavedToDB.element = try {
            liveStreamDBHandlerActivity
                ?.addAllAvailableChannel(
                    liveStreamsCallbacks,
                    "user",
                    userID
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
