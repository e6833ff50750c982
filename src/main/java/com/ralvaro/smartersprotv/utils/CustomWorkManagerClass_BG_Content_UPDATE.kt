/*
 * Runs a background refresh of one scheduled playlist as a WorkManager coroutine worker. It
 * downloads live categories and streams, then movie categories and streams, then series categories
 * and streams, and writes each into the database handler. It then fetches per-title details for
 * the recently added movies and series. The steps form one chain of suspend calls in which each
 * step directly calls the next whether it succeeded or failed, so the order is fixed and a failure
 * only changes import status rows and progress. All shared state lives in fields: the credentials
 * and user ID read at start, the cached Retrofit instance, the queues of recent titles and the
 * current* fields describing the title being fetched. The chain advances past its first step only
 * for the TYPE_API login type.
 */
package com.ralvaro.smartersprotv.utils

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker.Result
import com.google.gson.JsonElement
import com.ralvaro.smartersprotv.callback.GetEpisdoeDetailsCallback
import com.ralvaro.smartersprotv.callback.GetSeriesStreamCallback
import com.ralvaro.smartersprotv.callback.GetSeriesStreamCategoriesCallback
import com.ralvaro.smartersprotv.callback.LiveStreamCategoriesCallback
import com.ralvaro.smartersprotv.callback.LiveStreamsCallback
import com.ralvaro.smartersprotv.callback.VodCategoriesCallback
import com.ralvaro.smartersprotv.callback.VodInfoCallback
import com.ralvaro.smartersprotv.callback.VodStreamsCallback
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.model.ImportStatusModel
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel
import com.ralvaro.smartersprotv.model.SeriesDBModel
import com.ralvaro.smartersprotv.model.SeriesDBModelOneStream
import com.ralvaro.smartersprotv.model.VodStreamDBModelOneStream
import com.ralvaro.smartersprotv.webrequest.RetrofitPost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.ArrayList
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * WorkManager creates a new instance for each run, so all the fields below start fresh for every
 * pass.
 */
