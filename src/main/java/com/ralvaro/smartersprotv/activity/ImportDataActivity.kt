/*
 * Imports a playlist as one chain of requests: live categories and streams, movie categories and
 * streams, info for each last-added movie, series categories and streams, info for each last-added
 * series, then the dashboard. Each presenter answer lands in an interface override, which saves
 * data on the IO dispatcher and calls a proceedFrom method that posts the next request after 1 s,
 * so requests go out one after another. loginType picks the credential or token form of each call.
 * The lastAdded lists are queues read head first into the current fields, and calledFrom with the
 * temp fields carries an info answer across its TMDB logo lookup.
 */
package com.ralvaro.smartersprotv.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.TimeAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Fade
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.JsonElement
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.callback.GetEpisdoeDetailsCallback
import com.ralvaro.smartersprotv.callback.GetSeriesStreamCallback
import com.ralvaro.smartersprotv.callback.GetSeriesStreamCallbackOneStream
import com.ralvaro.smartersprotv.callback.GetSeriesStreamCategoriesCallback
import com.ralvaro.smartersprotv.callback.LiveStreamCategoriesCallback
import com.ralvaro.smartersprotv.callback.LiveStreamCategoriesCallbackOneStream
import com.ralvaro.smartersprotv.callback.LiveStreamsCallback
import com.ralvaro.smartersprotv.callback.LiveStreamsCallbackOneStreamAPI
import com.ralvaro.smartersprotv.callback.SearchTMDBMoviesCallback
import com.ralvaro.smartersprotv.callback.SearchTMDBTVShowsCallback
import com.ralvaro.smartersprotv.callback.TMDBCastsCallback
import com.ralvaro.smartersprotv.callback.TMDBGenreCallback
import com.ralvaro.smartersprotv.callback.TMDBMovieImageCallback
import com.ralvaro.smartersprotv.callback.TMDBPersonInfoCallback
import com.ralvaro.smartersprotv.callback.TMDBTVShowsInfoCallback
import com.ralvaro.smartersprotv.callback.TMDBTrailerCallback
import com.ralvaro.smartersprotv.callback.VODSingleStreamInfoCallback
import com.ralvaro.smartersprotv.callback.VodCategoriesCallback
import com.ralvaro.smartersprotv.callback.VodInfoCallback
import com.ralvaro.smartersprotv.callback.VodStreamsCallback
import com.ralvaro.smartersprotv.callback.VodStreamsCallbackOneStream
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.databinding.ActivityImportDataBinding
import com.ralvaro.smartersprotv.interfaces.PlayerApiInterface
import com.ralvaro.smartersprotv.interfaces.SearchMoviesInterface
import com.ralvaro.smartersprotv.interfaces.SearchTVShowsInterface
import com.ralvaro.smartersprotv.interfaces.SeriesInterface
import com.ralvaro.smartersprotv.interfaces.VodInterface
import com.ralvaro.smartersprotv.model.ImportStatusModel
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel
import com.ralvaro.smartersprotv.model.SeriesDBModel
import com.ralvaro.smartersprotv.model.SeriesDBModelOneStream
import com.ralvaro.smartersprotv.model.VodStreamDBModelOneStream
import com.ralvaro.smartersprotv.presenter.PlayerApiPresenter
import com.ralvaro.smartersprotv.presenter.SearchMoviesPresenter
import com.ralvaro.smartersprotv.presenter.SearchTVShowsPresenter
import com.ralvaro.smartersprotv.presenter.SeriesPresenter
import com.ralvaro.smartersprotv.presenter.VodPresenter
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.utils.SmartersLog
import java.util.ArrayList
import java.util.Random
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * This class will help to download :
 * 1. Live Streams
 * 2. Movies Streams
 * 3. Series
 */
