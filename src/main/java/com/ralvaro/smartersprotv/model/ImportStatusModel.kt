package com.ralvaro.smartersprotv.model

/** One import status row: how far the download of live, movies, series or all content got. */
class ImportStatusModel {
    var type: String? = null
    var status: String? = null
    var date: String? = null
    /**
     * Date and time are kept as two separate strings, not one timestamp, so compare them together.
     */
    var time: String? = null
    var sourceRef: String? = null
}
