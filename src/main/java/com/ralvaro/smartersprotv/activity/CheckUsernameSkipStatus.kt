/*
 * Searches the current user ID's saved parental passwords for entries whose userDetail contains
 * the username and whose password is non-empty, writing the matching userDetail into the caller's
 * ObjectRef. Any exception, including a null handler or context, is swallowed.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.model.PasswordDBModel
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.utils.SmartersLog
import kotlin.jvm.internal.Ref

internal fun DashboardTVActivity.checkUsernameSkipStatus(
    username: String,
    usernameDB: Ref.ObjectRef<String>,
    parentalPasswordSkipStatus: Ref.BooleanRef
) {
    try {
        val passwords: ArrayList<PasswordDBModel> =
            liveStreamDBHandlerActivity?.getAllPassword(Common.getUserID(context!!))!!
        SmartersLog.e("Dashboard screen", "getAllPassword() results");
        for (password in passwords) {
            // The loop never breaks, so when several entries match, the last one wins.
            if (password.userDetail.contains(username)) {
                if (!password.userPassword?.isEmpty()!!) {
                    usernameDB.element = password.userDetail!!
                }
            }
        }
        // The skip flag is cleared only when no entry matched and the ref still holds an empty
        // string.
        if (usernameDB.element=="" && usernameDB.element?.length==0){
            parentalPasswordSkipStatus.element=false
        }
    } catch (e: Exception) {
    }
}
