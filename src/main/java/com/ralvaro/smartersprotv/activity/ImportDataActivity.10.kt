package com.ralvaro.smartersprotv.activity

import N5.Y_2

import android.animation.TimeAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.callback.VODSingleStreamInfoCallback
import com.ralvaro.smartersprotv.callback.VodInfoCallback
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.databinding.ActivityImportDataBinding
import com.ralvaro.smartersprotv.interfaces.PlayerApiInterface
import com.ralvaro.smartersprotv.interfaces.SearchMoviesInterface
import com.ralvaro.smartersprotv.interfaces.SearchTVShowsInterface
import com.ralvaro.smartersprotv.interfaces.SeriesInterface
import com.ralvaro.smartersprotv.interfaces.VodInterface
import com.ralvaro.smartersprotv.presenter.SearchMoviesPresenter
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import kotlinx.coroutines.launch

@Suppress("NAME_SHADOWING")
class ImportDataActivity : BaseActivity(), TimeAnimator.TimeListener, PlayerApiInterface,
    VodInterface, SeriesInterface, SearchMoviesInterface, SearchTVShowsInterface {

    private val LEVEL_INCREMENT = 0
    private val MAX_LEVEL = 0

    private var mClipDrawableLive: ClipDrawable? = null
    private var mClipDrawableMovies: ClipDrawable? = null
    private var mClipDrawableSeries: ClipDrawable? = null
    private var mAnimator: TimeAnimator? = null
    private var mCurrentLevel = 0
    private var currentlyCompletedLive_Movies_Series: String = ""
    var emptyLive = false
    var emptyMovies = false
    var emptySeries = false
    private lateinit var rootNode: String
    private var firebaseDBReference: DatabaseReference? = null
    private var settingsPreferencesSharedPref: SharedPreferences? = null
    private var loginSharedPreferences: SharedPreferences? = null
    lateinit var loginType: String
    lateinit var context: Context

    var binding: ActivityImportDataBinding? = null
    var liveStreamDBHandlerActivity: LiveStreamDBHandler? = null
    private var tempVodInfoCallback: VodInfoCallback? = null
    private var tempVodInfoCallbackOneStream: VODSingleStreamInfoCallback? = null
    private var tmdbAPIPresenter: SearchMoviesPresenter? = null
    private var seriesRequestCountNumber = 0
    private var moviesRequestCountNumber = 0
    private var username: String = ""
    private var password: String = ""
    private var playlistName: String = ""
    private lateinit var calledFrom: String
    lateinit var episodeCover: String
    private lateinit var oneStreamToken: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImportDataBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        loginType = Common.getCurrentAPPType(this) ?: ""

        // If Firebase fails to start, the exception is swallowed, which leaves rootNode
        // uninitialized and firebaseDBReference null.
        try {
            firebaseDBReference = FirebaseDatabase.getInstance().reference

            rootNode = Common.getFirebaseRootNodeAddress(
                context,
                AppConst.useMD5forFirebaseEncryption
            )
        } catch (e: Exception) {
        }

        // This must happen before the EPG URL is built below, or reading oneStreamToken throws an
        // uninitialized-property error.
        if (Common.getCurrentAPPType(context).equals(AppConst.TYPE_ONESTREAM_API)) {
            oneStreamToken = Common.getOneStreamToken(context)
        }

        initialize()
        val live_orig = binding?.vLiveDone?.background
        // This cast throws unless the layout gives each done view a LayerDrawable background that
        // contains a clip_drawable layer.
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
        // Starting at level 0 means the clip drawables show empty until the animator fills them.
        mClipDrawableLive?.level = 0
        mClipDrawableMovies?.level = 0
        mClipDrawableSeries?.level = 0

        mAnimator = TimeAnimator()
        mAnimator!!.setTimeListener(this)

        checkPlaylistDownloadedStatus()
        // The recent info table is cleared before any categories are fetched, so no stale rows
        // remain next to the new import.
        clearRecentInfoTable()

        var userID = Common.getUserID(context)
        // The !! throws if the DB handler was not set up by initialize(), so initialize() must run
        // before this line.
        var source = liveStreamDBHandlerActivity?.getPanelEPGSource(userID)!!
        // A panel EPG source is added only when none exists for this user, which avoids duplicate
        // entries on later imports.
        if (source == 0) {
            var XmltvEpgUrl = ""
            if (Common.getCurrentAPPType(context).equals(AppConst.TYPE_API)) {
                XmltvEpgUrl =
                    Common.getUrlEPG(context)!! + "xmltv.php?username=" + username + "&password=" + password
            } else if (Common.getCurrentAPPType(context).equals(AppConst.TYPE_ONESTREAM_API)) {
                // OneStream uses its token in place of credentials; oneStreamToken is lateinit and
                // is assigned above only for this app type.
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
        getLiveTVCategories()
        handleBackPress()

    }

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
        if (currentlyCompletedLive_Movies_Series == "live") {
            mClipDrawableLive?.level = mCurrentLevel
            // Checked after the level is applied, so the final frame still draws the full level
            // before the animator stops.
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
            // Until a section has been marked as completed, ticks leave every drawable untouched
            // and do not advance mCurrentLevel.
            return
        }
        // Stops at MAX_LEVEL: the step is clamped so the drawable never passes the top level, and
        // the next frame's check cancels the animator.
        mCurrentLevel = Math.min(MAX_LEVEL, mCurrentLevel + LEVEL_INCREMENT)
    }
    override fun seriesError(error: String?) {
        // Errors count toward the same total as successes, so a failed request still moves the
        // progress forward.
        seriesRequestCountNumber += 1
        currentlyCompletedLive_Movies_Series = "series"
        updateProgressBarForSeriesInfo()

        // The check runs one second later on the main thread, so the progress update above can
        // show before the dialog covers it.
        Handler(Looper.getMainLooper()).postDelayed({
            // The dialog only appears once every series request has reported an error; if any
            // request succeeded, the counter never equals the total through this path alone.
            if (seriesRequestCountNumber == totalSeriesCount) {
                emptySeries = true
                showShadowBehindDialog()
                ShowCustomDialog().onBackPressDialogImport(this, "SeriesError")
            }
        }, 1000)
    }
    override fun seriesErrorOneStream(error: String?) {
        seriesRequestCountNumber += 1
        currentlyCompletedLive_Movies_Series = "series"
        updateProgressBarForSeriesInfoOneStream()

        Handler(Looper.getMainLooper()).postDelayed({
            if (seriesRequestCountNumber == totalSeriesCount) {
                emptySeries = true
                showShadowBehindDialog()
                ShowCustomDialog().onBackPressDialogImport(this, "SeriesError")
            }
        }, 1000)
    }
    fun showShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }

    override fun vodInfo(vodInfoCallbackObject: VodInfoCallback?) {
        // Kept so the TMDB callback can complete this item after getMovieImages returns.
        tempVodInfoCallback = vodInfoCallbackObject
        var tmdbID = ""
        try {
            // A null info block, or any exception while reading it, leaves tmdbID empty and sends
            // the item straight to vodInfoResponse without images.
            if (vodInfoCallbackObject?.getInfo() != null) {
                // toString() on a null tmdb_id gives "null", which is not empty, so that item
                // still goes through the TMDB lookup.
                tmdbID = vodInfoCallbackObject?.getInfo()?.tmdb_id.toString()
            }
        } catch (e: Exception) {
        }
        // When there is a TMDB id, the response is finished later by the TMDB images callback,
        // using the stored callback object and calledFrom. If the presenter is null, nothing
        // answers this item.
        if (tmdbID.isNotEmpty()) {
            if (tmdbAPIPresenter != null) {
                // Records which API produced the pending item, so the shared TMDB callback knows
                // which response handler to call.
                calledFrom = "player_api"
                tmdbAPIPresenter!!.getMovieImages(tmdbID)
            }
        } else {
            vodInfoResponse(vodInfoCallbackObject, "")
        }
    }

    override fun vodInfoError(error: String?) {
        moviesRequestCountNumber += 1
        currentlyCompletedLive_Movies_Series = "movies"
        updateProgressBarForMoviesInfo()

        // The same delayed check as for series: the movies dialog only opens when the error count
        // equals totalMoviesCount.
        Handler(Looper.getMainLooper()).postDelayed({
            if (moviesRequestCountNumber == totalMoviesCount) {
                emptyMovies = true
                showShadowBehindDialog()
                ShowCustomDialog().onBackPressDialogImport(this, "MoviesError")
            }

        }, 1000)
    }

    override fun vodInfoErrorOneStream(error: String?) {
        moviesRequestCountNumber += 1
        currentlyCompletedLive_Movies_Series = "movies"
        updateProgressBarForMoviesInfoOneStream()

        Handler(Looper.getMainLooper()).postDelayed({
            if (moviesRequestCountNumber == totalMoviesCount) {
                emptyMovies = true
                showShadowBehindDialog()
                ShowCustomDialog().onBackPressDialogImport(this, "MoviesError")
            }

        }, 1000)
    }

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
            btnRetry?.requestFocus()

            btnRetry?.setOnClickListener {
                // Retry resets every progress indicator before the import is started again from
                // live categories.
                binding?.pbImport?.progress = 0
                binding?.tvProgressPercent?.text = "0%"
                mCurrentLevel = 0
                mClipDrawableLive?.level = 0
                mClipDrawableMovies?.level = 0
                mClipDrawableSeries?.level = 0

                dismiss()
                // The shadow shown by showShadowBehindDialog is hidden again here before the new
                // import starts.
                binding?.viewDialogShadow?.visibility = View.GONE
                getLiveTVCategories()
            }

            btnLogout?.setOnClickListener {
                // Logout clears both preference stores before the restart, so no saved login or
                // settings survive it.
                if (loginSharedPreferences != null) {
                    loginSharedPreferences!!.edit()?.clear()?.apply()
                }
                if (settingsPreferencesSharedPref != null) {
                    settingsPreferencesSharedPref!!.edit()?.clear()?.apply()
                }

                lifecycleScope.launch(Y_2.c()) {
                    logoutAndRestart(this@ImportDataActivity, activity)
                }
            }
        }

    }
}
