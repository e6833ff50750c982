package com.ralvaro.smartersprotv.model

import com.google.gson.annotations.SerializedName

/** Response of the per-channel EPG service: the channel's programmes, times as "yyyyMMddHHmmss" (UTC). */
class SmartersEPGResponseModel {
    @SerializedName("channel_id")
    var channelId: String? = null

    /**
     * Stays null, not empty, when the reply has no "epg_listings" key.
     */
    @SerializedName("epg_listings")
    var epgListings: List<Listing>? = null

    class Listing {
        var title: String? = null
        var description: String? = null
        /**
         * Text in the form given above; nothing here parses it.
         */
        var start: String? = null
        var end: String? = null
    }
}
