/*
 * Clears the current user's stored series categories and then writes the supplied callback list in
 * their place, both through the activity's database handler when it is set.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.callback.GetSeriesStreamCategoriesCallback

class SeriesCategoriesImport(
    private val activity: ImportDataActivity,
    private val callbacks: List<GetSeriesStreamCategoriesCallback>
) {
    fun invokeSuspend(): Any? {
        return try {
            activity.liveStreamDBHandlerActivity?.makeEmptySeriesCategories(
                activity.userID,
                activity.loginType,
                "user"
            )
            activity.liveStreamDBHandlerActivity?.addSeriesCategories(
                callbacks,
                "user",
                activity.userID
            )
        } catch (e: Exception) {
            // Any failure, whether in the clear or the insert, ends with Unit instead of the
            // insert's result.
            return Unit
        }
    }
}
