package com.ralvaro.smartersprotv.activity

import android.animation.TimeAnimator
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ralvaro.smartersprotv.callback.LiveStreamCategoriesCallbackOneStream
import com.ralvaro.smartersprotv.callback.SearchTMDBTVShowsCallback
import com.ralvaro.smartersprotv.callback.TMDBTrailerCallback
import com.ralvaro.smartersprotv.callback.VodCategoriesCallback
import com.ralvaro.smartersprotv.callback.VodStreamsCallback
import com.ralvaro.smartersprotv.callback.VodStreamsCallbackOneStream
import com.ralvaro.smartersprotv.databinding.ActivityImportDataBinding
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

class ImportDataActivity : BaseActivity(), TimeAnimator.TimeListener, PlayerApiInterface,
    VodInterface, SeriesInterface, SearchMoviesInterface,
    SearchTVShowsInterface {


    private var binding: ActivityImportDataBinding? = null

    var currentSeriesInfoName: String? = null

    private var jsonElementResponse: X3.f_2? = null

    private var searchTVShowsPresenter: SearchTVShowsPresenter? = null

    override fun getTrailer(searchTMDBTrailerCallback: TMDBTrailerCallback?) {

    }

    override fun getTrailerTVShows(searchTMDBTrailerCallback: TMDBTrailerCallback?) {

    }

    override fun getTVShowsInfo(searchTMDBTVShowCallback: SearchTMDBTVShowsCallback?) {
        SmartersLog.e("dashboard", "called getTVShowsInfo()")

        try {
            // Picks the TMDB id to fetch images for: a lone result is taken as is, several results
            // are matched by name. Any other case, such as a null or zero totalResults, goes
            // straight to seriesEpisodeInfoResponse with an empty id and returns.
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
                // Loops over the actual list size rather than totalResults, so a count larger than
                // the returned page cannot index past the end.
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
                    // Stops at the first match. If no result's name matches, result stays empty
                    // and the empty-id fallback below is taken.
                    if (result.isNotEmpty()) break
                }
                result
            } else {
                // Returns here so the image lookup below never runs without an id.
                seriesEpisodeInfoResponse(jsonElementResponse, "")
                return
            }
            // An id that is present but empty still falls back to episode info, so the flow always
            // moves on.
            if (seriesId.isNotEmpty()) {
                searchTVShowsPresenter?.getSeriesImages(seriesId)
            } else {
                seriesEpisodeInfoResponse(jsonElementResponse, "")
            }
        } catch (ignore: Exception) {
            seriesEpisodeInfoResponse(jsonElementResponse, "")
        }
    }

    override fun getVODStreamCategories(list: List<VodCategoriesCallback>?) {
        SmartersLog.e("dashboard", " called getVODStreamCategories()")
        if (!list.isNullOrEmpty()) {
            SmartersLog.e("dashboard", " getVODStreamCategories not empty")
            // Categories are stored on the IO dispatcher. The next step starts back on Main only
            // after storage has finished, so it never sees a half-written category set.
            lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    loadVodCategories(list)
                }
                proceedFromMovieCategoryResponse()
            }
        } else {
            // An empty or null list still advances the import, so a server with no movie
            // categories does not block later steps.
            SmartersLog.e("dashboard", " getVODStreamCategories empty")
            proceedFromMovieCategoryResponse()
        }
    }

    override fun getVODStreamCategoriesOneStream(oneStream: LiveStreamCategoriesCallbackOneStream?) {
        if (oneStream?.categoryList != null && oneStream.categoryList!!.isNotEmpty()) {
            lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    loadVodCategoriesOneStream(oneStream)
                }
                proceedFromMovieCategoryResponse()
            }
        } else {
            proceedFromMovieCategoryResponse()
        }
    }

    /**
     * A failed category request advances the import the same way an empty one does.
     */
    override fun getVODStreamCatFailed(stmsg: String?) {
        proceedFromMovieCategoryResponse()
    }

    override fun getVODStreams(list: List<VodStreamsCallback>?) {
        SmartersLog.e("dashboard", "called getVODStreams()")
        if (!list.isNullOrEmpty()) {
            SmartersLog.e("dashboard", "getVODStreams not empty")
            lifecycleScope.launch(Dispatchers.Main) {
                // A mutable flag the IO-side loader sets when at least one movie was stored. It is
                // read only after withContext returns, once loading has finished.
                val moviesAdded = Ref.BooleanRef()
                withContext(Dispatchers.IO) { loadVodStreams(list, moviesAdded) }
                // The flag decides which value goes to proceedFromMovieStreamsResponse.
                if (moviesAdded.element) {
                    proceedFromMovieStreamsResponse(true)
                } else {
                    proceedFromMovieStreamsResponse(false)
                }
            }
        } else {
            // An empty or null stream list reports false, the same as a load that added nothing.
            SmartersLog.e("dashboard", "getVODStreams mepty")
            proceedFromMovieStreamsResponse(false)
        }
    }

    override fun getVODStreamsOneStreamAPI(oneStream: VodStreamsCallbackOneStream?) {
        if (oneStream?.vodStreamsList != null && oneStream.vodStreamsList!!.isNotEmpty()) {
            lifecycleScope.launch(Dispatchers.Main) {
                val moviesAdded = Ref.BooleanRef()
                withContext(Dispatchers.IO) { loadVodStreamsOneStream(moviesAdded, oneStream) }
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
     * A failed stream request reports false and lets the import continue.
     */
    override fun getVODStreamsFailed(statusMsg: String?) {
        proceedFromMovieStreamsResponse(false)
    }

    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

}
