package com.ralvaro.smartersprotv.fragment

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.firebase.database.DataSnapshot
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.ralvaro.smartersprotv.adapter.ContinueWatchingMoviesSeriesAdapter
import com.ralvaro.smartersprotv.model.ContinueWatchingMoviesSeriesClass
import com.ralvaro.smartersprotv.pojo.FirebaseRecentSeriesEpisodesModel
import com.ralvaro.smartersprotv.utils.AppConst
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeFragment : Fragment() {

    /**
     * Empties both shared AppConst lists first, so every call rebuilds them only from this
     * snapshot.
     */
    private suspend fun updateRecentlyWatchedSeries(snap: DataSnapshot) {
        AppConst.seriesRecentList.clear()
        AppConst.continueWatchingSeriesListFromFirebase.clear()

        val recentTimestampsMap = mutableMapOf<String, Any>()
        val showInContinueWatchingListMap = mutableMapOf<String, Any>()

        var seriesMap = mutableMapOf<String, Any>()

        // Each child of snap is keyed by series ID. Under it, "timestamp" and
        // "showInContinueWatchingList" are per-series flags, and every other child is an episode
        // whose own children are its fields.
        for (epDat in snap.children) {
            //EpisodesMap gets stored in seriesMap with Series ID
            var episodesMap = mutableMapOf<String, Any>()

            //Loop for getting Episodes
            for (ep in snap.child(epDat.key.toString()).children) {
                //First level is Series ID
                //Second level is Episode ID
                //Third level is Episode Data
                var eachEpInfoMap = mutableMapOf<String, Any>()
                // These two keys go into maps keyed by the series ID rather than into episodesMap.
                // No episode ID can be either of these keys.
                if (ep.key.toString() == "timestamp") {
                    recentTimestampsMap[epDat.key.toString()] = ep.value!!
                } else if (ep.key.toString() == "showInContinueWatchingList") {
                    showInContinueWatchingListMap[epDat.key.toString()] = ep.value!!
                } else {
                    for (epInfo in ep.children) {
                        //Loop for getting Episode Info
                        eachEpInfoMap[epInfo.key.toString()] = epInfo.value!!
                    }
                    episodesMap[ep.key.toString()] = eachEpInfoMap
                }
            }

            // A series with only flag children still gets an entry here, holding an empty
            // episodesMap.
            seriesMap[epDat.key.toString()] = episodesMap
        }

        val resultList: List<FirebaseRecentSeriesEpisodesModel> = arrayListOf()
        val continueWatchingListResult: ArrayList<ContinueWatchingMoviesSeriesClass> = arrayListOf()

        //Stream Data to a List of Class which is easier to handle
        withContext(Dispatchers.IO) {
            // withContext suspends until this IO block returns, so the isNotEmpty check below runs
            // only after it has finished.
            buildRecentlyWatchedLists(
                seriesMap, resultList, this@HomeFragment,
                recentTimestampsMap, showInContinueWatchingListMap, continueWatchingListResult
            )
        }

        if (AppConst.continueWatchingSeriesListFromFirebase.isNotEmpty()) {


            showContinueWatchingSeriesRecyclerviewPreview()


            // Building a new adapter happens only on the first fill, or when the current one has
            // no items. Otherwise the existing adapter is handed the new data.
            if (adapterContinueWatchingSeries == null || adapterContinueWatchingSeries?.itemCount == 0) {
                try {
                    // Reversing after the sort flips the comparator's order. Any exception from
                    // the sort or the reverse is swallowed, and the list is then shown in whatever
                    // order it is in.
                    Collections.sort(
                        AppConst.continueWatchingSeriesListFromFirebase,
                        SeriesWatchTimeComparatorAlt()
                    )
                    AppConst.continueWatchingSeriesListFromFirebase.reverse()
                } catch (e: Exception) {

                }

                adapterContinueWatchingSeries = ContinueWatchingMoviesSeriesAdapter(
                    contextt!!,
                    AppConst.continueWatchingSeriesListFromFirebase,
                    binding?.posterBGColorPalleteView!!,
                    lifecycleScope,
                    rq,
                    fr,
                    dt,
                    df,
                    elv,
                    fmw,
                    ukd,
                    unad,
                    uk,
                    una,
                    AppConst.rowIndexContinueWatching,
                    loginPreferencesSharedPref,
                    "series"
                )
                binding?.rvContinueWatchingSeries?.adapter = adapterContinueWatchingSeries
            } else {

                // This branch uses SeriesWatchTimeComparator, not the Alt version used when the
                // adapter is first built.
                try {
                    Collections.sort(
                        AppConst.continueWatchingSeriesListFromFirebase,
                        SeriesWatchTimeComparator()
                    )
                    AppConst.continueWatchingSeriesListFromFirebase.reverse()
                } catch (e: Exception) {

                }

                adapterContinueWatchingSeries?.updateDataSet(AppConst.continueWatchingSeriesListFromFirebase)
            }

        } else {
            removeContinueWatchingSeriesAndNotifyAdapter()
        }
    }

    /**
     * Holds a reference to the fragment and reaches its binding when Coil reports the title image
     * result.
     */
    class LoadTopPicksMovieInfoListener(
        fragment: HomeFragment,
        genere: String,
        releaseDate: String,
        duration: String,
        movieName: String
    ) :
        ImageRequest.Listener {

        private val fragment = fragment
        private var genere = genere
        private var releaseDate = releaseDate
        private var duration = duration
        private var movieName = movieName
        override fun onCancel(request: ImageRequest) {
            super.onCancel(request)
        }

        override fun onError(request: ImageRequest, result: ErrorResult) {
            super.onError(request, result)
            // Any exception here is swallowed, and the title views keep their previous visibility.
            try {


                fragment.binding?.movieTitleImageInfo?.visibility = View.GONE
                fragment.binding?.movieNameTopPics?.visibility = View.VISIBLE
                fragment.animateTitleImageOrText(
                    "text",
                    genere,
                    releaseDate,
                    duration,
                    movieName
                )

                // The binding is read again when the runnable runs 1000 ms later. It therefore
                // acts on whatever view is bound at that time.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    fragment.binding?.movieNameTopPics?.isSelected = true
                }, 1000)
            } catch (e: Exception) {
            }
        }

        override fun onStart(request: ImageRequest) {
            super.onStart(request)

        }

        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            super.onSuccess(request, result)

            try {

                fragment.binding?.movieNameTopPics?.visibility = View.GONE
                fragment.binding?.movieTitleImageInfo?.visibility = View.VISIBLE
                fragment.animateTitleImageOrText(
                    "image",
                    genere,
                    releaseDate,
                    duration,
                    movieName
                )

            } catch (e: Exception) {
            }
        }
    }

    class LoadTopPicksSeriesInfoListener(
        fragment: HomeFragment,
        seriesName: String,
        releaseDate: String,
        seasons: String
    ) :
        ImageRequest.Listener {

        private val fragment = fragment
        private var seriesName = seriesName
        private var releaseDate = releaseDate
        private var seasons = seasons

        override fun onCancel(request: ImageRequest) {
            super.onCancel(request)
        }

        override fun onError(request: ImageRequest, result: ErrorResult) {
            super.onError(request, result)
            try {

                fragment.binding?.movieNameTopPics?.text = seriesName
                fragment.binding?.movieTitleImageInfo?.visibility = View.GONE
                fragment.binding?.movieNameTopPics?.visibility = View.VISIBLE
                fragment.animateTitleImageOrTextSeries("text", releaseDate, seasons)

                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    fragment.binding?.movieNameTopPics?.isSelected = true
                }, 1000)
            } catch (e: Exception) {
            }
        }

        override fun onStart(request: ImageRequest) {
            super.onStart(request)

        }

        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            super.onSuccess(request, result)

            try {

                // Clears the text so a previous series name is not left behind in the hidden text
                // view.
                fragment.binding?.movieNameTopPics?.text = ""
                fragment.binding?.movieNameTopPics?.visibility = View.GONE
                fragment.binding?.movieTitleImageInfo?.visibility = View.VISIBLE
                fragment.animateTitleImageOrTextSeries("image", releaseDate, seasons)

            } catch (e: Exception) {
            }
        }
    }

    class TopPicksSeriesAnimatorListener(fragment: HomeFragment) : Animator.AnimatorListener {

        private val fragment = fragment

        override fun onAnimationCancel(animation: Animator) {

        }

        /**
         * Only the end callback changes visibility. A cancelled animation leaves the title text as
         * it was.
         */
        override fun onAnimationEnd(animation: Animator) {
            fragment.binding?.movieNameTopPics?.visibility = View.VISIBLE

        }

        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {

        }
    }

    class ContinueWatchingMoviesScrollConfig(private val linearInterpolator: LinearInterpolator) :
        DpadRecyclerView.SmoothScrollByBehavior {

        /**
         * A fixed 200 ms is used for every smooth scroll, whatever the distance. Short and long
         * scrolls take the same time.
         */
        override fun configSmoothScrollByDuration(distanceX: Int, distanceY: Int): Int {
            return 200
        }

        override fun configSmoothScrollByInterpolator(distanceX: Int, distanceY: Int): Interpolator {
            return linearInterpolator
        }
    }

    class ContinueWatchingSeriesScrollConfig(private val linearInterpolator: LinearInterpolator) :
        DpadRecyclerView.SmoothScrollByBehavior {

        /**
         * Same fixed 200 ms and linear curve as the movies row, so both continue-watching rows
         * scroll alike.
         */
        override fun configSmoothScrollByDuration(distanceX: Int, distanceY: Int): Int {
            return 200
        }

        override fun configSmoothScrollByInterpolator(distanceX: Int, distanceY: Int): Interpolator {
            return linearInterpolator
        }
    }
}
