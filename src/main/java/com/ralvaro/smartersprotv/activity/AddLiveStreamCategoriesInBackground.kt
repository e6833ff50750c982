/*
 * Replaces the user's stored live categories with the given list: the handler's empty step runs
 * first, then the add, and any exception is caught and ignored.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.callback.LiveStreamCategoriesCallback
import com.ralvaro.smartersprotv.utils.Common

suspend fun ImportDataActivity.addLiveStreamCategoriesInBackground(
    liveStreamCategoriesCallback: List<LiveStreamCategoriesCallback>
) {
    try {
        liveStreamDBHandlerActivity?.makeEmptyLiveCategory(
            userID,
            loginType,
            "user"
        )

        // The user ID here comes from Common.getUserID(context), not the userID field used by the
        // empty step.
        liveStreamDBHandlerActivity?.addLiveCategories(
            liveStreamCategoriesCallback,
            "user",
            Common.getUserID(context)
        )
    } catch (e: Exception) {

    }
}
