/*
 * Clears the importing user's stored data after the no-content dialog: live, movie and series
 * categories and streams, EPG data and sources, parental-password skip status, user, password and
 * import-status rows, both recent-info tables, and finally the multi-user entry. Every handler
 * call is skipped when liveStreamDBHandlerActivity is null.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.utils.Common

suspend fun ImportDataActivity.CustomDialogNoContentAvailable.clearUserDataInBackground(
    activity: ImportDataActivity
) {
    // Deletions run in sequence; the first exception ends the block and is ignored, so the later
    // tables, including the multi-user entry, keep their rows.
    try {
        // The login type the import ran with: the log-out has cleared the login preferences by now.
        val appType = activity.loginType


// live
        activity.liveStreamDBHandlerActivity?.makeEmptyLiveCategory(
            activity.userID, activity.loginType, "user"
        )
        activity.liveStreamDBHandlerActivity?.makeEmptyLiveStreams(
            activity.userID, activity.loginType, "user"
        )

// movies
        activity.liveStreamDBHandlerActivity?.makeEmptyMovieCategory(
            activity.userID, activity.loginType, "user"
        )
        activity.liveStreamDBHandlerActivity?.makeEmptyVODStreams(
            activity.userID, activity.loginType, "user"
        )

// series
        activity.liveStreamDBHandlerActivity?.makeEmptySeriesCategories(
            activity.userID, activity.loginType, "user"
        )
        activity.liveStreamDBHandlerActivity?.makeEmptySeriesStreams(
            activity.userID, activity.loginType, "user"
        )

// EPG + sources
        activity.liveStreamDBHandlerActivity?.makeEmptyEPGWithUserID(
            activity.userID, appType
        )
        activity.liveStreamDBHandlerActivity?.deleteAllEPGSources(
            activity.userID, appType
        )

// password status
        activity.liveStreamDBHandlerActivity?.deleteFromParentalPasswordSkipStatus(
            activity.userID
        )

// user data
        activity.liveStreamDBHandlerActivity?.deleteDataForUser(
            activity.userID
        )
        // Password and import-status rows are scoped by user and login type, unlike the user and
        // recent-info rows, which go by user ID alone.
        activity.liveStreamDBHandlerActivity?.deletePasswordDataForUser(
            activity.userID, appType
        )
        activity.liveStreamDBHandlerActivity?.deleteImportStatusForUser(
            activity.userID, appType
        )
        activity.liveStreamDBHandlerActivity?.deleteFromRecentMoviesSeriesInfoTable(
            activity.userID
        )
        activity.liveStreamDBHandlerActivity?.deleteFromRecentMoviesSeriesInfoTableOneStream(
            activity.userID
        )
// Multi user
        Common.multiUserDBHandler?.deleteUserAPI(activity.userID)

    } catch (e: Exception) {
    }
}
