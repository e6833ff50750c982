package com.ralvaro.smartersprotv.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.TimeAnimator
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.databinding.ActivityImportDataBinding
import com.ralvaro.smartersprotv.interfaces.PlayerApiInterface
import com.ralvaro.smartersprotv.interfaces.SearchMoviesInterface
import com.ralvaro.smartersprotv.interfaces.SearchTVShowsInterface
import com.ralvaro.smartersprotv.interfaces.SeriesInterface
import com.ralvaro.smartersprotv.interfaces.VodInterface
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel
import com.ralvaro.smartersprotv.model.SeriesDBModel
import com.ralvaro.smartersprotv.model.SeriesDBModelOneStream
import com.ralvaro.smartersprotv.model.VodStreamDBModelOneStream
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.utils.SmartersLog
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This class will help to download :
 * 1. Live Streams
 * 2. Movies Streams
 * 3. Series
 */

class ImportDataActivity : BaseActivity(), TimeAnimator.TimeListener,
    PlayerApiInterface, VodInterface, SeriesInterface, SearchMoviesInterface,
    SearchTVShowsInterface {

    //Variables
    var liveStreamDBHandlerActivity: LiveStreamDBHandler? = null

    var userID: Int = -1


    private var mAnimator: TimeAnimator? = null
    private var mCurrentLevel = 0

    lateinit var lastAddedMoviesListXtreamCodes: ArrayList<LiveStreamsDBModel>
    lateinit var lastAddedSeriesListXtreamCodes: ArrayList<SeriesDBModel>
    lateinit var lastAddedMoviesListOneStream: ArrayList<VodStreamDBModelOneStream>
    lateinit var lastAddedSeriesListOneStream: ArrayList<SeriesDBModelOneStream>

    var currentSeriesInfoCategoryID: String? = null
    var currentSeriesInfoCategoryIDOneStream: String? = null

    /**
     * Passed to setNum on the stored model for the current Xtream series.
     */
    var currentSeriesNum: Int = 0
    var currentSeriesNumOneStream: Int = 0

    var currentSeriesInfoLastModified: String? = null
    var currentSeriesInfoLastModifiedOneStream: String? = null

    var currentSeriesInfoRating: String? = null
    var currentSeriesInfoRatingOneStream: String? = null


    var currentSeriesReleaseDate: String? = null
    var currentSeriesReleaseDateOneStream: String? = null

    var currentSeriesInfoSeriesID: String? = null
    var currentSeriesInfoSeriesIDOneStream: String? = null

    var currentSeriesInfoName: String? = null
    var currentSeriesInfoNameOneStream: String? = null

    var currentSeriesInfoEpisodeRuntimeOneStream: String? = null

    var currentSeriesInfoDirector: String? = null
    var currentSeriesInfoDirectorOneStream: String? = null

    var currentSeriesInfoCast: String? = null
    var currentSeriesInfoCastOneStream: String? = null

    var currentSeriesInfoPlot: String? = null
    var currentSeriesInfoPlotOneStream: String? = null

    var currentSeriesInfoGenre: String? = null
    var currentSeriesInfoGenreOneStream: String? = null

    var currentSeriesInfoCover: String? = null
    var currentSeriesInfoCoverOneStream: String? = null

    var currentSeriesInfoBackdrop: String? = null
    var currentSeriesInfoBackdropOneStream: String? = null

    var currentSeriesInfoTrailerOneStream: String? = null
    var currentSeriesInfoTmdbIDOneStream: String? = null

    /**
     * Holds "live", "movies" or "series". updateProgressBar compares against these exact strings,
     * and reading it before it is assigned throws.
     */
    private lateinit var currentlyCompletedLive_Movies_Series: String

    lateinit var currentMovieURL: String

    //Binding
    private var binding: ActivityImportDataBinding? = null

    /**
     * The shadow view stays visible behind the dialog. The dialog cannot be cancelled by touching
     * outside it or by pressing back.
     */
    private fun showContentNotDownloadedDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
        val customDialogBuilder = CustomDialogNoContentAvailable(this)
        customDialogBuilder.setCanceledOnTouchOutside(false)
        customDialogBuilder.setCancelable(false)
        customDialogBuilder.show()
    }

    /**
     * Shows a toast only. Nothing here cancels the import or leaves the screen.
     */
    private fun showBackPressMessage() {
        Common.showToast(context, "Please wait...")
    }

    private fun startMoviesInfoRequest() {
        SmartersLog.e("dashboard", "called startMoviesInfoRequest()")
        lifecycleScope.launch(Dispatchers.Main) {
            // The fetch runs on IO. The size check and the next request run back on Main, after
            // the fetch has returned.
            withContext(Dispatchers.IO) {
                this@ImportDataActivity.fetchMoviesInfo(this@ImportDataActivity)
            }
            // lastAddedMoviesListXtreamCodes is lateinit. If fetchMoviesInfo has not assigned it
            // by this point, reading it throws. An empty list stops the chain here, with no
            // further info request.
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
            // Same rule as the Xtream movies path: the list must be assigned by
            // fetchMoviesInfoOneStreamAPI, and an empty list ends the chain.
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
            // The series chain starts only if at least one series is queued. Each later step is
            // driven by the save and advance methods below.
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

    private fun updateProgressBar(first: Int, second: Int) {
        val progressAnim = ObjectAnimator.ofInt(binding?.pbImport, "progress", first, second)
        progressAnim.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            // The bar runs from 0 to 1000, so the percentage is value / 10 with integer division.
            // For example, 330 shows "33%" and 665 shows "66%".
            binding?.tvProgressPercent?.text = "${(value) / 10}%"
        }
        // Stage thresholds on the 0–1000 scale: live ends at 330, movies at 660, series at 1000.
        // The restart listener is attached only when the bar is animated to the threshold that
        // matches the current stage.
        if (currentlyCompletedLive_Movies_Series == "live") {
            if (second == 330) {
                progressAnim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // The non-null assertion throws if mAnimator is null at the moment the
                        // animation ends. The isRunning check keeps a running animator from being
                        // restarted from level 0.
                        if (!mAnimator?.isRunning!!) {
                            // mCurrentLevel is reset before start() so that the time-driven
                            // animation begins again from zero for the next stage.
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

        // Each step animates over one second. The listener above fires only after this duration
        // ends, not when start() is called.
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
            // toString() on a null ID gives the string "null", not a null value. The OneStream
            // variant assigns the nullable ID directly.
            recentMoviesInfoModel.streamID = currentSeriesInfoSeriesID.toString()
            recentMoviesInfoModel.description = currentSeriesInfoPlot
            recentMoviesInfoModel.genre = currentSeriesInfoGenre
            recentMoviesInfoModel.categoryID = currentSeriesInfoCategoryID
            recentMoviesInfoModel.releaseDate = currentSeriesReleaseDate
            recentMoviesInfoModel.rating = currentSeriesInfoRating
            recentMoviesInfoModel.type = "series"
            // currentMovieURL is lateinit, so this line throws if it was never set. The catch
            // below then swallows that exception.
            recentMoviesInfoModel.url = currentMovieURL
            // Seasons are stored as 0 because no season data came back from the failed request.
            recentMoviesInfoModel.seasons = 0
            recentMoviesInfoModel.cover = currentSeriesInfoCover
            recentMoviesInfoModel.lastModified = currentSeriesInfoLastModified
            recentMoviesInfoModel.setNum(currentSeriesNum)

            // The row is stored under the "user" type and userID, which defaults to -1 if it was
            // never assigned.
            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                recentMoviesInfoModel,
                "user", userID
            )

            // While series remain, this moves to the next one. When the list is empty, the import
            // is marked as complete. If the list never empties, the chain does not stop on its
            // own.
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


            // The OneStream table call takes only the model, with no user type or userID.
            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTableOneStream(
                recentMoviesInfoModel
            )

            // Same advance-or-finish rule as the Xtream path, applied to the OneStream list.
            if (lastAddedSeriesListOneStream.size > 0) {
                getNextSeriesInfoOneStream()
            } else {
                allSeriesInfoFetchedSuccessfully()
            }
        } catch (ex: Exception) {
        }
    }
}
