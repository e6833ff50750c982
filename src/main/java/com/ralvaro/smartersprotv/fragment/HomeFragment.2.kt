package com.ralvaro.smartersprotv.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.ralvaro.smartersprotv.adapter.ContinueWatchingMoviesSeriesAdapter
import com.ralvaro.smartersprotv.adapter.TopPicksAdapter
import com.ralvaro.smartersprotv.callback.CustomKeyboardCallbackListener
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.databinding.FragmentHomeBinding
import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel
import com.ralvaro.smartersprotv.utils.SmartersLog
import kotlinx.coroutines.Job
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class HomeFragment : Fragment(), CustomKeyboardCallbackListener{
    private lateinit var setSliderImages: ArrayList<RecentMoviesInfoModel>
    private var layoutManagerRecentlyAdded: RecyclerView.LayoutManager? = null

    var binding: FragmentHomeBinding? = null
    var loginPreferencesSharedPref: SharedPreferences? = null
    var liveStreamDBHandlerFragment: LiveStreamDBHandler? = null

    private var slide_left: Animation? = null
    var slide_left2: Animation? = null

    private lateinit var runnable: Runnable

    private var handler: Handler? = null

    private var zoom_in: Animation? = null

    private var zoom_in_2: Animation? = null
    private var zoom_in_4: Animation? = null
    var contextt: Context? = null
    private var zoom_out: Animation? = null
    private var zoom_out_2: Animation? = null

    private var zoom_out_4: Animation? = null

    var selectedIndex = 0
    private var fadeIn: Animation? = null
    private var fadeIn2: Animation? = null
    private var fadeOut: Animation? = null
    private var fadeOut2: Animation? = null
    private var scale = 0f
    private lateinit var adapterRecentlyAdded: TopPicksAdapter
    var adapterContinueWatchingMovies: ContinueWatchingMoviesSeriesAdapter? = null
    var adapterContinueWatchingSeries: ContinueWatchingMoviesSeriesAdapter? = null

    private val constraintSetHeadertitles = ConstraintSet()
    private val constraintSetSliderView = ConstraintSet()
    private val constraintSetRecentlyAdded = ConstraintSet()
    private val constraintSetMainContent = ConstraintSet()
    private val constraintSetSeries = ConstraintSet()

    var uk: String? = null
    var una: String? = null

    private var handlerMovieNameFade = Handler(Looper.getMainLooper())
    private var handlerSeriesInfo= Handler(Looper.getMainLooper())
    private var rowIndex = -1
    private var screenNumber = 0
    private val DpadPauseTime = 300
    private val DpadPauseTimeLeftRight = 150
    private var DPADLastPressTimeVOD: Long = 0
    private var blockDPAD: Boolean = false
    private val posterAutoScrollTime : Int = 10000
    private var youtubeTrailer = ""
    private var currentlyZoomRecyclerViewIndex = -1
    private var selectedPosition = -1
    private var selectedStreamType = ""
    private var rootNode = ""
    private var fmw: String? = null
    private var onCreate = false
    var rq: Boolean = true
    private var dt: Date? = null
    private var elv: String? = null
    private var fr: SimpleDateFormat? = null
    private var df: DateFormat? = null
    private var ukd: String? = null
    private var unad: String? = null

    private var pauseChangePhotoEffect = false
    /**
     * One set is shared by every call to animateTitleImageOrText and
     * animateTitleImageOrTextSeries, so listeners added by earlier calls stay attached and also
     * fire on later runs.
     */
    private var animatorSet = AnimatorSet()

    private var animatorMovieInfoTitleText:ObjectAnimator? = null
    private var animatorMovieInfoGenreReleaseDate:ObjectAnimator? = null
    private var animatorMovieInfoTitleImage:ObjectAnimator? = null

    private var firebaseDBReference: DatabaseReference? = null
    private var MovieRecentlyWatchedValueEventListener: ValueEventListener? = null
    private var movieRecentlyWatchedListenerJob: Job? = null
    private var SeriesRecentlyWatchedValueEventListener: ValueEventListener? = null
    private var seriesRecentlyWatchedListenerJob: Job? = null


    /**
     * Shows the movie title as text or as an image; any viewType other than "text" takes the image
     * path. Each call adds a new listener to the shared animatorSet without removing old ones.
     */
    internal fun animateTitleImageOrText(viewType:String, genere:String, releaseDate:String, duration:String, movieName:String){

        if(viewType == "text") {
            // playTogether adds these animators to the shared set, so after calls with different
            // viewType values the set can hold both the text and image title animators.
            animatorSet.playTogether(animatorMovieInfoTitleText, animatorMovieInfoGenreReleaseDate)
        }
        else{
            animatorSet.playTogether(animatorMovieInfoTitleImage, animatorMovieInfoGenreReleaseDate)
        }


        // Sets every child animation in the set to one second, replacing any duration the
        // individual animators had.
        animatorSet.duration = 1000

        // Add listeners to monitor
        animatorSet.addListener(object : Animator.AnimatorListener {

            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                // Called when animation starts
                SmartersLog.e("animation", "animation started")
                // The title text is set when the animation starts, so it is already in place as it
                // fades or moves in.
                binding?.movieNameTopPics?.text = movieName

                try {
                    // Blank parts leave extra spaces, e.g. "Drama  2h" when releaseDate is empty;
                    // trim removes only leading and trailing spaces, not the doubled inner space.
                    var genreString = "$genere $releaseDate $duration"
                    binding?.movieGenreTopPics?.text = genreString.trim().toString()
                }
                catch (_:Exception){}

            }

            override fun onAnimationEnd(animation: Animator) {
                // Called when animation ends
                SmartersLog.e("animation", "animation ended")

                // The end and cancel handlers apply the same final visibility, so the header is
                // left in a usable state whether the animation finishes or is cut short.
                try {
                    if (viewType == "text") {
                        binding?.movieNameTopPics?.visibility = View.VISIBLE
                        binding?.movieTitleImageInfo?.visibility = View.GONE
                    } else {
                        binding?.movieNameTopPics?.visibility = View.GONE
                        binding?.movieTitleImageInfo?.visibility = View.VISIBLE
                    }

                    binding?.movieGenreTopPics?.visibility = View.VISIBLE
                }
                catch (e: Exception){
                    binding?.movieNameTopPics?.visibility = View.VISIBLE
                    binding?.movieTitleImageInfo?.visibility = View.GONE
                }
            }

            // The genre text is set again here, as well as in onAnimationStart, so the line is
            // filled in even if the set is cancelled.
            override fun onAnimationCancel(animation: Animator) {
                // Called when animation is cancelled
                SmartersLog.e("animation", "animation cancelled in callback")
                try {
                    var genreString = "$genere $releaseDate $duration"
                    binding?.movieGenreTopPics?.text = genreString.trim().toString()
                }
                catch (_:Exception){}
                try {
                    if (viewType == "text") {
                        binding?.movieNameTopPics?.visibility = View.VISIBLE
                        binding?.movieTitleImageInfo?.visibility = View.GONE
                    } else {
                        binding?.movieNameTopPics?.visibility = View.GONE
                        binding?.movieTitleImageInfo?.visibility = View.VISIBLE
                    }

                    binding?.movieGenreTopPics?.visibility = View.VISIBLE
                }
                catch (e: Exception){
                    binding?.movieNameTopPics?.visibility = View.VISIBLE
                    binding?.movieTitleImageInfo?.visibility = View.GONE
                }
            }

        })

// Start the animation
        animatorSet.start()
    }

    /**
     * Series form of animateTitleImageOrText: the second line shows release date and season count
     * instead of genre and duration, and the title text is not set here.
     */
    internal fun animateTitleImageOrTextSeries(
        viewType: String,
        releaseDate: String,
        seasons: String
    ) {

        if(viewType == "text") {
            animatorSet.playTogether(animatorMovieInfoTitleText, animatorMovieInfoGenreReleaseDate)
        }
        else{
            animatorSet.playTogether(animatorMovieInfoTitleImage, animatorMovieInfoGenreReleaseDate)
        }


        animatorSet.duration = 1000

        // Add listeners to monitor
        animatorSet.addListener(object : Animator.AnimatorListener {

            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                // Called when animation starts
                binding?.movieGenreTopPics?.text = "$releaseDate $seasons"

            }

            override fun onAnimationEnd(animation: Animator) {
                // Called when animation ends
                try {
                    if (viewType == "text") {
                        binding?.movieNameTopPics?.visibility = View.VISIBLE
                        binding?.movieTitleImageInfo?.visibility = View.GONE
                    } else {
                        binding?.movieNameTopPics?.visibility = View.GONE
                        binding?.movieTitleImageInfo?.visibility = View.VISIBLE
                    }

                    binding?.movieGenreTopPics?.visibility = View.VISIBLE
                }
                catch (e: Exception){
                    binding?.movieNameTopPics?.visibility = View.VISIBLE
                    binding?.movieTitleImageInfo?.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                // Called when animation is cancelled
                binding?.movieGenreTopPics?.text = "$releaseDate $seasons"


                try {
                    if (viewType == "text") {
                        binding?.movieNameTopPics?.visibility = View.VISIBLE
                        binding?.movieTitleImageInfo?.visibility = View.GONE
                    } else {
                        binding?.movieNameTopPics?.visibility = View.GONE
                        binding?.movieTitleImageInfo?.visibility = View.VISIBLE
                    }

                    binding?.movieGenreTopPics?.visibility = View.VISIBLE
                }
                catch (e: Exception){
                    binding?.movieNameTopPics?.visibility = View.VISIBLE
                    binding?.movieTitleImageInfo?.visibility = View.GONE
                }
            }

        })

// Start the animation
        animatorSet.start()
    }


    /**
     * rowIndex -2 stops the slider: the first slider image is hidden and the auto scroll handler
     * is halted before any photo change.
     */
    private fun changePhoto() {
        if ((rowIndex == -2)){
            // Changes visibility only when the view is showing, which avoids a needless layout
            // pass when it is already hidden or gone.
            if (binding?.sliderImageView1?.visibility == View.VISIBLE) binding?.sliderImageView1?.visibility = View.GONE

            // Halting the handler keeps the runnable from posting again, so the slider stays
            // stopped until it is restarted elsewhere.
            stopSliderHandler()
            return
        }





    }

}
