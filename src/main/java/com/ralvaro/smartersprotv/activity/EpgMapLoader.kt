/*
 * Stores one channel's EPG map in the shared reference, or an empty map if loading throws.
 */
package com.ralvaro.smartersprotv.activity

import kotlin.jvm.internal.Ref

suspend fun LiveTVChannelPlayerActivityIJK.loadEpgMap(
    map: Ref.ObjectRef<HashMap<String, Any>>,
    currentEpgChannelID: String
) {
    try {
        map.element = showEPGAsync(currentEpgChannelID)
    } catch (e: Exception) {
        map.element = hashMapOf()
    }
}
