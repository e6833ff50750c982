package com.ralvaro.smartersprotv.activity

import android.animation.TimeAnimator
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.transition.Fade
import androidx.core.app.ActivityOptionsCompat
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.databinding.ActivityImportDataBinding
import com.ralvaro.smartersprotv.interfaces.PlayerApiInterface
import com.ralvaro.smartersprotv.interfaces.SearchMoviesInterface
import com.ralvaro.smartersprotv.interfaces.SearchTVShowsInterface
import com.ralvaro.smartersprotv.interfaces.SeriesInterface
import com.ralvaro.smartersprotv.interfaces.VodInterface
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.model.SeriesDBModel
import com.ralvaro.smartersprotv.model.SeriesDBModelOneStream
import com.ralvaro.smartersprotv.model.VodStreamDBModelOneStream
import com.ralvaro.smartersprotv.presenter.PlayerApiPresenter
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.SmartersLog
import java.util.ArrayList

class ImportDataActivity : BaseActivity(), TimeAnimator.TimeListener, PlayerApiInterface,
    VodInterface, SeriesInterface, SearchMoviesInterface, SearchTVShowsInterface {

    /**
     * Called after each series info response. It waits a second and then either fetches the next
     * series from the remaining list or finishes the series stage once the list is empty.
     */
    private fun proceedFromSeriesInfo() {
        SmartersLog.e("dashboard", "called proceedFromSeriesInfo()")
        Handler(Looper.getMainLooper()).postDelayed({
            // The list gets shorter as each item is handled, so a size of zero means every series
            // info request has finished.
            if (lastAddedSeriesListXtreamCodes.size > 0) {
                getNextSeriesInfo()
            } else {
                allSeriesInfoFetchedSuccessfully()
            }
        }, 1000)
    }

    /**
     * This is the OneStream version of proceedFromSeriesInfo. It reads from its own list, but both
     * versions end in the same completion handler.
     */
    private fun proceedFromSeriesInfoOneStream() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (lastAddedSeriesListOneStream.size > 0) {
                getNextSeriesInfoOneStream()
            } else {
                allSeriesInfoFetchedSuccessfully()
            }
        }, 1000)
    }

    /**
     * Called after each movie info response. It waits a second, then asks for the next movie or
     * ends the movie info stage.
     */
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


    private var binding: ActivityImportDataBinding? = null
    private var emptyLive = false
    private var emptyMovies = false
    private var emptySeries = false
    internal var liveStreamDBHandlerActivity: LiveStreamDBHandler? = null
    private var playerApiPresenter: PlayerApiPresenter? = null
    private var username: String = ""
    private var password: String = ""
    internal lateinit var lastAddedMoviesListXtreamCodes: ArrayList<LiveStreamsDBModel>
    internal lateinit var lastAddedSeriesListXtreamCodes: ArrayList<SeriesDBModel>
    internal lateinit var lastAddedMoviesListOneStream: ArrayList<VodStreamDBModelOneStream>
    internal lateinit var lastAddedSeriesListOneStream: ArrayList<SeriesDBModelOneStream>
    /**
     * This holds "live", "movies" or "series", the last import stage that finished, whether it
     * succeeded or failed.
     */
    private lateinit var currentlyCompletedLive_Movies_Series: String
    internal lateinit var loginType: String
    private lateinit var oneStreamToken: String

    /**
     * Called after a short delay; binding must still be set when the callback runs, because ivLogo
     * is the shared element for the fade transition.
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
     * This is step 1 of the import chain. A live failure is recorded but does not stop the chain;
     * movie categories are still requested.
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
        // The bar ranges over 0..1000 in stages: live up to 330, movie streams 330..450, movie
        // info 450..600, series 660..780, series info 780..940, and the end at 1000.
        updateProgressBar(160, 330)
        if (loginType == AppConst.TYPE_API) {
            // With an empty username or password nothing is posted, so the import stops at this
            // stage and the progress bar stays at 330.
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

    /**
     * This is step 2. Once the categories are in, the movie streams are requested.
     */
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
     * Step 3. When the movies succeed, per-item info is fetched; when they fail, the chain moves
     * on to series.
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
            // A movie failure jumps the bar straight to 660, the point where series starts, and
            // skips the per-movie info stage.
            updateProgressBar(450, 660)
            // Series categories are requested right away here, without the one-second delay used
            // on the success paths.
            getSeriesCategories()
        }
    }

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
     * This is the last stage. On success, per-series info is fetched; on failure, the import ends
     * here.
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
                // Unlike the Xtream Codes branch, the OneStream series info request starts at
                // once, with no delay and no credential check.
                startSeriesInfoRequestOneStream()
            }
        } else {
            // Series failed: finish the import, or report that nothing was downloaded at all
            Handler(Looper.getMainLooper()).postDelayed({
                emptySeries = true
                liveStreamDBHandlerActivity?.updateImportStatus("series", AppConst.FAILED_STATUS)
                updateProgressBar(780, 1000)
                // This sleep runs inside the posted callback on the main looper, so it blocks the
                // UI thread for 500 ms after the bar is set to 1000.
                Thread.sleep(500)
                // The "nothing downloaded" dialog appears only when live, movies and series all
                // failed; one success is enough to continue to the dashboard.
                if (emptyLive && emptyMovies && emptySeries) {
                    showContentNotDownloadedDialog()
                } else {
                    headToDashboardActivity()
                }
            }, 1000)
        }
    }
}
