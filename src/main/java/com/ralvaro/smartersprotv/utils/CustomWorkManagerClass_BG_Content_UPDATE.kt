package com.ralvaro.smartersprotv.utils

import android.content.Context
import androidx.work.ListenableWorker.Result
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler

class CustomWorkManagerClass_BG_Content_UPDATE  {
    private suspend fun fetchScheduledPlaylistData() {
        try {
            loginPreferencesSharedPref =
                context.getSharedPreferences(
                    AppConst.LOGIN_SHARED_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            loginType = Common.getCurrentAPPType(context) ?: "" //appType
            username = Common.getScheduledPlaylistUsername(context) ?: ""
            password = Common.getScheduledPlaylistPassword(context) ?: ""
            if(Common.getCurrentAPPType(context)?.contains(AppConst.TYPE_ONESTREAM_API) == true){
                oneStreamToken = Common.getOneStreamToken(context)
            }
            // An empty or missing stored user ID becomes 0 through parseIntZero.
            userID = Common.parseIntZero(Common.getScheduledPlaylistUserID(context) ?: "")

            liveStreamDBHandlerActivity = LiveStreamDBHandler(context)
            checkPlaylistDownloadedStatus()
            // Backup tables are cleared only after the download status check and before the live
            // TV categories are fetched.
            Common.clearBackupTables(Common.getScheduledPlaylistUserID(context))
            fetchLiveTVCategories()
        } catch (e: Exception) {
            SmartersLog.e("Work Manager", "result failure")
            // The failure Result is built but not returned, so callers see this method finish
            // normally.
            Result.failure()
        }
    }
}
