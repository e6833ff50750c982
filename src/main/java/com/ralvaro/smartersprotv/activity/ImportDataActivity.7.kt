package com.ralvaro.smartersprotv.activity

import android.animation.TimeAnimator
import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.ralvaro.smartersprotv.callback.GetEpisdoeDetailsCallback
import com.ralvaro.smartersprotv.callback.LiveStreamCategoriesCallback
import com.ralvaro.smartersprotv.callback.LiveStreamCategoriesCallbackOneStream
import com.ralvaro.smartersprotv.callback.LiveStreamsCallback
import com.ralvaro.smartersprotv.callback.LiveStreamsCallbackOneStreamAPI
import com.ralvaro.smartersprotv.callback.SearchTMDBMoviesCallback
import com.ralvaro.smartersprotv.callback.TMDBCastsCallback
import com.ralvaro.smartersprotv.callback.TMDBGenreCallback
import com.ralvaro.smartersprotv.callback.TMDBMovieImageCallback
import com.ralvaro.smartersprotv.callback.TMDBPersonInfoCallback
import com.ralvaro.smartersprotv.callback.VODSingleStreamInfoCallback
import com.ralvaro.smartersprotv.callback.VodInfoCallback
import com.ralvaro.smartersprotv.databinding.ActivityImportDataBinding
import com.ralvaro.smartersprotv.interfaces.PlayerApiInterface
import com.ralvaro.smartersprotv.interfaces.SearchMoviesInterface
import com.ralvaro.smartersprotv.interfaces.SearchTVShowsInterface
import com.ralvaro.smartersprotv.interfaces.SeriesInterface
import com.ralvaro.smartersprotv.interfaces.VodInterface
import com.ralvaro.smartersprotv.model.ImportStatusModel
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.utils.SmartersLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

