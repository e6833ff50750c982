/*
 * Rebuilds the user's series streams. It clears the stored rows, resets the activity's
 * empty-series flag, inserts the callback list, and stores in savedToDb whether the insert
 * returned true, then marks the series import as downloaded. savedToDb is a shared boolean box, so
 * the outcome reaches whoever created it.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.callback.GetSeriesStreamCallback
import com.ralvaro.smartersprotv.utils.AppConst
import kotlin.jvm.internal.Ref

class SeriesStreamsImport(
    private val activity: ImportDataActivity,
    private val callbacks: List<GetSeriesStreamCallback>,
    private val savedToDb: Ref.BooleanRef
) {
    fun invokeSuspend(): Any? {
        return try {
            activity.liveStreamDBHandlerActivity?.makeEmptySeriesStreams(
                activity.userID,
                activity.loginType,
                "user"
            )
            try {
                activity.setEmptySeries(false)
                savedToDb.element =
                    activity.liveStreamDBHandlerActivity?.addAllSeriesStreams(
                        callbacks,
                        "user",
                        activity.userID
                    ) == true
            } catch (e: java.lang.Exception) {
                // A failed insert only sets the flag to false, and the import status below is
                // still updated.
                savedToDb.element = false
            }
            activity.liveStreamDBHandlerActivity?.updateImportStatus(
                "series",
                AppConst.DOWNLOADED_STATUS
            )
        } catch (e: Exception) {
            return Unit
        }
    }
}
