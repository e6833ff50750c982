/*
 * Rebuilds the user's movie streams. It clears the stored rows, resets the activity's empty-movies
 * flag, inserts the callback list, keeps in the shared savedToDb box whether the insert returned
 * true, and marks the movies import as downloaded.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.callback.VodStreamsCallback
import com.ralvaro.smartersprotv.utils.AppConst
import kotlin.jvm.internal.Ref

class VodStreamsImport(
    private val activity: ImportDataActivity,
    private val callbacks: List<VodStreamsCallback>,
    private val savedToDb: Ref.BooleanRef
) {
    fun invokeSuspend(): Any? {
        return try {
            activity.liveStreamDBHandlerActivity?.makeEmptyVODStreams(
                activity.userID,
                activity.loginType,
                "user"
            )
            // Unlike the series imports, this flag is reset outside the inner try, so an exception
            // here skips both the insert and the status update and returns Unit.
            activity.setEmptyMovies(false)
            try {
                savedToDb.element =
                    activity.liveStreamDBHandlerActivity?.addAllAvailableMovies(
                        callbacks,
                        "user",
                        activity.userID
                    ) == true
            } catch (e: java.lang.Exception) {
                savedToDb.element = false
            }
            activity.liveStreamDBHandlerActivity?.updateImportStatus(
                "movies",
                AppConst.DOWNLOADED_STATUS
            )
        } catch (e: Exception) {
            return Unit
        }
    }
}
