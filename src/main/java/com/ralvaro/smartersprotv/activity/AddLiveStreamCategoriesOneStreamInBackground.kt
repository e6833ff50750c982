/*
 * Empties the user's live categories, then adds the one-stream response's categoryList; a null
 * handler skips both calls, and any exception is caught and ignored.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.callback.LiveStreamCategoriesCallbackOneStream

suspend fun ImportDataActivity.addLiveStreamCategoriesOneStreamInBackground(
    liveStreamCategoriesCallback: LiveStreamCategoriesCallbackOneStream
) {
    try {
        liveStreamDBHandlerActivity?.makeEmptyLiveCategory(
            userID,
            loginType,
            "user"
        )

        liveStreamDBHandlerActivity?.addLiveCategoriesOneStream(
            liveStreamCategoriesCallback.categoryList
        )
    } catch (e: Exception) {

    }
}
