/*
 * Gson maps the OneStream API's live channels into this class. No field has @SerializedName, so
 * each JSON key must match the camelCase property name exactly.
 */
package com.ralvaro.smartersprotv.callback

/** Live channels of the OneStream API. */
class LiveStreamsCallbackOneStreamAPI {
    var liveStreamsList: List<LiveStream>? = null

    class LiveStream {
        var streamId: String? = null
        var num: String? = null
        var name: String? = null
        var streamIcon: String? = null
        var epgChannelId: String? = null
        var categoryId: String? = null
        var added: String? = null
        var tvArchive: String? = null
        var tvArchiveDuration: String? = null
        /**
         * The channel's links arrive as one string.
         */
        var links: String? = null
    }
}
