/*
 * Loads EPG data for a date on the IO dispatcher, then builds the visible results back on the
 * calling context. The loading state is shown only for a first batch. With the default timeline
 * option, results come straight from the load. Otherwise the rows buffered in tempMap are merged
 * into map before setupResults, and the buffer is cleared afterwards so the next call starts
 * empty.
 */
package com.ralvaro.smartersprotv.fragment

import com.ralvaro.smartersprotv.tvGuideFiles.ProgramGuideFragment
import com.ralvaro.smartersprotv.utils.AppConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate

internal suspend fun EpgFragment.loadAndSetupEpg( addItemsAndSetupTimeLine: Boolean, fromLocalDate: LocalDate) {
    if (addItemsAndSetupTimeLine) {
        setState(ProgramGuideFragment.State.Loading)
    }
    withContext(Dispatchers.IO) {
        loadEpgFromDb(fromLocalDate)
    }
        if (loadChannelsWithCondition == AppConst.default_EPG_TIMELINE_OPTION) {
            if (!isMoreEPGDataAvailable) {
                // When no more EPG data remains, focus-change listening is switched back on before
                // the results are built.
                ProgramGuideFragment.setShouldListenToFocusChangeEvent(true)
            }
            setupResults(fromLocalDate = fromLocalDate, isFirstBatch = addItemsAndSetupTimeLine)

        } else {
            if (tempMap.isNotEmpty()) {
                    map.putAll(tempMap)
            }
            setupResults(fromLocalDate = fromLocalDate, isFirstBatch = addItemsAndSetupTimeLine)
             tempMap.clear()
        }
}
