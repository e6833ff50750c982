package com.ralvaro.smartersprotv.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DatabaseReference
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.adapter.CastAndCrewAdapter
import com.ralvaro.smartersprotv.adapter.RelatedMoviesAdapter
import com.ralvaro.smartersprotv.callback.VODSingleStreamInfoCallback
import com.ralvaro.smartersprotv.callback.VodInfoCallback
import com.ralvaro.smartersprotv.databinding.ActivityMoviesInfoBinding
import com.ralvaro.smartersprotv.interfaces.SearchMoviesInterface
import com.ralvaro.smartersprotv.interfaces.VodInterface
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.presenter.SearchMoviesPresenter
import com.ralvaro.smartersprotv.presenter.VodPresenter
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoviesInfoActivity : BaseActivity(), VodInterface, SearchMoviesInterface {

    private var context: Context? = null
    private var binding: ActivityMoviesInfoBinding? = null
    private var tempVodInfoCallback: VodInfoCallback? = null
    private var tempVodInfoCallbackOneStream: VODSingleStreamInfoCallback? = null
    private var searchMoviesPresenter: SearchMoviesPresenter? = null
    /**
     * True until the first pass through the create path, letting resume code tell the first
     * showing from a return.
     */
    private var isOnCreateCalled: Boolean = true
    private var vodPresenter: VodPresenter? = null
    private var streamID: String = ""
    private var streamType: String? = null
    private var num: String? = null

    private var cover: String? = null
    private var title: String? = null
    private var categoryID: String? = null
    private var df: DateFormat? = null
    private var elv: String? = null
    private var tmdb_id: String? = null
    private var dt: Date? = null
    private var fr: SimpleDateFormat? = null
    private var duration: Int = 0

    private var oneStreamToken: String = ""
    private var currentAppType: String = ""


    private var ref: DatabaseReference? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var loginPreferencesSharedPref_billing_p: SharedPreferences? = null
    private var finalDuration: String = ""
    private var backdropPathFinal: String = ""
    private var youtubeTrailer: String = ""
    private var movieDirector: String = ""
    private var cast: String = ""
    private var releaseDate: String = ""
    private var description: String = ""
    private var channelLayout: String = ""
    private var movieRating: String? = null
    private var videoQualityName: String = ""
    private var tmdbMovieNameFilePathFinal: String = ""
    private var genere: String? = null
    private var containerExtension: String? = null
    private var calledFrom: String = ""

    private var movieURL: String? = null
    private var isAdult: String? = null

    private var videoWidthCoded: Any? = null
    private var videoWidth: Any? = null

    private var adapterRelatedMovies: RelatedMoviesAdapter? = null
    var layoutManagerRelatedMovies: RecyclerView.LayoutManager? = null

    private var constraintSetMain: ConstraintSet = ConstraintSet()
    private var constraintSetCastAndCrew: ConstraintSet = ConstraintSet()
    private var constraintSetRelatedMovies: ConstraintSet = ConstraintSet()

    private var fmw: String? = null
    private var uk: String? = null
    private var ukd: String? = null
    private var una: String? = null
    private var unad: String? = null

    /**
     * Minimum gaps, in milliseconds, between handled D-pad presses: 300 for up and down, 150 for
     * left and right, measured against DPADLastPressTimeVOD.
     */
    private val DpadPauseTime = 300
    private val DpadPauseTimeLeftRight = 150
    private var DPADLastPressTimeVOD: Long = 0

    private var movieTitleHandler: Handler? = null
    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null
    var relatedMoviesList: ArrayList<LiveStreamsDBModel> = ArrayList()
    private var backdropPath: ArrayList<String> = ArrayList()

    private var serverURL: String = ""
    private var serverProtocol: String = ""
    private var userName: String = ""
    private var password: String = ""
    private var screenNumber = 0
    private var rq = true

    private var adapterCastAndCrew: com.ralvaro.smartersprotv.adapter.CastAndCrewAdapter? = null
    private var layoutManagerCastAndCrew: RecyclerView.LayoutManager? = null

    private var selectedMovieStreamID: String? = null
    private var isYoutubeTrailerLaunched = false
    private var isAllInfoLoaded = false


    private fun backPressed() {
        try {
            // Back on the first screen closes the activity; on any later screen it first returns
            // focus to the first screen and resets the counter, so a second press is needed to
            // leave.
            if (screenNumber == 0) {
                finish()
            } else if (screenNumber > 0) {
                screenNo1_dpadUP()
                screenNumber = 0
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Each broadcast recomputes the resume state for the current stream from the shared recent
     * list.
     */
    private val localBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            checkLastPlayedMovieStatusInFirebase()
        }
    }

    private fun checkFavoriteStatus() {
        try {

            val statusArray = ArrayList<String>()
            // Each favourite adds one marker, so the heart shows when any entry matches streamID,
            // including when several do.
            if (AppConst.movieFavouritesList.isNotEmpty()) {
                for (x in AppConst.movieFavouritesList) {
                    if (x.streamId == streamID) {
                        statusArray.add("available")
                    } else {
                        statusArray.add("not_available")
                    }
                }
                if (statusArray.contains("available")) {
                    binding?.ivAddToFav?.setImageResource(R.drawable.add_to_fav_heart)
                    binding?.tvAddToFav?.setText(getString(R.string.remove_fav))
                } else {
                    binding?.ivAddToFav?.setImageResource(R.drawable.icon_add_to_fav)
                    binding?.tvAddToFav?.setText(getString(R.string.add_fav))
                }
            } else {
                binding?.ivAddToFav?.setImageResource(R.drawable.icon_add_to_fav)
                binding?.tvAddToFav?.setText(getString(R.string.add_fav))
            }


        } catch (e: Exception) {
        }
    }

    private fun checkLastPlayedMovieStatusInFirebase() {
        // The check runs 150 ms after the call, on the main looper, so the resume label and
        // progress bar are updated on the UI thread even when the broadcast arrives elsewhere; the
        // recent list is read only when the delay ends.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                // Only the first entry whose streamID matches the current stream is used; the loop
                // stops at it, and null entries are skipped.
                for (x in AppConst.movieRecentList) {
                    if (x != null) {
                        if (x.streamID == streamID) {
                            var elapsedTime: Long = 0
                            var totalDuration: Long = 0
                            if (x.movieElapsedTime != null) {
                                // A stored elapsed time of zero or null leaves elapsedTime at 0,
                                // so no progress is shown for it.
                                elapsedTime =
                                    if ((x.movieElapsedTime == null || !(x.movieElapsedTime!!.equals(
                                            0L
                                        ))) && x.movieElapsedTime != null
                                    ) {
                                        x.movieElapsedTime!!
                                    } else {
                                        0
                                    }
                            }
                            if (x.movieDuration != null) {
                                // Same rule for the duration: zero or null leaves it at 0, which
                                // the division guard below relies on.
                                totalDuration =
                                    if ((x.movieDuration == null || !(x.movieDuration!!.equals(
                                            0L
                                        ))) && x.movieDuration != null
                                    ) {
                                        x.movieDuration!!
                                    } else {
                                        0
                                    }
                            }
                            // Any matching recent entry switches the button to the resume label,
                            // even when its progress works out to 0.
                            binding?.tvWatchNow?.setText(resources.getString(R.string.small_resume))
                            try {
                                var progress = 0

                                try {
                                    // Without a known duration the watched share cannot be computed
                                    if (totalDuration != 0L) {
                                        // The share is rounded to a whole percent, for example
                                        // 1800 of 5400 gives 33.33, shown as 33.
                                        progress = Math.round((elapsedTime.toFloat() / totalDuration * 100))
                                    }
                                } catch (e: Exception) {
                                }

                                // A nonzero share shows the bar; a zero share hides it only if it
                                // is visible, so a hidden bar is left untouched.
                                if (progress != 0) {
                                    binding?.pbButtonRecentWatch?.progress = progress
                                    binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
                                } else if (binding?.pbButtonRecentWatch != null && binding?.pbButtonRecentWatch!!.visibility == View.VISIBLE) {
                                    binding?.pbButtonRecentWatch?.progress = progress
                                    binding?.pbButtonRecentWatch?.visibility = View.GONE
                                }
                            } catch (e: Exception) {}
                            break
                        }
                    }
                }

            } catch (e: Exception) {}
        }, 150)
    }

    private fun fetchRelatedMovies() {
        lifecycleScope.launch(Dispatchers.Main) {

            var isRelatedAvailable = false
            // categoryID must be non-null here; an empty category hides the related row, and the
            // flag still goes to the data fetch.
            if (categoryID!!.isNotEmpty()) {
                isRelatedAvailable = true
            } else {
                binding?.tvRelatedMovies?.visibility = View.GONE
                binding?.rvRelatedMovies?.visibility = View.GONE
            }

            // The list is filled off the main thread; the adapter below is built only after this
            // returns, so it sees the filled relatedMoviesList.
            withContext(Dispatchers.IO) {
                fetchRelatedMoviesData(isRelatedAvailable, this@MoviesInfoActivity)
            }

            // The adapter receives the same list instance, so later changes to relatedMoviesList
            // reach it without a copy.
            adapterRelatedMovies = RelatedMoviesAdapter(
                context!!,
                relatedMoviesList,
                loginPreferencesSharedPref,
                lifecycleScope,
            )

            if (binding?.rvRelatedMovies != null) {
                binding?.rvRelatedMovies?.setExtraLayoutSpaceStrategy(extraLayoutSpaceStrategy(this@MoviesInfoActivity))

                // The alignment keys off the start edge, 35 converted by the shared helper, with
                // the focused child held at 45 percent of the parent.
                val offsetInDp = Common.convertPixeltoDp(35, this@MoviesInfoActivity)
                val offset =
                    ParentAlignment(
                        ParentAlignment.Edge.MIN,
                        offsetInDp,
                        0.45f,
                        true,
                        false
                    )
                binding?.rvRelatedMovies?.setParentAlignment(offset, true)
                val interpolator = LinearInterpolator()
                // A linear interpolator keeps the D-pad smooth scroll at a constant speed.
                binding?.rvRelatedMovies?.setSmoothScrollBehavior(
                    smoothScrollBehavior(
                        interpolator
                    )
                )
                // Fixed size lets the list skip remeasuring itself when items change.
                binding?.rvRelatedMovies?.setHasFixedSize(true)
                binding?.rvRelatedMovies?.Z(false, false)
                binding?.rvRelatedMovies?.adapter = adapterRelatedMovies
                binding?.rvRelatedMovies?.Q(relatedMoviesScrollListener(this@MoviesInfoActivity))
            }
        }
    }

}