class CustomWorkManagerClass_BG_Content_UPDATE(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    val context: Context = context
    /**
     * Set true by the proceed step when that section failed. Together with emptyMovies and
     * emptySeries it decides at the end whether any new content gets marked downloaded.
     */
    var emptyLive: Boolean = false
    var emptyMovies: Boolean = false
    var emptySeries: Boolean = false
    /**
     * Created in fetchScheduledPlaylistData before any other step. Most database calls go through
     * it with ?., so a null handler turns those calls into no-ops.
     */
    var liveStreamDBHandlerActivity: LiveStreamDBHandler? = null
    /**
     * Read by retrofitObject for the server URL, so it must be assigned before the first request.
     */
    var loginPreferencesSharedPref: SharedPreferences? = null
    var oneStreamToken = ""
    var loginType: String = ""
    var username: String = ""
    /**
     * loginType comes from the current app type, while username and password come from the
     * scheduled playlist. Every fetch step runs only when both credentials are non-empty.
     */
    var password: String = ""

    private var currentSeriesNumOneStream: Int = 0
    private var currentSeriesNum: Int = 0

    /**
     * The current* fields describe the title whose details are being fetched. getNext* fills them
     * from the head of a queue, and vodInfo, vodInfoError, getSeriesEpisodeInfo and seriesError
     * read them to build the stored row.
     */
    private var currentMovieInfoStreamID = 0
    private var currentMovieNum = 0
    private var currentMovieNumOneStream = 0
    private var currentSeriesInfoCategoryID: String? = null

    private var currentSeriesInfoCategoryIDOneStream: String? = null

    private var currentSeriesInfoDirector: String? = null
    private var currentSeriesInfoDirectorOneStream: String? = null

    private var currentSeriesInfoCover: String? = null
    private var currentSeriesInfoCoverOneStream: String? = null

    private var currentSeriesInfoTrailer: String? = null
    private var currentSeriesInfoTrailerOneStream: String? = null

    private var currentSeriesInfoGenre: String? = null
    private var currentSeriesInfoGenreOneStream: String? = null

    private var currentSeriesInfoBackdrop: String? = null
    private var currentSeriesInfoBackdropOneStream: String? = null

    private var currentSeriesInfoCast: String? = null
    private var currentSeriesInfoCastOneStream: String? = null

    private var currentSeriesInfoSeriesID: String? = null
    private var currentSeriesInfoSeriesIDOneStream: String? = null

    private var currentSeriesInfoTmdbIDOneStream: String? = null

    private var currentSeriesInfoPlot: String? = null
    private var currentSeriesInfoPlotOneStream: String? = null

    private var currentSeriesInfoRating: String? = null
    private var currentSeriesInfoRatingOneStream: String? = null

    private var currentSeriesInfoLastModified: String? = null
    private var currentSeriesInfoLastModifiedOneStream: String? = null

    private var currentSeriesInfoEpisodeRuntimeOneStream: String? = null

    private var currentSeriesInfoName: String? = null
    private var currentSeriesInfoNameOneStream: String? = null

    private var currentSeriesReleaseDate: String? = null
    private var currentSeriesReleaseDateOneStream: String? = null

    /**
     * Number of detail requests finished so far, successful or not. These counts drive the
     * fine-grained percentages in the updateProgressBar methods.
     */
    private var seriesRequestCountNumber: Int = 0
    private var moviesRequestCountNumber: Int = 0

    /**
     * Built on the first retrofitObject call and reused for every request in this run.
     */
    private var retrofitGlobal: Retrofit? = null
    private var okHttpClient: OkHttpClient? = null

    /**
     * Queues of recently added titles loaded from the database. The head is removed before each
     * detail request, so the size checks in the proceed steps see only the titles still waiting.
     */
    private var lastAddedMoviesListXtreamCodes: ArrayList<LiveStreamsDBModel> = ArrayList()
    private var lastAddedSeriesListXtreamCodes: ArrayList<SeriesDBModel> = ArrayList()

    private var lastAddedMoviesListOneStream: ArrayList<VodStreamDBModelOneStream> = ArrayList()
    private var lastAddedSeriesListOneStream: ArrayList<SeriesDBModelOneStream> = ArrayList()

    private var currentMovieInfoName: String = ""
    private var currentMovieURL: String = ""
    private var currentMovieCover: String = ""
    private var currentMovieInfoCategoryID: String = ""
    private var currentMovieContainerExtension: String = ""

    private var currentMovieInfoNameOneStream: String = ""
    private var currentMovieInfoLinksOneStream: String = ""
    private var currentMovieCoverOneStream: String = ""


    private var currentMovieInfoTMDBIDOneStream: String = ""
    private var currentMovieInfoIsAdultOneStream: String = ""
    private var currentMovieInfoRatingOneStream: String = ""
    private var currentMovieInfoGenreOneStream: String = ""

    private var currentMovieInfoStreamIDOneStream: String = ""
    private var currentMovieInfoCategoryIDOneStream: String = ""

    private var  currentlyCompletedLive_Movies_Series = ""

    /**
     * Episodes of the series being processed, one entry per episode carrying only its season
     * number. Rebuilt while parsing each series-info reply.
     */
    private val episdoeDetailsCallbacksList = ArrayList<GetEpisdoeDetailsCallback>()
    /**
     * Distinct season numbers gathered from that list; its size becomes the stored seasons count.
     */
    private val seasonsArray = ArrayList<Int>()

    var episodeCover = ""

    /**
     * Filled by initImportStatusValues and handed to the handler when the status rows are seeded.
     */
    val importStatusList = ArrayList<ImportStatusModel>()

    /**
     * Stays -1 until fetchScheduledPlaylistData parses the scheduled playlist's user ID.
     */
    var userID = -1

    /**
     * Ends the movie-detail phase and opens the series section. Reached once the movie queue is
     * empty, from startMoviesInfoRequest, proceedFromVodInfo or vodInfoError.
     */
    private suspend fun allMoviesInfoFetchedSuccessfully() {

        try {
            delay(500L)
        } catch (e: Exception) {

        }
        getSeriesCategories()

    }

    /**
     * Ends the series-detail phase and finishes the run by marking all content downloaded.
     */
    private suspend fun allSeriesInfoFetchedSuccessfully() {
        try {
            delay(200L)
        } catch (e: Exception) {
        }

        copyAllNewlyDownloadedContent()

    }

    /**
     * The local loginType shadows the field. Only the two API types get status rows; any other
     * type returns without touching the database.
     */
    internal fun checkPlaylistDownloadedStatus() {
        var loginType = ""

        if (this.loginType == AppConst.TYPE_API) {
            loginType = AppConst.TYPE_API
        } else if (this.loginType == AppConst.TYPE_ONESTREAM_API) {
            loginType = AppConst.TYPE_ONESTREAM_API
        } else {
            return
        }

        // Count of existing rows for this type, the "bg" argument and this user. It is null when
        // the handler is null, which also skips the seeding.
        val importTableCount =
            liveStreamDBHandlerActivity?.getImportTableCount(loginType, "bg", userID)


        // Seed the import status rows only when none exist yet
        if (importTableCount == 0) {
            initImportStatusValues()

            liveStreamDBHandlerActivity?.importDataStatusArrayList(
                importStatusList,
                loginType,
                "bg", userID
            )
        }


    }

    /**
     * Final step of a run that produced data. It sets the background update status through Common,
     * marks the all_content row downloaded and broadcasts "completed" to local listeners.
     */
    private fun copyAllNewlyDownloadedContent() {

        Common.setPlaylistUpdateStatusInBackground(context, "downloaded")
        // Stamps the time that the settings page shows as the last update
        liveStreamDBHandlerActivity?.updateImportStatusBG("all_content", AppConst.DOWNLOADED_STATUS)

        sendLocalBroadcast("completed")

    }


    /**
     * Downloads every live stream with a blocking execute, which is why the chain runs on the IO
     * dispatcher. A usable body goes to getLiveStreams. A missing body, no Retrofit or any
     * exception goes to proceedFromLiveStreamsResponse(false), so the chain moves on either way.
     */
    private suspend fun fetchLiveStreams() {
        try {
            // After the first call, retrofitObject returns the cached instance, so calling it
            // twice here builds nothing new.
            if (retrofitObject(context) != null) {
                val retrofitLiveStreams =
                    retrofitObject(context)?.create(RetrofitPost::class.java)
                val responseCallbackLiveStream = retrofitLiveStreams?.liveStreams(
                    AppConst.CONTENT_TYPE,
                    username,
                    password,
                    AppConst.ACTION_GET_LIVE_STREAMS
                )
                // Retrofit leaves body() null for any non-2xx response, so the null-body branch
                // below also covers HTTP errors.
                val responseLiveStreamCall = responseCallbackLiveStream?.execute()
                if (responseLiveStreamCall?.body() != null && responseLiveStreamCall.isSuccessful) {
                    getLiveStreams(responseLiveStreamCall.body()!!)
                } else {
                    if (responseLiveStreamCall?.body() == null) {
                        proceedFromLiveStreamsResponse(false)
                    }
                }
            } else {
                proceedFromLiveStreamsResponse(false)
            }

        } catch (e: Exception) {
            proceedFromLiveStreamsResponse(false)
        }
    }

    /**
     * First network step. It does nothing unless the login type is TYPE_API and both credentials
     * are set, so for any other setup the run ends after the startup work.
     */
    private suspend fun fetchLiveTVCategories() {
        if (loginType == AppConst.TYPE_API) {

            if (username.isNotEmpty() && password.isNotEmpty()) {
                SmartersLog.e("Work Manager", "starting download live categories")
                // Shows the live section at 0% and sends the "live" broadcast before the request
                // starts.
                updateProgress("Live TV", "0%")
                sendLocalBroadcast("live")
                try {
                    if (retrofitObject(context) != null) {
                        val retrofitLiveStreamCategory =
                            retrofitObject(context)?.create(RetrofitPost::class.java)
                        val responseCallbackLiveStreamCategory =
                            retrofitLiveStreamCategory?.liveStreamCategories(
                                AppConst.CONTENT_TYPE,
                                username,
                                password,
                                AppConst.ACTION_GET_LIVE_CATEGORIES
                            )
                        val responseLiveStreamCategoryCall = responseCallbackLiveStreamCategory?.execute()
                        if (responseLiveStreamCategoryCall?.body() != null && responseLiveStreamCategoryCall.isSuccessful) {
                            SmartersLog.e("Work Manager", "live categories response success")
                            // getLiveStreamCategories always ends in
                            // proceedFromLiveCategoryResponse, so success and failure both
                            // continue to the live streams step.
                            getLiveStreamCategories(
                                responseLiveStreamCategoryCall.body()!!
                            )
                        } else {
                            if (responseLiveStreamCategoryCall?.body() == null) {
                                SmartersLog.e("Work Manager", "live categories response failed")
                                proceedFromLiveCategoryResponse()
                            }
                        }
                    } else {
                        SmartersLog.e("Work Manager", "live categories response failed")
                        proceedFromLiveCategoryResponse()
                    }

                } catch (e: Exception) {
                    SmartersLog.e("Work Manager", "live categories response failed")
                    proceedFromLiveCategoryResponse()
                }
            }
        }
    }

    /**
     * Startup step. It loads preferences and credentials, creates the database handler, seeds the
     * status rows and clears the playlist's backup tables through Common, then starts the chain.
     * The handler must exist before checkPlaylistDownloadedStatus, and the preferences must be set
     * before any retrofitObject call.
     */
    private suspend fun fetchScheduledPlaylistData() {
        try {
            loginPreferencesSharedPref =
                context.getSharedPreferences(
                    AppConst.LOGIN_SHARED_PREFERENCE,
                    Context.MODE_PRIVATE
                )
            loginType = Common.getCurrentAPPType(context) ?: "" //appType
            username = Common.getScheduledPlaylistUsername(context) ?: ""
            password = Common.getScheduledPlaylistPassword(context) ?: ""
            // The token is read only when the app type contains TYPE_ONESTREAM_API; otherwise it
            // stays empty. The OneStream getNext methods check it before dropping the queue head.
            if(Common.getCurrentAPPType(context)?.contains(AppConst.TYPE_ONESTREAM_API) == true){
                oneStreamToken = Common.getOneStreamToken(context)
            }
            userID = Common.parseIntZero(Common.getScheduledPlaylistUserID(context) ?: "")

            liveStreamDBHandlerActivity = LiveStreamDBHandler(context)
            // Runs after userID and loginType are set, because both feed the status row lookup.
            checkPlaylistDownloadedStatus()
            Common.clearBackupTables(Common.getScheduledPlaylistUserID(context))
            fetchLiveTVCategories()
        } catch (e: Exception) {
            SmartersLog.e("Work Manager", "result failure")
            Result.failure()
        }
    }

    /**
     * Same shape as fetchLiveStreams, for series categories. A usable body goes to
     * getSeriesCategories(body) and every failure path goes to proceedFromSeriesCategoryResponse;
     * both lead on to series streams.
     */
    private suspend fun fetchSeriesCategories() {
        try {
            if (retrofitObject(context) != null) {
                val retrofitSeriesCategory =
                    retrofitObject(context)?.create(RetrofitPost::class.java)
                val responseCallbackSeriesCategory = retrofitSeriesCategory?.seriesCategories(
                    AppConst.CONTENT_TYPE,
                    username,
                    password,
                    AppConst.ACTION_GET_SERIES_CATEGORIES
                )
                val responseSeriesCategoryCall = responseCallbackSeriesCategory?.execute()
                if (responseSeriesCategoryCall?.body() != null && responseSeriesCategoryCall.isSuccessful) {
                    getSeriesCategories(
                        responseSeriesCategoryCall.body()!!
                    )

                } else {
                    if (responseSeriesCategoryCall?.body() == null) {
                        proceedFromSeriesCategoryResponse()
                    }
                }
            } else {
                proceedFromSeriesCategoryResponse()
            }

        } catch (e: Exception) {
            proceedFromSeriesCategoryResponse()
        }
    }

    /**
     * Downloads all series. Success goes through getSeriesStreams, and every failure goes to
     * proceedFromSeriesStreamsResponse(false), which marks series failed and may end the run.
     */
    private suspend fun fetchSeriesStreams() {
        try {
            if (retrofitObject(context) != null) {
                val retrofitSeriesStreams =
                    retrofitObject(context)?.create(RetrofitPost::class.java)
                val responseCallbackSeriesStreams = retrofitSeriesStreams?.allSeriesStreams(
                    AppConst.CONTENT_TYPE,
                    username,
                    password,
                    AppConst.ACTION_GET_SERIES_STREAMS
                )
                val responseSeriesStreamCall = responseCallbackSeriesStreams?.execute()
                if (responseSeriesStreamCall?.body() != null && responseSeriesStreamCall.isSuccessful) {
                    getSeriesStreams(responseSeriesStreamCall.body()!!)

                } else {
                    if (responseSeriesStreamCall?.body() == null) {
                        proceedFromSeriesStreamsResponse(false)
                    }
                }
            } else {
                proceedFromSeriesStreamsResponse(false)
            }

        } catch (e: Exception) {
            proceedFromSeriesStreamsResponse(false)
        }
    }

    /**
     * Downloads all movie streams. Any failure leads to proceedFromMovieStreamsResponse(false),
     * which skips the movie details and goes straight to series categories.
     */
    private suspend fun fetchVODStreams() {
        try {
            if (retrofitObject(context) != null) {
                val retrofitMovieStreams =
                    retrofitObject(context)?.create(RetrofitPost::class.java)
                val responseCallbackMovieStreams = retrofitMovieStreams?.allVODStreams(
                    AppConst.CONTENT_TYPE,
                    username,
                    password,
                    AppConst.ACTION_GET_VOD_STREAMS
                )
                val responseMovieStreamCall = responseCallbackMovieStreams?.execute()
                if (responseMovieStreamCall?.body() != null && responseMovieStreamCall.isSuccessful) {
                    getVODStreams(responseMovieStreamCall.body()!!)

                } else {
                    if (responseMovieStreamCall?.body() == null) {
                        proceedFromMovieStreamsResponse(false)
                    }
                }
            } else {
                proceedFromMovieStreamsResponse(false)
            }

        } catch (e: Exception) {
            proceedFromMovieStreamsResponse(false)
        }
    }

    /**
     * Downloads movie categories. Success and failure both continue to fetchVODStreams through
     * proceedFromMovieCategoryResponse.
     */
    private suspend fun fetchVodCategories() {
        try {
            if (retrofitObject(context) != null) {
                val retrofitVodCategories =
                    retrofitObject(context)?.create(RetrofitPost::class.java)
                val responseCallbackVodCategories = retrofitVodCategories?.vodCategories(
                    AppConst.CONTENT_TYPE,
                    username,
                    password,
                    AppConst.ACTION_GET_VOD_CATEGORIES
                )
                val responseVodCategoryCall = responseCallbackVodCategories?.execute()
                if (responseVodCategoryCall?.body() != null && responseVodCategoryCall.isSuccessful) {
                    getVODStreamCategories(
                        responseVodCategoryCall.body()!!
                    )

                } else {
                    if (responseVodCategoryCall?.body() == null) {
                        proceedFromMovieCategoryResponse()
                    }
                }
            } else {
                proceedFromMovieCategoryResponse()
            }

        } catch (e: Exception) {
            proceedFromMovieCategoryResponse()
        }
    }

    /**
     * An empty list keeps the previous categories. Only a non-empty list clears the user's live
     * categories for this login type and writes the new ones.
     */
    private suspend fun getLiveStreamCategories(body: List<LiveStreamCategoriesCallback>) {
        SmartersLog.e("Work Manager", "live categories response received")
        if (body.isNotEmpty()) {
            liveStreamDBHandlerActivity?.makeEmptyLiveCategory(userID,loginType, "bg")
            SmartersLog.e("Work Manager", "adding live categories to database")
            liveStreamDBHandlerActivity?.addLiveCategories(body, "bg", userID)
            SmartersLog.e(
                "Work Manager",
                "live categories added to database successfully"
            )
            proceedFromLiveCategoryResponse()
        } else {
            proceedFromLiveCategoryResponse()
        }
    }

    /**
     * Clears the stored live streams before inserting, so once a non-empty list arrives the old
     * rows are gone even if the insert then fails. isAdded is true only when
     * addAllAvailableChannel returns true; an exception leaves it false.
     */
    private suspend fun getLiveStreams(liveStreams: List<LiveStreamsCallback>) {
        SmartersLog.e(
            "Work Manager",
            "live streams response received"
        )
        if (liveStreams.isNotEmpty()) {
            liveStreamDBHandlerActivity?.makeEmptyLiveStreams(userID,loginType, "bg")
            var isAdded = false
            try {
                emptyLive = false
                isAdded = if (liveStreamDBHandlerActivity?.addAllAvailableChannel(
                        liveStreams,
                        "bg", userID
                    ) == true
                ) {
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
            }
            if (isAdded) {
                proceedFromLiveStreamsResponse(true)
            } else {
                proceedFromLiveStreamsResponse(false)
            }

        } else {
            proceedFromLiveStreamsResponse(false)
        }
    }

    /**
     * Takes the head of the movie queue into the current* fields, removes it, then fetches its
     * details. streamId and categoryId are required through !!, and the other fields are copied
     * only when non-null. Every outcome lands in vodInfo or vodInfoError, and both come back here
     * through the queue size check until the queue is empty.
     */
    private suspend fun getNextMoviesInfo() {

        currentMovieInfoStreamID = Common.parseIntZero(
            lastAddedMoviesListXtreamCodes[0].streamId!!
        )


        currentMovieInfoCategoryID = lastAddedMoviesListXtreamCodes[0].categoryId!!
        if (lastAddedMoviesListXtreamCodes[0].name != null)
            currentMovieInfoName = lastAddedMoviesListXtreamCodes[0].name ?: ""
        if (lastAddedMoviesListXtreamCodes[0].num != null)
            currentMovieNum = Common.parseIntZero(lastAddedMoviesListXtreamCodes[0].num ?: "")
        if (lastAddedMoviesListXtreamCodes[0].url != null)
            currentMovieURL = lastAddedMoviesListXtreamCodes[0].url ?: ""
        if (lastAddedMoviesListXtreamCodes[0].streamIcon != null)
            currentMovieCover = lastAddedMoviesListXtreamCodes[0].streamIcon ?: ""
        if (lastAddedMoviesListXtreamCodes[0].contaiinerExtension != null)
            currentMovieContainerExtension =
                lastAddedMoviesListXtreamCodes[0].contaiinerExtension ?: ""

        // With missing credentials it returns before removing the head and calls nothing further,
        // so the series section is not reached.
        if (!(username.isNotEmpty() && password.isNotEmpty())) return


        // Removing before the request means the queue size checked afterwards counts only titles
        // still waiting. For example, 3 queued leaves 2 while the first is being fetched.
        lastAddedMoviesListXtreamCodes.removeAt(0)


        try {
            if (retrofitObject(context) != null) {
                val response =
                    retrofitObject(context)?.create(
                        RetrofitPost::class.java
                    )
                        ?.vodInfo(
                            AppConst.CONTENT_TYPE,
                            username,
                            password,
                            AppConst.ACTION_GET_VOD_INFO,
                            currentMovieInfoStreamID
                        )
                        ?.execute()
                if (response?.body() != null && response.isSuccessful) {
                    vodInfo(response.body()!!)
                } else {
                    vodInfoError("")
                }
            } else {
                vodInfoError("")
            }
        } catch (e: Exception) {
            vodInfoError("")

        }
    }

    /**
     * Copies the head of the OneStream movie queue into the OneStream fields, and drops it when a
     * token is set. It makes no request and calls no further step.
     */
    private fun getNextMoviesInfoOneStreamAPI() {

        if(lastAddedMoviesListOneStream[0].streamId != null)
            currentMovieInfoStreamIDOneStream = lastAddedMoviesListOneStream[0].streamId ?: ""
        currentMovieInfoCategoryIDOneStream =  lastAddedMoviesListOneStream[0].categoryId ?: ""

        if (lastAddedMoviesListOneStream[0].name != null)
            currentMovieInfoNameOneStream = lastAddedMoviesListOneStream[0].name ?: ""
        if (lastAddedMoviesListOneStream[0].num != null)
            currentMovieNumOneStream = Common.parseIntZero(lastAddedMoviesListOneStream[0].num ?: "")
        if (lastAddedMoviesListOneStream[0].links != null)
            currentMovieInfoLinksOneStream =
                lastAddedMoviesListOneStream[0].links ?: ""
        if (lastAddedMoviesListOneStream[0].movieImage != null)
            currentMovieCoverOneStream =
                lastAddedMoviesListOneStream[0].movieImage ?: ""
        if (lastAddedMoviesListOneStream[0].tmdbID != null)
            currentMovieInfoTMDBIDOneStream =
                lastAddedMoviesListOneStream[0].tmdbID ?: ""
        if (lastAddedMoviesListOneStream[0].isAdult != null)
            currentMovieInfoIsAdultOneStream =
                lastAddedMoviesListOneStream[0].isAdult ?: ""
        if (lastAddedMoviesListOneStream[0].rating != null)
            currentMovieInfoRatingOneStream =
                lastAddedMoviesListOneStream[0].rating ?: ""
        if (lastAddedMoviesListOneStream[0].genre != null)
            currentMovieInfoGenreOneStream =
                lastAddedMoviesListOneStream[0].genre ?: ""

        if (oneStreamToken.isNotEmpty()) {
            lastAddedMoviesListOneStream.removeAt(0)
        }

    }

    /**
     * Series counterpart of getNextMoviesInfo. It fills the series current* fields from the queue
     * head, removes it and requests the series info by seriesID. A reply goes to
     * getSeriesEpisodeInfo and any failure to seriesError; both return here until the queue is
     * empty.
     */
    private suspend fun getNextSeriesInfo() {

        if (lastAddedSeriesListXtreamCodes[0].name != null)
            currentSeriesInfoName = lastAddedSeriesListXtreamCodes[0].name ?: ""
        if (lastAddedSeriesListXtreamCodes[0].num != null)
            currentSeriesNum = Common.parseIntZero(lastAddedSeriesListXtreamCodes[0].num ?: "")
        if (lastAddedSeriesListXtreamCodes[0].cover != null)
            currentSeriesInfoCover = lastAddedSeriesListXtreamCodes[0].cover ?: ""
        if (lastAddedSeriesListXtreamCodes[0].youTubeTrailer != null)
            currentSeriesInfoTrailer =
                lastAddedSeriesListXtreamCodes[0].youTubeTrailer ?: ""
        if (lastAddedSeriesListXtreamCodes[0].director != null)
            currentSeriesInfoDirector = lastAddedSeriesListXtreamCodes[0].director ?: ""
        if (lastAddedSeriesListXtreamCodes[0].backdrop != null)
            currentSeriesInfoBackdrop =
                lastAddedSeriesListXtreamCodes[0].backdrop ?: ""
        if (lastAddedSeriesListXtreamCodes[0].cast != null)
            currentSeriesInfoCast = lastAddedSeriesListXtreamCodes[0].cast ?: ""
        // seriesID and categoryId are always overwritten, defaulting to empty, because the request
        // and the stored row use them.
        currentSeriesInfoSeriesID = lastAddedSeriesListXtreamCodes[0].seriesID ?: ""
        if (lastAddedSeriesListXtreamCodes[0].plot != null)
            currentSeriesInfoPlot = lastAddedSeriesListXtreamCodes[0].plot ?: ""
        if (lastAddedSeriesListXtreamCodes[0].genre != null)
            currentSeriesInfoGenre =
                lastAddedSeriesListXtreamCodes[0].genre ?: ""

        currentSeriesInfoCategoryID = lastAddedSeriesListXtreamCodes[0].categoryId ?: ""

        if (lastAddedSeriesListXtreamCodes[0].rating != null)
            currentSeriesInfoRating = lastAddedSeriesListXtreamCodes[0].rating ?: ""
        if (lastAddedSeriesListXtreamCodes[0].last_modified != null)
            currentSeriesInfoLastModified =
                lastAddedSeriesListXtreamCodes[0].last_modified ?: ""

        if (!(username.isNotEmpty() && password.isNotEmpty())) return


        lastAddedSeriesListXtreamCodes.removeAt(0)


        try {
            if (retrofitObject(context) != null) {
                val responseSeason =
                    retrofitObject(context)?.create(RetrofitPost::class.java)
                        ?.seasonsEpisode(
                            AppConst.CONTENT_TYPE,
                            username,
                            password,
                            AppConst.ACTION_GET_SERIES_INFO,
                            currentSeriesInfoSeriesID ?: ""
                        )?.execute()
                if (responseSeason?.body() != null && responseSeason.isSuccessful) {
                    getSeriesEpisodeInfo(responseSeason.body()!!)
                } else {
                    seriesError("")
                }
            } else {
                seriesError("")
            }
        } catch (e: java.lang.Exception) {
            seriesError("")
        }

    }

    /**
     * Same as getNextMoviesInfoOneStreamAPI, for series: it fills the OneStream series fields,
     * drops the head when a token is set and goes no further.
     */
    private fun getNextSeriesInfoOneStream() {


        if(lastAddedSeriesListOneStream[0].name != null)
            currentSeriesInfoNameOneStream = lastAddedSeriesListOneStream[0].name ?: ""
        if (lastAddedSeriesListOneStream[0].num != null)
            currentSeriesNumOneStream = Common.parseIntZero(lastAddedSeriesListOneStream[0].num ?: "")
        if (lastAddedSeriesListOneStream[0].seriesID != null)
            currentSeriesInfoSeriesIDOneStream =
                lastAddedSeriesListOneStream[0].seriesID ?: ""
        if (lastAddedSeriesListOneStream[0].tmdbID != null)
            currentSeriesInfoTmdbIDOneStream = lastAddedSeriesListOneStream[0].tmdbID ?: ""
        if (lastAddedSeriesListOneStream[0].cover != null)
            currentSeriesInfoCoverOneStream =
                lastAddedSeriesListOneStream[0].cover ?: ""
        if (lastAddedSeriesListOneStream[0].youTubeTrailer != null)
            currentSeriesInfoTrailerOneStream =
                lastAddedSeriesListOneStream[0].youTubeTrailer ?: ""
        if (lastAddedSeriesListOneStream[0].genre != null)
            currentSeriesInfoGenreOneStream = lastAddedSeriesListOneStream[0].genre ?: ""
        if (lastAddedSeriesListOneStream[0].releaseDate != null)
            currentSeriesReleaseDateOneStream =
                lastAddedSeriesListOneStream[0].releaseDate ?: ""
        if (lastAddedSeriesListOneStream[0].plot != null)
            currentSeriesInfoPlotOneStream = lastAddedSeriesListOneStream[0].plot ?: ""
        if (lastAddedSeriesListOneStream[0].cast != null)
            currentSeriesInfoCastOneStream = lastAddedSeriesListOneStream[0].cast ?: ""

        if (lastAddedSeriesListOneStream[0].rating != null)
            currentSeriesInfoRatingOneStream = lastAddedSeriesListOneStream[0].rating ?: "0"

        if (lastAddedSeriesListOneStream[0].director != null)
            currentSeriesInfoDirectorOneStream = lastAddedSeriesListOneStream[0].director ?: ""
        if (lastAddedSeriesListOneStream[0].backdrop != null)
            currentSeriesInfoBackdropOneStream =
                lastAddedSeriesListOneStream[0].backdrop ?: ""
        if (lastAddedSeriesListOneStream[0].last_modified != null)
            currentSeriesInfoLastModifiedOneStream =
                lastAddedSeriesListOneStream[0].last_modified ?: ""
        if (lastAddedSeriesListOneStream[0].episodeRunTime != null)
            currentSeriesInfoEpisodeRuntimeOneStream =
                lastAddedSeriesListOneStream[0].episodeRunTime ?: ""

        if (lastAddedSeriesListOneStream[0].categoryId != null)
            currentSeriesInfoCategoryIDOneStream =
                lastAddedSeriesListOneStream[0].categoryId ?: ""

        if (oneStreamToken.isNotEmpty()) {
            lastAddedSeriesListOneStream.removeAt(0)
        }

    }

    /**
     * Like getLiveStreamCategories: an empty list leaves the stored series categories untouched,
     * and both paths continue to series streams.
     */
    private suspend fun getSeriesCategories(body: List<GetSeriesStreamCategoriesCallback>) {
        SmartersLog.e("Work Manager", "series categories response received")
        if (body.isNotEmpty()) {
            liveStreamDBHandlerActivity?.makeEmptySeriesCategories(userID,loginType, "bg")
            SmartersLog.e("Work Manager", "adding series categories to database")
            liveStreamDBHandlerActivity?.addSeriesCategories(
                body,
                "bg",
                userID
            )
            SmartersLog.e(
                "Work Manager",
                "series categories added to database successfully"
            )
            proceedFromSeriesCategoryResponse()
        } else {
            proceedFromSeriesCategoryResponse()
        }
    }

    /**
     * Entry point of the series section, reached after the movie-detail phase or directly when
     * movies failed. It sends the "series" broadcast, then fetches categories only for TYPE_API.
     */
    private suspend fun getSeriesCategories() {


        SmartersLog.e("Work Manager", "starting download series categories")
        sendLocalBroadcast("series")
        if (loginType == AppConst.TYPE_API) {
            fetchSeriesCategories()
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
        }

    }

    /**
     * Handles one series-info reply. The reply is read as raw JSON because episodes can arrive
     * either as an array of arrays or as an object whose values are arrays. Both shapes are
     * flattened through episodeSetFromJson, the distinct seasons are counted, and one series row
     * is stored before moving on to the next queued series.
     */
    private suspend fun getSeriesEpisodeInfo(response: JsonElement?) {
        seasonsArray.clear()

        // The reply is counted before progress updates, so the first reply shows 95%, or 100% if
        // the queue is already empty.
        seriesRequestCountNumber += 1
        currentlyCompletedLive_Movies_Series = "series"

        updateProgressBarForSeriesInfo()

        if (response != null) {
            var seasons: String? = null
            var episodes: String? = null

            var rootJsonObject: JSONObject? = null
            try {
                // A reply that is not a JSON object leaves rootJsonObject null. Every later lookup
                // then fails its null check, and no seasons are collected from it.
                rootJsonObject = JSONObject(response.toString())
            } catch (e: java.lang.Exception) {

            }
            try {
                if (rootJsonObject != null && rootJsonObject.has(
                        "seasons"
                    )
                ) seasons =
                    rootJsonObject.getString("seasons")

            } catch (e: java.lang.Exception) {

            }
            try {
                if (rootJsonObject != null && rootJsonObject.has(
                        "episodes"
                    )
                ) episodes = rootJsonObject.getString("episodes")

            } catch (e: java.lang.Exception) {

            }

            try {
                var infoObject: JSONObject? = null
                try {
                    if (rootJsonObject != null && rootJsonObject.has("info") && rootJsonObject.get(
                            "info"
                        ) is JSONObject
                    ) infoObject = rootJsonObject.getJSONObject("info")
                } catch (e: java.lang.Exception) {

                }
                // Only the info.releaseDate key is read, and an empty value is stored as "N/A".
                if (infoObject != null && infoObject.has("releaseDate")) {
                    currentSeriesReleaseDate = infoObject.getString("releaseDate")
                    if (currentSeriesReleaseDate!!.isEmpty()) {
                        currentSeriesReleaseDate = "N/A"
                    }
                }
            } catch (e1: Exception) {
            }

            // The literal "[]" skips episode parsing, as does a missing key.
            if (episodes != null && episodes != "[]") {

                try {
                    // First shape: episodes is an array whose elements are arrays of episode
                    // objects. Only elements that are themselves arrays are parsed.
                    if (rootJsonObject != null && rootJsonObject.get("episodes") is JSONArray) {
                        val jsonArrayEpisodes = rootJsonObject.getJSONArray("episodes")
                        val mArraylength = jsonArrayEpisodes.length()
                        episdoeDetailsCallbacksList.clear()

                        for (i in 0 until mArraylength) {
                            if (jsonArrayEpisodes[i] is JSONArray) {
                                val jsonArrayEpisode = JSONArray(jsonArrayEpisodes[i].toString())
                                episodeSetFromJson(jsonArrayEpisode, jsonArrayEpisode.length())
                            }
                        }
                    }

                } catch (e: java.lang.Exception) {

                }
                try {
                    // Second shape: episodes is an object whose values are arrays of episode
                    // objects. A given reply can match only one of the two branches.
                    if (rootJsonObject != null && rootJsonObject.get("episodes") is JSONObject) {
                        val jsonObjectEpisodes = rootJsonObject.getJSONObject("episodes")
                        episdoeDetailsCallbacksList.clear()
                        val iterator = jsonObjectEpisodes.keys()
                        while (iterator.hasNext()) {
                            val key = iterator.next()
                            if (jsonObjectEpisodes[key] is JSONArray) {
                                val jsonArrayEpisode = JSONArray(jsonObjectEpisodes[key].toString())
                                episodeSetFromJson(jsonArrayEpisode, jsonArrayEpisode.length())
                            }
                        }
                    }

                } catch (e: java.lang.Exception) {

                }
            }

            // Example: seasons 1, 1, 2 and -1 give seasonsArray [1, 2] and a stored count of 2.
            // Null and -1 are skipped.
            if (episdoeDetailsCallbacksList.isNotEmpty()) {
                for (i in episdoeDetailsCallbacksList.indices) {
                    if (episdoeDetailsCallbacksList[i].seasonNumber != null && episdoeDetailsCallbacksList[i].seasonNumber != -1 && !seasonsArray.contains(
                            episdoeDetailsCallbacksList[i].seasonNumber!!
                        )
                    )
                        seasonsArray.add(episdoeDetailsCallbacksList[i].seasonNumber!!)
                }
            }

            val recentMoviesInfoModel = RecentMoviesInfoModel()
            recentMoviesInfoModel.name = currentSeriesInfoName
            recentMoviesInfoModel.director = currentSeriesInfoDirector
            recentMoviesInfoModel.backdropPath = currentSeriesInfoBackdrop
            recentMoviesInfoModel.cast = currentSeriesInfoCast
            recentMoviesInfoModel.streamID = currentSeriesInfoSeriesID
            recentMoviesInfoModel.description = currentSeriesInfoPlot
            recentMoviesInfoModel.genre = currentSeriesInfoGenre
            recentMoviesInfoModel.categoryID = currentSeriesInfoCategoryID
            recentMoviesInfoModel.releaseDate = currentSeriesReleaseDate
            recentMoviesInfoModel.rating = currentSeriesInfoRating
            recentMoviesInfoModel.type = "series"
            recentMoviesInfoModel.url = currentMovieURL
            recentMoviesInfoModel.seasons = seasonsArray.size
            recentMoviesInfoModel.cover = currentSeriesInfoCover
            recentMoviesInfoModel.youtubeTrailer = currentSeriesInfoTrailer
            recentMoviesInfoModel.lastModified = currentSeriesInfoLastModified
            recentMoviesInfoModel.num = currentSeriesNum


            // Writes one row per series with type "series"; movies go into the same table with
            // type "movies".
            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                recentMoviesInfoModel, "bg", userID
            )

            // proceedFromSeriesInfo waits, then takes the next queued series or finishes the run.
            proceedFromSeriesInfo()
        } else {
            proceedFromSeriesInfo()
        }

    }

    /**
     * Mirrors getLiveStreams for series. Stored series are cleared only when a non-empty list
     * arrives, and isAdded reflects the handler's insert result.
     */
    private suspend fun getSeriesStreams(body: List<GetSeriesStreamCallback>) {

        SmartersLog.e("Work Manager", "series streams response received")
        if (body.isNotEmpty()) {
            liveStreamDBHandlerActivity?.makeEmptySeriesStreams(userID,loginType, "bg")
            var isAdded = false
            SmartersLog.e(
                "Work Manager",
                "adding series streams to database"
            )
            try {
                emptySeries = false
                isAdded = if (liveStreamDBHandlerActivity?.addAllSeriesStreams(
                        body,
                        "bg", userID
                    ) == true
                ) {
                    true
                } else {
                    false
                }
            } catch (e: java.lang.Exception) {
            }
            if (isAdded) {
                SmartersLog.e(
                    "Work Manager",
                    "series streams added to database successfully"
                )
                proceedFromSeriesStreamsResponse(true)
            } else {
                proceedFromSeriesStreamsResponse(false)
            }
        } else {
            proceedFromSeriesStreamsResponse(false)
        }


    }

    /**
     * Same pattern for movie categories: a non-empty list replaces the stored ones, and both paths
     * continue to movie streams.
     */
    private suspend fun getVODStreamCategories(body: List<VodCategoriesCallback>) {
        SmartersLog.e("Work Manager", "movie categories response received")
        if (body.isNotEmpty()) {
            liveStreamDBHandlerActivity?.makeEmptyMovieCategory(userID,loginType, "bg")
            SmartersLog.e("Work Manager", "adding movie categories to database")
            liveStreamDBHandlerActivity?.addMovieCategories(
                body,
                "bg", userID
            )
            SmartersLog.e(
                "Work Manager",
                "movie categories added to database successfully"
            )
            proceedFromMovieCategoryResponse()
        } else {
            proceedFromMovieCategoryResponse()
        }
    }

    /**
     * Replaces the stored movie streams with the new list. A true insert result unlocks the
     * movie-detail phase in proceedFromMovieStreamsResponse.
     */
    private suspend fun getVODStreams(body: List<VodStreamsCallback>) {
        SmartersLog.e("Work Manager", "movie streams response received")
        if (body.isNotEmpty()) {
            liveStreamDBHandlerActivity?.makeEmptyVODStreams(userID,loginType, "bg")
            var isAdded = false
            emptyMovies = false
            SmartersLog.e("Work Manager", "adding movie streams to database")
            try {
                isAdded = if (liveStreamDBHandlerActivity?.addAllAvailableMovies(
                        body,
                        "bg", userID
                    ) == true
                ) {
                    true
                } else {
                    false
                }
            } catch (e: Exception) {

            }
            if (isAdded) {
                SmartersLog.e("Work Manager", "added movie streams to database")

                proceedFromMovieStreamsResponse(true)
            } else {

                proceedFromMovieStreamsResponse(false)
            }
        } else {

            proceedFromMovieStreamsResponse(false)
        }
    }

    /**
     * Builds the four starting status rows: live, movies, series and all_content. Each starts not
     * downloaded, with empty date and source. updateImportStatusBG later changes them by these
     * type names.
     */
    private fun initImportStatusValues() {
        val importStatusModel1 = ImportStatusModel()
        importStatusModel1.type = "live"
        importStatusModel1.status = AppConst.NOT_DOWNLOADED_STATUS
        importStatusModel1.date = ""
        importStatusModel1.sourceRef = ""

        val importStatusModel2 = ImportStatusModel()
        importStatusModel2.type = "movies"
        importStatusModel2.status = AppConst.NOT_DOWNLOADED_STATUS
        importStatusModel2.date = ""
        importStatusModel2.sourceRef = ""

        val importStatusModel3 = ImportStatusModel()
        importStatusModel3.type = "series"
        importStatusModel3.status = AppConst.NOT_DOWNLOADED_STATUS
        importStatusModel3.date = ""
        importStatusModel3.sourceRef = ""

        val importStatusModel4 = ImportStatusModel()
        importStatusModel4.type = "all_content"
        importStatusModel4.status = AppConst.NOT_DOWNLOADED_STATUS
        importStatusModel4.date = ""
        importStatusModel4.sourceRef = ""

        // These rows are added only here, so the list order is live, movies, series, all_content.
        importStatusList.add(0, importStatusModel1)
        importStatusList.add(1, importStatusModel2)
        importStatusList.add(2, importStatusModel3)
        importStatusList.add(3, importStatusModel4)

    }

    /**
     * Marks live at 15% and waits half a second, then fetches live streams for TYPE_API with
     * credentials. The OneStream branch does nothing, so that type stops here.
     */
    private suspend fun proceedFromLiveCategoryResponse() {
        updateProgress("Live TV", "15%")
        delay(500L)

        if (loginType == AppConst.TYPE_API) {
            if (username.isNotEmpty() && password.isNotEmpty()) {
                SmartersLog.e("Work Manager", "starting download live streams")
                fetchLiveStreams()
            }
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
        }

    }

    /**
     * Closes the live section. It shows 33%, sends the "movies" broadcast, records live as
     * downloaded or failed, and sets emptyLive for the end-of-run check. Movie categories are
     * fetched next, for TYPE_API only.
     */
    private suspend fun proceedFromLiveStreamsResponse(isAdded: Boolean) {
        updateProgress("Live TV", "33%")

        sendLocalBroadcast("movies")
        delay(700L)
        if (isAdded) {
            // These are the rows seeded by checkPlaylistDownloadedStatus; updateImportStatusBG
            // finds them by type name.
            liveStreamDBHandlerActivity?.updateImportStatusBG("live", AppConst.DOWNLOADED_STATUS)
            emptyLive = false
        } else {
            liveStreamDBHandlerActivity?.updateImportStatusBG("live", AppConst.FAILED_STATUS)
            emptyLive = true
        }

        currentlyCompletedLive_Movies_Series = "live"


        SmartersLog.e("Work Manager", "starting download movie categories")

        if (loginType == AppConst.TYPE_API) {
            if (username.isNotEmpty() && password.isNotEmpty()) {
                fetchVodCategories()
            }
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
        }

    }

    /**
     * Shows 46% and moves on to movie streams; category results do not change any import status
     * row.
     */
    private suspend fun proceedFromMovieCategoryResponse() {
        updateProgress("Movies", "46%")
        try {
            delay(700L)
        } catch (e: Exception) {

        }
        if (loginType == AppConst.TYPE_API) {
            if (username.isNotEmpty() && password.isNotEmpty()) {
                SmartersLog.e("Work Manager", "starting download movie streams")

                fetchVODStreams()
            }
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
        }

    }

    /**
     * Closes movie streams at 60%. A successful insert records movies as downloaded and starts the
     * detail phase for the new titles. A failure records movies as failed, sets emptyMovies and
     * jumps straight to series categories.
     */
    private suspend fun proceedFromMovieStreamsResponse(isAdded: Boolean) {
        updateProgress("Movies", "60%")
        currentlyCompletedLive_Movies_Series = "movies"

        try {
            delay(700L)
        } catch (e: Exception) {

        }

        if (isAdded) {
            liveStreamDBHandlerActivity?.updateImportStatusBG("movies",
                AppConst.DOWNLOADED_STATUS
            )

            emptyMovies = false

            if (loginType == AppConst.TYPE_API) {
                if (username.isNotEmpty() && password.isNotEmpty()) {
                    // If the recent-movies list is empty, startMoviesInfoRequest moves straight on
                    // to series categories.
                    startMoviesInfoRequest()
                }
            } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
                startMoviesInfoRequestOneStreamAPI()
            }
        } else {
            liveStreamDBHandlerActivity?.updateImportStatusBG("movies", AppConst.FAILED_STATUS)

            emptyMovies = true

            // Movie details are skipped entirely here, and the series section starts at once.
            getSeriesCategories()

        }

    }

    /**
     * Shows 79% and fetches series streams for TYPE_API with credentials.
     */
    private suspend fun proceedFromSeriesCategoryResponse() {

        updateProgress("Series", "79%")

        try {
            delay(500L)
        } catch (e: Exception) {

        }
        if (loginType == AppConst.TYPE_API) {
            if (username.isNotEmpty() && password.isNotEmpty()) {
                SmartersLog.e("Work Manager", "starting download series streams")

                fetchSeriesStreams()
            }
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
        }

    }

    /**
     * Pauses 700 ms between series-info requests, then takes the next queued series or finishes
     * the run.
     */
    private suspend fun proceedFromSeriesInfo() {
        try {
            delay(700L)
        } catch (e: Exception) {

        }



        if (lastAddedSeriesListXtreamCodes.size > 0) {
            getNextSeriesInfo()
        } else {
            allSeriesInfoFetchedSuccessfully()
        }

    }

    /**
     * Closes series streams at 94%. Success records series as downloaded and runs the detail
     * phase, which ends in completion. On failure, if live and movies also failed, the backup
     * tables are cleared; otherwise the content that did arrive is marked downloaded. For example,
     * with live fine and movies and series failed, emptyLive is false, so
     * copyAllNewlyDownloadedContent runs.
     */
    private suspend fun proceedFromSeriesStreamsResponse(isAdded: Boolean) {

        updateProgress("Series", "94%")

        currentlyCompletedLive_Movies_Series = "series"
        try {
            delay(500L)
        } catch (e: Exception) {

        }


        if (isAdded) {

            emptySeries = false
            liveStreamDBHandlerActivity?.updateImportStatusBG("series", AppConst.DOWNLOADED_STATUS)

            if (loginType == AppConst.TYPE_API) {
                if (username.isNotEmpty() && password.isNotEmpty()) {
                    // An empty recent-series list makes startSeriesInfoRequest go straight to
                    // completion.
                    startSeriesInfoRequest()
                }
            } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
                startSeriesInfoRequestOneStream()
            }
        } else {
            emptySeries = true
            liveStreamDBHandlerActivity?.updateImportStatusBG("series", AppConst.FAILED_STATUS)

            if (emptyLive && emptyMovies && emptySeries) {
                // All three sections failed, so the run ends without the "completed" broadcast and
                // without marking all_content downloaded.
                Common.clearBackupTables(Common.getScheduledPlaylistUserID(context))
            } else {
                copyAllNewlyDownloadedContent()
            }
        }

    }

    /**
     * Pauses 700 ms between movie-info requests, then fetches the next queued movie or opens the
     * series section.
     */
    private suspend fun proceedFromVodInfo() {
        try {
            delay(700L)
        } catch (e: java.lang.Exception) {

        }



        if (lastAddedMoviesListXtreamCodes.size > 0) {
            getNextMoviesInfo()
        } else {
            allMoviesInfoFetchedSuccessfully()
        }

    }

    /**
     * Sends an app-local broadcast with action update_playlist_status_bg and the section name in
     * the "type" extra. The values sent are live, movies, series and completed, and a failed send
     * is ignored.
     */
    private fun sendLocalBroadcast(type: String) {
        try {
            val intent = Intent("update_playlist_status_bg")
            intent.action = "update_playlist_status_bg"
            intent.putExtra("type", type)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Fallback when a series-info request fails. It counts the request for progress, waits, then
     * stores the series with only the fields taken from the queue and 0 seasons. It then continues
     * with the next series or with completion.
     */
    private suspend fun seriesError(call: String) {

        seriesRequestCountNumber += 1
        currentlyCompletedLive_Movies_Series = "series"

        updateProgressBarForSeriesInfo()

        try {
            delay(500L)
        } catch (e: Exception) {

        }

        try {
            val recentMoviesInfoModel = RecentMoviesInfoModel()
            recentMoviesInfoModel.name = currentSeriesInfoName
            recentMoviesInfoModel.director = currentSeriesInfoDirector
            recentMoviesInfoModel.backdropPath = currentSeriesInfoBackdrop
            recentMoviesInfoModel.cast = currentSeriesInfoCast
            recentMoviesInfoModel.streamID = currentSeriesInfoSeriesID.toString()
            recentMoviesInfoModel.description = currentSeriesInfoPlot
            recentMoviesInfoModel.genre = currentSeriesInfoGenre
            recentMoviesInfoModel.categoryID = currentSeriesInfoCategoryID
            recentMoviesInfoModel.releaseDate = currentSeriesReleaseDate
            recentMoviesInfoModel.rating = currentSeriesInfoRating
            recentMoviesInfoModel.type = "series"
            recentMoviesInfoModel.url = currentMovieURL
            recentMoviesInfoModel.seasons = 0
            recentMoviesInfoModel.cover = currentSeriesInfoCover
            recentMoviesInfoModel.lastModified = currentSeriesInfoLastModified
            recentMoviesInfoModel.num = currentSeriesNum


            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                recentMoviesInfoModel, "bg", userID
            )

            // Picks up the next series directly, without the 700 ms pause that
            // proceedFromSeriesInfo adds.
            if (lastAddedSeriesListXtreamCodes.size > 0) {
                getNextSeriesInfo()
            } else {
                allSeriesInfoFetchedSuccessfully()
            }

        } catch (exception: Exception) {
            // Same continuation as above, so a failed write still lets the remaining series be
            // processed.
            if (lastAddedSeriesListXtreamCodes.size > 0) {
                getNextSeriesInfo()
            } else {
                allSeriesInfoFetchedSuccessfully()
            }
        }

    }

    /**
     * Loads the recently added movies into the queue; a null handler gives an empty queue, which
     * goes straight to the series section.
     */
    private suspend fun startMoviesInfoRequest() {


        lastAddedMoviesListXtreamCodes =
            liveStreamDBHandlerActivity?.getLastAddedMovies(
                "bg",
                userID
            ) ?: ArrayList()


        if (lastAddedMoviesListXtreamCodes.size > 0) {
            getNextMoviesInfo()
        } else {
            allMoviesInfoFetchedSuccessfully()
        }

    }

    private fun startMoviesInfoRequestOneStreamAPI() {
        // The !! throws when the handler is null; fetchVODStreams catches that and carries on
        // as if the movie streams had failed.
        lastAddedMoviesListOneStream =
            liveStreamDBHandlerActivity?.getLastAddedMoviesOneStreamAPI(
                "bg",
                userID
            )!!

        if (lastAddedMoviesListOneStream.size > 0) {
            getNextMoviesInfoOneStreamAPI()
        }
    }

    /**
     * Loads the recently added series. A null handler throws at !!, which fetchSeriesStreams
     * catches and turns into proceedFromSeriesStreamsResponse(false).
     */
    private suspend fun startSeriesInfoRequest() {
        lastAddedSeriesListXtreamCodes =
            liveStreamDBHandlerActivity?.getLastAddedSeries("bg", userID)!!

        if (lastAddedSeriesListXtreamCodes.size > 0) {
            getNextSeriesInfo()
        } else {
            allSeriesInfoFetchedSuccessfully()
        }

    }

    /**
     * Loads the OneStream series queue and processes only its first entry.
     */
    private fun startSeriesInfoRequestOneStream() {

        lastAddedSeriesListOneStream =
            liveStreamDBHandlerActivity?.getLastAddedSeriesOneStream("bg", userID)!!

        if (lastAddedSeriesListOneStream.size > 0) {
            getNextSeriesInfoOneStream()
        }
    }

    /**
     * Hands the section label and the percent string to Common, which keeps the ongoing update
     * text and progress.
     */
    private fun updateProgress(type: String, progress: String) {
        Common.setOngoingContentUpdateTextInBackground(context, type)
        Common.setOngoingContentUpdateProgressInBackground(context, progress)
    }

    /**
     * Maps the number of finished movie-info requests to 61-65% while titles remain, and 66% once
     * the queue is empty. For example, the third reply with more queued shows 63%. From the
     * seventh reply on no branch matches, and the last percent stays.
     */
    private suspend fun updateProgressBarForMoviesInfo() {

        when (moviesRequestCountNumber) {
            1 -> {
                if (lastAddedMoviesListXtreamCodes.isNotEmpty()
                ) {
                    updateProgress("Movies", "61%")
                } else {
                    updateProgress("Movies", "66%")
                }
            }

            2 -> {
                if (lastAddedMoviesListXtreamCodes.isNotEmpty()
                ) {
                    updateProgress("Movies", "62%")
                } else {
                    updateProgress("Movies", "66%")
                }
            }

            3 -> {
                if (lastAddedMoviesListXtreamCodes.isNotEmpty()
                ) {
                    updateProgress("Movies", "63%")
                } else {
                    updateProgress("Movies", "66%")
                }
            }

            4 -> {
                if (lastAddedMoviesListXtreamCodes.isNotEmpty()
                ) {
                    updateProgress("Movies", "64%")
                } else {
                    updateProgress("Movies", "66%")
                }
            }

            5 -> {
                if (lastAddedMoviesListXtreamCodes.isNotEmpty()
                ) {
                    updateProgress("Movies", "65%")
                } else {
                    updateProgress("Movies", "66%")
                }
            }

            6 -> {

                if (lastAddedMoviesListXtreamCodes.isNotEmpty()
                ) {
                    updateProgress("Movies", "66%")
                } else {
                    updateProgress("Movies", "66%")
                }
            }

        }

    }

    /**
     * Series counterpart: 95-99% while series remain and 100% once the queue is empty. Past six
     * replies the percent is left unchanged.
     */
    private fun updateProgressBarForSeriesInfo() {

        when (seriesRequestCountNumber) {
            1 -> {
                if (lastAddedSeriesListXtreamCodes.isNotEmpty()) {
                    updateProgress("Series", "95%")
                } else {
                    updateProgress("Series", "100%")
                }
            }

            2 -> {
                if (lastAddedSeriesListXtreamCodes.isNotEmpty()) {
                    updateProgress("Series", "96%")
                } else {
                    updateProgress("Series", "100%")
                }
            }

            3 -> {
                if (lastAddedSeriesListXtreamCodes.isNotEmpty()) {
                    updateProgress("Series", "97%")
                } else {
                    updateProgress("Series", "100%")
                }
            }

            4 -> {
                if (lastAddedSeriesListXtreamCodes.isNotEmpty()) {
                    updateProgress("Series", "98%")
                } else {
                    updateProgress("Series", "100%")
                }
            }

            5 -> {
                if (lastAddedSeriesListXtreamCodes.isNotEmpty()) {
                    updateProgress("Series", "99%")
                } else {
                    updateProgress("Series", "100%")
                }
            }

            6 -> {

                if (lastAddedSeriesListXtreamCodes.isNotEmpty()
                ) {
                    updateProgress("Series", "100%")
                } else {
                    updateProgress("Series", "100%")
                }
            }

        }

    }

    /**
     * Builds and stores the detail row for the current movie from a vod-info reply. Each field is
     * read with !! inside try, so a missing value becomes an empty string or zero instead of
     * failing. A reply without info stores nothing and just moves on.
     */
    private suspend fun vodInfo(body: VodInfoCallback?) {
        moviesRequestCountNumber += 1

        currentlyCompletedLive_Movies_Series = "movies"

        updateProgressBarForMoviesInfo()

        if (body?.info != null) {
            var backdropPaths: ArrayList<String?> = ArrayList()
            // Starts as a plain Any, so if reading the width throws it matches neither Int nor
            // Double, and the quality stays empty.
            var width: Any? = Any()
            var trailer = ""
            var mediaStreamWidth: Any? = Any()

            var videoQuality = ""
            var audioQuality = ""
            try {
                width = body.info?.video!!.width
            } catch (e: java.lang.Exception) {

            }

            trailer = try {
                body.info?.youTubeTrailer!!
            } catch (e: Exception) {
                ""
            }

            try {
                mediaStreamWidth = body.info?.video!!.codedWidth
            } catch (e: java.lang.Exception) {

            }

            // Fall back to the coded width when the reported width is zero
            if (width == 0 || width == 0.0) {
                // Example: width 0 with coded width 1920 uses 1920. Both zero set width to null,
                // which gives an empty quality name.
                if (mediaStreamWidth == 0 || mediaStreamWidth == 0.0) {
                    width = null
                } else {
                    width = mediaStreamWidth
                }
            }

            // The width may arrive as Double or Int, so both are handled before
            // getVideoQualityName.
            videoQuality = if (width is Double) {
                Common.getVideoQualityName(width.toInt())
            } else if (width is Int) {
                Common.getVideoQualityName(width)
            } else {
                ""
            }

            // audio.channelLayout is stored as the audio quality name; missing audio gives an
            // empty string.
            audioQuality = try {
                body.info?.audio!!.channelLayout!!
            } catch (e: java.lang.Exception) {
                ""
            }

            var duration: Int
            try {
                // A missing duration counts as 0, shown as "0m".
                duration = body.info?.durationSec!!
            } catch (e: Exception) {
                duration = 0
            }
            var durationToShow: String
            try {
                // Example: 5400 s gives hours 1, 1800 s remaining and minutes 30, so "1h 30m".
                // 2700 s gives hours 0, so just "45m".
                val hours = (duration / 3600.0f).toInt()
                val remainingSeconds = (duration % 3600.0f)
                val remainingMinutes = (remainingSeconds / 60.0f)
                val minutes = Math.round(remainingMinutes)
                if (hours == 0) {
                    durationToShow = "${minutes}m"
                } else {
                    durationToShow = "${hours}h ${minutes}m"
                }

            } catch (e1: Exception) {
                durationToShow = "$duration"
            }


            val director = try {
                body.info?.director!!
            } catch (e: Exception) {
                ""
            }
            val cast = try {
                body.info?.cast!!
            } catch (e: Exception) {
                ""
            }

            val releaseDate = try {
                body.info?.releasedate!!
            } catch (e: Exception) {
                ""
            }

            val rating = try {
                body.info?.rating!!
            } catch (e: Exception) {
                ""
            }

            val plot = try {
                body.info?.plot!!
            } catch (e: Exception) {
                ""
            }

            val genre = try {
                body.info?.genre!!
            } catch (e: Exception) {
                ""
            }



            // Picks one backdrop at random. A list that is not an ArrayList, or a null element,
            // leaves it empty.
            var randomBackdrop = ""
            try {
                if (body.info?.backdropPath != null) {
                    backdropPaths = body.info?.backdropPath as ArrayList<String?>
                }
                if (backdropPaths.size > 0) randomBackdrop =
                    backdropPaths[Random().nextInt(backdropPaths.size)]!!
            } catch (e: Exception) {
            }

            val recentMoviesInfoModel = RecentMoviesInfoModel()
            recentMoviesInfoModel.name = currentMovieInfoName
            recentMoviesInfoModel.director = director
            recentMoviesInfoModel.backdropPath = randomBackdrop
            recentMoviesInfoModel.cast = cast
            recentMoviesInfoModel.streamID = currentMovieInfoStreamID.toString()
            recentMoviesInfoModel.description = plot
            recentMoviesInfoModel.genre = genre
            recentMoviesInfoModel.categoryID = currentMovieInfoCategoryID
            recentMoviesInfoModel.releaseDate = releaseDate
            recentMoviesInfoModel.youtubeTrailer = trailer
            recentMoviesInfoModel.rating = rating
            recentMoviesInfoModel.duration = durationToShow
            recentMoviesInfoModel.lastModified = duration.toString()
            recentMoviesInfoModel.containerExtension = currentMovieContainerExtension
            recentMoviesInfoModel.type = "movies"
            recentMoviesInfoModel.videoQualityName = videoQuality
            recentMoviesInfoModel.audioQualityName = audioQuality
            recentMoviesInfoModel.cover = currentMovieCover
            recentMoviesInfoModel.url = currentMovieURL
            recentMoviesInfoModel.num = currentMovieNum


            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                recentMoviesInfoModel, "bg", userID
            )

            // Always continues to proceedFromVodInfo, which paces the requests and advances the
            // queue.
            proceedFromVodInfo()

        } else {
            proceedFromVodInfo()
        }
    }

    /**
     * Fallback row for a failed movie-info request. It keeps the name, IDs, category, cover, URL
     * and extension from the queue entry, blanks every detail field, then continues like vodInfo.
     */
    private suspend fun vodInfoError(call: String) {

        moviesRequestCountNumber += 1

        currentlyCompletedLive_Movies_Series = "movies"

        updateProgressBarForMoviesInfo()

        try {
            delay(500L)
        } catch (e: Exception) {

        }

        try {

            val recentMoviesInfoModel = RecentMoviesInfoModel()
            recentMoviesInfoModel.name = currentMovieInfoName
            recentMoviesInfoModel.director = ""
            recentMoviesInfoModel.backdropPath = ""
            recentMoviesInfoModel.cast = ""
            recentMoviesInfoModel.streamID = currentMovieInfoStreamID.toString()
            recentMoviesInfoModel.description = ""
            recentMoviesInfoModel.genre = ""
            recentMoviesInfoModel.categoryID = currentMovieInfoCategoryID
            recentMoviesInfoModel.releaseDate = ""
            recentMoviesInfoModel.rating = ""
            recentMoviesInfoModel.duration = ""
            recentMoviesInfoModel.containerExtension = currentMovieContainerExtension
            recentMoviesInfoModel.type = "movies"
            recentMoviesInfoModel.videoQualityName = ""
            recentMoviesInfoModel.audioQualityName = ""
            recentMoviesInfoModel.cover = currentMovieCover
            recentMoviesInfoModel.url = currentMovieURL
            recentMoviesInfoModel.num = currentMovieNum

            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                recentMoviesInfoModel, "bg", userID
            )

            // Moves to the next movie directly, without the pause in proceedFromVodInfo.
            if (lastAddedMoviesListXtreamCodes.size > 0) {
                getNextMoviesInfo()
            } else {
                allMoviesInfoFetchedSuccessfully()
            }
        } catch (exception: Exception) {

            // Continues the loop even when storing the fallback row fails.
            if (lastAddedMoviesListXtreamCodes.size > 0) {
                getNextMoviesInfo()
            } else {
                allMoviesInfoFetchedSuccessfully()
            }
        }


    }

    /**
     * The whole chain runs on the IO dispatcher and always returns success. Failures are
     * only recorded in the import status rows and broadcasts.
     */
    override suspend fun doWork(): Result {
        // coroutineScope returns only after the withContext block below finishes, that is, after
        // the whole chain has run.
        return coroutineScope {
            SmartersLog.e(
                "Work Manager",
                "doWork() started for playlist downloading in bg"
            )

            withContext(Dispatchers.IO) {
                // Reads the scheduled playlist, seeds its status rows and clears its backup
                // tables, then starts the chain with the live TV categories.
                fetchScheduledPlaylistData()
            }

            SmartersLog.e("Work Manager", "result success")
            Result.success()
        }
    }

    /**
     * Appends one entry per episode object, keeping only its "season" number. The first element
     * that is not an object or lacks an int season stops the loop, so later episodes in that array
     * are skipped.
     */
    fun episodeSetFromJson(jsonArrayEpisode: JSONArray, length: Int) {
        for (j1 in 0 until length) {
            try {
                val jsonObjectEpisode = jsonArrayEpisode.getJSONObject(j1)

                val getEpisdoeDetailsCallback = GetEpisdoeDetailsCallback()
                getEpisdoeDetailsCallback.seasonNumber = jsonObjectEpisode.getInt("season")

                episdoeDetailsCallbacksList.add(getEpisdoeDetailsCallback)
            } catch (e: Exception) {
                break
            }
        }
    }

    fun retrofitObject(context: Context?): Retrofit? {
        context?.let {
            try {
                var url: String? = ""
                url = loginPreferencesSharedPref?.getString(
                    AppConst.LOGIN_PREF_SERVER_URL_MAG,
                    ""
                )

                url = url?.lowercase(Locale.getDefault())
                SmartersLog.e("URl from Back", ">>>>>>>>$url")
                if (!(url!!.startsWith("http://") || url.startsWith("https://"))) {
                    url = "http://$url"
                }
                if (!url.endsWith("/")) {
                    url += "/"
                }
                // Published to AppConst on every call, although the Retrofit below keeps the base
                // URL from its first build.
                AppConst.SERVER_URL_FOR_MULTI_USER = url
                if (okHttpClient == null) {
                    // 60-second connect, read and write timeouts with retry on connection failure;
                    // built once per worker.
                    okHttpClient =
                        OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS).retryOnConnectionFailure(true).build()
                }
                if (retrofitGlobal == null) {
                    retrofitGlobal = Retrofit.Builder()
                        .baseUrl(url)
                        .client(
                            okHttpClient!!
                        )
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                }
                return retrofitGlobal

            } catch (e: Exception) {
                return null
            }
        }

        return null
    }


}
