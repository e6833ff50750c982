/*
 * Gson maps one movie from the panel into this class. Annotated fields read snake_case keys, and
 * num, name, rating, added, genre and duration read keys of their own name. Every value is kept as
 * text.
 */
package com.ralvaro.smartersprotv.callback

import com.google.gson.annotations.SerializedName

/** A movie of the panel (get_vod_streams). */
class VodStreamsCallback {
    var num: String? = null

    var name: String? = null

    @SerializedName("stream_type")
    var streamType: String? = null

    @SerializedName("stream_id")
    var streamId: String? = null

    @SerializedName("stream_icon")
    var streamIcon: String? = null

    var rating: String? = null

    /**
     * This is the five-point rating as text, beside the plain rating.
     */
    @SerializedName("rating_5based")
    var ratingFiveBased: String? = null

    var added: String? = null

    @SerializedName("category_id")
    var categoryId: String? = null

    @SerializedName("container_extension")
    var containerExtension: String? = null

    @SerializedName("custom_sid")
    var customSid: String? = null

    @SerializedName("direct_source")
    var directSource: String? = null

    @SerializedName("tmdb_id")
    var tmdbId: String? = null

    var genre: String? = null

    /**
     * Adult status arrives as text, not a boolean.
     */
    @SerializedName("is_adult")
    var isAdult: String? = null

    /**
     * The duration is text; readers parse it if they need a number.
     */
    var duration: String? = null
}