@Suppress("DEPRECATION")
class ImportDataActivity : BaseActivity(), TimeAnimator.TimeListener,
    PlayerApiInterface, VodInterface, SeriesInterface,
    SearchMoviesInterface, SearchTVShowsInterface {


    lateinit var context: Context
    var binding: ActivityImportDataBinding? = null

    private var tempVodInfoCallbackOneStream :VODSingleStreamInfoCallback?= null
    private var tempVodInfoCallback: VodInfoCallback? = null
    private var calledFrom: String = ""

    val importStatusList: ArrayList<ImportStatusModel> = ArrayList()

    var emptyMovies: Boolean = false
    var emptySeries: Boolean = false
    private var moviesRequestCountNumber = 0

    var emptyLive = false

    var episodeCover: String = ""
    private var currentlyCompletedLive_Movies_Series = ""


    private val episdoeDetailsCallbacksList: ArrayList<GetEpisdoeDetailsCallback> = arrayListOf()

    /**
     * Every path, including a null callback and a thrown exception, ends in
     * proceedFromVodInfoOneStream so the movie import always moves on to the next step.
     */
    private fun vodInfoResponseOneStream(vodInfoCallback: VODSingleStreamInfoCallback?, tmdbMovieNameFilePathOneStream:String) {
        try {
            if (vodInfoCallback != null) {
                lifecycleScope.launch(Dispatchers.Main) {
                    // The count and the "movies" marker are set on the main thread before the
                    // progress bar update, which reads them; the info write happens afterwards on
                    // IO.
                    ++moviesRequestCountNumber
                    currentlyCompletedLive_Movies_Series = "movies"
                    updateProgressBarForMoviesInfoOneStream()
                    // When info is null nothing is stored, but the request still counts toward
                    // progress and the flow still proceeds.
                    if (vodInfoCallback.info != null) {
                        withContext(Dispatchers.IO) {
                            updateVodInfoOneStream(
                                this@ImportDataActivity,
                                vodInfoCallback,
                                tmdbMovieNameFilePathOneStream
                            )
                        }
                    }
                    proceedFromVodInfoOneStream()
                }
            } else {
                proceedFromVodInfoOneStream()
            }
        } catch (e: Exception) {
            proceedFromVodInfoOneStream()
        }
    }

    override fun atStart() {
    }

    override fun atProcess() {
    }

    /**
     * Reads at most `length` entries; the first entry that fails to parse stops the loop, so the
     * entries already added stay and later ones are dropped.
     */
    fun episodeSetFromJson(jsonArrayEpisode: JSONArray, length: Int) {
        for (i in 0..<length) {
            try {
                val jsonObject: JSONObject = jsonArrayEpisode.getJSONObject(i)
                val episdoeDetailsCallback = GetEpisdoeDetailsCallback()

                // A "season" value of -1 is kept as -1 and any other value is copied as is, so the
                // stored number always equals the parsed one; a missing key throws and ends the
                // loop.
                episdoeDetailsCallback.seasonNumber =
                    if (jsonObject.getInt("season") != -1) jsonObject.getInt("season") else -1

                episdoeDetailsCallbacksList.add(episdoeDetailsCallback)
            } catch (e: Exception) {
                break
            }
        }
    }

    /**
     * A failed live-stream fetch still advances the import, reported as "no groups found", so the
     * sequence never stalls on an error.
     */
    override fun getLiveStreamFailed(message: String?) {
        proceedFromLiveStreamsResponse(false)
    }

    /**
     * A null or empty list skips all database work and proceeds as if no groups were found.
     */
    override fun getLiveStreams(live: MutableList<LiveStreamsCallback>?) {
        SmartersLog.e("dashboard", "getLiveStreams response")

        if (!live.isNullOrEmpty()) {
            SmartersLog.e("dashboard", "getLiveStreams available")
            lifecycleScope.launch(Dispatchers.Main) {

                // Filled in by insertLiveStreams on the IO thread and read only after withContext
                // returns, so the main thread sees the final value.
                val groupsFound = Ref.BooleanRef()

                withContext(Dispatchers.IO) {
                    insertLiveStreams(this@ImportDataActivity, live, groupsFound)
                }
                // EPG setup runs after the streams are inserted and before the next step is
                // chosen.
                Common.installEPGIfRequired(context)

                if (groupsFound.element)
                    proceedFromLiveStreamsResponse(true)
                else proceedFromLiveStreamsResponse(false)
            }
        } else {
            SmartersLog.e("dashboard", "getLiveStreams empty")
            proceedFromLiveStreamsResponse(false)
        }
    }

    override fun getLiveStreamCatFailed(message: String?) {
        proceedFromLiveCategoryResponse()
    }

    /**
     * Categories are written before proceedFromLiveCategoryResponse is called, so the next step
     * sees them in the database; an empty or null list proceeds straight away.
     */
    override fun getLiveStreamCategories(liveStreamCatList: MutableList<LiveStreamCategoriesCallback>?) {
        SmartersLog.e("dashboard", "getLiveStreamCategories response success")
        if (!liveStreamCatList.isNullOrEmpty()) {
            SmartersLog.e("dashboard", "getLiveStreamCategories response available")
            lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    insertLiveStreamCategories(
                        this@ImportDataActivity, liveStreamCatList
                    )
                }

                SmartersLog.e("dashboard", "getLiveStreamCategories added to database")

                proceedFromLiveCategoryResponse()
            }
        } else {
            SmartersLog.e("dashboard", "getLiveStreamCategories response empty")
            proceedFromLiveCategoryResponse()
        }
    }

    /**
     * A null callback and an empty category list are handled alike: nothing is inserted and the
     * flow proceeds.
     */
    override fun getLiveStreamCategoriesOneStream(callback: LiveStreamCategoriesCallbackOneStream?) {

        if (callback != null && !callback.categoryList.isNullOrEmpty()){
            lifecycleScope.launch(Dispatchers.Main){
                withContext(Dispatchers.IO){
                    insertLiveStreamCategoriesOneStream(this@ImportDataActivity, callback)
                }
                proceedFromLiveCategoryResponse()
            }
        }else
        {
            proceedFromLiveCategoryResponse()
        }
    }

    /**
     * Works like getLiveStreams, but without the EPG install step.
     */
    override fun getLiveStreamsOneStreamAPI(callback: LiveStreamsCallbackOneStreamAPI?) {

        if (callback != null && !callback.liveStreamsList.isNullOrEmpty()){
            lifecycleScope.launch(Dispatchers.Main){
                val groupsFound = Ref.BooleanRef()
                withContext(Dispatchers.IO){
                    insertLiveStreamsOneStreamAPI(this@ImportDataActivity, groupsFound, callback)
                }

                if (groupsFound.element)
                    proceedFromLiveStreamsResponse(true)
                else proceedFromLiveStreamsResponse(false)

            }
        }else
            proceedFromLiveStreamsResponse(false)

    }



    override fun getGenre(tmdbGenreCallback: TMDBGenreCallback?) {

    }

    override fun getPerson(tmdbPersonInfoCallback: TMDBPersonInfoCallback?) {

    }

    override fun getMovieInfo(searchTMDBMoviesCallback: SearchTMDBMoviesCallback?) {

    }

    override fun getCasts(tmdbCastsCallback: TMDBCastsCallback?) {

    }

    override fun getCastImages(tmdbCastsCallback: TMDBCastsCallback?) {

    }

    /**
     * When the image lookup fails, the stored VOD callback is passed on with an empty logo path so
     * the movie is still saved. calledFrom picks which response handler runs.
     */
    override fun getMovieImagesFailed() {
        if (calledFrom == "player_api")
            vodInfoResponse(tempVodInfoCallback, "")
        else
            vodInfoResponseOneStream(tempVodInfoCallbackOneStream, "")
    }

    override fun getMovieImages(tmdbMovieImageCallback: TMDBMovieImageCallback?) {
        try {
            // Only the first logo's filePath is used. A null or empty logo list falls through to
            // the empty-path branch.
            if (tmdbMovieImageCallback?.logos != null && tmdbMovieImageCallback.logos!!.isNotEmpty()) {
                val logos = tmdbMovieImageCallback?.logos
                val path = if (tmdbMovieImageCallback != null && logos != null && logos.size < 0) {
                    ""
                } else {
                    // toString() on a null filePath gives the text "null", not an empty string.
                    tmdbMovieImageCallback?.logos?.get(0)?.filePath.toString()
                }
                if (calledFrom == "player_api")
                    vodInfoResponse(tempVodInfoCallback, path)
                else
                    vodInfoResponseOneStream(tempVodInfoCallbackOneStream, path)
            } else {
                /*In some cases, tmdbMovieImageCallback.getLogos() returns an empty array,
                in these cases, no image is available for the movie.*/
                if (calledFrom == "player_api")
                    vodInfoResponse(tempVodInfoCallback, "")
                else
                    vodInfoResponseOneStream(tempVodInfoCallbackOneStream, "")
            }
        } catch (e: java.lang.Exception) {
            // Any exception while reading logos is treated like a missing logo, so the import
            // keeps going.
            if (calledFrom == "player_api")
                vodInfoResponse(tempVodInfoCallback, "")
            else
                vodInfoResponseOneStream(tempVodInfoCallbackOneStream, "")
        }
    }

}
