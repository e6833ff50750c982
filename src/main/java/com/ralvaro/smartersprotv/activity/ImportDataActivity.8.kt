package com.ralvaro.smartersprotv.activity

import android.animation.TimeAnimator
import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import com.ralvaro.smartersprotv.callback.GetSeriesStreamCallback
import com.ralvaro.smartersprotv.callback.GetSeriesStreamCallbackOneStream
import com.ralvaro.smartersprotv.callback.GetSeriesStreamCategoriesCallback
import com.ralvaro.smartersprotv.callback.LiveStreamCategoriesCallbackOneStream
import com.ralvaro.smartersprotv.callback.TMDBCastsCallback
import com.ralvaro.smartersprotv.callback.TMDBMovieImageCallback
import com.ralvaro.smartersprotv.callback.TMDBTVShowsInfoCallback
import com.ralvaro.smartersprotv.interfaces.PlayerApiInterface
import com.ralvaro.smartersprotv.interfaces.SearchMoviesInterface
import com.ralvaro.smartersprotv.interfaces.SearchTVShowsInterface
import com.ralvaro.smartersprotv.interfaces.SeriesInterface
import com.ralvaro.smartersprotv.interfaces.VodInterface
import com.ralvaro.smartersprotv.presenter.SearchTVShowsPresenter
import com.ralvaro.smartersprotv.utils.SmartersLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import org.json.JSONObject

