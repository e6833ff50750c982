package com.ralvaro.smartersprotv.interfaces

import com.google.gson.JsonElement

/** Answers of SeriesPresenter: a series' info with its seasons and episodes, as raw JSON. */
interface SeriesInterface : BaseInterface {
    /**
     * The JSON is passed on unparsed and may be null. The panel and OneStream sources each have
     * their own error call.
     */
    fun getSeriesEpisodeInfo(jsonElementResponse: JsonElement?)
    fun seriesError(error: String?)
    fun getSeriesEpisodeInfoOneStream(jsonElementResponse: JsonElement?)
    fun seriesErrorOneStream(error: String?)
}
