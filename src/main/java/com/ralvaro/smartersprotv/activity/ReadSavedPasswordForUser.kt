/*
 * Searches the current user ID's saved parental passwords for the first entry whose userDetail
 * contains the username and whose password is non-empty. It writes that entry's userDetail, and
 * its password status when non-empty, back through the caller's refs. A null list is treated as
 * empty, and any exception is swallowed, leaving the refs as they stood at that point.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.model.PasswordDBModel
import com.ralvaro.smartersprotv.utils.Common
import kotlin.jvm.internal.Ref

internal fun DashboardTVActivity.readSavedPasswordForUser(
    username: String,
    usernameDB: Ref.ObjectRef<String>,
    passwordStatus: Ref.ObjectRef<String>
) {
    try {
        var passwords: ArrayList<PasswordDBModel>? =
            liveStreamDBHandlerActivity?.getAllPassword(Common.getUserID(context!!))

        if (passwords == null) {
            passwords = java.util.ArrayList()
        }
        if (passwords.isNotEmpty()) {
            for (savedPassword in passwords) {
                if (savedPassword.userDetail.contains(username)) {
                    if (savedPassword.userPassword != null && savedPassword.userPassword.length > 0) {
                        usernameDB.element = savedPassword.userDetail ?: ""
                        if (savedPassword.passwordStatus != null && savedPassword.passwordStatus.length != 0) {
                            passwordStatus.element = savedPassword.passwordStatus ?: ""
                        }
                        // Stops at the first match, whereas checkUsernameSkipStatus keeps the last
                        // one.
                        break
                    }
                }
            }
        }
    } catch (e: java.lang.Exception) {
    }
}