@Suppress("DEPRECATION")
class ImportDataActivity : BaseActivity(), TimeAnimator.TimeListener,
    PlayerApiInterface,
    VodInterface, SeriesInterface, SearchMoviesInterface, SearchTVShowsInterface {

    private var currentSeriesInfoName : String ?= null
    private var calledFrom : String = ""
    private var jsonElementResponse : X3.f_2 ?= null
    private var searchTVShowsPresenter : SearchTVShowsPresenter ?= null

    /**
     * A failed category request still continues the import, the same as an empty result.
     */
    override fun getSeriesStreamCatFailed(msg: String?) {
        proceedFromSeriesCategoryResponse()
    }
    // Used in Panel API-call
    override fun getSeriesCategories(categories: List<GetSeriesStreamCategoriesCallback>?) {
        SmartersLog.e("dashboard","called getSeriesCategories()")
        if (categories != null && categories.isNotEmpty()) {
            SmartersLog.e("dashboard","called getSeriesCategories not empty")
            // Categories are stored on the IO dispatcher, and the next step runs back on Main only
            // after storing has finished, so it never sees a partial store.
            lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO){
                    storeSeriesCategories(categories)
                }
                proceedFromSeriesCategoryResponse()
            }
        } else {
            SmartersLog.e("dashboard","called getSeriesCategories empty")
            proceedFromSeriesCategoryResponse()
        }
    }

    // Used in One-stream API
    override fun getSeriesCategoriesOneStream(categories: LiveStreamCategoriesCallbackOneStream?) {
        if (categories != null && categories.categoryList != null && categories.categoryList!!.isNotEmpty()) {
            lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO){
                    storeSeriesCategoriesOneStream(categories)
                }
                proceedFromSeriesCategoryResponse()
            }
        } else {
            proceedFromSeriesCategoryResponse()
        }
    }

    // Used in Panel API-call
    @SuppressLint("LogNotTimber")
    override fun getSeriesStreams(streams: List<GetSeriesStreamCallback>?) {
        SmartersLog.e("dashboard", "called getSeriesStreams()")
        if (streams != null && streams.isNotEmpty()) {
            SmartersLog.e("dashboard", " getSeriesStreams not empty")
            lifecycleScope.launch(Dispatchers.Main) {
                // The IO store reports through this ref whether any streams were kept, since the
                // result is read after withContext returns on Main.
                val hasStreams = Ref.BooleanRef()
                withContext(Dispatchers.IO) {
                    storeSeriesStreams(streams, hasStreams)
                }
                // A non-empty input list can still end as false when the store keeps nothing.
                if (hasStreams.element) {
                    proceedFromSeriesStreamsResponse(true)
                } else {
                    proceedFromSeriesStreamsResponse(false)
                }
            }
        } else {
            SmartersLog.e("dashboard", " getSeriesStreams empty")
            proceedFromSeriesStreamsResponse(false)
        }
    }

    @SuppressLint("LogNotTimber")
    override fun getSeriesStreamsFailed(message: String?) {
        // A failed stream request continues as if no streams were found.
        proceedFromSeriesStreamsResponse(false)
    }

    // Used in One-stream API
    override fun getSeriesStreamsOneStreamAPI(streams: GetSeriesStreamCallbackOneStream?) {
        // A null wrapper, a null list and an empty list are all treated as having no streams.
        if (streams != null && streams.seriesStreamsList != null && streams.seriesStreamsList!!.isNotEmpty()) {
            lifecycleScope.launch(Dispatchers.Main) {
                val hasStreams = Ref.BooleanRef()
                withContext(Dispatchers.IO){
                    storeSeriesStreamsOneStream(hasStreams,streams)
                }
                if (hasStreams.element) {
                    proceedFromSeriesStreamsResponse(true)
                } else {
                    proceedFromSeriesStreamsResponse(false)
                }
            }
        } else {
            proceedFromSeriesStreamsResponse(false)
        }
    }

    // Used in Panel API-call
    override fun getSeriesEpisodeInfo(jsonElementResponse: X3.f_2?) {
        SmartersLog.e("dashboard","called  getSeriesEpisodeInfo()")
        this.jsonElementResponse = jsonElementResponse
        // Any parse failure, a missing "info" object or a missing "tmdb" key all yield an empty
        // id, which sends the flow to the name-based TV show lookup instead of the image lookup.
        val tmdbID : String = try {
            var strTmdbID = ""
            val obj = JSONObject(jsonElementResponse.toString())
            if (obj.has("info") && obj.get("info") is JSONObject){
                val info = obj.getJSONObject("info") ?: JSONObject()
                if (info.has("tmdb")){
                    strTmdbID = info.getString("tmdb")
                }
            }
            strTmdbID
        } catch (e: Exception) {
            ""
        }
        if (tmdbID.isNotEmpty()) {
            SmartersLog.e("dashboard","tmdbID not empty")
            // calledFrom is set only when a presenter exists; without one, no image request is
            // made and getSeriesImages never routes this response.
            if (searchTVShowsPresenter != null) {
                calledFrom = "player_api"
                searchTVShowsPresenter?.getSeriesImages(tmdbID)
            }
        } else {
            SmartersLog.e("dashboard","tmdbID empty")
            searchTVShowsPresenter?.getTVShowsInfo(currentSeriesInfoName)
        }
    }

    // Used in One-stream API
    override fun getSeriesEpisodeInfoOneStream(jsonElementResponse: X3.f_2?) {
        this.jsonElementResponse = jsonElementResponse
        // The One-stream payload uses "tmdb_id" and may send it as a number; numbers are truncated
        // to an integer string, so 1234.0 becomes "1234" rather than "1234.0".
        val tmdbID : String = try {
            var strTmdbID = ""
            val obj = JSONObject(jsonElementResponse.toString())
            if (obj.has("info") && obj.get("info") is JSONObject){
                val info = obj.getJSONObject("info") ?: JSONObject()
                if (info.has("tmdb_id")){
                    strTmdbID = if (info.get("tmdb_id") is Number) {
                        (info.get("tmdb_id") as Number).toInt().toString()
                    }else{
                        info.get("tmdb_id").toString()
                    }
                }
            }
            strTmdbID
        } catch (e: Exception) {
            ""
        }
        if (tmdbID.isNotEmpty()) {
            if (searchTVShowsPresenter != null) {
                calledFrom = "one_stream_api"
                searchTVShowsPresenter?.getSeriesImages(tmdbID)
            }
        } else {
            // Without a TMDB id there is no image lookup; the episode info is handed on directly
            // with an empty image URL.
            seriesEpisodeInfoResponseOneStream(jsonElementResponse, "")
        }
    }

    @SuppressLint("LogNotTimber")
    override fun getSeriesImages(imageCallback: TMDBMovieImageCallback?) {
        SmartersLog.e("dashboard","called getSeriesImages()")
        var seriesImageUrl : String
        try {
            if (imageCallback != null && imageCallback.logos != null && imageCallback.logos!!.isNotEmpty()) {
                // This branch is only reached when logos is non-empty, so the size check never
                // yields an empty string here; the URL is the first logo's filePath, and a null
                // filePath becomes the text "null" through toString().
                seriesImageUrl = if (imageCallback.logos != null && imageCallback.logos!!.size < 0){
                    ""
                }else{
                    imageCallback.logos?.get(0)?.filePath.toString()
                }
                // calledFrom picks which response handler receives the stored jsonElementResponse;
                // any value other than "player_api", including the initial empty string, goes to
                // the One-stream handler.
                if (calledFrom == "player_api") {
                    seriesEpisodeInfoResponse(jsonElementResponse, seriesImageUrl)
                } else {
                    seriesEpisodeInfoResponseOneStream(jsonElementResponse, seriesImageUrl)
                }
            } else {
                if (calledFrom == "player_api"){
                    seriesEpisodeInfoResponse(jsonElementResponse, "")
                }else{
                    seriesEpisodeInfoResponseOneStream(jsonElementResponse, "")
                }
            }
        } catch (e: Exception) {
            if (calledFrom == "player_api"){
                seriesEpisodeInfoResponse(jsonElementResponse, "")
            }else{
                seriesEpisodeInfoResponseOneStream(jsonElementResponse, "")
            }
        }
    }

    @SuppressLint("LogNotTimber")
    override fun getSeriesImagesFailed() {
        SmartersLog.e("dashboard", "called getSeriesImagesFailed()")
        if (calledFrom == "player_api"){
            seriesEpisodeInfoResponse(jsonElementResponse, "")
        }else{
            seriesEpisodeInfoResponseOneStream(jsonElementResponse, "")
        }
    }

    /**
     * Casts and genre/director results are not used during import.
     */
    override fun getTVShowCasts(castsCallback: TMDBCastsCallback?) {}

    override fun getTVShowsGenreAndDirector(infoCallback: TMDBTVShowsInfoCallback?) {}
}
