package com.ralvaro.smartersprotv.fragment

import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

internal suspend fun addLiveFavourites(chunk: ArrayList<String?>) {
    try {
        if (chunk.isNotEmpty()) {
            chunk.forEach { item ->
                if (item != null) {
                    // A null handler throws here; the catch below then silently ends the whole
                    // pass, so later ids in the chunk are not added. A missing row gives an empty
                    // model, which the id check skips.
                    val liveStreamsDBModel: LiveStreamsDBModel = Common.getLiveStreamDBHandler()?.getSingleLiveMovieInfoFromDB(item, "live")!!
                    if (liveStreamsDBModel.streamId == item) {
                        AppConst.liveFavouritesList.add(liveStreamsDBModel)
                    }
                }
            }
        }
    } catch (e: Exception) {
    }
}
