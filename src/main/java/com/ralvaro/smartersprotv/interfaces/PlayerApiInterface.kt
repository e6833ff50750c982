/*
 * Declares the callbacks a view implements to receive playlist content for six kinds: live
 * categories, live streams, movie categories, movie streams, series categories and series streams.
 * Each kind has three methods: a list method for the panel API, a OneStream method taking one
 * response object, and a failure method taking a message. None has a default body, so an
 * implementer must define every one.
 */
package com.ralvaro.smartersprotv.interfaces

import com.ralvaro.smartersprotv.callback.GetSeriesStreamCallback
import com.ralvaro.smartersprotv.callback.GetSeriesStreamCallbackOneStream
import com.ralvaro.smartersprotv.callback.GetSeriesStreamCategoriesCallback
import com.ralvaro.smartersprotv.callback.LiveStreamCategoriesCallback
import com.ralvaro.smartersprotv.callback.LiveStreamCategoriesCallbackOneStream
import com.ralvaro.smartersprotv.callback.LiveStreamsCallback
import com.ralvaro.smartersprotv.callback.LiveStreamsCallbackOneStreamAPI
import com.ralvaro.smartersprotv.callback.VodCategoriesCallback
import com.ralvaro.smartersprotv.callback.VodStreamsCallback
import com.ralvaro.smartersprotv.callback.VodStreamsCallbackOneStream

/** Answers of PlayerApiPresenter: the playlist's categories and streams, panel API or OneStream. */
interface PlayerApiInterface {
    /**
     * Takes no data; it is the only method not tied to one content kind.
     */
    fun atProcess()

    /**
     * Unlike the movie and series list methods, the live ones take a MutableList, so an
     * implementer may add to or remove from the list it is handed.
     */
    fun getLiveStreamCategories(liveStreamCatList: MutableList<LiveStreamCategoriesCallback>?)
    fun getLiveStreamCategoriesOneStream(callback: LiveStreamCategoriesCallbackOneStream?)
    fun getLiveStreamCatFailed(message: String?)

    fun getLiveStreams(live: MutableList<LiveStreamsCallback>?)
    fun getLiveStreamsOneStreamAPI(callback: LiveStreamsCallbackOneStreamAPI?)
    fun getLiveStreamFailed(message: String?)

    fun getVODStreamCategories(list: List<VodCategoriesCallback>?)
    /**
     * Movie and series OneStream category results reuse LiveStreamCategoriesCallbackOneStream, so
     * all three OneStream category methods receive the same type.
     */
    fun getVODStreamCategoriesOneStream(oneStream: LiveStreamCategoriesCallbackOneStream?)
    fun getVODStreamCatFailed(stmsg: String?)

    fun getVODStreams(list: List<VodStreamsCallback>?)
    fun getVODStreamsOneStreamAPI(oneStream: VodStreamsCallbackOneStream?)
    fun getVODStreamsFailed(statusMsg: String?)

    fun getSeriesCategories(categories: List<GetSeriesStreamCategoriesCallback>?)
    fun getSeriesCategoriesOneStream(categories: LiveStreamCategoriesCallbackOneStream?)
    fun getSeriesStreamCatFailed(msg: String?)

    fun getSeriesStreams(streams: List<GetSeriesStreamCallback>?)
    fun getSeriesStreamsOneStreamAPI(streams: GetSeriesStreamCallbackOneStream?)
    fun getSeriesStreamsFailed(message: String?)
}
