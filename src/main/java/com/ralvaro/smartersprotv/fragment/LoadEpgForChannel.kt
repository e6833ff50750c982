/*
 * Fetches the EPG list for one channel id into caller-owned refs and records availability as the
 * string "true" or "false".
 */
package com.ralvaro.smartersprotv.fragment

import com.ralvaro.smartersprotv.utils.Common
import kotlin.jvm.internal.Ref

internal fun EpgFragment.loadEpgForChannel(currentEpgChannelID: String?,  isEPGAvailable: Ref.ObjectRef<String?>, epgList: Ref.ObjectRef<ArrayList<Any>?>) {
    try {
        if (currentEpgChannelID.isNullOrEmpty()) {
            isEPGAvailable.element = "false"
        } else {
            epgList.element = Common.getLiveStreamDBHandler()?.getEPG(epgChannelID = currentEpgChannelID)
            // This is set to "true" even when the handler is null and epgList receives null; a
            // null or empty id, or an exception, gives "false" and leaves epgList untouched.
            isEPGAvailable.element = "true"
        }
    } catch (e: Exception) {
        isEPGAvailable.element = "false"
    }
}
