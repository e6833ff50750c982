/*
 * Replaces the user's stored movie categories: the existing ones for this user ID and login type
 * are deleted first, then the given callback list is added.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.callback.VodCategoriesCallback

class VodCategoriesImport(
    private val activity: ImportDataActivity,
    private val callbacks: List<VodCategoriesCallback>
) {
    fun invokeSuspend(): Any? {
        return try {
            activity.liveStreamDBHandlerActivity?.makeEmptyMovieCategory(
                activity.userID,
                activity.loginType,
                "user"
            )
            activity.liveStreamDBHandlerActivity?.addMovieCategories(
                callbacks,
                "user",
                activity.userID
            )
        } catch (e: Exception) {
            // Errors yield Unit.
            return Unit
        }
    }
}
