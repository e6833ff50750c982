/*
 * Fills EPG data from the database for a date, loading the channels first if none are held yet.
 * The default timeline option loads all channels in one call. Any other option gathers conditional
 * batches into tempMap. Any exception ends the load silently.
 */
package com.ralvaro.smartersprotv.fragment

import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import org.threeten.bp.LocalDate

internal suspend fun EpgFragment.loadEpgFromDb( fromLocalDate: LocalDate) {
    try {
        if (liveListDetailAvailable.isEmpty()) {
            loadChannelsFromDB()
        }
            if (loadChannelsWithCondition == AppConst.default_EPG_TIMELINE_OPTION) {
                loadEPGFromDBAllChannels(fromLocalDate = fromLocalDate)
            } else {
                // Batches are pulled until tempMap reaches one chunk or no more data is available.
                // For example, with a chunk size of 50 and batches of 20 new keys, the sizes go
                // 20, 40, 60, which takes three passes.
                do {
                    if (!isMoreEPGDataAvailable) {
                        break
                    }
                    tempMap.putAll(loadEPGFromDBWithCondition())
                } while (tempMap.isEmpty() || tempMap.size < Common.getChunkSize())
            }
    } catch (e: Exception) {
    }
}
