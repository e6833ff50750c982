package com.ralvaro.smartersprotv.activity

import android.animation.TimeAnimator
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonElement
import com.ralvaro.smartersprotv.callback.GetEpisdoeDetailsCallback
import com.ralvaro.smartersprotv.interfaces.PlayerApiInterface
import com.ralvaro.smartersprotv.interfaces.SearchMoviesInterface
import com.ralvaro.smartersprotv.interfaces.SearchTVShowsInterface
import com.ralvaro.smartersprotv.interfaces.SeriesInterface
import com.ralvaro.smartersprotv.interfaces.VodInterface
import com.ralvaro.smartersprotv.utils.SmartersLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class ImportDataActivity : BaseActivity(), TimeAnimator.TimeListener, PlayerApiInterface,
    VodInterface, SeriesInterface, SearchMoviesInterface, SearchTVShowsInterface {

    private var currentSeriesReleaseDate: String? = null

    private val episdoeDetailsCallbacksList = ArrayList<GetEpisdoeDetailsCallback>()
    private val seasonsArray = ArrayList<Int>()
    private var currentSeriesInfoCoverOneStream: String? = null
    private var currentSeriesInfoPlotOneStream: String? = null
    private var currentSeriesInfoCastOneStream: String? = null
    private var currentSeriesInfoDirectorOneStream: String? = null
    private var currentSeriesInfoGenreOneStream: String? = null
    private var currentSeriesReleaseDateOneStream: String? = null
    private var currentSeriesInfoRatingOneStream: String? = null
    private var currentSeriesInfoTmdbIDOneStream: String? = null
    private var currentSeriesInfoBackdropOneStream: String? = null
    private var currentSeriesInfoTrailerOneStream: String? = null

    private var seriesRequestCountNumber = 0
    private lateinit var currentlyCompletedLive_Movies_Series: String

    private fun seriesEpisodeInfoResponse(
        jsonElement: JsonElement?,
        tmdbMovieNameFilePath: String
    ) {

        SmartersLog.e("dashboard", "called seriesEpisodeInfoResponse()")
        try {
            // The season list is cleared before the coroutine is queued, so a second response
            // arriving before this one runs can wipe seasons another pending block has not used
            // yet.
            seasonsArray.clear()
            // The whole response is handled on the main thread, so the counter, progress bar and
            // shared lists change on one thread; only the file load at the end is moved to IO.
            lifecycleScope.launch(Dispatchers.Main) {
                seriesRequestCountNumber++
                currentlyCompletedLive_Movies_Series = "series"
                updateProgressBarForSeriesInfo()
                if (jsonElement != null) {

                    var jsonObject: JSONObject? = null
                    var episodesString: String? = null

                    var infoObject: JSONObject? = null

                    try {
                        jsonObject = JSONObject(jsonElement.toString())
                    } catch (_: Exception) {
                    }

                    try {
                        if (jsonObject != null) {
                            if (jsonObject.has("episodes")) {
                                episodesString = jsonObject.getString("episodes")
                            }
                        }
                    } catch (_: Exception) {
                    }


                    try {
                        if (jsonObject != null && jsonObject.has("info") && jsonObject.get("info") is JSONObject) {
                            infoObject = jsonObject.getJSONObject("info")
                        }

                        if (infoObject != null) {
                            if (infoObject.has("releaseDate")) {
                                currentSeriesReleaseDate = infoObject.getString("releaseDate")

                                // An empty release date is stored as "N/A"; a missing key leaves
                                // the value from the previous series untouched.
                                if (currentSeriesReleaseDate?.isEmpty() == true) {
                                    currentSeriesReleaseDate = "N/A"
                                }

                            }
                        }
                    } catch (e: Exception) {
                    }


                    if (episodesString != null) {
                        // A literal empty-array string means no episodes; other empty shapes such
                        // as an empty object still fall through and parse to nothing.
                        if (episodesString != "[]") {
                            try {
                                // The episodes field can be a JSON array of season arrays or an
                                // object keyed by season; both shapes are tried, and only the one
                                // matching the actual type does any work.
                                if (jsonObject?.get("episodes") is JSONArray) {
                                    val episodeArray = jsonObject.getJSONArray("episodes")

                                    val length = episodeArray.length()
                                    // The list is cleared here and not earlier, so a response
                                    // whose episodes field is neither an array nor an object
                                    // leaves the previous series' episodes in place for the season
                                    // scan below.
                                    episdoeDetailsCallbacksList.clear()
                                    for (i in 0 until length) {
                                        val episodeArrayElement = episodeArray[i]

                                        if (episodeArrayElement is JSONArray) {
                                            val jsonArrayEpisode =
                                                JSONArray(episodeArrayElement.toString())
                                            val length = jsonArrayEpisode.length()
                                            episodeSetFromJson(jsonArrayEpisode, length)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }


                            try {
                                // The object form is checked after the array form; since a value
                                // can't be both, at most one branch clears and refills the episode
                                // list.
                                if (jsonObject?.get("episodes") is JSONObject) {
                                    val episodeJSONObject: JSONObject =
                                        jsonObject.getJSONObject("episodes")

                                    episdoeDetailsCallbacksList.clear()
                                    // Key order in org.json's object follows its internal map, so
                                    // episodes can be added in a different season order than the
                                    // server sent; the season list below keeps first-seen order.
                                    val keys: Iterator<String> = episodeJSONObject.keys()
                                    while (keys.hasNext()) {
                                        val key = keys.next()
                                        if (episodeJSONObject.get(key) is JSONArray) {
                                            val episodeArrayElement = episodeJSONObject[key]
                                            val jsonArrayEpisode =
                                                JSONArray(episodeArrayElement.toString())
                                            val length = jsonArrayEpisode.length()
                                            episodeSetFromJson(jsonArrayEpisode, length)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }


                    if (episdoeDetailsCallbacksList.isNotEmpty()) {
                        for (i in episdoeDetailsCallbacksList.indices) {
                            if (episdoeDetailsCallbacksList[i].seasonNumber != null) {
                                val seasonNumber = episdoeDetailsCallbacksList[i].seasonNumber
                                // A season number of -1 is treated like a missing one and never
                                // enters the season list.
                                if (!(seasonNumber == null || seasonNumber == -1)) {
                                    // Duplicates are skipped, so each season appears once no
                                    // matter how many episodes it has.
                                    if (!seasonsArray.contains(
                                            episdoeDetailsCallbacksList[i].seasonNumber
                                        )
                                    ) {
                                        seasonsArray.add(episdoeDetailsCallbacksList[i].seasonNumber!!)
                                    }
                                }
                            }
                        }
                    }

                    // Loading the episode info file is the only step done off the main thread, and
                    // it finishes before the proceed call after this block.
                    withContext(Dispatchers.IO) {
                        loadSeriesEpisodeInfo(this@ImportDataActivity, tmdbMovieNameFilePath)
                    }
                }

                // This runs whether or not jsonElement was null, so every response moves the
                // series import forward exactly once through this path.
                proceedFromSeriesInfo()
            }
        } catch (e: Exception) {
            // Only exceptions thrown synchronously before the coroutine starts reach this catch; a
            // failure inside the launched block does not come here and does not run this fallback
            // call.
            proceedFromSeriesInfo()
        }

    }

    /**
     * Same flow as seriesEpisodeInfoResponse, but it also fills the per-series OneStream detail
     * fields from "info" and uses the OneStream progress and proceed steps.
     */
    private fun seriesEpisodeInfoResponseOneStream(
        jsonElement: JsonElement?,
        tmdbMovieNameFilePath: String
    ) {

        try {
            seasonsArray.clear()
            lifecycleScope.launch(Dispatchers.Main) {
                seriesRequestCountNumber++
                currentlyCompletedLive_Movies_Series = "series"
                updateProgressBarForSeriesInfoOneStream()
                if (jsonElement != null) {

                    var jsonObject: JSONObject? = null
                    var episodesString: String? = null

                    var infoObject: JSONObject? = null

                    try {
                        jsonObject = JSONObject(jsonElement.toString())
                    } catch (_: Exception) {
                    }

                    try {
                        if (jsonObject != null) {
                            if (jsonObject.has("seasons")) {
                                // The value read here is discarded; this only throws, and is
                                // caught, when "seasons" is present but can't be read as a string.
                                jsonObject.getString("seasons")
                            }
                        }
                    } catch (_: Exception) {
                    }
                    try {
                        if (jsonObject != null) {
                            if (jsonObject.has("episodes")) {
                                episodesString = jsonObject.getString("episodes")
                            }
                        }
                    } catch (_: Exception) {
                    }

                    try {
                        if (jsonObject != null && jsonObject.has("info") && jsonObject.get("info") is JSONObject) {
                            infoObject = jsonObject.getJSONObject("info")
                        }
                    } catch (e: Exception) {
                        // A failed read of "info" leaves infoObject null, so every detail block
                        // below skips its field.
                        infoObject = null
                    }

                    try {
                        // Each detail field is written only while still null or empty; once set,
                        // later responses never overwrite it until something outside this method
                        // resets it.
                        if (currentSeriesInfoCoverOneStream.isNullOrEmpty()) {
                            // getString throws when "cover" is missing, so that case is handled by
                            // the catch and the field stays unset.
                            if (infoObject?.getString("cover") != null) {
                                val cover = infoObject.getString("cover") ?: ""
                                if (cover.isNotEmpty()) {
                                    currentSeriesInfoCoverOneStream = cover
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }

                    try {
                        if (currentSeriesInfoTrailerOneStream.isNullOrEmpty()) {
                            if (infoObject != null) {
                                if (infoObject.has("youtube_trailer")) {
                                    val youtubeTrailerString =
                                        infoObject.getString("youtube_trailer") ?: ""

                                    if (youtubeTrailerString.isNotEmpty()) {
                                        currentSeriesInfoTrailerOneStream = youtubeTrailerString
                                    }
                                }
                            }
                        }
                    } catch (_: Exception) {
                    }

                    try {
                        if (currentSeriesInfoGenreOneStream.isNullOrEmpty()) {
                            if (infoObject != null) {
                                if (infoObject.has("genre")) {
                                    val genre = infoObject.getString("genre") ?: ""
                                    if (genre.isNotEmpty()) {
                                        currentSeriesInfoGenreOneStream = genre
                                    }
                                }
                            }
                        }
                    } catch (_: Exception) {
                    }

                    try {
                        if (currentSeriesReleaseDateOneStream.isNullOrEmpty()) {
                            if (infoObject != null) {
                                if (infoObject.has("release_date")) {
                                    val releaseDateString = infoObject.getString("release_date")
                                        ?: ""
                                    if (releaseDateString.isNotEmpty()) {
                                        currentSeriesReleaseDateOneStream = releaseDateString
                                    }
                                }
                            }
                        }
                    } catch (_: Exception) {
                    }

                    try {
                        if (currentSeriesInfoPlotOneStream.isNullOrEmpty()) {
                            if (infoObject != null) {
                                if (infoObject.has("plot")) {
                                    val plotString = infoObject.getString("plot") ?: ""
                                    if (plotString.isNotEmpty()) {
                                        currentSeriesInfoPlotOneStream = plotString
                                    }
                                }
                            }
                        }
                    } catch (_: Exception) {
                    }

                    try {
                        if (currentSeriesInfoCastOneStream.isNullOrEmpty()) {
                            if (infoObject != null) {
                                if (infoObject.has("cast")) {
                                    val castString = infoObject.getString("cast") ?: ""
                                    if (castString.isNotEmpty()) {
                                        currentSeriesInfoCastOneStream = castString
                                    }
                                }
                            }
                        }
                    } catch (_: Exception) {
                    }

                    try {
                        if (currentSeriesInfoRatingOneStream.isNullOrEmpty()) {
                            if (infoObject != null) {
                                if (infoObject.has("rating")) {
                                    // A numeric rating is cut to an integer before storing, so 7.8
                                    // becomes "7"; a non-numeric value is kept as its text.
                                    val ratingString =
                                        if (infoObject.get("rating") is Number) {

                                            (infoObject.get("rating") as Number).toInt().toString()

                                        } else {
                                            infoObject.get("rating").toString()
                                        }

                                    if (ratingString.isNotEmpty()) {
                                        currentSeriesInfoRatingOneStream = ratingString
                                    }
                                }
                            }
                        }
                    } catch (_: Exception) {
                    }


                    try {
                        if (currentSeriesInfoDirectorOneStream.isNullOrEmpty()) {
                            if (infoObject != null) {
                                if (infoObject.has("director")) {
                                    val directorString = infoObject.getString("director") ?: ""
                                    if (directorString.isNotEmpty()) {
                                        currentSeriesInfoDirectorOneStream = directorString
                                    }
                                }
                            }
                        }
                    } catch (_: Exception) {
                    }

                    try {
                        if (currentSeriesInfoBackdropOneStream.isNullOrEmpty()) {
                            if (infoObject != null) {
                                if (infoObject.has("backdrop_path")) {
                                    // org.json parses arrays as JSONArray
                                    val backdropArray = infoObject.get("backdrop_path") as JSONArray

                                    if (backdropArray.length() > 0) {
                                        // Only the first backdrop is kept.
                                        currentSeriesInfoBackdropOneStream = backdropArray.getString(0)
                                    }
                                }
                            }
                        }
                    } catch (_: Exception) {
                    }

                    try {
                        if (currentSeriesInfoTmdbIDOneStream.isNullOrEmpty()) {
                            if (infoObject != null) {
                                if (infoObject.has("tmdb_id")) {
                                    val tmdbIDString =
                                        if (infoObject.get("tmdb_id") is Number) {
                                            (infoObject.get("tmdb_id") as Number).toInt().toString()
                                        } else {
                                            infoObject.get("tmdb_id").toString()
                                        }

                                    if (tmdbIDString.isNotEmpty()) {
                                        currentSeriesInfoTmdbIDOneStream = tmdbIDString
                                    }
                                }
                            }
                        }
                    } catch (_: Exception) {
                    }

                    if (episodesString != null) {
                        if (episodesString != "[]") {
                            try {
                                if (jsonObject?.get("episodes") is JSONArray) {
                                    val episodeArray = jsonObject.getJSONArray("episodes")

                                    val length = episodeArray.length()
                                    // As in the first variant, clearing happens only once the
                                    // episodes shape is known, so an unexpected shape keeps the
                                    // earlier list for the season scan.
                                    episdoeDetailsCallbacksList.clear()
                                    for (i in 0 until length) {
                                        val episodeArrayElement = episodeArray[i]

                                        if (episodeArrayElement is JSONArray) {
                                            val jsonArrayEpisode =
                                                JSONArray(episodeArrayElement.toString())
                                            val length = jsonArrayEpisode.length()
                                            episodeSetFromJson(jsonArrayEpisode, length)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }


                            try {
                                if (jsonObject?.get("episodes") is JSONObject) {
                                    val episodeJSONObject: JSONObject =
                                        jsonObject.getJSONObject("episodes")

                                    episdoeDetailsCallbacksList.clear()
                                    val keys: Iterator<String> = episodeJSONObject.keys()
                                    while (keys.hasNext()) {
                                        val key = keys.next()
                                        if (episodeJSONObject.get(key) is JSONArray) {
                                            val episodeArrayElement = episodeJSONObject[key]
                                            val jsonArrayEpisode =
                                                JSONArray(episodeArrayElement.toString())
                                            val length = jsonArrayEpisode.length()
                                            episodeSetFromJson(jsonArrayEpisode, length)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }


                    // The season list is built only from episodes parsed in this call or kept from
                    // earlier, with -1 and duplicates dropped.
                    if (episdoeDetailsCallbacksList.isNotEmpty()) {
                        for (i in episdoeDetailsCallbacksList.indices) {
                            if (episdoeDetailsCallbacksList[i].seasonNumber != null) {
                                val seasonNumber = episdoeDetailsCallbacksList[i].seasonNumber
                                if (!(seasonNumber == null || seasonNumber == -1)) {
                                    if (!seasonsArray.contains(
                                            episdoeDetailsCallbacksList[i].seasonNumber
                                        )
                                    ) {
                                        seasonsArray.add(episdoeDetailsCallbacksList[i].seasonNumber!!)
                                    }
                                }
                            }
                        }
                    }

                    withContext(Dispatchers.IO) {
                        loadSeriesEpisodeInfoOneStream(
                            this@ImportDataActivity, tmdbMovieNameFilePath
                        )
                    }
                }
                // Runs after the IO load completes, or right away when jsonElement was null, so
                // each response advances the OneStream series import once.
                proceedFromSeriesInfoOneStream()
            }
        } catch (e: Exception) {
            proceedFromSeriesInfoOneStream()
        }
    }

}
