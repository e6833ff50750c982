/*
 * Deletes the user's movie categories and re-adds them from the category list carried by a single
 * one-stream callback object, through the activity's database handler.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.callback.LiveStreamCategoriesCallbackOneStream

class VodCategoriesOneStreamImport(
    private val activity: ImportDataActivity,
    private val stream: LiveStreamCategoriesCallbackOneStream
) {
    fun invokeSuspend(): Any? {
        return try {
            activity.liveStreamDBHandlerActivity?.makeEmptyMovieCategory(
                activity.userID,
                activity.loginType,
                "user"
            )
            activity.liveStreamDBHandlerActivity?.addMovieCategoriesOneStream(stream.categoryList)
        } catch (e: Exception) {
            // Exceptions are swallowed, and Unit is returned.
            return Unit
        }
    }
}
