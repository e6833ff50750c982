/*
 * Fills a caller's Ref.LongRef from the database's all_content import status, subtracting its
 * stored time from the current clock.
 */
package com.ralvaro.smartersprotv.fragment

import com.ralvaro.smartersprotv.model.ImportStatusModel
import com.ralvaro.smartersprotv.utils.Common
import kotlin.jvm.internal.Ref

// Stores the milliseconds elapsed since the last background update of all content
fun setElapsedSinceLastUpdate(timeLastUpdatedLive: Ref.LongRef) {
    // A missing record, an empty time or a thrown exception such as a non-numeric time leaves the
    // ref unchanged.
    try {
        val model: ImportStatusModel? = Common.liveStreamDBHandler
            ?.getdateDBStatusBG("all_content")
        if (model != null && !model.time.isNullOrEmpty()) {
            timeLastUpdatedLive.element =
                System.currentTimeMillis() - (model.time?.toLong() ?: 0L)
        }
    } catch (ignored: java.lang.Exception) {
    }
}
