package com.ralvaro.smartersprotv.activity

import X3.f_2
import android.animation.TimeAnimator
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.ClipDrawable
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.google.firebase.database.DatabaseReference
import com.ralvaro.smartersprotv.callback.GetEpisdoeDetailsCallback
import com.ralvaro.smartersprotv.callback.VODSingleStreamInfoCallback
import com.ralvaro.smartersprotv.callback.VodInfoCallback
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.databinding.ActivityImportDataBinding
import com.ralvaro.smartersprotv.interfaces.PlayerApiInterface
import com.ralvaro.smartersprotv.interfaces.SearchMoviesInterface
import com.ralvaro.smartersprotv.interfaces.SearchTVShowsInterface
import com.ralvaro.smartersprotv.interfaces.SeriesInterface
import com.ralvaro.smartersprotv.interfaces.VodInterface
import com.ralvaro.smartersprotv.model.ImportStatusModel
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImportDataActivity : BaseActivity(),
    TimeAnimator.TimeListener,
    PlayerApiInterface,
    VodInterface,
    SeriesInterface,
    SearchMoviesInterface,
    SearchTVShowsInterface {
    private var binding: ActivityImportDataBinding? = null
    private var tmdbAPIPresenter: SearchMoviesPresenter? = null
    lateinit var context: Context
    private var loginSharedPreferences: SharedPreferences? = null
    private var username: String = ""
    private var password: String = ""
    private var playlistName: String = ""
    private var settingsPreferencesSharedPref: SharedPreferences? = null
    private var playerApiPresenter: PlayerApiPresenter? = null
    private var vodPresenter: VodPresenter? = null
    private var isScheduledPlaylistUpdating = false

    private var currentSeriesNum: Int = 0
    private var currentSeriesNumOneStream: Int = 0
    private var currentSeriesInfoSeriesID: String? = null
    private var currentSeriesInfoName: String? = null
    private var currentSeriesInfoCover: String? = null
    private var currentSeriesInfoPlot: String? = null
    private var currentSeriesInfoCast: String? = null
    private var currentSeriesInfoDirector: String? = null
    private var currentSeriesInfoGenre: String? = null
    private var currentSeriesReleaseDate: String? = null
    private var currentSeriesInfoLastModified: String? = null
    private var currentSeriesInfoRating: String? = null
    private var currentSeriesInfoCategoryID: String? = null
    private var currentSeriesInfoBackdrop: String? = null
    private var currentSeriesInfoTrailer: String? = null
    private var currentSeriesInfoSeriesIDOneStream: String? = null
    private var currentSeriesInfoNameOneStream: String? = null
    private var currentSeriesInfoCoverOneStream: String? = null
    private var currentSeriesInfoPlotOneStream: String? = null
    private var currentSeriesInfoCastOneStream: String? = null
    private var currentSeriesInfoDirectorOneStream: String? = null
    private var currentSeriesInfoGenreOneStream: String? = null
    private var currentSeriesReleaseDateOneStream: String? = null
    private var currentSeriesInfoLastModifiedOneStream: String? = null
    private var currentSeriesInfoRatingOneStream: String? = null
    private var currentSeriesInfoCategoryIDOneStream: String? = null
    private var currentSeriesInfoBackdropOneStream: String? = null
    private var currentSeriesInfoTrailerOneStream: String? = null
    private var currentSeriesInfoEpisodeRuntimeOneStream: String? = null
    private var currentSeriesInfoTmdbIDOneStream: String? = null

    private var tempVodInfoCallbackOneStream: VODSingleStreamInfoCallback? = null
    private var emptyLive = false
    private var emptyMovies = false
    private var emptySeries = false

    private var currentMovieInfoStreamID: Int = 0
    private var moviesRequestCountNumber = 0
    private var currentMovieNum: Int = 0
    private var tempVodInfoCallback: VodInfoCallback? = null
    private var currentMovieNumOneStream: Int = 0

    private var seriesRequestCountNumber = 0
    private var seriesPresenter: SeriesPresenter? = null
    private var jsonElementResponse: f_2? = null
    private var searchTVShowsPresenter: SearchTVShowsPresenter? = null
    private var firebaseDBReference: DatabaseReference? = null

    private var liveStreamDBHandlerActivity: LiveStreamDBHandler? = null
    private var mAnimator: TimeAnimator? = null
    private var mClipDrawableLive: ClipDrawable? = null
    private var mClipDrawableMovies: ClipDrawable? = null
    private var mClipDrawableSeries: ClipDrawable? = null
    /**
     * The clip level runs from 0 to MAX_LEVEL; at 400 per step a bar goes from empty to full in 25
     * steps.
     */
    private val LEVEL_INCREMENT = 400
    private val MAX_LEVEL = 10000
    private var mCurrentLevel = 0
    private var calledFrom = ""
    private var lastAddedMoviesListXtreamCodes = ArrayList<LiveStreamsDBModel>()
    private var lastAddedSeriesListXtreamCodes = ArrayList<SeriesDBModel>()
    private var lastAddedMoviesListOneStream = ArrayList<VodStreamDBModelOneStream>()
    private var lastAddedSeriesListOneStream = ArrayList<SeriesDBModelOneStream>()
    private var currentMovieInfoName: String = ""
    private var currentMovieURL: String = ""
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
     * Holds which of the live, movies or series stages finished most recently.
     */
    private var currentlyCompletedLive_Movies_Series: String = ""
    private val episdoeDetailsCallbacksList =
        ArrayList<GetEpisdoeDetailsCallback>()
    private val seasonsArray = ArrayList<Int>()
    private var episodeCover: String = ""
    private var oneStreamToken: String = ""
    private var loginType: String = ""
    /**
     * -1 marks that no user id has been loaded yet; it is sent as the string "-1" if used before
     * assignment.
     */
    private var userID: Int = -1
    private val importStatusList: ArrayList<ImportStatusModel> = ArrayList()
    private var rootNode: String = ""

    /**
     * When the playlist being imported is the one scheduled for background auto-update, the
     * running update worker is cancelled so the two do not refresh the same playlist at once.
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
        // Status rows are created only when the table holds none for this user and login type, so
        // existing progress is not overwritten on a re-entry.
        if (loginType == AppConst.TYPE_API) {
            val count = liveStreamDBHandlerActivity?.getImportTableCount(
                AppConst.TYPE_API,
                "user",
                Common.getUserID(context)
            )

            // A null handler makes count null, which is not 0, so no rows are seeded in that case.
            if (count == 0) {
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

    /**
     * Runs on the IO dispatcher because it writes to the database; it is tied to lifecycleScope,
     * so it is cancelled if the activity is destroyed before it finishes.
     */
    private fun clearRecentInfoTable() {
        lifecycleScope.launch(Dispatchers.IO) {
            liveStreamDBHandlerActivity?.clearRecentMoviesInfoTable("all")

        }

    }

    private fun getLiveTVCategories() {
        if (loginType == AppConst.TYPE_API) {
            // With empty credentials no request is sent and nothing reports completion, so the
            // import does not advance past live categories.
            if (username.isNotEmpty() && password.isNotEmpty() && username != "" && password != "") {
                playerApiPresenter?.getLiveStreamCat(
                    username,
                    password
                )

            }

        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            // The OneStream path sends the token without checking it is non-empty, unlike the
            // credential check on the Xtream Codes path.
            playerApiPresenter?.getLiveStreamCatOneStream(
                oneStreamToken
            )

        }

    }

    /**
     * The series categories request is delayed by 1000 ms on the main looper, so series loading
     * begins about one second after the last movie info arrives rather than immediately.
     */
    private fun allMoviesInfoFetchedSuccessfully() {
        SmartersLog.e("dashboard", "called allMoviesInfoFetchedSuccessfully()")
        Handler(Looper.getMainLooper()).postDelayed({

            getSeriesCategories()

        }, 1000)
    }

    /**
     * Series is the last stage, so finishing it leaves this screen for the dashboard.
     */
    private fun allSeriesInfoFetchedSuccessfully() {
        SmartersLog.e("dashboard", "called allSeriesInfoFetchedSuccessfully()")

        headToDashboardActivity()
    }

    /**
     * Reads the head of the Xtream Codes queue into the current-movie fields, then requests its
     * info; an empty queue throws on index 0, so callers must check size first.
     */
    private fun getNextMoviesInfo() {
        SmartersLog.e("dashboard", "called getNextMoviesInfo()")
        // A streamId that does not parse as a number becomes 0 here, and 0 is then sent as the
        // stream id; a null streamId or categoryId throws at the double-bang.
        currentMovieInfoStreamID = Common.parseIntZero(
            lastAddedMoviesListXtreamCodes[0].streamId!!
        )

        currentMovieInfoCategoryID = lastAddedMoviesListXtreamCodes[0].categoryId!!
        // Optional fields are copied only when present, so a null keeps the value left over from
        // the previous movie rather than clearing it.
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

        if (username.isNotEmpty() && password.isNotEmpty()) {
            vodPresenter?.vodInfo(
                username,
                password,
                currentMovieInfoStreamID
            )

            // The head is removed only after the request is issued, and only when credentials
            // exist; with empty credentials the same entry stays at index 0, so a repeat call
            // reads the same movie again rather than advancing.
            lastAddedMoviesListXtreamCodes.removeAt(0)

        }

    }

    /**
     * Reads the head of the OneStream queue into the current-movie fields and requests its info;
     * unlike the Xtream Codes path, null ids and categories fall back to an empty string instead
     * of throwing.
     */
    private fun getNextMoviesInfoOneStreamAPI() {
        if (lastAddedMoviesListOneStream[0].streamId != null) {
            // The null check means a missing value keeps the previous movie's id, so the elvis
            // fallback here is never reached.
            currentMovieInfoStreamIDOneStream = lastAddedMoviesListOneStream[0].streamId ?: ""
        }

        // This field is assigned unconditionally, so a missing category clears to an empty string
        // while the other fields keep stale values.
        currentMovieInfoCategoryIDOneStream = lastAddedMoviesListOneStream[0].categoryId ?: ""

        if (lastAddedMoviesListOneStream[0].name != null) {
            currentMovieInfoNameOneStream = lastAddedMoviesListOneStream[0].name ?: ""
        }

        if (lastAddedMoviesListOneStream[0].num != null) {
            // A num that does not parse becomes 0.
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

        if (oneStreamToken.isNotEmpty()) {
            vodPresenter?.vodInfoOneStream(
                currentMovieInfoStreamIDOneStream,
                oneStreamToken
            )

            // Removal happens only when a token is present, so an empty token leaves the queue
            // unchanged and the next call would re-read the same entry.
            lastAddedMoviesListOneStream.removeAt(0)

        }

    }

}
