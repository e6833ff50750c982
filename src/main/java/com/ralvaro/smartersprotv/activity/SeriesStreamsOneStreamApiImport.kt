/*
 * Rebuilds the user's series streams from one one-stream callback's series list. It clears the
 * existing rows, resets the activity's empty-series flag, inserts the list, and stores in
 * savedToDb whether the insert returned true.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.callback.GetSeriesStreamCallbackOneStream
import com.ralvaro.smartersprotv.utils.AppConst
import kotlin.jvm.internal.Ref

class SeriesStreamsOneStreamApiImport(private val activity: ImportDataActivity,
                            private val savedToDb: Ref.BooleanRef,
                            private val stream: GetSeriesStreamCallbackOneStream) {

    fun invokeSuspend(): Any? {
        return try {
           activity.liveStreamDBHandlerActivity?.makeEmptySeriesStreams(
                activity.userID,
                activity.loginType,
                "user"
            )

            try {
                 activity.setEmptySeries(false)
                // A null handler and a false result both leave savedToDb false, because of the ==
                // true comparison.
                savedToDb.element =
                     activity.liveStreamDBHandlerActivity?.addAllSeriesStreamsOneStreamAPI(stream.seriesStreamsList) == true
            } catch (e: java.lang.Exception) {
                savedToDb.element = false
            }
             // This status update still runs after a failed insert.
             activity.liveStreamDBHandlerActivity?.updateImportStatus(
                "series",
                AppConst.DOWNLOADED_STATUS
            )
        } catch (e: Exception) {
            return Unit
        }
    }
}