@Suppress("DEPRECATION", "NAME_SHADOWING")
class ImportDataActivity : BaseActivity(),
    TimeAnimator.TimeListener,
    PlayerApiInterface,
    VodInterface,
    SeriesInterface,
    SearchMoviesInterface,
    SearchTVShowsInterface {
    /**
     * Null until onCreate inflates it. The view updates below use safe calls on it;
     * proceedToRoutingActivity uses !! and needs it set.
     */
    var binding: ActivityImportDataBinding? = null
    private var tmdbAPIPresenter: SearchMoviesPresenter? = null
    /**
     * Set to this activity in onCreate before initialize, which passes it to the presenters and
     * Common; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    private var loginSharedPreferences: SharedPreferences? = null
    /**
     * Filled from the login preferences in initialize. Every TYPE_API request checks that these
     * are non-empty; when either is empty the request is skipped and no answer arrives to move the
     * import on.
     */
    private var username: String = ""
    private var password: String = ""
    private var playlistName: String = ""
    private var settingsPreferencesSharedPref: SharedPreferences? = null
    private var playerApiPresenter: PlayerApiPresenter? = null
    private var vodPresenter: VodPresenter? = null
    private var isScheduledPlaylistUpdating = false

    /**
     * The currentSeries fields hold the entry at the head of the series queue while its info
     * request is out; getNextSeriesInfo writes them and the save and error paths read them. Fields
     * whose list value is null are not overwritten, so they keep the previous series' value.
     */
    var currentSeriesNum: Int = 0
    var currentSeriesNumOneStream: Int = 0
    var currentSeriesInfoSeriesID: String? = null
    var currentSeriesInfoName: String? = null
    var currentSeriesInfoCover: String? = null
    var currentSeriesInfoPlot: String? = null
    var currentSeriesInfoCast: String? = null
    var currentSeriesInfoDirector: String? = null
    var currentSeriesInfoGenre: String? = null
    var currentSeriesReleaseDate: String? = null
    var currentSeriesInfoLastModified: String? = null
    var currentSeriesInfoRating: String? = null
    var currentSeriesInfoCategoryID: String? = null
    var currentSeriesInfoBackdrop: String? = null
    var currentSeriesInfoTrailer: String? = null
    /**
     * OneStream counterparts of the fields above, written by getNextSeriesInfoOneStream;
     * seriesEpisodeInfoResponseOneStream fills any that are still null or empty from the info
     * answer before it calls the save.
     */
    var currentSeriesInfoSeriesIDOneStream: String? = null
    var currentSeriesInfoNameOneStream: String? = null
    var currentSeriesInfoCoverOneStream: String? = null
    var currentSeriesInfoPlotOneStream: String? = null
    var currentSeriesInfoCastOneStream: String? = null
    var currentSeriesInfoDirectorOneStream: String? = null
    var currentSeriesInfoGenreOneStream: String? = null
    var currentSeriesReleaseDateOneStream: String? = null
    var currentSeriesInfoLastModifiedOneStream: String? = null
    var currentSeriesInfoRatingOneStream: String? = null
    var currentSeriesInfoCategoryIDOneStream: String? = null
    var currentSeriesInfoBackdropOneStream: String? = null
    var currentSeriesInfoTrailerOneStream: String? = null
    var currentSeriesInfoEpisodeRuntimeOneStream: String? = null
    var currentSeriesInfoTmdbIDOneStream: String? = null

    /**
     * Holds the OneStream info answer while its TMDB logo lookup runs; getMovieImages and
     * getMovieImagesFailed pass it on to vodInfoResponseOneStream once the lookup ends.
     */
    private var tempVodInfoCallbackOneStream: VODSingleStreamInfoCallback? = null
    /**
     * The three empty flags record whether each section failed or came back empty; when the series
     * step fails with all three true, the no-content dialog is shown instead of the dashboard.
     */
    var emptyLive = false
    private var emptyMovies = false
    private var emptySeries = false

    /**
     * Int form of the head movie's stream id, which vodPresenter.vodInfo takes and the saved row
     * stores as text.
     */
    private var currentMovieInfoStreamID: Int = 0
    /**
     * Counts movie info answers, success and error alike, for the step table in
     * updateProgressBarForMoviesInfo; moviesInfoErrorCount counts only errors and is compared with
     * totalMoviesCount to detect that every request failed.
     */
    private var moviesRequestCountNumber = 0
    private var moviesInfoErrorCount = 0
    /** The number of movie info requests the import sends: the newest movies fetched. */
    private var totalMoviesCount = 0
    private var currentMovieNum: Int = 0
    private var tempVodInfoCallback: VodInfoCallback? = null
    private var currentMovieNumOneStream: Int = 0

    /**
     * Series equivalents of the movie counters: every series answer or error raises
     * seriesRequestCountNumber, and the error dialog shows when seriesInfoErrorCount reaches
     * totalSeriesCount.
     */
    private var seriesRequestCountNumber = 0
    private var seriesInfoErrorCount = 0
    private var totalSeriesCount = 0
    private var seriesPresenter: SeriesPresenter? = null
    /**
     * The last series info answer, kept while the TMDB lookup for it runs so the image callbacks
     * can hand it to the series save path.
     */
    private var jsonElementResponse: JsonElement? = null
    private var searchTVShowsPresenter: SearchTVShowsPresenter? = null
    private var firebaseDBReference: DatabaseReference? = null

    var liveStreamDBHandlerActivity: LiveStreamDBHandler? = null
    /**
     * Drives the fill of the section ticks through onTimeUpdate; created in onCreate and started
     * from the end of a progress animation.
     */
    private var mAnimator: TimeAnimator? = null
    private var mClipDrawableLive: ClipDrawable? = null
    private var mClipDrawableMovies: ClipDrawable? = null
    private var mClipDrawableSeries: ClipDrawable? = null
    /**
     * Each frame raises the clip level by 400 toward ClipDrawable's full level of 10000, so a tick
     * fills in 25 steps after the first frame at level 0.
     */
    private val LEVEL_INCREMENT = 400
    private val MAX_LEVEL = 10000
    private var mCurrentLevel = 0
    /**
     * Either "player_api" or "one_stream_api", set just before a TMDB lookup; the shared image
     * callbacks use it to pick which path resumes. Any value other than "player_api", including
     * the initial empty string, routes to the OneStream path.
     */
    private var calledFrom = ""
    /**
     * Queues of entries whose info is requested one by one: the fetch members fill them, and each
     * getNext member reads index 0 and removes it once its request is sent.
     */
    var lastAddedMoviesListXtreamCodes = ArrayList<LiveStreamsDBModel>()
    var lastAddedSeriesListXtreamCodes = ArrayList<SeriesDBModel>()
    var lastAddedMoviesListOneStream = ArrayList<VodStreamDBModelOneStream>()
    private var lastAddedSeriesListOneStream = ArrayList<SeriesDBModelOneStream>()
    private var currentMovieInfoName: String = ""
    var currentMovieURL: String = ""
    private var currentMovieCover: String = ""
    private var currentMovieInfoCategoryID: String = ""
    private var currentMovieContainerExtension: String = ""
    private var currentMovieInfoNameOneStream: String = ""
    private var currentMovieInfoLinksOneStream: String = ""
    private var currentMovieCoverOneStream: String = ""
    private var currentMovieInfoStreamIDOneStream: String = ""
    private var currentMovieInfoCategoryIDOneStream: String = ""
    private var currentMovieInfoTMDBIDOneStream: String = ""
    private var currentMovieInfoIsAdultOneStream: String = ""
    private var currentMovieInfoRatingOneStream: String = ""
    private var currentMovieInfoGenreOneStream: String = ""
    /**
     * Section being worked on: "live", "movies" or "series". updateProgressBar reads it to decide
     * which end value starts the tick fill, and onTimeUpdate to decide which tick fills, so it
     * must be set before the matching updateProgressBar call.
     */
    private var currentlyCompletedLive_Movies_Series: String = ""
    /**
     * Episodes parsed from the current series info answer, one entry per episode holding only its
     * season number; cleared before each episodes shape is parsed and read to build seasonsArray.
     */
    private val episdoeDetailsCallbacksList =
        ArrayList<GetEpisdoeDetailsCallback>()
    /**
     * Distinct season numbers of the current series in order of first appearance, -1 left out;
     * cleared at the start of each series response.
     */
    val seasonsArray = ArrayList<Int>()
    private var episodeCover: String = ""
    /**
     * OneStream access token, set in onCreate only for that app type; every OneStream request and
     * the OneStream EPG address use it.
     */
    private var oneStreamToken: String = ""
    var loginType: String = ""
    /**
     * -1 until initialize reads it from Common.getUserID; the database rows of this import are
     * keyed by it.
     */
    var userID: Int = -1
    /**
     * Rows built by initImportStatusValues for a first import: live, movies, series and
     * all_content, in that order.
     */
    private val importStatusList: ArrayList<ImportStatusModel> = ArrayList()
    private var rootNode: String = ""

    // The helper files beside this class set the empty flags through these.
    fun setEmptyMovies(empty: Boolean) {
        emptyMovies = empty
    }

    fun setEmptySeries(empty: Boolean) {
        emptySeries = empty
    }

    /**
     * Asks Common whether the playlist just logged into is the one scheduled for background auto
     * update, and when it is, cancels the running background update worker while this import runs.
     */
    private fun cancelIfCurrentPlaylistIsScheduledPlaylist() {
        isScheduledPlaylistUpdating = Common.isCurrentPlaylistAutoUpdateScheduledPlaylist(
            context,
            playlistName,
            username,
            password,
            userID.toString()
        )

        if (isScheduledPlaylistUpdating) {
            Common.cancelCurrentlyRunningWorkerForPlaylistUpdateInBackground(
                context
            )

        }
    }

    // Seeds the import status rows when none exist yet for this user.
    private fun checkPlaylistDownloadedStatus() {
        // Only the two known login types are handled; any other type seeds nothing. A null handler
        // gives a null count, which is not 0, so seeding is skipped then too.
        if (loginType == AppConst.TYPE_API) {
            val count = liveStreamDBHandlerActivity?.getImportTableCount(
                AppConst.TYPE_API,
                "user",
                Common.getUserID(context)
            )

            if (count == 0) {
                // Seeds the four rows as not downloaded; the proceedFrom methods later set live,
                // movies and series to DOWNLOADED or FAILED by type.
                initImportStatusValues()
                liveStreamDBHandlerActivity?.importDataStatusArrayList(
                    importStatusList,
                    AppConst.TYPE_API,
                    "user",
                    userID
                )
            }

        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            val count = liveStreamDBHandlerActivity?.getImportTableCount(
                AppConst.TYPE_ONESTREAM_API,
                "user",
                Common.getUserID(context)
            )

            if (count == 0) {
                initImportStatusValues()
                liveStreamDBHandlerActivity?.importDataStatusArrayList(
                    importStatusList,
                    AppConst.TYPE_ONESTREAM_API,
                    "user",
                    userID
                )
            }

        }

    }

    private fun clearRecentInfoTable() {
        // Runs on the IO dispatcher and is not awaited, so onCreate goes on and the first request
        // may be sent while the table is still being cleared.
        lifecycleScope.launch(Dispatchers.IO) {
            liveStreamDBHandlerActivity?.clearRecentMoviesInfoTable("all")

        }

    }

    private fun getLiveTVCategories() {
        if (loginType == AppConst.TYPE_API) {
            // Without both credentials no request is sent, and the chain stops here since no
            // answer will call back.
            if (username.isNotEmpty() && password.isNotEmpty() && username != "" && password != "") {
                playerApiPresenter?.getLiveStreamCat(
                    username,
                    password
                )

            }

        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            playerApiPresenter?.getLiveStreamCatOneStream(
                oneStreamToken
            )

        }

    }

    /**
     * Reached once the movie queue is empty, after a successful or a failed last info; the series
     * stage starts after this 1 s plus the 1 s inside getSeriesCategories.
     */
    private fun allMoviesInfoFetchedSuccessfully() {
        SmartersLog.e("dashboard", "called allMoviesInfoFetchedSuccessfully()")
        Handler(Looper.getMainLooper()).postDelayed({

            getSeriesCategories()

        }, 1000)
    }

    /**
     * The end of the series stage, reached after the last series info whether it succeeded or
     * failed, and it leads to the dashboard.
     */
    private fun allSeriesInfoFetchedSuccessfully() {
        SmartersLog.e("dashboard", "called allSeriesInfoFetchedSuccessfully()")

        headToDashboardActivity()
    }

    /**
     * Precondition: the queue is non-empty, which every caller checks first. A null streamId or
     * categoryId throws before any request; the other fields are only overwritten when non-null,
     * so a missing name or cover keeps the previous movie's value.
     */
    private fun getNextMoviesInfo() {
        SmartersLog.e("dashboard", "called getNextMoviesInfo()")
        currentMovieInfoStreamID = Common.parseIntZero(
            lastAddedMoviesListXtreamCodes[0].streamId!!
        )

        currentMovieInfoCategoryID = lastAddedMoviesListXtreamCodes[0].categoryId!!
        if (lastAddedMoviesListXtreamCodes[0].name != null) {
            currentMovieInfoName = lastAddedMoviesListXtreamCodes[0].name!!
        }

        if (lastAddedMoviesListXtreamCodes[0].num != null) {
            currentMovieNum =
                Common.parseIntZero(lastAddedMoviesListXtreamCodes[0].num!!)

        }

        if (lastAddedMoviesListXtreamCodes[0].url != null) {
            currentMovieURL = lastAddedMoviesListXtreamCodes[0].url!!

        }

        if (lastAddedMoviesListXtreamCodes[0].streamIcon != null) {
            currentMovieCover = lastAddedMoviesListXtreamCodes[0].streamIcon!!

        }

        if (lastAddedMoviesListXtreamCodes[0].contaiinerExtension != null) {
            currentMovieContainerExtension =
                lastAddedMoviesListXtreamCodes[0].contaiinerExtension!!

        }

        // The head is removed only after the request is sent, since the current fields already
        // hold it; with empty credentials nothing is sent, the head stays and no answer continues
        // the chain.
        if (username.isNotEmpty() && password.isNotEmpty()) {
            vodPresenter?.vodInfo(
                username,
                password,
                currentMovieInfoStreamID
            )

            lastAddedMoviesListXtreamCodes.removeAt(0)

        }

    }

    /**
     * Reads the head of the OneStream queue into the current-movie fields and requests its info;
     * unlike the Xtream Codes path, a null id keeps the previous movie's id and a null category
     * becomes an empty string instead of throwing.
     */
    private fun getNextMoviesInfoOneStreamAPI() {
        if (lastAddedMoviesListOneStream[0].streamId != null) {
            currentMovieInfoStreamIDOneStream = lastAddedMoviesListOneStream[0].streamId ?: ""
        }

        currentMovieInfoCategoryIDOneStream = lastAddedMoviesListOneStream[0].categoryId ?: ""

        if (lastAddedMoviesListOneStream[0].name != null) {
            currentMovieInfoNameOneStream = lastAddedMoviesListOneStream[0].name ?: ""
        }

        if (lastAddedMoviesListOneStream[0].num != null) {
            currentMovieNumOneStream = Common.parseIntZero(
                lastAddedMoviesListOneStream[0].num ?: ""
            )
        }

        if (lastAddedMoviesListOneStream[0].links != null) {
            currentMovieInfoLinksOneStream = lastAddedMoviesListOneStream[0].links ?: ""
        }

        if (lastAddedMoviesListOneStream[0].movieImage != null) {
            currentMovieCoverOneStream = lastAddedMoviesListOneStream[0].movieImage ?: ""
        }

        if (lastAddedMoviesListOneStream[0].tmdbID != null) {
            currentMovieInfoTMDBIDOneStream = lastAddedMoviesListOneStream[0].tmdbID ?: ""
        }

        if (lastAddedMoviesListOneStream[0].isAdult != null) {
            currentMovieInfoIsAdultOneStream = lastAddedMoviesListOneStream[0].isAdult ?: ""
        }

        if (lastAddedMoviesListOneStream[0].rating != null) {
            currentMovieInfoRatingOneStream = lastAddedMoviesListOneStream[0].rating ?: ""
        }

        if (lastAddedMoviesListOneStream[0].genre != null) {
            currentMovieInfoGenreOneStream = lastAddedMoviesListOneStream[0].genre ?: ""
        }

        // Same rule as the TYPE_API path: the head is removed only when a request went out, here
        // when the token is non-empty.
        if (oneStreamToken.isNotEmpty()) {
            vodPresenter?.vodInfoOneStream(
                currentMovieInfoStreamIDOneStream,
                oneStreamToken
            )

            lastAddedMoviesListOneStream.removeAt(0)

        }

    }

    /**
     * Unlike the other fields, seriesID and categoryId are always overwritten, a null becoming an
     * empty string, so the request and the saved row never carry the previous series' id. The
     * release date is not read from the list; seriesEpisodeInfoResponse takes it from the info
     * answer.
     */
    private fun getNextSeriesInfo() {
        SmartersLog.e("dashboard", "called  getNextSeriesInfo()")
        if (
            lastAddedSeriesListXtreamCodes[0].name != null
        ) {
            currentSeriesInfoName = lastAddedSeriesListXtreamCodes[0].name ?: ""
        }

        if (
            lastAddedSeriesListXtreamCodes[0].num != null
        ) {
            currentSeriesNum = Common.parseIntZero(lastAddedSeriesListXtreamCodes[0].num ?: "")
        }

        if (
            lastAddedSeriesListXtreamCodes[0].cover != null
        ) {
            currentSeriesInfoCover = lastAddedSeriesListXtreamCodes[0].cover ?: ""
        }

        if (
            lastAddedSeriesListXtreamCodes[0].youTubeTrailer != null
        ) {
            currentSeriesInfoTrailer =
                lastAddedSeriesListXtreamCodes[0].youTubeTrailer ?: ""
        }

        if (
            lastAddedSeriesListXtreamCodes[0].director != null
        ) {
            currentSeriesInfoDirector = lastAddedSeriesListXtreamCodes[0].director ?: ""
        }

        if (
            lastAddedSeriesListXtreamCodes[0].backdrop != null
        ) {
            currentSeriesInfoBackdrop =
                lastAddedSeriesListXtreamCodes[0].backdrop ?: ""
        }

        if (
            lastAddedSeriesListXtreamCodes[0].cast != null
        ) {
            currentSeriesInfoCast = lastAddedSeriesListXtreamCodes[0].cast ?: ""
        }

        // This local is what the request sends; currentSeriesInfoSeriesID keeps the same value for
        // the error path, which stores it as the row's stream id.
        val seriesID = lastAddedSeriesListXtreamCodes[0].seriesID ?: ""
        currentSeriesInfoSeriesID = seriesID

        if (
            lastAddedSeriesListXtreamCodes[0].plot != null
        ) {
            currentSeriesInfoPlot = lastAddedSeriesListXtreamCodes[0].plot ?: ""
        }

        if (
            lastAddedSeriesListXtreamCodes[0].genre != null
        ) {
            currentSeriesInfoGenre = lastAddedSeriesListXtreamCodes[0].genre ?: ""
        }

        currentSeriesInfoCategoryID =
            lastAddedSeriesListXtreamCodes[0].categoryId ?: ""

        if (
            lastAddedSeriesListXtreamCodes[0].rating != null
        ) {
            currentSeriesInfoRating = lastAddedSeriesListXtreamCodes[0].rating ?: ""
        }

        if (
            lastAddedSeriesListXtreamCodes[0].last_modified != null
        ) {
            currentSeriesInfoLastModified =
                lastAddedSeriesListXtreamCodes[0].last_modified ?: ""
        }

        // As with movies, the head is dropped only after a request goes out; empty credentials
        // leave it in place and end the chain.
        if (username.isNotEmpty() && password.isNotEmpty()) {
            seriesPresenter?.getSeriesEpisode(
                username,
                password,
                seriesID
            )
            lastAddedSeriesListXtreamCodes.removeAt(0)
        }
    }

    /**
     * Precondition: the OneStream series queue is non-empty. Every field, the id included, is
     * overwritten only when the entry's value is non-null, so a null keeps the previous series'
     * value, which then counts as non-empty for the info fallbacks.
     */
    private fun getNextSeriesInfoOneStream() {
        if (
            lastAddedSeriesListOneStream[0].name != null
        ) {
            currentSeriesInfoNameOneStream = lastAddedSeriesListOneStream[0].name ?: ""
        }

        if (
            lastAddedSeriesListOneStream[0].num != null
        ) {
            currentSeriesNumOneStream =
                Common.parseIntZero(lastAddedSeriesListOneStream[0].num ?: "")
        }

        if (
            lastAddedSeriesListOneStream[0].seriesID != null
        ) {
            currentSeriesInfoSeriesIDOneStream =
                lastAddedSeriesListOneStream[0].seriesID ?: ""
        }

        if (
            lastAddedSeriesListOneStream[0].tmdbID != null
        ) {
            currentSeriesInfoTmdbIDOneStream =
                lastAddedSeriesListOneStream[0].tmdbID ?: ""
        }

        if (
            lastAddedSeriesListOneStream[0].cover != null
        ) {
            currentSeriesInfoCoverOneStream =
                lastAddedSeriesListOneStream[0].cover ?: ""
        }

        if (
            lastAddedSeriesListOneStream[0].youTubeTrailer != null
        ) {
            currentSeriesInfoTrailerOneStream =
                lastAddedSeriesListOneStream[0].youTubeTrailer ?: ""
        }

        if (
            lastAddedSeriesListOneStream[0].genre != null
        ) {
            currentSeriesInfoGenreOneStream =
                lastAddedSeriesListOneStream[0].genre ?: ""
        }

        if (
            lastAddedSeriesListOneStream[0].releaseDate != null
        ) {
            currentSeriesReleaseDateOneStream =
                lastAddedSeriesListOneStream[0].releaseDate ?: ""
        }

        if (
            lastAddedSeriesListOneStream[0].plot != null
        ) {
            currentSeriesInfoPlotOneStream = lastAddedSeriesListOneStream[0].plot ?: ""
        }

        if (
            lastAddedSeriesListOneStream[0].cast != null
        ) {
            currentSeriesInfoCastOneStream = lastAddedSeriesListOneStream[0].cast ?: ""
        }

        if (
            lastAddedSeriesListOneStream[0].rating != null
        ) {
            currentSeriesInfoRatingOneStream =
                lastAddedSeriesListOneStream[0].rating ?: "0"
        }

        if (
            lastAddedSeriesListOneStream[0].director != null
        ) {
            currentSeriesInfoDirectorOneStream =
                lastAddedSeriesListOneStream[0].director ?: ""
        }

        if (
            lastAddedSeriesListOneStream[0].backdrop != null
        ) {
            currentSeriesInfoBackdropOneStream =
                lastAddedSeriesListOneStream[0].backdrop ?: ""
        }

        if (
            lastAddedSeriesListOneStream[0].last_modified != null
        ) {
            currentSeriesInfoLastModifiedOneStream =
                lastAddedSeriesListOneStream[0].last_modified ?: ""
        }

        if (
            lastAddedSeriesListOneStream[0].episodeRunTime != null
        ) {
            currentSeriesInfoEpisodeRuntimeOneStream =
                lastAddedSeriesListOneStream[0].episodeRunTime ?: ""
        }

        if (
            lastAddedSeriesListOneStream[0].categoryId != null
        ) {
            currentSeriesInfoCategoryIDOneStream =
                lastAddedSeriesListOneStream[0].categoryId ?: ""
        }

        // An empty token means no request is sent and the head is not removed.
        if (oneStreamToken.isNotEmpty()) {
            seriesPresenter?.getSeriesEpisodeInfoOneStream(
                currentSeriesInfoSeriesIDOneStream,
                oneStreamToken
            )
            lastAddedSeriesListOneStream.removeAt(0)
        }
    }

    /**
     * Both paths wait 1 s before the request; with TYPE_API and a missing credential nothing is
     * sent.
     */
    private fun getSeriesCategories() {
        if (loginType == AppConst.TYPE_API) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (username.isNotEmpty() && password.isNotEmpty() && username != "" && password != "")
                    playerApiPresenter?.getSeriesStreamCat(username, password)
            }, 1000)
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            Handler(Looper.getMainLooper()).postDelayed({
                playerApiPresenter?.getSeriesStreamCatOneStreamAPI(oneStreamToken)
            }, 1000)
        }
    }

    /**
     * Back is taken over so it only shows a wait message: on API 33 and up through
     * OnBackInvokedDispatcher, below that through the AndroidX dispatcher, which keeps the
     * callback for this activity's lifecycle.
     */
    private fun handleBackPress() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                showBackPressMessage()
            }
        } else {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showBackPressMessage()
                }
            })
        }
    }

    /**
     * prepareDashboardLaunch runs on IO and is awaited, so the status is written before the
     * dashboard starts 500 ms later. finishAffinity then closes this activity and those beneath it
     * with the same affinity, so back from the dashboard does not return here. Exceptions are
     * swallowed and leave the user on this screen.
     */
    private fun headToDashboardActivity() {
        SmartersLog.e("dashboard", "called  headToDashboardActivity()")
        try {
            lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    prepareDashboardLaunch(applicationContext)
                }
                try {
                    Handler(Looper.getMainLooper()).postDelayed({
                        SmartersLog.e("dashboard", "launching dashboard from import process")
                        startActivity(Intent(this@ImportDataActivity, DashboardTVActivity::class.java))
                        finishAffinity()
                    }, 500)
                } catch (_: Exception) {
                }
            }
        } catch (_: Exception) {
        }
    }

    /** Marks the whole playlist as downloaded before the dashboard reads it. */
    private fun prepareDashboardLaunch(context: Context) {
        markAllContentDownloaded()
    }

    /**
     * Builds the rows in the fixed order live, movies, series, all_content with empty date and
     * source; it appends to the list, so it is meant for one call per empty status table.
     */
    private fun initImportStatusValues() {
        val importLiveStatus =
            ImportStatusModel()
        importLiveStatus.type = "live"
        importLiveStatus.status = AppConst.NOT_DOWNLOADED_STATUS
        importLiveStatus.date = ""
        importLiveStatus.sourceRef = ""


        val importMoviesStatus =
            ImportStatusModel()
        importMoviesStatus.type = "movies"
        importMoviesStatus.status = AppConst.NOT_DOWNLOADED_STATUS
        importMoviesStatus.date = ""
        importMoviesStatus.sourceRef = ""

        val importSeriesStatus =
            ImportStatusModel()
        importSeriesStatus.type = "series"
        importSeriesStatus.status = AppConst.NOT_DOWNLOADED_STATUS
        importSeriesStatus.date = ""
        importSeriesStatus.sourceRef = ""

        val importAllContentStatus =
            ImportStatusModel()
        importAllContentStatus.type = "all_content"
        importAllContentStatus.status = AppConst.NOT_DOWNLOADED_STATUS
        importAllContentStatus.date = ""
        importAllContentStatus.sourceRef = ""

        importStatusList.add(0, importLiveStatus)
        importStatusList.add(1, importMoviesStatus)
        importStatusList.add(2, importSeriesStatus)
        importStatusList.add(3, importAllContentStatus)
    }

    /**
     * Must run after context is set. The presenters get this activity as their callback target, so
     * every network answer comes back through the overrides in this class.
     */
    private fun initialize() {
        loginSharedPreferences =
            getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
        settingsPreferencesSharedPref =
            getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, MODE_PRIVATE)
        playlistName =
            loginSharedPreferences?.getString(AppConst.LOGIN_PREF_PLAYLIST_NAME, "") ?: ""
        username = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_USERNAME, "") ?: ""
        password = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_PASSWORD, "") ?: ""
        // Read from Common rather than preferences; the database handler calls below key their
        // rows by it.
        userID = Common.getUserID(context)

        liveStreamDBHandlerActivity = LiveStreamDBHandler(this)
        playerApiPresenter = PlayerApiPresenter(context, this)
        tmdbAPIPresenter = SearchMoviesPresenter(this, this)
        vodPresenter = VodPresenter(context, this)
        seriesPresenter = SeriesPresenter(context, this)
        searchTVShowsPresenter = SearchTVShowsPresenter(this, this)
    }

    /**
     * Called on success, on an empty list and on failure alike, so a live category problem never
     * stops the import. The bar moves 0→160 as the live streams request goes out.
     */
    private fun proceedFromLiveCategoryResponse() {
        SmartersLog.e("dashboard", "called proceedFromLiveCategoryResponse()")
        if (loginType == AppConst.TYPE_API) {
            if (username.isNotEmpty() && password.isNotEmpty()) {
                Handler(Looper.getMainLooper()).postDelayed({
                    updateProgressBar(0, 160)
                    playerApiPresenter?.getLiveStreams(username, password)
                }, 1000)
            }
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            Handler(Looper.getMainLooper()).postDelayed({
                updateProgressBar(0, 160)
                playerApiPresenter?.getLiveStreamsOneStreamAPI(oneStreamToken)
            }, 1000)
        }
    }

    private fun proceedFromSeriesInfo() {
        SmartersLog.e("dashboard", "called proceedFromSeriesInfo()")
        Handler(Looper.getMainLooper()).postDelayed({
            if (lastAddedSeriesListXtreamCodes.size > 0) {
                getNextSeriesInfo()
            } else {
                allSeriesInfoFetchedSuccessfully()
            }
        }, 1000)
    }

    private fun proceedFromSeriesInfoOneStream() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (lastAddedSeriesListOneStream.size > 0) {
                getNextSeriesInfoOneStream()
            } else {
                allSeriesInfoFetchedSuccessfully()
            }
        }, 1000)
    }

    private fun proceedFromVodInfo() {
        SmartersLog.e("dashboard", "called proceedFromVodInfo()")
        Handler(Looper.getMainLooper()).postDelayed({
            if (lastAddedMoviesListXtreamCodes.size > 0) {
                getNextMoviesInfo()
            } else {
                allMoviesInfoFetchedSuccessfully()
            }
        }, 1000)
    }

    private fun proceedFromVodInfoOneStream() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (lastAddedMoviesListOneStream.size > 0) {
                getNextMoviesInfoOneStreamAPI()
            } else {
                allMoviesInfoFetchedSuccessfully()
            }
        }, 1000)
    }

    /**
     * Waits 500 ms, then opens RoutingActivity with a scene transition that shares the logo view
     * under the name "fade".
     */
    internal fun proceedToRoutingActivity() {
        Handler(Looper.getMainLooper()).postDelayed({
            val fade = Fade()
            this@ImportDataActivity.window.enterTransition = fade
            val intent = Intent(context, RoutingActivity::class.java)
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this@ImportDataActivity, binding!!.ivLogo, "fade"
            )
            startActivity(intent, options.toBundle())
        }, 500)
    }

    /**
     * Records the live result and flag, then sets the section to "live" before animating 160→330,
     * because updateProgressBar reads the section to attach the tick fill that starts at 330.
     * Movie categories are requested 1 s later whether live succeeded or not.
     */
    private fun proceedFromLiveStreamsResponse(success: Boolean) {
        SmartersLog.e("dashboard", "called proceedFromLiveStreamsResponse()")
        if (success) {
            liveStreamDBHandlerActivity?.updateImportStatus("live", AppConst.DOWNLOADED_STATUS)
            emptyLive = false
        } else {
            liveStreamDBHandlerActivity?.updateImportStatus("live", AppConst.FAILED_STATUS)
            emptyLive = true
        }
        currentlyCompletedLive_Movies_Series = "live"
        updateProgressBar(160, 330)
        if (loginType == AppConst.TYPE_API) {
            if (username.isNotEmpty() && password.isNotEmpty()) {
                Handler(Looper.getMainLooper()).postDelayed({
                    playerApiPresenter?.getVODStreamCat(username, password)
                }, 1000)
            }
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            Handler(Looper.getMainLooper()).postDelayed({
                playerApiPresenter?.getVODStreamCatOneStream(oneStreamToken)
            }, 1000)
        }
    }

    private fun proceedFromMovieCategoryResponse() {
        SmartersLog.e("dashboard", " called proceedFromMovieCategoryResponse")
        if (loginType == AppConst.TYPE_API) {
            if (username.isNotEmpty() && password.isNotEmpty()) {
                Handler(Looper.getMainLooper()).postDelayed({
                    updateProgressBar(330, 450)
                    playerApiPresenter?.getVODStreams(username, password)
                }, 1000)
            }
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            Handler(Looper.getMainLooper()).postDelayed({
                updateProgressBar(330, 450)
                playerApiPresenter?.getVODStreamsOneStream(oneStreamToken)
            }, 1000)
        }
    }

    /**
     * Success animates 450→600 and starts the per-movie info stage after 1 s; the movies tick
     * fills later, when that stage's steps reach 660. Failure jumps 450→660, which fills the tick
     * at once, and skips the info stage for series categories.
     */
    private fun proceedFromMovieStreamsResponse(success: Boolean) {
        SmartersLog.e("dashboard", "called proceedFromMovieStreamsResponse()")
        currentlyCompletedLive_Movies_Series = "movies"
        if (success) {
            liveStreamDBHandlerActivity?.updateImportStatus("movies", AppConst.DOWNLOADED_STATUS)
            emptyMovies = false
            updateProgressBar(450, 600)
            if (loginType == AppConst.TYPE_API) {
                if (username.isNotEmpty() && password.isNotEmpty()) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        startMoviesInfoRequest()
                    }, 1000)
                }
            } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
                Handler(Looper.getMainLooper()).postDelayed({
                    startMoviesInfoRequestOneStreamAPI()
                }, 1000)
            }
        } else {
            liveStreamDBHandlerActivity?.updateImportStatus("movies", AppConst.FAILED_STATUS)
            emptyMovies = true
            updateProgressBar(450, 660)
            getSeriesCategories()
        }
    }

    /**
     * Called after series categories succeed, come back empty or fail; the bar moves 660→780 and
     * series streams are requested 1 s later.
     */
    private fun proceedFromSeriesCategoryResponse() {
        SmartersLog.e("dashboard", "proceedFromSeriesCategoryResponse()")
        if (loginType == AppConst.TYPE_API) {
            updateProgressBar(660, 780)
            if (username.isNotEmpty() && password.isNotEmpty()) {
                Handler(Looper.getMainLooper()).postDelayed({
                    playerApiPresenter?.getSeriesStream(username, password)
                }, 1000)
            }
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            updateProgressBar(660, 780)
            Handler(Looper.getMainLooper()).postDelayed({
                playerApiPresenter?.getSeriesStreamOneStream(oneStreamToken)
            }, 1000)
        }
    }

    /**
     * Success animates 780→940 and starts the series info stage; the OneStream path starts it at
     * once, without the 1 s wait or a credentials check.
     */
    private fun proceedFromSeriesStreamsResponse(success: Boolean) {
        SmartersLog.e("dashboard", "called  proceedFromSeriesStreamsResponse()")
        currentlyCompletedLive_Movies_Series = "series"
        if (success) {
            emptySeries = false
            liveStreamDBHandlerActivity?.updateImportStatus("series", AppConst.DOWNLOADED_STATUS)
            updateProgressBar(780, 940)
            if (loginType == AppConst.TYPE_API) {
                if (username.isNotEmpty() && password.isNotEmpty()) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        startSeriesInfoRequest()
                    }, 1000)
                }
            } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
                startSeriesInfoRequestOneStream()
            }
        } else {
            // Series failed: finish the import, or report that nothing was downloaded at all
            Handler(Looper.getMainLooper()).postDelayed({
                emptySeries = true
                liveStreamDBHandlerActivity?.updateImportStatus("series", AppConst.FAILED_STATUS)
                updateProgressBar(780, 1000)
                Thread.sleep(500)
                // emptyLive and emptyMovies were set in the earlier stages, so the dialog appears
                // only when all three sections failed or were empty.
                if (emptyLive && emptyMovies && emptySeries) {
                    showContentNotDownloadedDialog()
                } else {
                    headToDashboardActivity()
                }
            }, 1000)
        }
    }

    /**
     * Handles one series info answer, with the TMDB logo path or an empty string. Parsing happens
     * on the main thread and only the save runs on IO. Each call counts one request and advances
     * the bar before parsing, even when jsonElement is null.
     */
    private fun seriesEpisodeInfoResponse(
        jsonElement: JsonElement?,
        tmdbMovieNameFilePath: String
    ) {

        SmartersLog.e("dashboard", "called seriesEpisodeInfoResponse()")
        try {
            // Cleared synchronously before the coroutine starts, so no seasons of the previous
            // series remain when the new ones are collected.
            seasonsArray.clear()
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
                            // getString on "episodes" returns its JSON text whatever its type,
                            // which is how the "[]" check below detects an empty array.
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
                                // An empty release date is stored as "N/A"; when info has no
                                // releaseDate key the field keeps the previous series' value.
                                currentSeriesReleaseDate = infoObject.getString("releaseDate")

                                if (currentSeriesReleaseDate?.isEmpty() == true) {
                                    currentSeriesReleaseDate = "N/A"
                                }

                            }
                        }
                    } catch (e: Exception) {
                    }


                    if (episodesString != null) {
                        if (episodesString != "[]") {
                            try {
                                // Two answer shapes are handled: episodes as an array of
                                // per-season arrays, or as an object keyed by season whose values
                                // are arrays. Each try block checks one shape, so the other
                                // shape's block does nothing.
                                if (jsonObject?.get("episodes") is JSONArray) {
                                    val episodeArray = jsonObject.getJSONArray("episodes")

                                    val length = episodeArray.length()
                                    episdoeDetailsCallbacksList.clear()
                                    for (i in 0 until length) {
                                        val episodeArrayElement = episodeArray[i]

                                        if (episodeArrayElement is JSONArray) {
                                            val jsonArrayEpisode =
                                                JSONArray(episodeArrayElement.toString())
                                            episodeSetFromJson(jsonArrayEpisode, jsonArrayEpisode.length())
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }


                            try {
                                // Example: for
                                // {"1":[{"season":1},{"season":1}],"2":[{"season":2}]} the list
                                // gets three entries, two with season 1 and one with season 2.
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
                                            episodeSetFromJson(jsonArrayEpisode, jsonArrayEpisode.length())
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }


                    // Keeps each season number once, in order of first appearance, and leaves out
                    // -1; for the example above seasonsArray becomes 1 and 2.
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

                    // Saving the series info row is the only step done off the main thread, and it
                    // finishes before the proceed call after this block.
                    withContext(Dispatchers.IO) {
                        saveSeriesEpisodeInfo(tmdbMovieNameFilePath)
                    }
                }

                // Reached after the IO save finishes, or directly for a null answer; the outer
                // catch covers only exceptions thrown before the coroutine is launched, since
                // those inside it do not reach that try.
                proceedFromSeriesInfo()
            }
        } catch (e: Exception) {
            proceedFromSeriesInfo()
        }

    }

    /**
     * The OneStream form of the handler above. Besides counting the request and collecting
     * seasons, it fills each current OneStream field that is still null or empty from the "info"
     * object, so list values win over info values.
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
                        infoObject = null
                    }

                    try {
                        // getString throws when "cover" is missing, which the catch turns into no
                        // change.
                        if (currentSeriesInfoCoverOneStream.isNullOrEmpty()) {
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
                                    // A numeric rating is cut to its integer part, so 7.8 becomes
                                    // "7"; any other value is stored as its text.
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

                                    // Only a JSON array is accepted: for a plain string the cast
                                    // above throws and the backdrop stays unset. The first element
                                    // is used.
                                    if (backdropArray.length() > 0) {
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
                                    // A numeric tmdb_id goes through toInt, so 1399.0 is stored as
                                    // "1399" rather than "1399.0".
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
                                    episdoeDetailsCallbacksList.clear()
                                    for (i in 0 until length) {
                                        val episodeArrayElement = episodeArray[i]

                                        if (episodeArrayElement is JSONArray) {
                                            val jsonArrayEpisode =
                                                JSONArray(episodeArrayElement.toString())
                                            episodeSetFromJson(jsonArrayEpisode, jsonArrayEpisode.length())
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
                                            episodeSetFromJson(jsonArrayEpisode, jsonArrayEpisode.length())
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
                        saveSeriesEpisodeInfoOneStream(
                            tmdbMovieNameFilePath
                        )
                    }
                }
                // Runs after the IO save completes, or right away when jsonElement was null, so
                // each response advances the OneStream series import once.
                proceedFromSeriesInfoOneStream()
            }
        } catch (e: Exception) {
            proceedFromSeriesInfoOneStream()
        }
    }

    /**
     * Dims the screen, then shows a dialog that neither outside touches nor back can dismiss, so
     * only its retry and logout buttons close it.
     */
    private fun showContentNotDownloadedDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
        val dialog = CustomDialogNoContentAvailable(this)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun showBackPressMessage() {
        Common.showToast(context, "Please wait...")
    }

    /**
     * Fills the movie queue on IO and waits for it, then sends the first info request on the main
     * thread; later requests are sent by the answer handlers.
     */
    private fun startMoviesInfoRequest() {
        SmartersLog.e("dashboard", "called startMoviesInfoRequest()")
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                this@ImportDataActivity.fetchMoviesInfo(this@ImportDataActivity)
            }
            // An empty list stops the chain here, with no further info request.
            if (lastAddedMoviesListXtreamCodes.size > 0) {
                getNextMoviesInfo()
            }
        }
    }

    private fun startMoviesInfoRequestOneStreamAPI() {
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                this@ImportDataActivity.fetchMoviesInfoOneStreamAPI(this@ImportDataActivity)
            }
            // Same rule as the Xtream movies path: an empty list ends the chain.
            if (lastAddedMoviesListOneStream.size > 0) {
                getNextMoviesInfoOneStreamAPI()
            }
        }
    }

    private fun startSeriesInfoRequest() {
        SmartersLog.e("dashboard", "called  startSeriesInfoRequest()")
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                this@ImportDataActivity.fetchSeriesInfo(this@ImportDataActivity)
            }
            // Same rule for series: an empty queue sends no info request.
            if (lastAddedSeriesListXtreamCodes.size > 0) {
                getNextSeriesInfo()
            }
        }
    }

    private fun startSeriesInfoRequestOneStream() {
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                this@ImportDataActivity.fetchSeriesInfoOneStream(this@ImportDataActivity)
            }
            if (lastAddedSeriesListOneStream.size > 0) {
                getNextSeriesInfoOneStream()
            }
        }
    }

    /**
     * The fetch* members load the newest movies or series of the playlist, whose info the import
     * then requests one by one, and keep their number for the error paths.
     */
    private fun fetchMoviesInfo(activity: ImportDataActivity) {
        activity.loadLastAddedMovies()
        totalMoviesCount = lastAddedMoviesListXtreamCodes.size
    }

    private fun fetchMoviesInfoOneStreamAPI(activity: ImportDataActivity) {
        activity.loadLastAddedMoviesOneStreamApi()
        totalMoviesCount = lastAddedMoviesListOneStream.size
    }

    private fun fetchSeriesInfo(activity: ImportDataActivity) {
        activity.loadLastAddedSeries()
        totalSeriesCount = lastAddedSeriesListXtreamCodes.size
    }

    private fun fetchSeriesInfoOneStream(activity: ImportDataActivity) {
        // The OneStream series queue is read straight from the database handler; if that throws,
        // the previous list, empty at first, is kept and counted.
        try {
            lastAddedSeriesListOneStream =
                liveStreamDBHandlerActivity?.getLastAddedSeriesOneStream("user", userID)!!
        } catch (e: Exception) {
        }
        totalSeriesCount = lastAddedSeriesListOneStream.size
    }

    /**
     * Animates pbImport's progress property from first to second over 1000 ms; the bar runs
     * 0..1000 and the text shows tenths of a percent with integer division, so 455 reads "45%".
     * When the end value closes the current section (330 live, 660 movies, 1000 series), the
     * animation end resets the level and starts the tick fill unless it is already running.
     */
    private fun updateProgressBar(first: Int, second: Int) {
        val progressAnim = ObjectAnimator.ofInt(binding?.pbImport, "progress", first, second)
        progressAnim.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            binding?.tvProgressPercent?.text = "${(value) / 10}%"
        }
        if (currentlyCompletedLive_Movies_Series == "live") {
            if (second == 330) {
                progressAnim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // mAnimator is created in onCreate, so the !! holds once the activity is
                        // set up.
                        if (!mAnimator?.isRunning!!) {
                            mCurrentLevel = 0
                            mAnimator?.start()
                        }
                    }
                })
            }
        } else if (currentlyCompletedLive_Movies_Series == "movies") {
            if (second == 660) {
                progressAnim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        if (!mAnimator?.isRunning!!) {
                            mCurrentLevel = 0
                            mAnimator?.start()
                        }
                    }
                })
            }
        } else if (currentlyCompletedLive_Movies_Series == "series") {
            if (second == 1000) {
                progressAnim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        if (!mAnimator?.isRunning!!) {
                            mCurrentLevel = 0
                            mAnimator?.start()
                        }
                    }
                })
            }
        }

        progressAnim.duration = 1000
        progressAnim.start()
    }

    // Saves the current series with its basic info after a failed info request and moves on.
    private fun saveSeriesInfoAfterError() {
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
            recentMoviesInfoModel.setNum(currentSeriesNum)

            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                recentMoviesInfoModel,
                "user", userID
            )

            // The 1 s wait already happened in seriesError, so the next series is requested at
            // once. An exception anywhere in the block is swallowed and no next step is called.
            if (lastAddedSeriesListXtreamCodes.size > 0) {
                getNextSeriesInfo()
            } else {
                allSeriesInfoFetchedSuccessfully()
            }


        } catch (ex: Exception) {
        }
    }

    // Same as saveSeriesInfoAfterError, for the OneStream series list.
    private fun saveSeriesInfoAfterErrorOneStream() {
        try {
            val recentMoviesInfoModel = RecentMoviesInfoModel()
            recentMoviesInfoModel.name = currentSeriesInfoNameOneStream
            recentMoviesInfoModel.director = currentSeriesInfoDirectorOneStream
            recentMoviesInfoModel.backdropPath = currentSeriesInfoBackdropOneStream
            recentMoviesInfoModel.cast = currentSeriesInfoCastOneStream
            recentMoviesInfoModel.streamID = currentSeriesInfoSeriesIDOneStream
            recentMoviesInfoModel.description = currentSeriesInfoPlotOneStream
            recentMoviesInfoModel.genre = currentSeriesInfoGenreOneStream
            recentMoviesInfoModel.categoryID = currentSeriesInfoCategoryIDOneStream
            recentMoviesInfoModel.releaseDate = currentSeriesReleaseDateOneStream
            recentMoviesInfoModel.rating = currentSeriesInfoRatingOneStream
            recentMoviesInfoModel.type = "series"
            recentMoviesInfoModel.seasons = 0
            recentMoviesInfoModel.cover = currentSeriesInfoCoverOneStream
            recentMoviesInfoModel.youtubeTrailer = currentSeriesInfoTrailerOneStream
            recentMoviesInfoModel.lastModified = currentSeriesInfoLastModifiedOneStream
            recentMoviesInfoModel.tmdbID = currentSeriesInfoTmdbIDOneStream
            recentMoviesInfoModel.episodeRuntime = currentSeriesInfoEpisodeRuntimeOneStream
            recentMoviesInfoModel.setNum(currentSeriesNumOneStream)


            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTableOneStream(
                recentMoviesInfoModel
            )

            if (lastAddedSeriesListOneStream.size > 0) {
                getNextSeriesInfoOneStream()
            } else {
                allSeriesInfoFetchedSuccessfully()
            }
        } catch (ex: Exception) {
        }
    }

    // Movie info import occupies the 600..660 range of the progress bar
    private fun updateProgressBarForMoviesInfo() {
        // One step of 10 per answer while the queue still has entries; once it is empty the bar
        // jumps to 660. Example with three movies: after answer 1 two remain, 600→610; after
        // answer 2, 610→620; after answer 3 the queue is empty, 620→660, which fills the movies
        // tick. Counts above 6 match no case and leave the bar as it is.
        when (moviesRequestCountNumber) {
            1 -> if (!lastAddedMoviesListXtreamCodes.isEmpty()) {
                updateProgressBar(600, 610)
            } else {
                updateProgressBar(600, 660)
            }

            2 -> if (!lastAddedMoviesListXtreamCodes.isEmpty())
                updateProgressBar(610, 620)
            else
                updateProgressBar(610, 660)

            3 -> if  (!lastAddedMoviesListXtreamCodes.isEmpty()) {
                updateProgressBar(620, 630)
            } else {
                updateProgressBar(620, 660)
            }

            4 -> if ( !lastAddedMoviesListXtreamCodes.isEmpty()) {
                updateProgressBar(630, 640)
            } else {
                updateProgressBar(630, 660)
            }

            5 -> if (!lastAddedMoviesListXtreamCodes.isEmpty()) {
                updateProgressBar(640, 650)
            } else {
                updateProgressBar(640, 660)
            }

            6 -> if (!lastAddedMoviesListXtreamCodes.isEmpty()) {
                updateProgressBar(650, 660)
            } else {
                updateProgressBar(650, 660)
            }
        }
    }

    /**
     * Same table as updateProgressBarForMoviesInfo, reading the OneStream queue; the counter is
     * shared by both paths.
     */
    private fun updateProgressBarForMoviesInfoOneStream() {
        when (moviesRequestCountNumber) {
            1 -> if (!lastAddedMoviesListOneStream.isEmpty()) {
                updateProgressBar(600, 610)
            } else {
                updateProgressBar(600, 660)
            }

            2 -> if  (!lastAddedMoviesListOneStream.isEmpty()) {
                updateProgressBar(610, 620)
            } else {
                updateProgressBar(610, 660)
            }

            3 -> if (!lastAddedMoviesListOneStream.isEmpty()){
                updateProgressBar(620, 630)
            } else {
                updateProgressBar(620, 660)
            }

            4 -> if (!lastAddedMoviesListOneStream.isEmpty()) {
                updateProgressBar(630, 640)
            } else {
                updateProgressBar(630, 660)
            }

            5 -> if (!lastAddedMoviesListOneStream.isEmpty()) {
                updateProgressBar(640, 650)
            } else {
                updateProgressBar(640, 660)
            }

            6 -> if (!lastAddedMoviesListOneStream.isEmpty()) {
                updateProgressBar(650, 660)
            } else {
                updateProgressBar(650, 660)
            }
        }
    }

    // Series info import occupies the 940..1000 range of the progress bar
    private fun updateProgressBarForSeriesInfo() {
        // Same stepping as the movie table over 940..1000: ten per answer, a jump to 1000 once the
        // queue is empty, and 1000 with the section "series" starts the series tick fill.
        when (seriesRequestCountNumber) {
            1 -> if (!lastAddedSeriesListXtreamCodes.isEmpty()) {
                updateProgressBar(940, 950)
            } else {
                updateProgressBar(940, 1000)
            }

            2 -> if (!lastAddedSeriesListXtreamCodes.isEmpty()) {
                updateProgressBar(950, 960)
            } else {
                updateProgressBar(950, 1000)
            }

            3 -> if (!lastAddedSeriesListXtreamCodes.isEmpty()) {
                updateProgressBar(960, 970)
            } else {
                updateProgressBar(960, 1000)
            }

            4 -> if (!lastAddedSeriesListXtreamCodes.isEmpty()) {
                updateProgressBar(970, 980)
            } else {
                updateProgressBar(970, 1000)
            }

            5 -> if (!lastAddedSeriesListXtreamCodes.isEmpty()) {
                updateProgressBar(980, 990)
            } else {
                updateProgressBar(980, 1000)
            }

            6 -> if (!lastAddedSeriesListXtreamCodes.isEmpty()) {
                updateProgressBar(990, 1000)
            } else {
                updateProgressBar(990, 1000)
            }
        }
    }

    /**
     * OneStream form of the table above, reading the OneStream series queue.
     */
    private fun updateProgressBarForSeriesInfoOneStream() {
        when (seriesRequestCountNumber) {
            1 -> if (!lastAddedSeriesListOneStream.isEmpty()) {
                updateProgressBar(940, 950)
            } else {
                updateProgressBar(940, 1000)
            }

            2 -> if (!lastAddedSeriesListOneStream.isEmpty()) {
                updateProgressBar(950, 960)
            } else {
                updateProgressBar(950, 1000)
            }

            3 -> if (!lastAddedSeriesListOneStream.isEmpty()) {
                updateProgressBar(960, 970)
            } else {
                updateProgressBar(960, 1000)
            }

            4 -> if (!lastAddedSeriesListOneStream.isEmpty()) {
                updateProgressBar(970, 980)
            } else {
                updateProgressBar(970, 1000)
            }

            5 -> if (!lastAddedSeriesListOneStream.isEmpty()) {
                updateProgressBar(980, 990)
            } else {
                updateProgressBar(980, 1000)
            }

            6 -> if (!lastAddedSeriesListOneStream.isEmpty()) {
                updateProgressBar(990, 1000)
            } else {
                updateProgressBar(990, 1000)
            }
        }
    }

    /**
     * This is the failure path for one OneStream movie. It stores a row holding only the fields
     * already known from the list entry, with the rest left empty, so the movie still appears.
     * Then it continues with the next movie, or finishes when the list is empty. Any exception is
     * swallowed here, and neither continuation is then called.
     */
    private fun vodInfoErrorOneStream(activity: ImportDataActivity) {

        try {
            val recentMoviesInfoModel = RecentMoviesInfoModel()
            recentMoviesInfoModel.name = currentMovieInfoNameOneStream
            recentMoviesInfoModel.director = ""
            recentMoviesInfoModel.backdropPath = ""
            recentMoviesInfoModel.cast = ""
            recentMoviesInfoModel.streamID = currentMovieInfoStreamIDOneStream
            recentMoviesInfoModel.description = ""
            recentMoviesInfoModel.genre = ""
            recentMoviesInfoModel.tmdbID =currentMovieInfoTMDBIDOneStream
            recentMoviesInfoModel.adult = currentMovieInfoIsAdultOneStream
            recentMoviesInfoModel.categoryID = currentMovieInfoCategoryIDOneStream
            recentMoviesInfoModel.releaseDate = ""
            recentMoviesInfoModel.youtubeTrailer = ""
            recentMoviesInfoModel.rating = currentMovieInfoRatingOneStream
            recentMoviesInfoModel.duration = ""
            recentMoviesInfoModel.type = "movie"
            recentMoviesInfoModel.cover = currentMovieCoverOneStream
            recentMoviesInfoModel.url = currentMovieInfoLinksOneStream
            recentMoviesInfoModel.num = currentMovieNumOneStream
            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTableOneStream(recentMoviesInfoModel)

            if (lastAddedMoviesListOneStream.size > 0) {
                getNextMoviesInfoOneStreamAPI()
            } else {
                allMoviesInfoFetchedSuccessfully()
            }
        } catch (e: Exception) {}
    }

    /**
     * The TYPE_API form of vodInfoErrorOneStream: stores the known list fields with the rest
     * empty, typed "movies" where the OneStream failure row uses "movie", then moves to the next
     * movie or ends the stage. Exceptions are swallowed and then no next step runs.
     */
    private fun vodInfoError(activity: ImportDataActivity) {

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
                recentMoviesInfoModel,
                "user",
                userID
            )

            if (lastAddedMoviesListXtreamCodes.size > 0) {
                getNextMoviesInfo() //Call for getting Movies Info
            } else {
                allMoviesInfoFetchedSuccessfully()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Saves one movie's info row. A null response skips the count and the bar step and moves
     * straight on. Otherwise each field is read in its own try, so a missing one stays at its
     * default without losing the others, and the next movie is requested only after the IO save
     * completes.
     */
    private fun vodInfoResponse(response: VodInfoCallback?, tmdbMovieNameFilePath: String) {
        SmartersLog.e("dashboard", "called vodInfoResponse()")
        try {
            if (response != null) {

                lifecycleScope.launch(Dispatchers.Main) {

                    moviesRequestCountNumber++

                    currentlyCompletedLive_Movies_Series = "movies"
                    updateProgressBarForMoviesInfo()

                    if (response.info != null) {

                        var backdropList = ArrayList<String?>()
                        var youTubeTrailer = ""
                        var releaseDate = ""
                        var plot = ""
                        var cast = ""
                        var director = ""
                        var genre = ""
                        var channelLayout = ""
                        var backdropPath = ""
                        var durationSec = 0
                        var durationTime = ""
                        // The Any() defaults are neither 0 nor a number, so a missing width falls
                        // through to the last branch below and yields no quality name.
                        var finalVideoWidth: Any? = Any()
                        var videoWidth: Any = Any()
                        var videoCodedWidth: Any = Any()
                        var videoQualityName = ""
                        var rating = ""

                        try {
                            videoWidth = response.info?.video?.width!!
                        } catch (_: Exception)
                        {}
                        try {
                            youTubeTrailer = response.info?.youTubeTrailer!!
                        } catch (_: Exception)
                        {}
                        try {
                            videoCodedWidth = response.info?.video?.codedWidth!!
                        } catch (_: Exception)
                        {}

                        // Fall back to the coded width when the reported width is zero
                        finalVideoWidth =
                            if ((videoWidth == 0 || videoWidth == 0.0)) if ((videoCodedWidth == 0 || videoCodedWidth == 0.0)) {
                                null
                            } else {
                                videoCodedWidth
                            } else {
                                videoWidth
                            }

                        // Example: width 0 and coded width 1920 give 1920, passed to
                        // Common.getVideoQualityName; a Double width such as 1280.0 is truncated
                        // to Int first.
                        if (finalVideoWidth != null) {
                            if (finalVideoWidth is Double)
                                videoQualityName = Common.getVideoQualityName(finalVideoWidth.toInt())
                            else if (finalVideoWidth is Int)
                                videoQualityName = Common.getVideoQualityName(finalVideoWidth)
                        }
                        try {
                            channelLayout = response.info?.audio?.channelLayout!!
                        } catch (_: Exception)
                        {}
                        try {
                            durationSec = response.info?.durationSec!!
                        } catch (_: Exception)
                        {}

                        try
                        {
                            // Example: 7384 s gives 2 h and 184 s, 184/60 rounds to 3, so "2h 3m";
                            // 3570 s gives 0 h and 59.5 rounds to 60, so "60m".
                            val hour = durationSec / 3600
                            val remainingSeconds = (durationSec % 3600)
                            val minute = (remainingSeconds / 60f).roundToInt()
                            durationTime = if (hour == 0)
                            {
                                "${minute}m"
                            } else
                            {
                                "${hour}h $minute" + "m"
                            }
                        } catch (_: Exception)
                        {
                            durationTime = durationSec.toString()
                        }

                        try {
                            director = response.info?.director!!
                        } catch (_: Exception)
                        {}
                        try {
                            cast = response.info?.cast!!
                        } catch (_: Exception)
                        {}

                        try {
                            releaseDate = response.info?.releasedate!!
                        } catch (_: Exception)
                        {}

                        try {
                            rating = response.info?.rating!!
                        } catch (_: Exception)
                        {}

                        try {
                            plot = response.info?.plot!!
                        } catch (_: Exception)
                        {}

                        try {
                            genre = response.info?.genre!!
                        } catch (_: Exception)
                        {}

                        // Pick one of the backdrop images at random
                        try {
                            if (response.info?.backdropPath != null) {
                                @Suppress("UNCHECKED_CAST")
                                backdropList = response.info?.backdropPath as ArrayList<String?>
                            }
                            if (backdropList.size > 0) {
                                backdropPath = backdropList[Random().nextInt(backdropList.size)]!!
                            }
                        } catch (_: Exception) {
                        }

                        // The row is built and saved on IO; the current fields read here were set
                        // by getNextMoviesInfo and do not change until the next request, which
                        // comes only after this save.
                        withContext(Dispatchers.IO) {
                            val recentMoviesInfoModel = RecentMoviesInfoModel()
                            recentMoviesInfoModel.name = currentMovieInfoName
                            recentMoviesInfoModel.director = director
                            recentMoviesInfoModel.backdropPath = backdropPath
                            recentMoviesInfoModel.cast = cast
                            recentMoviesInfoModel.streamID = currentMovieInfoStreamID.toString()
                            recentMoviesInfoModel.description = plot
                            recentMoviesInfoModel.genre = genre
                            recentMoviesInfoModel.categoryID = currentMovieInfoCategoryID
                            recentMoviesInfoModel.releaseDate = releaseDate
                            recentMoviesInfoModel.youtubeTrailer = youTubeTrailer
                            recentMoviesInfoModel.rating = rating
                            recentMoviesInfoModel.duration = durationTime
                            recentMoviesInfoModel.containerExtension = currentMovieContainerExtension
                            recentMoviesInfoModel.type = "movies"
                            recentMoviesInfoModel.videoQualityName = videoQualityName
                            recentMoviesInfoModel.audioQualityName = channelLayout
                            recentMoviesInfoModel.cover = currentMovieCover
                            recentMoviesInfoModel.url = currentMovieURL
                            recentMoviesInfoModel.num = currentMovieNum
                            recentMoviesInfoModel.tmdbMovieNameFilePath = tmdbMovieNameFilePath

                            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                                recentMoviesInfoModel,
                                "user",
                                userID
                            )
                        }
                    }
                    proceedFromVodInfo()
                }
            } else proceedFromVodInfo()
        } catch (e: Exception) {
            proceedFromVodInfo()
        }
    }

    /**
     * OneStream form of vodInfoResponse: counts the answer, steps the bar, saves through
     * updateVodInfoOneStream on IO when info is present, then requests the next movie. A null
     * answer moves on without counting.
     */
    private fun vodInfoResponseOneStream(vodInfoCallback: VODSingleStreamInfoCallback?, tmdbMovieNameFilePathOneStream:String) {
        try {
            if (vodInfoCallback != null) {
                lifecycleScope.launch(Dispatchers.Main) {
                    ++moviesRequestCountNumber
                    currentlyCompletedLive_Movies_Series = "movies"
                    updateProgressBarForMoviesInfoOneStream()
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

    /**
     * Stores the info row of the current OneStream movie: the details of the info answer, with the
     * list entry's fields, and the TMDB logo found for it (empty when there is none).
     */
    private fun updateVodInfoOneStream(
        activity: ImportDataActivity,
        vodInfoCallback: VODSingleStreamInfoCallback,
        tmdbMovieNameFilePath: String
    ) {
        val info = vodInfoCallback.info
        // Example: 5400 s gives 1 h and 1800 s, 1800/60 is 30, so the duration is "1h 30m"; a
        // missing value gives "0m".
        val durationSec = info.durationSecs?.toInt() ?: 0
        val hour = durationSec / 3600
        val minute = (durationSec % 3600 / 60f).roundToInt()
        val recentMoviesInfoModel = RecentMoviesInfoModel()
        recentMoviesInfoModel.name = currentMovieInfoNameOneStream
        recentMoviesInfoModel.director = info.director ?: ""
        recentMoviesInfoModel.backdropPath = info.backdrop ?: ""
        recentMoviesInfoModel.cast = info.cast ?: ""
        recentMoviesInfoModel.streamID = currentMovieInfoStreamIDOneStream
        recentMoviesInfoModel.description = info.plot ?: ""
        // Genre and rating fall back to the list entry's values when the info answer lacks them;
        // the other info fields fall back to empty text.
        recentMoviesInfoModel.genre = info.genre ?: currentMovieInfoGenreOneStream
        recentMoviesInfoModel.tmdbID = currentMovieInfoTMDBIDOneStream
        recentMoviesInfoModel.tmdbMovieNameFilePath = tmdbMovieNameFilePath
        recentMoviesInfoModel.adult = currentMovieInfoIsAdultOneStream
        recentMoviesInfoModel.categoryID = currentMovieInfoCategoryIDOneStream
        recentMoviesInfoModel.releaseDate = info.releaseDate ?: ""
        recentMoviesInfoModel.youtubeTrailer = info.youtubeTrailer ?: ""
        recentMoviesInfoModel.rating = info.rating ?: currentMovieInfoRatingOneStream
        recentMoviesInfoModel.duration = if (hour == 0) "${minute}m" else "${hour}h ${minute}m"
        recentMoviesInfoModel.type = "movies"
        recentMoviesInfoModel.cover = currentMovieCoverOneStream
        recentMoviesInfoModel.url = currentMovieInfoLinksOneStream
        recentMoviesInfoModel.num = currentMovieNumOneStream
        liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTableOneStream(recentMoviesInfoModel)
    }

    /**
     * Empty: this screen reacts only to the result callbacks.
     */
    override fun atStart() {
    }

    override fun atProcess() {
    }

    /**
     * Appends one entry per episode object, holding only its season. The first element that is not
     * an object or has no integer "season" ends the loop, so later episodes in that array are
     * skipped.
     */
    fun episodeSetFromJson(jsonArrayEpisode: JSONArray, length: Int) {
        for (i in 0..<length) {
            try {
                val jsonObject: JSONObject = jsonArrayEpisode.getJSONObject(i)
                val episdoeDetailsCallback = GetEpisdoeDetailsCallback()

                episdoeDetailsCallback.seasonNumber =
                    if (jsonObject.getInt("season") != -1) jsonObject.getInt("season") else -1

                episdoeDetailsCallbacksList.add(episdoeDetailsCallback)
            } catch (e: Exception) {
                break
            }
        }
    }

    /**
     * A failed live request is handled like an empty one: status FAILED, emptyLive set, and the
     * import goes on to movie categories.
     */
    override fun getLiveStreamFailed(message: String?) {
        proceedFromLiveStreamsResponse(false)
    }

    /**
     * importLiveStreams runs on IO and reports through liveStreamsSaved; the EPG install check
     * then runs on the main thread before the next stage, whether or not any stream was saved.
     */
    override fun getLiveStreams(live: MutableList<LiveStreamsCallback>?) {
        SmartersLog.e("dashboard", "getLiveStreams response")

        if (!live.isNullOrEmpty()) {
            SmartersLog.e("dashboard", "getLiveStreams available")
            lifecycleScope.launch(Dispatchers.Main) {

                // Filled in by importLiveStreams on the IO thread and read only after withContext
                // returns, so the main thread sees the final value.
                val liveStreamsSaved = Ref.BooleanRef()

                withContext(Dispatchers.IO) {
                    importLiveStreams(live, liveStreamsSaved)
                }
                Common.installEPGIfRequired(context)

                if (liveStreamsSaved.element)
                    proceedFromLiveStreamsResponse(true)
                else proceedFromLiveStreamsResponse(false)
            }
        } else {
            SmartersLog.e("dashboard", "getLiveStreams empty")
            proceedFromLiveStreamsResponse(false)
        }
    }

    /**
     * A live category failure still goes on to request live streams.
     */
    override fun getLiveStreamCatFailed(message: String?) {
        proceedFromLiveCategoryResponse()
    }

    /**
     * Categories are saved on IO and awaited before live streams are requested; a null or empty
     * list skips the save and continues.
     */
    override fun getLiveStreamCategories(liveStreamCatList: MutableList<LiveStreamCategoriesCallback>?) {
        SmartersLog.e("dashboard", "getLiveStreamCategories response success")
        if (!liveStreamCatList.isNullOrEmpty()) {
            SmartersLog.e("dashboard", "getLiveStreamCategories response available")
            lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    addLiveStreamCategoriesInBackground(
                        liveStreamCatList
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
     * Same as getLiveStreamCategories, for the OneStream answer; a null answer or empty list
     * continues without saving.
     */
    override fun getLiveStreamCategoriesOneStream(callback: LiveStreamCategoriesCallbackOneStream?) {

        if (callback != null && !callback.categoryList.isNullOrEmpty()){
            lifecycleScope.launch(Dispatchers.Main){
                withContext(Dispatchers.IO){
                    addLiveStreamCategoriesOneStreamInBackground(callback)
                }
                proceedFromLiveCategoryResponse()
            }
        }else
        {
            proceedFromLiveCategoryResponse()
        }
    }

    /**
     * Works like getLiveStreams, with the streams of the OneStream answer.
     */
    override fun getLiveStreamsOneStreamAPI(callback: LiveStreamsCallbackOneStreamAPI?) {

        if (callback != null && !callback.liveStreamsList.isNullOrEmpty()){
            lifecycleScope.launch(Dispatchers.Main){
                val liveStreamsSaved = Ref.BooleanRef()
                withContext(Dispatchers.IO){
                    importLiveStreamsOneStreamApi(liveStreamsSaved, callback)
                }
                Common.installEPGIfRequired(context)

                if (liveStreamsSaved.element)
                    proceedFromLiveStreamsResponse(true)
                else proceedFromLiveStreamsResponse(false)

            }
        }else
            proceedFromLiveStreamsResponse(false)

    }

    /**
     * The TMDB callbacks that follow are left empty: this import uses only the image lookups and
     * the TV show search.
     */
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
     * A failed logo lookup saves the waiting info answer with an empty path; calledFrom picks the
     * path.
     */
    override fun getMovieImagesFailed() {
        if (calledFrom == "player_api")
            vodInfoResponse(tempVodInfoCallback, "")
        else
            vodInfoResponseOneStream(tempVodInfoCallbackOneStream, "")
    }

    override fun getMovieImages(tmdbMovieImageCallback: TMDBMovieImageCallback?) {
        try {
            // Only the first logo's filePath is passed on; a null or empty logo list, or any
            // exception, saves the answer with an empty path, so each lookup resumes the chain
            // once.
            if (tmdbMovieImageCallback?.logos != null && tmdbMovieImageCallback.logos!!.isNotEmpty()) {
                val logos = tmdbMovieImageCallback?.logos
                val path = if (tmdbMovieImageCallback != null && logos != null && logos.size < 0) {
                    ""
                } else {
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
            if (calledFrom == "player_api")
                vodInfoResponse(tempVodInfoCallback, "")
            else
                vodInfoResponseOneStream(tempVodInfoCallbackOneStream, "")
        }
    }

    /**
     * Series category failures continue the import like an empty list.
     */
    override fun getSeriesStreamCatFailed(msg: String?) {
        proceedFromSeriesCategoryResponse()
    }

    // Used in Panel API-call
    override fun getSeriesCategories(categories: List<GetSeriesStreamCategoriesCallback>?) {
        SmartersLog.e("dashboard","called getSeriesCategories()")
        // Categories are saved by SeriesCategoriesImport on IO and awaited; then series streams
        // are requested.
        if (categories != null && categories.isNotEmpty()) {
            SmartersLog.e("dashboard","called getSeriesCategories not empty")
            lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO){
                    SeriesCategoriesImport(this@ImportDataActivity, categories).invokeSuspend()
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
                    SeriesCategoriesOneStreamImport(this@ImportDataActivity, categories).invokeSuspend()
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
                // hasStreams is set by SeriesStreamsImport on IO and read after it returns; false
                // sends the import down the series failure path.
                val hasStreams = Ref.BooleanRef()
                withContext(Dispatchers.IO) {
                    SeriesStreamsImport(this@ImportDataActivity, streams, hasStreams).invokeSuspend()
                }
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
        // A failed series streams request takes the failure branch: the dashboard, or the
        // no-content dialog when nothing at all was imported.
        proceedFromSeriesStreamsResponse(false)
    }

    // Used in One-stream API
    override fun getSeriesStreamsOneStreamAPI(streams: GetSeriesStreamCallbackOneStream?) {
        // Same as getSeriesStreams, with the OneStream import helper; a null answer or list goes
        // straight to the failure path.
        if (streams != null && streams.seriesStreamsList != null && streams.seriesStreamsList!!.isNotEmpty()) {
            lifecycleScope.launch(Dispatchers.Main) {
                val hasStreams = Ref.BooleanRef()
                withContext(Dispatchers.IO){
                    SeriesStreamsOneStreamApiImport(this@ImportDataActivity, hasStreams, streams).invokeSuspend()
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
    override fun getSeriesEpisodeInfo(jsonElementResponse: JsonElement?) {
        // Keeps the answer, then looks for info.tmdb: with an id, the TMDB logo lookup follows;
        // without one, a TMDB TV search by the series name is tried and getTVShowsInfo picks the
        // id. Either way the answer is saved through seriesEpisodeInfoResponse once the lookup
        // ends.
        SmartersLog.e("dashboard","called  getSeriesEpisodeInfo()")
        this.jsonElementResponse = jsonElementResponse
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
    override fun getSeriesEpisodeInfoOneStream(jsonElementResponse: JsonElement?) {
        // Here the id key is tmdb_id, a number stored as its integer text. Without an id the
        // answer is saved at once with no name search, unlike the TYPE_API path.
        this.jsonElementResponse = jsonElementResponse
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
            seriesEpisodeInfoResponseOneStream(jsonElementResponse, "")
        }
    }

    @SuppressLint("LogNotTimber")
    override fun getSeriesImages(imageCallback: TMDBMovieImageCallback?) {
        SmartersLog.e("dashboard","called getSeriesImages()")
        var seriesImageUrl : String
        try {
            if (imageCallback != null && imageCallback.logos != null && imageCallback.logos!!.isNotEmpty()) {
                seriesImageUrl = if (imageCallback.logos != null && imageCallback.logos!!.size < 0){
                    ""
                }else{
                    imageCallback.logos?.get(0)?.filePath.toString()
                }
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
        // A failed logo lookup still saves the waiting answer, with an empty path.
        SmartersLog.e("dashboard", "called getSeriesImagesFailed()")
        if (calledFrom == "player_api"){
            seriesEpisodeInfoResponse(jsonElementResponse, "")
        }else{
            seriesEpisodeInfoResponseOneStream(jsonElementResponse, "")
        }
    }

    override fun getTVShowCasts(castsCallback: TMDBCastsCallback?) {}

    override fun getTVShowsGenreAndDirector(infoCallback: TMDBTVShowsInfoCallback?) {}

    override fun getTrailer(searchTMDBTrailerCallback: TMDBTrailerCallback?) {

    }

    override fun getTrailerTVShows(searchTMDBTrailerCallback: TMDBTrailerCallback?) {

    }

    /**
     * Chooses the TMDB id for the current series: with exactly one result it takes that result;
     * with more, the first whose name or originalName equals currentSeriesInfoName exactly, case
     * included. No results or no match saves the answer without a logo; a match leads to an image
     * lookup.
     */
    override fun getTVShowsInfo(searchTMDBTVShowCallback: SearchTMDBTVShowsCallback?) {
        SmartersLog.e("dashboard", "called getTVShowsInfo()")

        try {
            val seriesId = if (searchTMDBTVShowCallback?.totalResults != null
                && searchTMDBTVShowCallback.totalResults == 1
                && searchTMDBTVShowCallback.results != null
                && searchTMDBTVShowCallback.results!![0] != null
            ) {
                if (searchTMDBTVShowCallback.results != null) {
                    searchTMDBTVShowCallback.results!![0]?.id.toString()
                } else {
                    ""
                }
            } else if (searchTMDBTVShowCallback?.totalResults != null
                && searchTMDBTVShowCallback.totalResults!! > 1
                && searchTMDBTVShowCallback.results != null
            ) {
                var result = ""
                val size =
                    if (searchTMDBTVShowCallback.results != null) searchTMDBTVShowCallback.results!!.size else 0
                // Example: for results "Dark" (id 5) and "Dark" (id 9) and a series named "Dark",
                // the loop stops at id 5; a series named "dark" matches neither and is saved
                // without a logo.
                for (i in 0 until size) {
                    SmartersLog.e(
                        "dashboard",
                        "looping searchTMDBTVShowsCallback.getResults() with index: $i "
                    )
                    // First result whose name or original name equals the series name wins
                    if (searchTMDBTVShowCallback.results!![i]?.name
                            .equals(currentSeriesInfoName)
                        || searchTMDBTVShowCallback.results!![i]?.originalName
                            .equals(currentSeriesInfoName)
                    ) {
                        result = if (searchTMDBTVShowCallback.results != null) {
                            searchTMDBTVShowCallback.results!![i]?.id.toString()
                        } else {
                            ""
                        }
                    }
                    if (result.isNotEmpty()) break
                }
                result
            } else {
                seriesEpisodeInfoResponse(jsonElementResponse, "")
                return
            }
            if (seriesId.isNotEmpty()) {
                calledFrom = "player_api"
                searchTVShowsPresenter?.getSeriesImages(seriesId)
            } else {
                seriesEpisodeInfoResponse(jsonElementResponse, "")
            }
        } catch (ignore: Exception) {
            seriesEpisodeInfoResponse(jsonElementResponse, "")
        }
    }

    /**
     * VOD categories are saved on IO and awaited; empty, null and failed answers all continue to
     * the movie streams request.
     */
    override fun getVODStreamCategories(list: List<VodCategoriesCallback>?) {
        SmartersLog.e("dashboard", " called getVODStreamCategories()")
        if (!list.isNullOrEmpty()) {
            SmartersLog.e("dashboard", " getVODStreamCategories not empty")
            lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    VodCategoriesImport(this@ImportDataActivity, list).invokeSuspend()
                }
                proceedFromMovieCategoryResponse()
            }
        } else {
            SmartersLog.e("dashboard", " getVODStreamCategories empty")
            proceedFromMovieCategoryResponse()
        }
    }

    override fun getVODStreamCategoriesOneStream(oneStream: LiveStreamCategoriesCallbackOneStream?) {
        if (oneStream?.categoryList != null && oneStream.categoryList!!.isNotEmpty()) {
            lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    VodCategoriesOneStreamImport(this@ImportDataActivity, oneStream).invokeSuspend()
                }
                proceedFromMovieCategoryResponse()
            }
        } else {
            proceedFromMovieCategoryResponse()
        }
    }

    override fun getVODStreamCatFailed(stmsg: String?) {
        proceedFromMovieCategoryResponse()
    }

    /**
     * moviesAdded is set by VodStreamsImport on IO; when it stays false the movie stage counts as
     * failed and the info stage is skipped.
     */
    override fun getVODStreams(list: List<VodStreamsCallback>?) {
        SmartersLog.e("dashboard", "called getVODStreams()")
        if (!list.isNullOrEmpty()) {
            SmartersLog.e("dashboard", "getVODStreams not empty")
            lifecycleScope.launch(Dispatchers.Main) {
                val moviesAdded = Ref.BooleanRef()
                withContext(Dispatchers.IO) { VodStreamsImport(this@ImportDataActivity, list, moviesAdded).invokeSuspend() }
                if (moviesAdded.element) {
                    proceedFromMovieStreamsResponse(true)
                } else {
                    proceedFromMovieStreamsResponse(false)
                }
            }
        } else {
            SmartersLog.e("dashboard", "getVODStreams mepty")
            proceedFromMovieStreamsResponse(false)
        }
    }

    override fun getVODStreamsOneStreamAPI(oneStream: VodStreamsCallbackOneStream?) {
        if (oneStream?.vodStreamsList != null && oneStream.vodStreamsList!!.isNotEmpty()) {
            lifecycleScope.launch(Dispatchers.Main) {
                val moviesAdded = Ref.BooleanRef()
                // saveVodStreamsOneStream reports through moviesAdded the same way.
                withContext(Dispatchers.IO) { saveVodStreamsOneStream(moviesAdded, oneStream) }
                if (moviesAdded.element) {
                    proceedFromMovieStreamsResponse(true)
                } else {
                    proceedFromMovieStreamsResponse(false)
                }
            }
        } else {
            proceedFromMovieStreamsResponse(false)
        }
    }

    /**
     * A failed movie streams request marks movies FAILED, jumps the bar to 660 and goes on to
     * series categories.
     */
    override fun getVODStreamsFailed(statusMsg: String?) {
        proceedFromMovieStreamsResponse(false)
    }

    /**
     * Undoes showShadowBehindDialog.
     */
    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

    /**
     * Setup order matters: context must be set before the token and initialize use it, the token
     * before the EPG address is built, and initialize before the handler and presenter calls
     * below. The live categories request near the end starts the import chain.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImportDataBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        // With no stored type this is empty, and then no branch of the type checks matches and no
        // request is sent.
        loginType = Common.getCurrentAPPType(this) ?: ""

        // If Firebase fails to start, the exception is swallowed, which leaves rootNode
        // empty and firebaseDBReference null.
        try {
            firebaseDBReference = FirebaseDatabase.getInstance().reference

            rootNode = Common.getFirebaseRootNodeAddress(
                context,
                AppConst.useMD5forFirebaseEncryption
            )
        } catch (e: Exception) {
        }

        // This must happen before the EPG URL is built below, or the URL is built with an empty
        // token.
        if (Common.getCurrentAPPType(context).equals(AppConst.TYPE_ONESTREAM_API)) {
            oneStreamToken = Common.getOneStreamToken(context)
        }

        initialize()
        val live_orig = binding?.vLiveDone?.background
        // The three tick views must have LayerDrawable backgrounds holding a ClipDrawable layer
        // with id clip_drawable; otherwise these casts throw and the activity fails to start.
        val live = live_orig as LayerDrawable
        val movies_orig = binding?.vMoviesDone?.background
        val movies = movies_orig as LayerDrawable
        val series_orig = binding?.vSeriesDone?.background
        val series = series_orig as LayerDrawable

        mClipDrawableLive =
            live.findDrawableByLayerId(R.id.clip_drawable) as ClipDrawable
        mClipDrawableMovies =
            movies.findDrawableByLayerId(R.id.clip_drawable) as ClipDrawable
        mClipDrawableSeries =
            series.findDrawableByLayerId(R.id.clip_drawable) as ClipDrawable
        // Level 0 shows nothing of each clip; onTimeUpdate raises it toward 10000, fully shown.
        mClipDrawableLive?.level = 0
        mClipDrawableMovies?.level = 0
        mClipDrawableSeries?.level = 0

        mAnimator = TimeAnimator()
        mAnimator!!.setTimeListener(this)

        checkPlaylistDownloadedStatus()
        clearRecentInfoTable()

        // This local shadows the userID field; both come from Common.getUserID.
        var userID = Common.getUserID(context)
        var panelEpgSourceCount = liveStreamDBHandlerActivity?.getPanelEPGSource(userID)!!
        // Adds the panel EPG source only when this user has none, so repeated imports do not add a
        // second one.
        if (panelEpgSourceCount == 0) {
            var XmltvEpgUrl = ""
            if (Common.getCurrentAPPType(context).equals(AppConst.TYPE_API)) {
                // For TYPE_API the XMLTV address is the EPG base from Common followed by xmltv.php
                // with the username and password as query values.
                XmltvEpgUrl =
                    Common.getUrlEPG(context)!! + "xmltv.php?username=" + username + "&password=" + password
            } else if (Common.getCurrentAPPType(context).equals(AppConst.TYPE_ONESTREAM_API)) {
                // OneStream uses its token in place of credentials; oneStreamToken is assigned
                // above only for this app type.
                XmltvEpgUrl =
                    Common.getFormattedURL(context) + "play/b2c/v1/xml-epg?token=" + oneStreamToken
            }
            liveStreamDBHandlerActivity?.addEPGSource(
                playlistName,
                AppConst.EPG_SOURCE_TYPE_PANEL,
                XmltvEpgUrl,
                "1"
            )
        }

        cancelIfCurrentPlaylistIsScheduledPlaylist()
        // Sends the first request; every later step is started from a callback.
        getLiveTVCategories()
        handleBackPress()

    }

    /**
     * Logs the screen view to analytics each time the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        Common.logFirebaseAnalytics("Import data Screen", "ImportDataActivity")
    }

    override fun onFailed(msg: String?) {

    }

    override fun onFinish() {

    }

    // Fills the clip drawable of the section currently being imported, one step per frame
    override fun onTimeUpdate(timeAnimator: TimeAnimator, totalTime: Long, deltaTime: Long) {
        // The level is applied before it is raised, so a fill takes 26 frames, levels 0, 400 and
        // on to 10000, with the last frame cancelling the animator. The section is read on every
        // frame, so a section change mid-fill moves the rest of the fill to the new tick.
        if (currentlyCompletedLive_Movies_Series == "live") {
            mClipDrawableLive?.level = mCurrentLevel
            if (mCurrentLevel >= MAX_LEVEL) {
                mAnimator?.cancel()
                return
            }
        } else if (currentlyCompletedLive_Movies_Series == "movies") {
            mClipDrawableMovies?.level = mCurrentLevel
            if (mCurrentLevel >= MAX_LEVEL) {
                mAnimator?.cancel()
                return
            }
        } else if (currentlyCompletedLive_Movies_Series == "series") {
            mClipDrawableSeries?.level = mCurrentLevel
            if (mCurrentLevel >= MAX_LEVEL) {
                mAnimator?.cancel()
                return
            }
        } else {
            return
        }
        mCurrentLevel = Math.min(MAX_LEVEL, mCurrentLevel + LEVEL_INCREMENT)
    }

    /**
     * Counts the error as an answer and steps the bar before the 1 s wait. Example: with three
     * series and three errors, the third error makes seriesInfoErrorCount equal totalSeriesCount;
     * a single success in between keeps them apart, so each error then saves and continues.
     */
    override fun seriesError(error: String?) {
        seriesRequestCountNumber += 1
        seriesInfoErrorCount += 1
        currentlyCompletedLive_Movies_Series = "series"
        updateProgressBarForSeriesInfo()

        Handler(Looper.getMainLooper()).postDelayed({
            // The dialog only appears once every series request has reported an error; otherwise
            // the current series is saved with its basic info and the import moves on.
            if (seriesInfoErrorCount == totalSeriesCount) {
                emptySeries = true
                showShadowBehindDialog()
                ShowCustomDialog().onBackPressDialogImport(this, "SeriesError")
            } else {
                saveSeriesInfoAfterError()
            }
        }, 1000)
    }

    /**
     * OneStream form of seriesError, with the OneStream bar table and save path; the counters are
     * shared.
     */
    override fun seriesErrorOneStream(error: String?) {
        seriesRequestCountNumber += 1
        seriesInfoErrorCount += 1
        currentlyCompletedLive_Movies_Series = "series"
        updateProgressBarForSeriesInfoOneStream()

        Handler(Looper.getMainLooper()).postDelayed({
            if (seriesInfoErrorCount == totalSeriesCount) {
                emptySeries = true
                showShadowBehindDialog()
                ShowCustomDialog().onBackPressDialogImport(this, "SeriesError")
            } else {
                saveSeriesInfoAfterErrorOneStream()
            }
        }, 1000)
    }

    fun showShadowBehindDialog() {
        // Dims the screen behind the error dialogs; hideShadowBehindDialog undoes it.
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }

    /**
     * Keeps the answer for the image callbacks, then asks TMDB for the movie's logo when info
     * carries a tmdb_id; otherwise the answer is saved at once with no logo.
     */
    override fun vodInfo(vodInfoCallbackObject: VodInfoCallback?) {
        tempVodInfoCallback = vodInfoCallbackObject
        var tmdbID = ""
        try {
            if (vodInfoCallbackObject?.getInfo() != null) {
                tmdbID = vodInfoCallbackObject?.getInfo()?.tmdb_id.toString()
            }
        } catch (e: Exception) {
        }
        if (tmdbID.isNotEmpty()) {
            if (tmdbAPIPresenter != null) {
                calledFrom = "player_api"
                tmdbAPIPresenter!!.getMovieImages(tmdbID)
            }
        } else {
            vodInfoResponse(vodInfoCallbackObject, "")
        }
    }

    /**
     * Same counting and dialog rule as seriesError, for movies. Inside the lambda,
     * vodInfoError(this) passes the activity, so it resolves to the private overload that saves
     * the row, not back to this override.
     */
    override fun vodInfoError(error: String?) {
        moviesRequestCountNumber += 1
        moviesInfoErrorCount += 1
        currentlyCompletedLive_Movies_Series = "movies"
        updateProgressBarForMoviesInfo()

        Handler(Looper.getMainLooper()).postDelayed({
            if (moviesInfoErrorCount == totalMoviesCount) {
                emptyMovies = true
                showShadowBehindDialog()
                ShowCustomDialog().onBackPressDialogImport(this, "MoviesError")
            } else {
                vodInfoError(this)
            }

        }, 1000)
    }

    /**
     * OneStream form of vodInfoError, with the OneStream bar table and the OneStream failure row;
     * the counters are shared.
     */
    override fun vodInfoErrorOneStream(error: String?) {
        moviesRequestCountNumber += 1
        moviesInfoErrorCount += 1
        currentlyCompletedLive_Movies_Series = "movies"
        updateProgressBarForMoviesInfoOneStream()

        Handler(Looper.getMainLooper()).postDelayed({
            if (moviesInfoErrorCount == totalMoviesCount) {
                emptyMovies = true
                showShadowBehindDialog()
                ShowCustomDialog().onBackPressDialogImport(this, "MoviesError")
            } else {
                vodInfoErrorOneStream(this)
            }

        }, 1000)
    }

    /**
     * OneStream form of vodInfo: the id is read from info.tmdbID and calledFrom becomes
     * "one_stream_api" before the lookup.
     */
    override fun vodInfoOneStream(vodInfoCallbackObject: VODSingleStreamInfoCallback?) {
        tempVodInfoCallbackOneStream = vodInfoCallbackObject
        var tmdbID = ""
        try {
            if (vodInfoCallbackObject?.getInfo() != null) {
                tmdbID = vodInfoCallbackObject.getInfo()?.tmdbID.toString()
            }
        } catch (e: Exception) {
        }
        if (tmdbID.isNotEmpty()) {
            if (tmdbAPIPresenter != null) {
                calledFrom = "one_stream_api"
                tmdbAPIPresenter!!.getMovieImages(tmdbID)
            }
        } else {
            vodInfoResponseOneStream(vodInfoCallbackObject, "")
        }
    }

    /**
     * Shown when live, movies and series all failed or were empty. Retry resets the bar, its text
     * and the three ticks and starts again from live categories; logout clears the login and
     * settings preferences, then hands over to finishDialogAndProceed on the main thread.
     */
    inner class CustomDialogNoContentAvailable(private val activity: Activity) : Dialog(activity) {

        var btnRetry: LinearLayout? = null
        var btnLogout: LinearLayout? = null
        var tvMessage: TextView? = null
        var tvTitle: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_no_content_available)
            btnRetry = findViewById(R.id.btn_retry)
            btnLogout = findViewById(R.id.btn_logout)
            tvMessage = findViewById(R.id.tv_message)
            tvTitle = findViewById(R.id.tv_title)
            tvMessage?.text = getString(R.string.you_playlist_does_not_have_any_movie_or_series_do_you_want_to_import_it_again)
            tvTitle?.text = getString(R.string.playlist_is_empty)
            // Retry takes focus first, so it is the default choice for key navigation.
            btnRetry?.requestFocus()

            // Resets only the visible progress; the import then restarts from the first request.
            btnRetry?.setOnClickListener {
                binding?.pbImport?.progress = 0
                binding?.tvProgressPercent?.text = "0%"
                mCurrentLevel = 0
                mClipDrawableLive?.level = 0
                mClipDrawableMovies?.level = 0
                mClipDrawableSeries?.level = 0

                dismiss()
                binding?.viewDialogShadow?.visibility = View.GONE
                getLiveTVCategories()
            }

            btnLogout?.setOnClickListener {
                if (loginSharedPreferences != null) {
                    // Both stores are cleared with apply, which writes in the background; the next
                    // step does not wait for it.
                    loginSharedPreferences!!.edit()?.clear()?.apply()
                }
                if (settingsPreferencesSharedPref != null) {
                    settingsPreferencesSharedPref!!.edit()?.clear()?.apply()
                }

                lifecycleScope.launch(Dispatchers.Main) {
                    finishDialogAndProceed(this@ImportDataActivity, this@CustomDialogNoContentAvailable)
                }
            }
        }

    }
}
