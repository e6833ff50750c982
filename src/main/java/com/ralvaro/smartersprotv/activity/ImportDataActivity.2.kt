package com.ralvaro.smartersprotv.activity

import android.animation.TimeAnimator
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.interfaces.PlayerApiInterface
import com.ralvaro.smartersprotv.interfaces.SearchMoviesInterface
import com.ralvaro.smartersprotv.interfaces.SearchTVShowsInterface
import com.ralvaro.smartersprotv.interfaces.SeriesInterface
import com.ralvaro.smartersprotv.interfaces.VodInterface
import com.ralvaro.smartersprotv.model.ImportStatusModel
import com.ralvaro.smartersprotv.model.SeriesDBModel
import com.ralvaro.smartersprotv.model.SeriesDBModelOneStream
import com.ralvaro.smartersprotv.presenter.PlayerApiPresenter
import com.ralvaro.smartersprotv.presenter.SearchMoviesPresenter
import com.ralvaro.smartersprotv.presenter.SearchTVShowsPresenter
import com.ralvaro.smartersprotv.presenter.SeriesPresenter
import com.ralvaro.smartersprotv.presenter.VodPresenter
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.utils.SmartersLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImportDataActivity : BaseActivity(), PlayerApiInterface, VodInterface, SeriesInterface,
    TimeAnimator.TimeListener, SearchMoviesInterface, SearchTVShowsInterface {

    var liveStreamDBHandlerActivity: LiveStreamDBHandler? = null
    lateinit var loginType: String
    private var loginSharedPreferences: SharedPreferences? = null
    private var settingsPreferencesSharedPref: SharedPreferences? = null
    lateinit var lastAddedSeriesListXtreamCodes: ArrayList<SeriesDBModel>
    lateinit var lastAddedSeriesListOneStream: ArrayList<SeriesDBModelOneStream>

    var currentSeriesNum: Int = 0
    var currentSeriesInfoName: String? = ""
    var currentSeriesInfoCover: String? = ""
    var currentSeriesInfoCategoryID: String? = ""
    var currentSeriesInfoSeriesID: String? = ""
    var currentSeriesInfoGenre: String? = ""
    var currentSeriesInfoRating: String? = ""
    var currentSeriesInfoLastModified: String? = ""
    var currentSeriesInfoDirector: String? = ""
    var currentSeriesInfoCast: String? = ""
    var currentSeriesInfoPlot: String? = ""
    var currentSeriesInfoTrailer: String? = ""
    var currentSeriesInfoBackdrop: String? = ""

    var currentSeriesNumOneStream: Int = 0
    var currentSeriesInfoNameOneStream: String? = ""
    var currentSeriesInfoCoverOneStream: String? = ""
    var currentSeriesInfoCastOneStream: String? = ""
    var currentSeriesInfoPlotOneStream: String? = ""
    var currentSeriesInfoEpisodeRuntimeOneStream: String? = ""
    var currentSeriesInfoTrailerOneStream: String? = ""
    var currentSeriesInfoGenreOneStream: String? = ""
    var currentSeriesInfoTmdbIDOneStream: String? = ""
    var currentSeriesInfoSeriesIDOneStream: String? = ""
    var currentSeriesReleaseDateOneStream: String? = ""
    var currentSeriesInfoRatingOneStream: String? = ""
    var currentSeriesInfoDirectorOneStream: String? = ""
    var currentSeriesInfoBackdropOneStream: String? = ""
    var currentSeriesInfoLastModifiedOneStream: String? = ""
    var currentSeriesInfoCategoryIDOneStream: String? = ""

    private var username: String = ""
    private var password: String = ""
    private var playlistName: String = ""
    var userID: Int = -1
    private lateinit var oneStreamToken: String
    private var playerApiPresenter: PlayerApiPresenter? = null
    private var vodPresenter: VodPresenter? = null
    private var seriesPresenter: SeriesPresenter? = null
    private var tmdbAPIPresenter: SearchMoviesPresenter? = null
    private var searchTVShowsPresenter: SearchTVShowsPresenter? = null

    private val importStatusList: ArrayList<ImportStatusModel> = ArrayList()

    private fun getNextSeriesInfo() {
        SmartersLog.e("dashboard", "called  getNextSeriesInfo()")
        // Reads only the head of the queue; an empty lastAddedSeriesListXtreamCodes throws
        // IndexOutOfBoundsException here, so callers must check the list is non-empty first.
        if (
            lastAddedSeriesListXtreamCodes[0].name != null
        ) {
            currentSeriesInfoName = lastAddedSeriesListXtreamCodes[0].name ?: ""
        }

        if (
            lastAddedSeriesListXtreamCodes[0].num != null
        ) {
            // A missing or unparsable num becomes 0 through parseIntZero.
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

        // Unlike most fields, seriesID and categoryId are always overwritten, falling back to an
        // empty string, so an entry without an ID never keeps the previous series' ID.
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

        // The head is removed only after the episode request is sent; with no stored credentials
        // nothing is requested, the item stays at index 0 and the next call reads the same series
        // again.
        if (username.isNotEmpty() && password.isNotEmpty()) {
            seriesPresenter?.getSeriesEpisode(
                username,
                password,
                seriesID
            )
            lastAddedSeriesListXtreamCodes.removeAt(0)
        }
    }

    private fun getNextSeriesInfoOneStream() {
        // Same head-of-queue rule as the Xtream Codes path: the list must be non-empty, and null
        // fields keep the previous series' values.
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
            // The "0" fallback cannot take effect because of the null check above; a null rating
            // keeps the prior value.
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

        // oneStreamToken is lateinit; reading it before it is assigned throws
        // UninitializedPropertyAccessException. An empty token means no request is sent and the
        // head is not removed.
        if (oneStreamToken.isNotEmpty()) {
            // The request uses the stored seriesID field, which is only updated when non-null, so
            // a series without an ID is requested with the previous series' ID.
            seriesPresenter?.getSeriesEpisodeInfoOneStream(
                currentSeriesInfoSeriesIDOneStream,
                oneStreamToken
            )
            lastAddedSeriesListOneStream.removeAt(0)
        }
    }

    /**
     * Both branches wait 1000 ms on the main looper before requesting categories; any other
     * loginType requests nothing.
     */
    private fun getSeriesCategories() {
        if (loginType == AppConst.TYPE_API) {
            Handler(Looper.getMainLooper()).postDelayed({
                // The != "" checks repeat isNotEmpty and add nothing.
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
     * From Android 13 (TIRAMISU) the platform OnBackInvokedDispatcher receives back events; older
     * versions go through the AndroidX dispatcher. In both cases back shows a message instead of
     * leaving the import.
     */
    private fun handleBackPress() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                showBackPressMessage()
            }
        } else {
            // The callback is bound to this activity's lifecycle and stays enabled, so it always
            // consumes back presses.
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showBackPressMessage()
                }
            })
        }
    }

    private fun headToDashboardActivity() {
        SmartersLog.e("dashboard", "called  headToDashboardActivity()")
        try {
            // prepareDashboardLaunch runs on the IO dispatcher; the coroutine then resumes on
            // Main, so startActivity runs on the UI thread. The launch is cancelled if the
            // activity is destroyed before the preparation finishes.
            lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    prepareDashboardLaunch(applicationContext)
                }
                try {
                    // The dashboard starts 500 ms after preparation ends. finishAffinity closes
                    // this activity and those beneath it in the task, so back from the dashboard
                    // does not return to the import screen.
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

    /**
     * Builds one NOT_DOWNLOADED_STATUS entry for each of live, movies, series and all_content, in
     * that fixed order at indexes 0 to 3. Calling it again appends four more entries after them,
     * since the list is not cleared.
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
     * Missing preferences become empty strings, which the request guards treat as "not logged in".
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
        userID = Common.getUserID(getContext())

        // The presenters receive this activity as their callback, so their responses arrive
        // through the interfaces this class implements.
        liveStreamDBHandlerActivity = LiveStreamDBHandler(this)
        playerApiPresenter = PlayerApiPresenter(getContext(), this)
        tmdbAPIPresenter = SearchMoviesPresenter(this, this)
        vodPresenter = VodPresenter(getContext(), this)
        seriesPresenter = SeriesPresenter(getContext(), this)
        searchTVShowsPresenter = SearchTVShowsPresenter(this, this)
    }

    /**
     * Live streams are requested 1000 ms after the category response arrives, and the progress bar
     * is set at the same moment. On the API path the request is skipped without credentials; the
     * OneStream path depends on oneStreamToken having been assigned.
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
}
