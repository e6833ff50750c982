/*
 * Puts the multi-user handler's allUsers into the ref, or null without a handler.
 */
package com.ralvaro.smartersprotv.fragment

import com.ralvaro.smartersprotv.utils.Common
import kotlin.jvm.internal.Ref

fun loadAllUsers(allPlaylists: Ref.ObjectRef<Any?>) {
    allPlaylists.element = Common.multiUserDBHandler?.allUsers

}
