/*
 * Makes sure an "all_content" import status record exists, then marks it downloaded. The stored
 * status is looked up first. A new not-downloaded record is inserted for the current app type and
 * user only when that lookup comes back blank. The downloaded update runs afterwards in either
 * case, and any exception is swallowed.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.model.ImportStatusModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

fun ImportDataActivity.markAllContentDownloaded() {
    /**************CHECKING IF ALL CONTENT RECORD EXISTS IN THE DATABASE*************/
    try {
        val statusModel = Common.getLiveStreamDBHandler()?.getdateDBStatus("all_content")
        // Status, time and type all blank counts as no stored record; a null handler or model
        // makes the check false, so nothing is inserted.
        if (statusModel?.status == ""
            &&
            statusModel.time == ""
            &&
            statusModel.type == ""
        ) {

            val model = ImportStatusModel()
            model.type = "all_content"
            model.status = AppConst.NOT_DOWNLOADED_STATUS
            model.date = ""
            model.time = ""
            model.sourceRef = ""


            val list: ArrayList<ImportStatusModel> = ArrayList()

            list.add(0, model)

            val currentAPPType = Common.getCurrentAPPType(context)
            Common.getLiveStreamDBHandler()
                ?.importDataStatusArrayList(list, currentAPPType, "user", userID)

        }

        // Runs through the activity's handler rather than Common's, whether or not the insert
        // happened.
        liveStreamDBHandlerActivity?.updateImportStatus(
            "all_content", AppConst.DOWNLOADED_STATUS
        )
    } catch (e: Exception) {
    }

}
