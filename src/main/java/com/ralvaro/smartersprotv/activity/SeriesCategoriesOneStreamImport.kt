/*
 * Follows the same clear-then-insert flow for series categories, but the new rows come from the
 * category list of a single one-stream callback object instead of a list of callbacks.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.callback.LiveStreamCategoriesCallbackOneStream

class SeriesCategoriesOneStreamImport(
    private val activity: ImportDataActivity,
    private val stream: LiveStreamCategoriesCallbackOneStream
) {
    fun invokeSuspend(): Any? {
        return try {
            activity.liveStreamDBHandlerActivity?.makeEmptySeriesCategories(
                activity.userID,
                activity.loginType,
                "user"
            )
            activity.liveStreamDBHandlerActivity?.addSeriesCategoriesOneStream(stream.categoryList)
        } catch (e: Exception) {
            // Errors are swallowed, and the caller gets Unit.
            return Unit
        }
    }
}
