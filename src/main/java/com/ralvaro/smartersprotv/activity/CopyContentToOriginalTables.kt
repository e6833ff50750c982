/*
 * Copies live, movie and series content into the main tables in that order, then clears the backup
 * tables for the scheduled playlist user and resets the background update status. It then makes
 * sure an "all_content" import-status row exists and marks it downloaded. The background import
 * status of each of the three categories is reset to not downloaded.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.model.ImportStatusModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.utils.SmartersLog

internal suspend fun DashboardTVActivity.copyContentToOriginalTables() {
    SmartersLog.e("loggg", "starting content copying from bg tables to original tables on dashboard")
    copyLiveContentToOriginalTables()
    copyMoviesContentToOriginalTables()
    copySeriesContentToOriginalTables()
    Common.clearBackupTables(Common.getScheduledPlaylistUserID(context))
    SmartersLog.e("loggg", "backup tables cleared")
    Common.setPlaylistUpdateStatusInBackground(context, "")
    try {
        val allDatesDb: ImportStatusModel? = Common.liveStreamDBHandler?.getdateDBStatus("all_content")
        // A row whose status, time and type are all empty counts as missing, so a fresh
        // not-downloaded "all_content" row is inserted for the current app type and user ID before
        // the update below marks it downloaded.
        if (allDatesDb != null && allDatesDb.status.equals("") && allDatesDb.time.equals("") && allDatesDb.type.equals("")) {
            val importStatusModel = ImportStatusModel()
            importStatusModel.type = "all_content"
            importStatusModel.status = AppConst.NOT_DOWNLOADED_STATUS
            importStatusModel.date = ""
            importStatusModel.time = ""
            importStatusModel.sourceRef = ""
            val importDataStatusArrayList = ArrayList<ImportStatusModel>()
            importDataStatusArrayList.add(0, importStatusModel)
            val currentAppType = Common.getCurrentAPPType(this@copyContentToOriginalTables)
            Common.liveStreamDBHandler?.importDataStatusArrayList(importDataStatusArrayList, currentAppType, "user", Common.getUserID(this@copyContentToOriginalTables))
        }
        // This runs whether or not a row was just inserted; any exception in this block is
        // swallowed, leaving the remaining status updates unapplied.
        liveStreamDBHandlerActivity?.updateImportStatus("all_content", AppConst.DOWNLOADED_STATUS)
        liveStreamDBHandlerActivity?.updateImportStatusBG("live", AppConst.NOT_DOWNLOADED_STATUS)
        liveStreamDBHandlerActivity?.updateImportStatusBG("movies", AppConst.NOT_DOWNLOADED_STATUS)
        liveStreamDBHandlerActivity?.updateImportStatusBG("series", AppConst.NOT_DOWNLOADED_STATUS)
    } catch (e: Exception) {
    }
}
