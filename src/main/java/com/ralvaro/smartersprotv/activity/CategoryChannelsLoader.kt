/*
 * Suspending activity extension returning allChannelsWithCatLeftSideAsync's result unchanged.
 */
package com.ralvaro.smartersprotv.activity

suspend fun LiveTVChannelPlayerActivityIJK.loadCategoryChannels(): String? {
    return allChannelsWithCatLeftSideAsync()
}
