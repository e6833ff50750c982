/*
 * Fills a shared reference with the current user's import status rows from the activity's database
 * handler.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.model.ImportStatusModel
import com.ralvaro.smartersprotv.utils.Common
import kotlin.jvm.internal.Ref

internal fun DashboardTVActivity.loadAllContentStatus(allContentStatus: Ref.ObjectRef<ArrayList<ImportStatusModel>>) {
    // Throws if the context, the handler or its result is null.
    allContentStatus.element = liveStreamDBHandlerActivity?.getdateDBStatus(
        Common.getUserID(context!!)
    )!!
}
