package com.ralvaro.smartersprotv.callback

import com.google.gson.annotations.SerializedName

/** Announcements of the panel: `result` is "success" when the request was accepted. */
class GetAnnouncementsSBPPanelCallback {
    var result: String? = null
    var sc: String? = null
    /**
     * Null when the response has no data list.
     */
    var data: ArrayList<GetAnnouncementsSBPPanelPojo>? = null

    class GetAnnouncementsSBPPanelPojo {
        var id: String? = null
        var title: String? = null
        var message: String? = null

        /**
         * Kept as the panel's text and not parsed here.
         */
        @SerializedName("create_date")
        var createDate: String? = null

        /** 1 once this device has read it (the panel counts reads per device id). */
        var seen: Int = 0
    }
}
