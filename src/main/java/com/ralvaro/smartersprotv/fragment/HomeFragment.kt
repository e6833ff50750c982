package com.ralvaro.smartersprotv.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.APPInPurchaseActivity
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.activity.SeriesInfoActivity
import com.ralvaro.smartersprotv.activity.YouTubePlayerActivity
import com.ralvaro.smartersprotv.adapter.ContinueWatchingMoviesSeriesAdapter
import com.ralvaro.smartersprotv.adapter.TopPicksAdapter
import com.ralvaro.smartersprotv.callback.CustomKeyboardCallbackListener
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.databinding.FragmentHomeBinding
import com.ralvaro.smartersprotv.model.ContinueWatchingMoviesSeriesClass
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel
import com.ralvaro.smartersprotv.pojo.FirebaseRecentSeriesEpisodesModel
import com.ralvaro.smartersprotv.preference.IjkListPreference
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.utils.FileMediaDataSource
import com.ralvaro.smartersprotv.utils.MeasureHelper
import com.ralvaro.smartersprotv.utils.MyCustomEditText
import com.ralvaro.smartersprotv.utils.SmartersLog
import com.ralvaro.smartersprotv.utils.SurfaceRenderView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import java.io.File
import java.net.UnknownHostException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : Fragment(), CustomKeyboardCallbackListener{
    /**
     * Slides shown by the header slider, assigned in headerSlider from
     * AppConst.homeFragmentPosterList. It is lateinit, so any read before headerSlider runs (the
     * click listener, setSliderInfo, setupIndicators, the watch-now methods) throws
     * UninitializedPropertyAccessException. onCreateView calls headerSlider first for that reason.
     */
    private lateinit var setSliderImages: ArrayList<RecentMoviesInfoModel>
    /**
     * Refreshed from rvTopAdded's layout manager each time that list completes a layout pass.
     */
    private var layoutManagerRecentlyAdded: RecyclerView.LayoutManager? = null

    /**
     * Null until onCreateView inflates it. Almost every access goes through ?., so calls that
     * arrive before inflation do nothing; the few !! uses throw instead.
     */
    var binding: FragmentHomeBinding? = null
    var loginPreferencesSharedPref: SharedPreferences? = null
    /**
     * Built in onCreateView from contextt and handed to the top-picks adapter.
     */
    var liveStreamDBHandlerFragment: LiveStreamDBHandler? = null

    /**
     * Each of these view animations is loaded in onCreateView in an RTL or LTR variant, picked by
     * Common.isSelectedLocaleRTL. They stay null when no activity is attached at that point, and
     * startAnimation is then given null.
     */
    private var slide_left: Animation? = null
    var slide_left2: Animation? = null

    /**
     * Slider step created in headerSlider. nextSlide, previousSlide, setSliderInfo,
     * resumeSliderHandler and screenNo1_dpadUP post it, always through handler. handler is
     * assigned just before runnable, so a non-null handler means runnable is already set, and
     * handler?.post(runnable) skips reading runnable while handler is null.
     */
    private lateinit var runnable: Runnable

    /**
     * Main-looper handler that owns every pending slider step. It stays null if headerSlider never
     * runs, which turns nextSlide and previousSlide into no-ops.
     */
    private var handler: Handler? = null

    private var zoom_in: Animation? = null

    private var zoom_in_2: Animation? = null
    private var zoom_in_4: Animation? = null
    /**
     * Context used throughout this fragment. onAttach sets it, and onCreateView fills it from
     * context if it is still null. Several paths cast it to DashboardTVActivity and fail on any
     * other host.
     */
    var contextt: Context? = null
    private var zoom_out: Animation? = null
    private var zoom_out_2: Animation? = null

    private var zoom_out_4: Animation? = null

    /**
     * Index of the next slide the runnable will show. After a run it is one past the slide on
     * screen, which is why the Watch Now click and previousSlide work from selectedIndex - 1 and
     * selectedIndex - 2.
     */
    var selectedIndex = 0
    private var fadeIn: Animation? = null
    private var fadeIn2: Animation? = null
    private var fadeOut: Animation? = null
    private var fadeOut2: Animation? = null
    /**
     * Screen density, read in onCreateView from resources.displayMetrics.
     */
    private var scale = 0f
    private lateinit var adapterRecentlyAdded: TopPicksAdapter
    var adapterContinueWatchingMovies: ContinueWatchingMoviesSeriesAdapter? = null
    var adapterContinueWatchingSeries: ContinueWatchingMoviesSeriesAdapter? = null

    /**
     * Filled in onCreateView by cloning the inflated layout2 before any other set is applied, so
     * it holds the starting header layout that screenNo0_dpadUP restores.
     */
    private val constraintSetHeadertitles = ConstraintSet()
    /**
     * Cloned from the fragment_home_2 to fragment_home_5 layouts in that order: slider, top picks,
     * continue-watching movies, continue-watching series. Applying one to layout2 switches the
     * visible section.
     */
    private val constraintSetSliderView = ConstraintSet()
    private val constraintSetRecentlyAdded = ConstraintSet()
    private val constraintSetMainContent = ConstraintSet()
    private val constraintSetSeries = ConstraintSet()

    /**
     * Application name and package name of this app, set in initVerificationParams. The watch-now
     * checks compare them with ukd and unad.
     */
    var uk: String? = null
    var una: String? = null

    /**
     * Main-looper handler for top-picks title work and the delayed series poster work. The
     * database listeners also use it to post row removals from a background coroutine. Its whole
     * queue is cleared by stopSliderHandler and at the start of the top-picks loaders.
     */
    private var handlerMovieNameFade = Handler(Looper.getMainLooper())
    /**
     * Separate main-looper handler for loadTopPicksSeriesInfo, so clearing it leaves movie title
     * posts alone.
     */
    private var handlerSeriesInfo= Handler(Looper.getMainLooper())
    /**
     * Last row reported through onReceiveRowIndex, or set directly during transitions (1 on the
     * header, 2 on the slider). The value -2 makes changePhoto hide the slider image and stop the
     * handlers.
     */
    private var rowIndex = -1
    /**
     * Section in focus: 0 header tabs, 1 slider buttons, 2 top-picks row, 3 continue-watching
     * movies, 4 continue-watching series. DPAD_DOWN from 2 jumps straight to 4 when the movies row
     * is empty, and screenNo4_dpadUP drops back by 2 in the same case.
     */
    private var screenNumber = 0
    /**
     * Minimum gap in milliseconds between handled UP/DOWN presses; LEFT/RIGHT on rl_outer items
     * use the 150 ms value below. Presses that arrive sooner are consumed and ignored.
     */
    private val DpadPauseTime = 300
    private val DpadPauseTimeLeftRight = 150
    /**
     * Time of the last handled throttled press. UP, DOWN and the rl_outer LEFT/RIGHT throttle all
     * share this one timestamp, so a LEFT followed 200 ms later by a DOWN is still dropped by the
     * 300 ms check.
     */
    private var DPADLastPressTimeVOD: Long = 0
    /**
     * Set by showNoContentAvailable and cleared by hideNoContentAvailable. While set, DPAD_DOWN is
     * consumed without moving, but only after the debounce timestamp has been updated.
     */
    private var blockDPAD: Boolean = false
    /**
     * Auto-scroll interval of the header slider in milliseconds.
     */
    private val posterAutoScrollTime : Int = 10000
    /**
     * Trailer key of the last slide bound with a non-empty trailer, sent by the trailer button. A
     * slide without one leaves the old value in place but hides the button.
     */
    private var youtubeTrailer = ""
    /**
     * Compared with the reported row in onReceiveRowIndex. The transitions only ever reset it to
     * -1.
     */
    private var currentlyZoomRecyclerViewIndex = -1
    /**
     * Slide index and stream type kept while the parental password dialog is open, so
     * onSubmitButtonPressed can resume the same action.
     */
    private var selectedPosition = -1
    private var selectedStreamType = ""
    /**
     * Database root key for this user. It keeps its empty default when
     * Common.getFirebaseRootNodeAddress throws in onCreateView.
     */
    private var rootNode = ""
    /**
     * These values are derived in initVerificationParams and passed, together with uk, una, fr,
     * dt, df and rq, into every continue-watching adapter.
     */
    private var fmw: String? = null
    /**
     * Set true at the end of onCreateView, because headerSlider has already posted the first
     * slide. The first resumeSliderHandler then only clears it instead of posting the runnable a
     * second time.
     */
    private var onCreate = false
    /**
     * Playback gate checked by the watch-now paths. No code here sets it back to true, so once
     * false it stays false for this fragment instance. Adapters receive a copy of its value when
     * they are built.
     */
    var rq: Boolean = true
    /**
     * Moment captured in initVerificationParams. The watch-now day count measures up to this time,
     * not up to the click.
     */
    private var dt: Date? = null
    private var elv: String? = null
    private var fr: SimpleDateFormat? = null
    private var df: DateFormat? = null
    private var ukd: String? = null
    private var unad: String? = null

    /**
     * Set true when a continue-watching row takes over the screen, and false when focus returns to
     * the top-picks row.
     */
    private var pauseChangePhotoEffect = false
    /**
     * Animation set shared by the top-picks info panel. The movie path adds a listener on every
     * call, and the series paths replace the whole set, so each loader clears listeners and
     * cancels it before binding a new item.
     */
    private var animatorSet = AnimatorSet()

    /**
     * Alpha 0 to 1 animators for the title text, the title image and the genre line, created in
     * onCreateView against the bound views.
     */
    private var animatorMovieInfoTitleText:ObjectAnimator? = null
    private var animatorMovieInfoGenreReleaseDate:ObjectAnimator? = null
    private var animatorMovieInfoTitleImage:ObjectAnimator? = null

    private var firebaseDBReference: DatabaseReference? = null
    /**
     * Listener objects are created once in initializeRecentlyWatchedMoviesSeriesEventListeners and
     * reattached on every onStart. Each job holds the coroutine for the snapshot being processed
     * so that a newer snapshot can cancel it.
     */
    private var MovieRecentlyWatchedValueEventListener: ValueEventListener? = null
    private var movieRecentlyWatchedListenerJob: Job? = null
    private var SeriesRecentlyWatchedValueEventListener: ValueEventListener? = null
    private var seriesRecentlyWatchedListenerJob: Job? = null


    /**
     * Fades the genre line in together with either the title text or the title image. addListener
     * accumulates on the shared animatorSet, so without the removeAllListeners in
     * loadTopPicksMovieInfo the listeners of earlier calls would also fire.
     */
    internal fun animateTitleImageOrText(viewType:String, genere:String, releaseDate:String, duration:String, movieName:String){

        if(viewType == "text") {
            animatorSet.playTogether(animatorMovieInfoTitleText, animatorMovieInfoGenreReleaseDate)
        }
        else{
            animatorSet.playTogether(animatorMovieInfoTitleImage, animatorMovieInfoGenreReleaseDate)
        }


        // On an AnimatorSet this duration is pushed to every child, so both fades run 1000 ms.
        animatorSet.duration = 1000

        // Add listeners to monitor
        animatorSet.addListener(object : Animator.AnimatorListener {

            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                // Called when animation starts
                SmartersLog.e("animation", "animation started")
                // Text is set when the fade begins, so the new name and details fade in from alpha
                // 0 instead of flashing at full opacity.
                binding?.movieNameTopPics?.text = movieName

                try {
                    // The three parts are joined by single spaces, and trim only cuts the ends:
                    // genre "Drama", empty date and duration "2h" give "Drama  2h" with two spaces
                    // in the middle.
                    var genreString = "$genere $releaseDate $duration"
                    binding?.movieGenreTopPics?.text = genreString.trim()
                }
                catch (_:Exception){}

            }

            override fun onAnimationEnd(animation: Animator) {
                // Called when animation ends
                SmartersLog.e("animation", "animation ended")

                try {
                    // Final state after the fade: exactly one of the text title and the title
                    // image is visible, and the genre line is always visible.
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
                    // Fallback state shows the text title if switching visibility throws.
                    binding?.movieNameTopPics?.visibility = View.VISIBLE
                    binding?.movieTitleImageInfo?.visibility = View.GONE
                }
            }

            // Cancelling runs this callback and then onAnimationEnd, so the text and visibility
            // are set here too, in case cancellation came before onAnimationStart. When
            // loadTopPicksMovieInfo cancels, it has already removed the listeners, so neither
            // callback runs.
            override fun onAnimationCancel(animation: Animator) {
                // Called when animation is cancelled
                SmartersLog.e("animation", "animation cancelled in callback")
                try {
                    // Repeats the text set in onAnimationStart, with the same trim rule.
                    var genreString = "$genere $releaseDate $duration"
                    binding?.movieGenreTopPics?.text = genreString.trim()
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
     * Series counterpart of animateTitleImageOrText: same shared set and listener accumulation,
     * but the genre line shows only release date and season count, and the name text is left to
     * the caller.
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


        // Applied to each child animator, so the fades take 1000 ms.
        animatorSet.duration = 1000

        // Add listeners to monitor
        animatorSet.addListener(object : Animator.AnimatorListener {

            override fun onAnimationRepeat(p0: Animator) {
            }

            // No trim is applied here: an empty release date with seasons "3 Seasons" gives " 3
            // Seasons" with a leading space.
            override fun onAnimationStart(animation: Animator) {
                // Called when animation starts
                binding?.movieGenreTopPics?.text = "$releaseDate $seasons"

            }

            override fun onAnimationEnd(animation: Animator) {
                // Called when animation ends
                try {
                    // Same end state as the movie version: text title or title image, never both,
                    // with the genre line visible.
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

            // Cancel sets the genre text and visibility as well, because onAnimationStart may not
            // have run yet.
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
     * Acts only when rowIndex is -2. It hides the slider image if visible and clears every pending
     * slider and title callback, which stops auto-scroll until something posts runnable again.
     */
    private fun changePhoto() {
        if ((rowIndex == -2)){
            if (binding?.sliderImageView1?.visibility == View.VISIBLE) binding?.sliderImageView1?.visibility = View.GONE

            stopSliderHandler()
            return
        }





    }

    /**
     * Turns a recent-series snapshot into nested maps and hands them to buildRecentlyWatchedLists
     * on the IO dispatcher. Both AppConst lists are cleared first. After the call returns, a
     * non-empty continueWatchingSeriesListFromFirebase shows the series row; an empty one removes
     * it. The caller runs this on the main dispatcher, so the map building happens there.
     */
    private suspend fun updateRecentlyWatchedSeries(snap: DataSnapshot) {
        AppConst.seriesRecentList.clear()
        AppConst.continueWatchingSeriesListFromFirebase.clear()

        // Per-series metadata keyed by series ID: the last timestamp and the
        // showInContinueWatchingList flag.
        val recentTimestampsMap = mutableMapOf<String, Any>()
        val showInContinueWatchingListMap = mutableMapOf<String, Any>()

        // Series ID to (episode ID to (field name to value)).
        var seriesMap = mutableMapOf<String, Any>()

        for (seriesSnap in snap.children) {
            //EpisodesMap gets stored in seriesMap with Series ID
            var episodesMap = mutableMapOf<String, Any>()

            //Loop for getting Episodes
            for (childSnap in snap.child(seriesSnap.key.toString()).children) {
                //First level is Series ID
                //Second level is Episode ID
                //Third level is Episode Data
                var eachEpInfoMap = mutableMapOf<String, Any>()
                // Under a series node, the keys "timestamp" and "showInContinueWatchingList" are
                // metadata; every other key is an episode. For example, node 123 with children
                // timestamp=900, showInContinueWatchingList=true and 456={…} gives
                // recentTimestampsMap["123"]=900, the flag entry for "123", and
                // seriesMap["123"]["456"] holding the episode fields.
                if (childSnap.key.toString() == "timestamp") {
                    recentTimestampsMap[seriesSnap.key.toString()] = childSnap.value!!
                } else if (childSnap.key.toString() == "showInContinueWatchingList") {
                    showInContinueWatchingListMap[seriesSnap.key.toString()] = childSnap.value!!
                } else {
                    // Copies each field of one episode into a flat map keyed by field name.
                    for (epInfo in childSnap.children) {
                        //Loop for getting Episode Info
                        eachEpInfoMap[epInfo.key.toString()] = epInfo.value!!
                    }
                    episodesMap[childSnap.key.toString()] = eachEpInfoMap
                }
            }

            // A series with only metadata still gets an entry, holding an empty episode map.
            seriesMap[seriesSnap.key.toString()] = episodesMap
        }

        val resultList: List<FirebaseRecentSeriesEpisodesModel> = arrayListOf()
        val continueWatchingListResult: ArrayList<ContinueWatchingMoviesSeriesClass> = arrayListOf()

        //Stream Data to a List of Class which is easier to handle
        withContext(Dispatchers.IO) {
            buildRecentlyWatchedLists(
                seriesMap, resultList, this@HomeFragment,
                recentTimestampsMap, showInContinueWatchingListMap, continueWatchingListResult
            )
        }

        // The list was cleared at the top of this method, so it is non-empty here only if
        // buildRecentlyWatchedLists added entries.
        if (AppConst.continueWatchingSeriesListFromFirebase.isNotEmpty()) {


            showContinueWatchingSeriesRecyclerviewPreview()


            // Builds a new adapter when none exists or the current one is empty; otherwise it
            // pushes the list into the existing adapter so the row keeps its instance.
            if (adapterContinueWatchingSeries == null || adapterContinueWatchingSeries?.itemCount == 0) {
                try {
                    // Sorted with SeriesWatchTimeComparator and then reversed, giving the
                    // comparator's order backwards. A sort failure is swallowed and leaves the
                    // list in build order.
                    Collections.sort(
                        AppConst.continueWatchingSeriesListFromFirebase,
                        SeriesWatchTimeComparator()
                    )
                    AppConst.continueWatchingSeriesListFromFirebase.reverse()
                } catch (e: Exception) {

                }

                // The adapter receives rq, fr, dt, df and the other check values as they are now.
                // A later change of rq in this fragment does not reach it, since a Boolean is
                // passed by value.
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

                // Same ordering step as the first-fill branch, so both paths hand the adapter the
                // list in the same order.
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
            // An empty result hides the series row and, if focus was on it, moves focus up.
            removeContinueWatchingSeriesAndNotifyAdapter()
        }
    }

    /**
     * The recently watched movies (stream ID to streamID, movieElapsedTime, movieDuration and
     * timestamp) into the continue-watching row, the movie watched last first.
     */
    private fun updateRecentlyWatchedMovies(snap: DataSnapshot) {
        // The shared list is cleared and rebuilt in place. The movies adapter was created on this
        // same list object and is refreshed with it again through
        // refreshContinueWatchingAdapterMovies.
        AppConst.movieRecentList.clear()
        for (movie in snap.children) {
            AppConst.movieRecentList.add(ContinueWatchingMoviesSeriesClass().apply {
                streamID = movie.key
                // The safe cast turns missing or non-numeric values into null instead of throwing:
                // a stored 1234 becomes 1234L, while a stored string "1234" becomes null.
                movieElapsedTime = (movie.child("movieElapsedTime").value as? Number)?.toLong()
                movieDuration = (movie.child("movieDuration").value as? Number)?.toLong()
                timestamp = (movie.child("timestamp").value as? Number)?.toLong()
            })
        }
        // The list is sorted with SeriesWatchTimeComparator and then reversed, which fixes the
        // order of the row.
        Collections.sort(AppConst.movieRecentList, SeriesWatchTimeComparator())
        AppConst.movieRecentList.reverse()
        // The adapter is created once, on the first non-empty snapshot. Later snapshots only
        // refresh it, so the values passed here are the ones it keeps.
        if (adapterContinueWatchingMovies == null) {
            adapterContinueWatchingMovies = ContinueWatchingMoviesSeriesAdapter(
                contextt!!, AppConst.movieRecentList, binding?.posterBGColorPalleteView!!, lifecycleScope,
                rq, fr, dt, df, elv, fmw, ukd, unad, uk, una, AppConst.rowIndexContinueWatching,
                loginPreferencesSharedPref, "movies"
            )
            binding?.rvMainContent?.adapter = adapterContinueWatchingMovies
        }
        // The row is shown before the refresh. The refresh then pushes the list and selects
        // position 0, so each snapshot moves the row back to its first item.
        showContinueWatchingMoviesRecyclerviewPreview()
        refreshContinueWatchingAdapterMovies()
    }

    /**
     * Coil listener for the title-art image of a top-picks movie. On success the image replaces
     * the text title; on failure the text title is shown. Either way animateTitleImageOrText fades
     * the panel in. The details are kept as fields so the same values reach the animation
     * whichever outcome arrives.
     */
    class LoadTopPicksMovieInfoListener(
        fragment: HomeFragment,
        genere: String,
        releaseDate: String,
        duration: String,
        movieName: String
    ) :
        ImageRequest.Listener {

        /**
         * Strong reference to the fragment, kept for as long as the image request holds this
         * listener.
         */
        private val fragment = fragment
        private var genere = genere
        private var releaseDate = releaseDate
        private var duration = duration
        private var movieName = movieName
        override fun onCancel(request: ImageRequest) {
            super.onCancel(request)
        }

        /**
         * The image failed, so the panel falls back to the text title and fades it in with the
         * same details.
         */
        override fun onError(request: ImageRequest, result: ErrorResult) {
            super.onError(request, result)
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

                // Selection is set after 1000 ms, the length of the fade started just above, so it
                // only applies once the title is fully visible.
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

        /**
         * The image is in place, so the text title is hidden and the image branch of the fade
         * runs.
         */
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

    /**
     * Series variant of the title-art listener. Besides choosing image or text, it manages the
     * name text itself, because animateTitleImageOrTextSeries does not set it.
     */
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

                // The name is written before the fade so the text branch has something to show.
                fragment.binding?.movieNameTopPics?.text = seriesName
                fragment.binding?.movieTitleImageInfo?.visibility = View.GONE
                fragment.binding?.movieNameTopPics?.visibility = View.VISIBLE
                fragment.animateTitleImageOrTextSeries("text", releaseDate, seasons)

                // Same delayed selection as the movie listener, timed to the end of the 1000 ms
                // fade.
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

                // Name text is cleared because the title image now carries the name.
                fragment.binding?.movieNameTopPics?.text = ""
                fragment.binding?.movieNameTopPics?.visibility = View.GONE
                fragment.binding?.movieTitleImageInfo?.visibility = View.VISIBLE
                fragment.animateTitleImageOrTextSeries("image", releaseDate, seasons)

            } catch (e: Exception) {
            }
        }
    }

    /**
     * Listener for the single-stream title fade. It only acts at the end, making sure the title
     * text is visible once the fade finishes.
     */
    class TopPicksSeriesAnimatorListener(fragment: HomeFragment) : Animator.AnimatorListener {

        private val fragment = fragment

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            fragment.binding?.movieNameTopPics?.visibility = View.VISIBLE

        }

        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {

        }
    }

    /**
     * Smooth-scroll behaviour with a fixed 200 ms linear scroll, whatever the distance. For
     * example, dx of 50 or of 900 both animate for 200 ms.
     */
    class ContinueWatchingMoviesScrollConfig(private val linearInterpolator: LinearInterpolator) :
        DpadRecyclerView.SmoothScrollByBehavior {

        override fun configSmoothScrollByDuration(distanceX: Int, distanceY: Int): Int {
            return 200
        }

        override fun configSmoothScrollByInterpolator(distanceX: Int, distanceY: Int): Interpolator {
            return linearInterpolator
        }
    }

    /**
     * Same fixed 200 ms linear behaviour, as a separate type for the series row.
     */
    class ContinueWatchingSeriesScrollConfig(private val linearInterpolator: LinearInterpolator) :
        DpadRecyclerView.SmoothScrollByBehavior {

        override fun configSmoothScrollByDuration(distanceX: Int, distanceY: Int): Int {
            return 200
        }

        override fun configSmoothScrollByInterpolator(distanceX: Int, distanceY: Int): Interpolator {
            return linearInterpolator
        }
    }

    /**
     * The title colour is set to the theme's transparent surface colour as well as hidden. The
     * matching show method restores blackAndWhiteText.
     */
    private fun hideContinueWatchingMoviesSection() {
        binding?.tvContinueWatchingMovies?.setTextColor(Common.getColorAccordingToTheme(contextt, R.attr.md_theme_surface_transparent))
        binding?.tvContinueWatchingMovies?.visibility = View.GONE
        binding?.rvMainContent?.visibility = View.GONE
    }

    /**
     * Series counterpart: transparent title colour and both views GONE, reversed by
     * showContinueWatchingSeriesRecyclerviewPreview.
     */
    private fun hideContinueWatchingSeriesSection() {
        binding?.tvContinueWatchingSeries?.setTextColor(Common.getColorAccordingToTheme(contextt, R.attr.md_theme_surface_transparent))
        binding?.tvContinueWatchingSeries?.visibility = View.GONE
        binding?.rvContinueWatchingSeries?.visibility = View.GONE
    }

    /**
     * Sets up the slider: the runnable shows the slide at selectedIndex, advances the index and
     * loads its backdrop into sliderImageView1 through Glide, with HeaderSliderImageListener
     * receiving the result. The first run is posted at once. Later runs come from setSliderInfo,
     * nextSlide, previousSlide and the resume paths.
     */
    private fun headerSlider() {
        setSliderImages = AppConst.homeFragmentPosterList

        runCatching {
            handler = Handler(Looper.getMainLooper())
            runnable = Runnable {
                runCatching {
                    var imageResource = ""
                    var isAdultContent = false

                    // A negative index wraps around to the last slide
                    if (selectedIndex < 0) {
                        // With 5 slides, selectedIndex -1 (from previousSlide on the first slide)
                        // becomes 4, so the last slide is shown and the index then moves to 5.
                        selectedIndex = setSliderImages.size - 1
                    }

                    // Index 5 with 5 slides falls to the else branch, restarts at 0, shows slide 0
                    // and leaves the index at 1. With an empty list, index 0 also lands there, and
                    // reading element 0 throws. runCatching absorbs that, so nothing loads and no
                    // next run is queued.
                    if (selectedIndex < setSliderImages.size) {

                        // Slides whose categoryID appears in adultCategoryIDList keep an empty
                        // imageResource, so no backdrop path is passed to Glide for them.
                        if (AppConst.adultCategoryIDList.isNotEmpty()) {
                            for (i in 0 until AppConst.adultCategoryIDList.size) {
                                if (AppConst.adultCategoryIDList[i]?.categoryID == setSliderImages[selectedIndex].categoryID) {
                                    isAdultContent = true
                                    break
                                }
                            }
                            if (!isAdultContent) imageResource = setSliderImages[selectedIndex].backdropPath
                        } else {
                            imageResource = setSliderImages[selectedIndex].backdropPath
                        }
                    }
                    else {
                        // Wrap-around branch: the same adult-category filter applied to slide 0.
                        selectedIndex = 0

                        if (AppConst.adultCategoryIDList.isNotEmpty()) {
                            for (i in 0 until AppConst.adultCategoryIDList.size) {
                                if (AppConst.adultCategoryIDList[i]?.categoryID == setSliderImages[selectedIndex].categoryID) {
                                    isAdultContent = true
                                    break
                                }
                            }
                            if (!isAdultContent) imageResource = setSliderImages[selectedIndex].backdropPath
                        } else {
                            imageResource = setSliderImages[selectedIndex].backdropPath
                        }
                    }

                    // Advanced before the image loads, so from here until the next run
                    // selectedIndex - 1 is the slide on screen.
                    selectedIndex ++

                    val context = contextt
                    // Skipped when the fragment has no context. The index has already advanced, so
                    // that slide counts as shown.
                    if (context != null) {
                        // The theme colour fills the view both while loading and when loading
                        // fails.
                        val placeholder = Common.getColorAccordingToTheme(context, R.attr.md_theme_surfaceContainer)

                        Glide.with(context).load(imageResource).placeholder(placeholder)
                            .error(placeholder).addListener(HeaderSliderImageListener(this@HomeFragment)).into(binding?.sliderImageView1!!)
                    }
                }
            }
            // First slide is posted immediately instead of waiting a full interval.
            handler?.post(runnable)
        }.onFailure {

        }
    }

    /**
     * Jumps to the next slide now: stopSliderHandler drops the pending timed step and queued title
     * updates, then the runnable shows the slide at selectedIndex.
     */
    private fun nextSlide() {
        if(handler != null) {
            stopSliderHandler()
            handler?.post(runnable)
        }
    }

    /**
     * Fills the values used by the watch-now checks and passed to the continue-watching adapters.
     * It runs in onCreateView before onStart attaches the database listeners, so adapters built
     * from snapshots get filled values. fr and df share the pattern yyyy/MM/dd HH:mm:ss in
     * Locale.US, so strings formatted by one parse with the other inside df().
     */
    private fun initVerificationParams() {
        fr = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        unad = Common.ukde(MeasureHelper.pnm())
        // Captured once here, so the day count always ends at view creation time.
        dt = Date()
        fmw = Common.ukde(SurfaceRenderView.bCBhdXR() + IjkListPreference.mw())
        ukd = Common.ukde(FileMediaDataSource.apn())
        uk = Common.getApplicationName(contextt)
        una = contextt?.packageName
        elv = Common.ukde(IjkListPreference.pZGV() + IjkListPreference.mv())
    }

    /**
     * Shows the top-picks movie title either as title art, when a path is given, or straight away
     * as text. With art, the Coil listener decides between image and text once the request
     * completes.
     */
    private fun loadTopPicksMovieInfoAction(movieImageFilePathName: String, fragment: HomeFragment, movieName: String, genere: String, releaseDate: String, duration: String) {

        if (movieImageFilePathName.isNotEmpty()) {

            // The path is appended to AppConst.TMDB_IMAGE_BASE_URL_SMALL, so it must be the
            // relative image path, not a full URL.
            val imageCompleteFinalPath = AppConst.TMDB_IMAGE_BASE_URL_SMALL + movieImageFilePathName

            val movieTitleImageInfo = fragment.binding?.movieTitleImageInfo
            // If the view is already gone, nothing is loaded and the panel is not animated.
            if (movieTitleImageInfo != null) {
                val imageLoader = Coil.imageLoader(movieTitleImageInfo.context)
                val requestBuilder = ImageRequest.Builder(movieTitleImageInfo.context).data(imageCompleteFinalPath).target(movieTitleImageInfo)
                requestBuilder.scale(Scale.FILL)
                // Requests a software bitmap instead of a hardware one for this view.
                requestBuilder.allowHardware(false)
                requestBuilder.crossfade(true)
                requestBuilder.listener(LoadTopPicksMovieInfoListener(fragment, genere, releaseDate, duration, movieName))
                imageLoader.enqueue(requestBuilder.build())
            }

        }
        else {
            // No art path, so the text title is set and faded in at once.
            fragment.binding?.movieTitleImageInfo?.visibility = View.GONE
            fragment.binding?.movieNameTopPics?.text = movieName
            fragment.binding?.movieNameTopPics?.visibility = View.VISIBLE
            fragment.animateTitleImageOrText("text", genere, releaseDate, duration, movieName)
        }
    }

    /**
     * Series version of the title loader. A null or empty art path takes the text route.
     */
    private fun loadTopPicksSeriesInfoAction(movieImageFilePathName: String?, fragment: HomeFragment, seriesName: String, releaseDate: String, seasons: String) {

        if (movieImageFilePathName != null && movieImageFilePathName.isNotEmpty()) {

            val imageCompleteFinalPath = AppConst.TMDB_IMAGE_BASE_URL_SMALL + movieImageFilePathName

            val movieTitleImageInfo = fragment.binding?.movieTitleImageInfo
            if (movieTitleImageInfo != null) {
                val imageLoader = Coil.imageLoader(movieTitleImageInfo.context)
                val requestBuilder = ImageRequest.Builder(movieTitleImageInfo.context).data(imageCompleteFinalPath).target(movieTitleImageInfo)
                requestBuilder.scale(Scale.FILL)
                requestBuilder.allowHardware(false)
                requestBuilder.crossfade(true)
                requestBuilder.listener(LoadTopPicksSeriesInfoListener(fragment, seriesName, releaseDate, seasons))
                imageLoader.enqueue(requestBuilder.build())
            }

        }
        else {
            // Text route: sets the name and hides the image. animateTitleImageOrTextSeries then
            // makes the text title visible when the fade ends.
            fragment.binding?.movieNameTopPics?.text = seriesName
            fragment.binding?.movieTitleImageInfo?.visibility = View.GONE
            fragment.animateTitleImageOrTextSeries("text", releaseDate, seasons)
        }
    }

    /**
     * Loads the series backdrop into imageView2 with a 400 ms crossfade. The placeholder and error
     * colour are black in night mode and white otherwise, so an empty or failing path leaves a
     * plain theme-coloured backdrop.
     */
    private fun loadTopPicksSeriesInfoPosterAndNameAction(fragment: HomeFragment, backdropPathFinal: String) {

        if (Common.getNightMode(fragment.contextt)) {
            try {
                // Failures, including a missing imageView2, are swallowed and leave the previous
                // backdrop.
                Glide.with(fragment).load(backdropPathFinal).placeholder(R.color.black).error(R.color.black).dontAnimate().transition(
                    DrawableTransitionOptions.withCrossFade(400)).into(fragment.binding?.imageView2!!)
            }
            catch (_: Exception) {

            }
        }
        else {
            try {
                Glide.with(fragment).load(backdropPathFinal).placeholder(R.color.white).error(R.color.white).dontAnimate().transition(
                    DrawableTransitionOptions.withCrossFade(400)).into(fragment.binding?.imageView2!!)
            }
            catch (_: Exception) {

            }
        }
    }

    /**
     * Single-stream series: loads the backdrop like the method above, writes the name with an
     * empty genre line, fades the name in, and when hosted by DashboardTVActivity asks it for the
     * stream's series details.
     */
    private fun loadTopPicksSeriesInfoPosterAndNameOneStreamAction(fragment: HomeFragment, backdropPathFinal: String, s: String?, finalStreamID: String) {

        if (Common.getNightMode(fragment.contextt)) {
            try {
                Glide.with(fragment).load(backdropPathFinal).placeholder(R.color.black).error(R.color.black).dontAnimate().transition(
                    DrawableTransitionOptions.withCrossFade(400)).into(fragment.binding?.imageView2!!)
            }
            catch (_: Exception) {

            }
        }
        else {
            try {
                Glide.with(fragment).load(backdropPathFinal).placeholder(R.color.white).error(R.color.white).dontAnimate().transition(
                    DrawableTransitionOptions.withCrossFade(400)).into(fragment.binding?.imageView2!!)
            }
            catch (_: Exception) {

            }
        }

        // Genre is cleared so details left over from the previous item do not show under the new
        // name.
        fragment.binding?.movieNameTopPics?.text = s
        fragment.binding?.movieGenreTopPics?.text = ""

        // Fades the title from alpha 0 to 1 over 1000 ms; TopPicksSeriesAnimatorListener receives
        // the end of the fade.
        val fadeInAnim = ObjectAnimator.ofFloat(fragment.binding?.movieNameTopPics, "alpha", 0f, 1f)
        // The fade runs 1000 ms and is independent of the shared animatorSet, so the loaders that
        // clear animatorSet do not stop it.
        fadeInAnim.duration = 1000
        fadeInAnim.addListener(TopPicksSeriesAnimatorListener(fragment))
        fadeInAnim.start()

        runCatching {
            // Only DashboardTVActivity can fetch the details. Under any other host the title is
            // shown without them.
            if (fragment.contextt is DashboardTVActivity) {
                (fragment.contextt as DashboardTVActivity).fetchSeriesDetailsOneStreamAPI(finalStreamID, s)
            }
        }
    }

    /**
     * Pushes each new recently-added list from the activity's view model into the top-picks
     * adapter. It needs adapterRecentlyAdded initialised, so it must run after
     * recentlyAddedAdapterSet, and it casts contextt to DashboardTVActivity.
     */
    private fun observeRecyclerviewTopAdded() {
        val homeDashBoardViewModel =
            (contextt as DashboardTVActivity).viewModelClass
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. A null
        // emission fails the !!.
        homeDashBoardViewModel.recenttlyAddedVODList.observe(viewLifecycleOwner) { newData ->
            adapterRecentlyAdded.updateDataSet(newData!!)
        }
    }

    /**
     * Steps back one slide by rewinding selectedIndex and posting the runnable at once. Wrap case:
     * with the first slide on screen selectedIndex is 1, minus 2 gives -1, and the runnable turns
     * that into the last index.
     */
    private fun previousSlide() {
        if (handler != null) {
            // Steps back two, not one: the runnable posted below shows the slide at selectedIndex
            // and then advances it by one, so selectedIndex is already one past the slide on
            // screen and the net move is one slide back. From index 5 this yields 3, and the
            // runnable then shows 3.
            selectedIndex = selectedIndex.minus(2)
            stopSliderHandler()
            handler?.post(runnable)
        }
    }

    //recyclerView_recent_Added
    private fun recentlyAddedAdapterSet() {
        // The adapter starts empty and gets its data from observeRecyclerviewTopAdded. imageView2
        // is passed so the adapter can reach the shared backdrop view.
        adapterRecentlyAdded = TopPicksAdapter(
            contextt!!,
            ArrayList<RecentMoviesInfoModel>(),
            binding?.imageView2,
            -1,
            lifecycleScope,
            liveStreamDBHandlerFragment,
            loginPreferencesSharedPref
        )

        // Everything below configures rvTopAdded only when the binding has it.
        binding?.rvTopAdded?.let { rvTopAdded ->
            rvTopAdded.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                @Override
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    // Lays out an extra half width of items before the first visible one, so
                    // neighbours are already bound when focus scrolls back. If the row has width
                    // 1920, 960 extra pixels are prepared at the start and none at the end.
                    return binding?.rvTopAdded?.width!! / 2
                }

                @Override
                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }
            })
            // 35 is passed through Common.convertPixeltoDp with the fragment's context, and the
            // result is the alignment offset.
            val spaceInPx = Common.convertPixeltoDp(35, requireContext())

            // Keeps the selected item aligned from the row's start edge, using that offset and the
            // 0.45 fraction, instead of letting it run to either end.
            val scrollPadding: ParentAlignment = ParentAlignment(
                ParentAlignment.Edge.MIN, spaceInPx, 0.45f, true, false
            )

            binding?.rvTopAdded?.setParentAlignment(scrollPadding, true)
            val interpolator = LinearInterpolator()
            // RecyclerView.UNDEFINED_DURATION leaves the scroll length to RecyclerView's own
            // calculation, with a linear curve.
            binding?.rvTopAdded?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return interpolator
                }
            })
            binding?.rvTopAdded?.setHasFixedSize(true)
            // Focus cannot leave the row through either end, so LEFT on the first item or RIGHT on
            // the last stays in the row.
            binding?.rvTopAdded?.setFocusOutAllowed(false, false)
            // No item animator, so updateDataSet redraws items without change animations.
            binding?.rvTopAdded?.itemAnimator = null
            binding?.rvTopAdded?.adapter?.setHasStableIds(true)
            binding?.rvTopAdded?.adapter = adapterRecentlyAdded

            // The layout manager reference is refreshed after each completed layout pass.
            binding?.rvTopAdded?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    layoutManagerRecentlyAdded = binding?.rvTopAdded?.layoutManager
                }
            })
        }
    }

     /**
      * Empties the shared movies list, pushes it to the adapter and hides the movies row. If focus
      * was on that row (screen 3), screenNo2_dpadUP(true) moves it to the top-picks row.
      * Exceptions are swallowed, which can leave the row hidden with the focus move skipped.
      */
     internal fun removeContinueWatchingMoviesAndNotifyAdapter() {
        AppConst.movieRecentList.clear()
        try {
            adapterContinueWatchingMovies?.updateDataSet(AppConst.movieRecentList)
            binding?.tvContinueWatchingMovies?.startAnimation(zoom_out_4)
            binding?.tvContinueWatchingMovies?.visibility = View.GONE
            binding?.rvMainContent?.visibility = View.GONE
            if (screenNumber == 3) {
                screenNo2_dpadUP(true)
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Series counterpart. If focus was on the series row (screen 4), screenNo4_dpadUP(true) moves
     * it to the movies row when that has items, otherwise to the top-picks row.
     */
    internal fun removeContinueWatchingSeriesAndNotifyAdapter() {

        AppConst.continueWatchingSeriesListFromFirebase.clear()
        try {
            adapterContinueWatchingSeries?.updateDataSet(AppConst.continueWatchingSeriesListFromFirebase)
            binding?.tvContinueWatchingSeries?.startAnimation(zoom_out_4)
            binding?.tvContinueWatchingSeries?.visibility = View.GONE
            binding?.rvContinueWatchingSeries?.visibility = View.GONE
            if (screenNumber == 4) {
                screenNo4_dpadUP(true)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * One-time setup for the movies row: half a width of extra layout space at the start, the same
     * 35-unit, 0.45 start-edge alignment and default-length linear smooth scroll as the top-picks
     * row, and no focus exit through either end.
     */
    private fun setContinueWatchingMoviesRecyclerviewForFirstTime() {
        binding?.rvMainContent?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            @Override
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // A row 1600 wide gets 800 extra pixels laid out ahead of the first visible item.
                return binding?.rvMainContent?.width!! / 2
            }

            @Override
            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        binding?.rvMainContent?.let {
            val spaceInPx = Common.convertPixeltoDp(35, requireContext())
            val scrollPadding = ParentAlignment(
                ParentAlignment.Edge.MIN, spaceInPx, 0.45f, true, false
            )
            it.setParentAlignment(scrollPadding, true)
            val interpolator = LinearInterpolator()
            binding?.rvMainContent?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return interpolator
                }
            })
            it.setFocusOutAllowed(false, false)
        }
    }

    /**
     * Same one-time setup as the movies row, applied to rvContinueWatchingSeries.
     */
    private fun setContinueWatchingSeriesRecyclerviewForFirstTime() {
        binding?.rvContinueWatchingSeries?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            @Override
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // Half the series row width is laid out ahead of the first visible item; none
                // after the last.
                return binding?.rvContinueWatchingSeries?.width!! / 2
            }

            @Override
            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        binding?.rvContinueWatchingSeries?.let {
            val spaceInPx = Common.convertPixeltoDp(35, requireContext())
            val scrollPadding = ParentAlignment(
                ParentAlignment.Edge.MIN, spaceInPx, 0.45f, true, false
            )
            it.setParentAlignment(scrollPadding, true)
            val interpolator = LinearInterpolator()
            binding?.rvContinueWatchingSeries?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return interpolator
                }
            })
            it.setFocusOutAllowed(false, false)
        }
    }

    /**
     * Selects the first movie and then focuses the row, so focus lands on item 0 instead of the
     * last remembered position.
     */
    private fun setFocusOnContinueWatchingRecyclerviewMoviesDelayed(fragment: HomeFragment) {
        fragment.binding?.rvMainContent?.setSelectedPosition(0)
        fragment.binding?.rvMainContent?.requestFocus()
    }

    /**
     * Selects the first series and focuses the row, in the same order as the movies variant.
     */
    private fun setFocusOnContinueWatchingRecyclerviewSeriesDelayed(fragment: HomeFragment) {
        fragment.binding?.rvContinueWatchingSeries?.setSelectedPosition(0)
        fragment.binding?.rvContinueWatchingSeries?.requestFocus()
    }

    // Binds the details of one slider item (title, poster, description, rating, duration,
    // dates, genre, director, qualities and trailer) to the views and starts their animations.
    @SuppressLint("SetTextI18n")
    internal fun setSliderInfo(position: Int) {
        // The title is cleared first so the previous slide's name or art never shows under the new
        // details. Title art goes through Coil and falls back to the plain name on error; a
        // missing art path, or any exception while setting up the request, takes the same
        // fallback.
        try {
            binding?.sliderMovieTitle?.text = ""
            binding?.sliderMovieTitleImage?.setImageResource(0)

            setSliderImages.let {

                // Art path present: the title image slides in only after it has loaded, and on
                // error the plain name is used instead.
                if (it[position].tmdbMovieNameFilePath.isNotEmpty()) {
                    val nameImage = AppConst.TMDB_IMAGE_BASE_URL_SMALL + it[position].tmdbMovieNameFilePath
                    binding?.sliderMovieTitleImage?.let { slideImage ->
                        val imageLoader = Coil.imageLoader(slideImage.context)
                        val request = ImageRequest.Builder(slideImage.context)
                            .data(nameImage)
                            .target(slideImage)
                            .scale(Scale.FILL)
                            .crossfade(750)
                            .allowHardware(false)
                            .allowConversionToBitmap(true)
                            .listener(object : ImageRequest.Listener {
                                override fun onStart(request: ImageRequest) {
                                    super.onStart(request)
                                }

                                override fun onCancel(request: ImageRequest) {
                                    super.onCancel(request)
                                }

                                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                                    super.onSuccess(request, result)
                                    try {
                                        binding?.sliderMovieTitleImage?.startAnimation(slide_left)
                                        binding?.sliderMovieTitleImage?.visibility = View.VISIBLE
                                    } catch (e: Exception) {
                                    }
                                }

                                override fun onError(request: ImageRequest, result: ErrorResult) {
                                    super.onError(request, result)
                                    try {
                                        binding?.sliderMovieTitleImage?.visibility = View.GONE
                                        binding?.sliderMovieTitle?.text = setSliderImages[position].name
                                        binding?.sliderMovieTitle?.visibility = View.VISIBLE
                                        binding?.sliderMovieTitle?.startAnimation(slide_left)
                                    } catch (e: Exception) {
                                    }
                                }
                            })
                        imageLoader.enqueue(request.build())
                    }
                } else {
                    binding?.sliderMovieTitleImage?.visibility = View.GONE
                    binding?.sliderMovieTitle?.text = setSliderImages[position].name
                    binding?.sliderMovieTitle?.visibility = View.VISIBLE
                    binding?.sliderMovieTitle?.startAnimation(slide_left)

                }
            }

        } catch (e: Exception) {
            binding?.sliderMovieTitleImage?.visibility = View.GONE
            binding?.sliderMovieTitle?.text = setSliderImages[position].name
            binding?.sliderMovieTitle?.visibility = View.VISIBLE
            binding?.sliderMovieTitle?.startAnimation(slide_left)
        }

        setSliderImages.let {
            // A missing description is replaced by two line breaks rather than left empty.
            if (it[position].description.isNullOrEmpty()) {
                binding?.sliderMovieDescription?.text = "\n \n"
                binding?.sliderMovieDescription?.visibility = View.INVISIBLE
            } else {
                binding?.sliderMovieDescription?.text = setSliderImages[position].description
            }
            binding?.sliderMovieDescription?.visibility = View.VISIBLE
            binding?.sliderContainerRatingDuration?.visibility = View.VISIBLE
            binding?.sliderContainerGenreDirector?.visibility = View.VISIBLE
        }

        setSliderImages.let {
            // Rating display: null, "" and "0" hide the rating; a single character gets ".0", so
            // "7" shows "7.0"; longer values such as "7.5" or "10" appear unchanged.
            if (it[position].rating.isNullOrEmpty() ||
                it[position].rating.equals("")
            ) {
                binding?.containerSliderTvRating?.visibility = View.GONE
            } else if (it[position].rating.equals("0")) {
                binding?.containerSliderTvRating?.visibility = View.GONE
            } else if (it[position].rating!!.length == 1) {
                binding?.sliderTvRating?.text = it[position].rating + ".0"
                binding?.containerSliderTvRating?.visibility = View.VISIBLE
            } else {
                binding?.sliderTvRating?.text = it[position].rating
                binding?.containerSliderTvRating?.visibility = View.VISIBLE
            }
        }

        setSliderImages.let {
            // Duration slot depends on type: movies show their duration string, series show "<n>
            // Seasons" (seasons 3 gives "3 Seasons") unless it is 0, and any other type leaves the
            // slot as the previous slide set it.
            if (it[position].type.equals("movies")) {
                if (it[position].duration.isNullOrEmpty() || it[position].duration.equals("")) {
                    binding?.sliderTvDuration?.visibility = View.GONE
                } else {
                    binding?.sliderTvDuration?.text = it[position].duration
                    binding?.sliderTvDuration?.visibility = View.VISIBLE
                }
            } else if (it[position].type.equals("series")) {
                if (it[position].seasons == 0) {
                    binding?.sliderTvDuration?.visibility = View.GONE
                } else {
                    binding?.sliderTvDuration?.text = "${it[position].seasons} Seasons"
                    binding?.sliderTvDuration?.visibility = View.VISIBLE
                }
            }
        }


        setSliderImages.let {
            // Empty release dates are cleared and GONE, so the rating row closes up around them.
            if (it[position].releaseDate.isNullOrEmpty() ||
                it[position].releaseDate.equals("")
            ) {
                binding?.sliderTvReleaseDate?.text = ""
                binding?.sliderTvReleaseDate?.visibility = View.GONE
            } else {
                binding?.sliderTvReleaseDate?.text = it[position].releaseDate
                binding?.sliderTvReleaseDate?.visibility = View.VISIBLE
            }
        }

        setSliderImages.let {
            // Genre value and its label are hidden together so a label never shows without a
            // value.
            if (it[position].genre.isNullOrEmpty() ||
                it[position].genre.equals("")
            ) {
                binding?.sliderTvGenre?.text = ""
                binding?.sliderTvGenre?.visibility = View.GONE
                binding?.sliderTvGenreTitle?.visibility = View.GONE

            } else {
                binding?.sliderTvGenre?.text = it[position].genre
                binding?.sliderTvGenre?.visibility = View.VISIBLE
                binding?.sliderTvGenreTitle?.visibility = View.VISIBLE
            }
        }

        setSliderImages.let {
            // Director uses INVISIBLE rather than GONE, so the genre/director row keeps its layout
            // when there is no director.
            if (it[position].director.isNullOrEmpty() || it[position].director.equals("")) {
                binding?.sliderTvDirector?.text = ""
                binding?.sliderTvDirector?.visibility = View.INVISIBLE
                binding?.sliderTvDirectorTitle?.visibility = View.INVISIBLE
            } else {
                binding?.sliderTvDirector?.text = it[position].director
                binding?.sliderTvDirector?.visibility = View.VISIBLE
                binding?.sliderTvDirectorTitle?.visibility = View.VISIBLE
            }
        }

        setSliderImages.let {
            // Video quality collapses with GONE when empty, while audio quality below uses
            // INVISIBLE and keeps its space.
            if (it[position].videoQualityName.isNullOrEmpty() ||
                it[position].videoQualityName.equals("")
            ) {
                binding?.tvVideoQualityName?.visibility = View.GONE
            } else {
                binding?.tvVideoQualityName?.text = it[position].videoQualityName
                binding?.tvVideoQualityName?.visibility = View.VISIBLE
            }
        }
        setSliderImages.let {
            if (it[position].audioQualityName.isNullOrEmpty() ||
                it[position].audioQualityName.equals("")
            ) {
                binding?.tvAudioQualityName?.visibility = View.INVISIBLE
            } else {
                binding?.tvAudioQualityName?.text = it[position].audioQualityName
                binding?.tvAudioQualityName?.visibility = View.VISIBLE
            }
        }

        // Both buttons' details slide in with the same animation as the text blocks. The trailer
        // button animates only when it is shown.
        binding?.sliderMovieDescription?.startAnimation(slide_left)
        binding?.sliderContainerRatingDuration?.startAnimation(slide_left)
        binding?.sliderContainerGenreDirector?.startAnimation(slide_left)
        binding?.button?.startAnimation(slide_left)

        setSliderImages.let {
            // A trailer is stored only when present; otherwise the button is hidden and the
            // previous key stays in youtubeTrailer.
            if (it[position].youtubeTrailer.isNullOrEmpty()) {
                binding?.buttonTrailer?.visibility = View.INVISIBLE
            } else {
                youtubeTrailer = it[position].youtubeTrailer!!
                binding?.buttonTrailer?.visibility = View.VISIBLE
                binding?.buttonTrailer?.startAnimation(slide_left)
            }
        }

        // Focus moves to Watch Now only while the slider section is active (screen 1).
        if (screenNumber == 1) binding?.button?.requestFocus()

        // Queues the next auto-scroll step 10000 ms after this slide's details are bound, which
        // keeps the slider cycling. nextSlide, previousSlide and stopSliderHandler clear this
        // pending step.
        handler?.postDelayed(runnable, posterAutoScrollTime.toLong())


    }

    /**
     * Trailer button opens the player with the stored trailer key. Watch Now acts on the slide on
     * screen, selectedIndex - 1. If no slide has run yet, that index is -1, the read throws, and
     * the click is silently ignored.
     */
    private fun setupClickListener() {
        binding?.buttonTrailer?.setOnClickListener {
            startActivity(
                Intent(contextt, YouTubePlayerActivity::class.java)
                    .putExtra(
                        AppConst.YOUTUBE_TRAILER,
                        youtubeTrailer
                    )
            )

        }
        binding?.button?.setOnClickListener {
            try {
                // Slides in an adult category go through the password dialog first, with the index
                // and stream type stored for onSubmitButtonPressed. Other slides play or open
                // directly.
                if (setSliderImages.isNotEmpty() && setSliderImages[selectedIndex - 1] != null) {
                    var isAdult = "false"
                    // "movies", "movie" and "vod" count as movies; every other type is handled as
                    // a series.
                    if (setSliderImages[selectedIndex - 1].type == "movies" || setSliderImages[selectedIndex - 1].type == "movie" || setSliderImages[selectedIndex - 1].type == "vod") {
                        if (AppConst.adultCategoryIDList.isNotEmpty()) {
                            for (str in AppConst.adultCategoryIDList.indices) {
                                val categoryId = AppConst.adultCategoryIDList[str]?.categoryID
                                if (categoryId == setSliderImages[selectedIndex - 1].categoryID) {
                                    isAdult = "true"
                                    break
                                }
                            }
                            if (isAdult == "true") { //parent control check
                                selectedPosition = selectedIndex - 1
                                selectedStreamType = "movie"
                                showPasswordDialog()
                            } else watchNowButtonClickedForMovie(
                                selectedIndex - 1
                            )
                        } else watchNowButtonClickedForMovie(selectedIndex - 1)
                    } else {
                        if (AppConst.adultCategoryIDList.isNotEmpty()) {
                            for (str in AppConst.adultCategoryIDList.indices) {
                                val categoryId = AppConst.adultCategoryIDList[str]?.categoryID
                                if (categoryId == setSliderImages[selectedIndex - 1].categoryID) {
                                    isAdult = "true"
                                    break
                                }
                            }
                            if (isAdult == "true") { //parent control check
                                selectedPosition = selectedIndex - 1
                                selectedStreamType = "series"
                                showPasswordDialog()
                            } else watchNowButtonClickedForSeries(
                                selectedIndex - 1
                            )
                        } else watchNowButtonClickedForSeries(
                            selectedIndex - 1
                        )
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun setupFocusChangeListeners() {
        // Both slider buttons share one listener class, which tells them apart by view tag.
        binding?.button?.onFocusChangeListener = OnFocusChangeAccountListenerMain()
        binding?.buttonTrailer?.onFocusChangeListener = OnFocusChangeAccountListenerMain()
    }

    /**
     * Shows the movies row and its title and restores the normal title colour that
     * hideContinueWatchingMoviesSection made transparent.
     */
    internal fun showContinueWatchingMoviesRecyclerviewPreview() {
        binding?.tvContinueWatchingMovies?.setTextColor(
            Common.getColorAccordingToTheme(
                contextt,
                R.attr.blackAndWhiteText
            )
        )
        binding?.tvContinueWatchingMovies?.visibility = View.VISIBLE
        binding?.rvMainContent?.visibility = View.VISIBLE
    }

    /**
     * Same restore for the series row and its title.
     */
    internal fun showContinueWatchingSeriesRecyclerviewPreview() {
        binding?.tvContinueWatchingSeries?.setTextColor(
            Common.getColorAccordingToTheme(
                contextt,
                R.attr.blackAndWhiteText
            )
        )
        binding?.tvContinueWatchingSeries?.visibility = View.VISIBLE
        binding?.rvContinueWatchingSeries?.visibility = View.VISIBLE
    }

    private fun setupIndicators() {
        // One indicator dot per slide. Each dot's id equals its slide index, its tag is "tag" plus
        // the index, and the dot size also serves as the end margin, so dots sit one dot-width
        // apart.
        val dotSize = resources.getDimensionPixelSize(R.dimen.size_10sdp)
        try {
            // Create indicator dots for each image
            for (index in setSliderImages.indices) {
                val dot = RadioButton(contextt)
                val lp = RadioGroup.LayoutParams(
                    dotSize, dotSize
                )
                lp.marginEnd = dotSize
                dot.layoutParams = lp
                dot.id = index
                dot.tag = "tag$index"
                dot.gravity = Gravity.CENTER
                dot.setButtonDrawable(R.drawable.selector_custom_radio_slider_home_fragment)
                binding?.indicatorGroup?.addView(dot)
            }

            // The first dot is checked. With no slides there is no child 0, the !! throws and the
            // group stays empty and unchecked.
            binding?.indicatorGroup?.check(binding?.indicatorGroup?.getChildAt(0)?.id!!)
        } catch (_: Exception) {
        }
    }

    private fun showPasswordDialog() {
        // Passes this fragment as the CustomKeyboardCallbackListener, whose onSubmitButtonPressed
        // replays the stored selection.
        Common.showPasswordDialog(contextt, this, lifecycleScope)
    }

    fun watchNowButtonClickedForMovie(currentTrendingPosition: Int) {
        // Necessary verification for Billing ****************************************************
        if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
            // Billing-flag branch: only a DashboardTVActivity host is handled, and when the stored
            // billing value is false the purchase screen opens instead of playback.
            if (contextt is DashboardTVActivity) {
                val billingP = Common.getBillingP((contextt as DashboardTVActivity).getBillingSharedPreference())
                if (billingP!!) {
                    try {
                        // Builds a one-item VOD list from the slide and stores it with
                        // Common.setVodList before playback, so the player works on just this
                        // title.
                        val streamId: String = setSliderImages[currentTrendingPosition].streamID ?: ""
                        val movieType = setSliderImages[currentTrendingPosition].getType()
                        val containerExt = setSliderImages[currentTrendingPosition].getContainerExtension()
                        val videoNumber: String = setSliderImages[currentTrendingPosition].getNum().toString()
                        val video_name = setSliderImages[currentTrendingPosition].name
                        val videoUrl = setSliderImages[currentTrendingPosition].url
                        val liveStreamsDBModelObject = LiveStreamsDBModel()
                        liveStreamsDBModelObject.setName(setSliderImages[currentTrendingPosition].name)
                        liveStreamsDBModelObject.setStreamIcon(setSliderImages[currentTrendingPosition].cover)
                        liveStreamsDBModelObject.setStreamId(setSliderImages[currentTrendingPosition].streamID)
                        liveStreamsDBModelObject.setStreamType(setSliderImages[currentTrendingPosition].type)
                        liveStreamsDBModelObject.setContaiinerExtension(setSliderImages[currentTrendingPosition].containerExtension)
                        liveStreamsDBModelObject.setCategoryId(setSliderImages[currentTrendingPosition].categoryID)
                        liveStreamsDBModelObject.setNum(setSliderImages[currentTrendingPosition].getNum().toString())
                        liveStreamsDBModelObject.setUrl(setSliderImages[currentTrendingPosition].url)
                        liveStreamsDBModelObject.setRatingFromTen(setSliderImages[currentTrendingPosition].rating)
                        liveStreamsDBModelObject.setTmdbID(setSliderImages[currentTrendingPosition].tmdbID)
                        liveStreamsDBModelObject.setGenre(setSliderImages[currentTrendingPosition].genre)
                        liveStreamsDBModelObject.setAdult(setSliderImages[currentTrendingPosition].isAdult)

                        // lastModified is read as the movie duration here
                        var duration = 0
                        try {
                            // "5400" sets the stored duration to 5400 and passes 5400 to the
                            // player. A non-number such as "abc" throws, is caught, and leaves
                            // duration 0. A value that fits a Long but not an Int sets the stored
                            // duration and then fails toInt, so the player gets 0.
                            val durationStr = setSliderImages[currentTrendingPosition].lastModified
                            if (!durationStr.isNullOrEmpty()) {
                                liveStreamsDBModelObject.setMovieDuraton(durationStr.toLong())
                                duration = durationStr.toInt()
                            }
                        }catch (e: Exception){
                            // Ignore if not a number
                        }
                        val liveStreamsDBModelArrayList: MutableList<LiveStreamsDBModel> = ArrayList()
                        liveStreamsDBModelArrayList.add(liveStreamsDBModelObject)
                        Common.setVodList(liveStreamsDBModelArrayList)
                        // Once the day count reaches the limit, playback is blocked when both stored values differ
                        if (df(fr!!, fr?.format(Date(cit(requireContext()))), df?.format(dt!!)) >= ux()) {
                            // Both comparisons must differ: rq becomes false only when the app
                            // name differs from ukd and the package name differs from unad. A
                            // match on either one keeps playback allowed.
                            if (ukd != null && unad != null && uk != ukd && una != unad) {
                                rq = false
                            }
                        }
                        // Playback starts only while rq holds. After rq turns false, this and
                        // every later click in this fragment does nothing.
                        if (rq) {
                            Common.playWithPlayerVOD(
                                contextt,
                                "",
                                streamId,
                                movieType,
                                containerExt,
                                videoNumber,
                                video_name,
                                videoUrl,
                                duration
                            )
                        }

                    } catch (e: Exception) {
                    }
                } else {
                    contextt?.startActivity(
                        Intent(
                            contextt,
                            APPInPurchaseActivity::class.java
                        )
                    )
                }
            }
        } else {
            // No billing flag: the same one-item list and checks, with no host-type requirement.
            try {
                val streamId: String = setSliderImages[currentTrendingPosition].streamID ?: ""
                val movieType = setSliderImages[currentTrendingPosition].getType()
                val containerExt = setSliderImages[currentTrendingPosition].getContainerExtension()
                val videoNumber: String = setSliderImages[currentTrendingPosition].getNum().toString()
                val video_name = setSliderImages[currentTrendingPosition].name
                val videoUrl = setSliderImages[currentTrendingPosition].url
                val liveStreamsDBModelObject = LiveStreamsDBModel()
                liveStreamsDBModelObject.setName(setSliderImages[currentTrendingPosition].name)
                liveStreamsDBModelObject.setStreamIcon(setSliderImages[currentTrendingPosition].cover)
                liveStreamsDBModelObject.setStreamId(setSliderImages[currentTrendingPosition].streamID)
                liveStreamsDBModelObject.setStreamType(setSliderImages[currentTrendingPosition].type)
                liveStreamsDBModelObject.setContaiinerExtension(setSliderImages[currentTrendingPosition].containerExtension)
                liveStreamsDBModelObject.setCategoryId(setSliderImages[currentTrendingPosition].categoryID)
                liveStreamsDBModelObject.setNum(setSliderImages[currentTrendingPosition].getNum().toString())
                liveStreamsDBModelObject.setUrl(setSliderImages[currentTrendingPosition].url)
                liveStreamsDBModelObject.setRatingFromTen(setSliderImages[currentTrendingPosition].rating)
                liveStreamsDBModelObject.setTmdbID(setSliderImages[currentTrendingPosition].tmdbID)
                liveStreamsDBModelObject.setGenre(setSliderImages[currentTrendingPosition].genre)
                liveStreamsDBModelObject.setAdult(setSliderImages[currentTrendingPosition].isAdult)
                var duration = 0
                try {
                    // This branch takes the duration from the slide's duration field, where the
                    // billing branch uses lastModified. Parse failures leave duration 0.
                    val d = setSliderImages[currentTrendingPosition].duration
                    if (!d.isNullOrEmpty()) {
                        liveStreamsDBModelObject.setMovieDuraton(d.toLong())
                        duration = d.toInt()
                    }
                }catch (e: Exception){}
                val liveStreamsDBModelArrayList: MutableList<LiveStreamsDBModel> = ArrayList()
                liveStreamsDBModelArrayList.add(liveStreamsDBModelObject)
                Common.setVodList(liveStreamsDBModelArrayList)
                // Same day-count and name check as in the billing branch, using the same fr, df
                // and dt.
                if (df(fr!!, fr?.format(Date(cit(requireContext()))), df?.format(dt!!)) >= ux()) {
                    if (ukd != null && unad != null && uk != ukd && una != unad) {
                        rq = false
                    }
                }
                if (rq) {
                    Common.playWithPlayerVOD(
                        contextt,
                        "",
                        streamId,
                        movieType,
                        containerExt,
                        videoNumber,
                        video_name,
                        videoUrl,
                        duration
                    )
                }
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Opens the series details screen, carrying every slide field it shows as an intent extra. An
     * index out of range is caught and ignored, and no context means nothing starts.
     */
    fun watchNowButtonClickedForSeries(current: Int) {

        try {
            val intent = Intent(contextt, SeriesInfoActivity::class.java)

                .putExtra("num", setSliderImages[current].num)
                .putExtra("name", setSliderImages[current].name)
                .putExtra("streamType", setSliderImages[current].type)
                .putExtra("seriesID", setSliderImages[current].streamID)
                .putExtra("cover", setSliderImages[current].cover)
                .putExtra("plot", setSliderImages[current].description)
                .putExtra("cast", setSliderImages[current].cast)
                .putExtra("director", setSliderImages[current].director)
                .putExtra("genre", setSliderImages[current].genre)
                .putExtra("releaseDate", setSliderImages[current].releaseDate)
                .putExtra("lastModified", setSliderImages[current].lastModified)
                .putExtra("rating", setSliderImages[current].rating)
                .putExtra("categoryID", setSliderImages[current].categoryID)
                .putExtra("youtubeTrailer", setSliderImages[current].youtubeTrailer)
                .putExtra("backdrop", setSliderImages[current].backdropPath)
                .putExtra("tmdbID", setSliderImages[current].tmdbID)

            contextt?.startActivity(intent)
        } catch (e: Exception) {

        }
    }

    /**
     * Returns the app's first install time in epoch milliseconds, or 0 when the package lookup
     * fails. A 0 here formats as the epoch in the local time zone.
     */
    fun cit(context: Context): Long {
        try {
            val pm = context.packageManager
            val info = pm.getPackageInfoCompat(context.packageName, 0)
            return info.firstInstallTime // epoch ms
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return 0L
    }

    /**
     * Whole days from firstInstallDateTime to daysDateTime, truncated: strings 36 hours apart give
     * 1, and the count is negative when the first time is later. Both strings are parsed with the
     * given format at whole-second precision. A null or unparseable string makes the result 0
     * instead of an error.
     */
    fun df(format: SimpleDateFormat, firstInstallDateTime: String?, daysDateTime: String?): Long {
        return try {
            TimeUnit.DAYS.convert(
                format.parse(daysDateTime!!)!!.time - format.parse(firstInstallDateTime!!)!!.time,
                TimeUnit.MILLISECONDS
            )
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * Returns the superclass creation extras unchanged.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    /**
     * Uses the PackageInfoFlags overload on Android 13 (TIRAMISU) and above and the int-flags
     * overload below it, so both API levels get the same package info.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION")
            getPackageInfo(packageName, flags)
        }

    /**
     * Reverses showNoContentAvailable: re-enables DPAD_DOWN and restores the slider text,
     * indicators, buttons and top-picks title. Continue-watching titles come back only for rows
     * whose adapters hold items.
     */
    fun hideNoContentAvailable() {

        blockDPAD = false
        binding?.containerNoContent?.visibility = View.GONE
        binding?.containerSliderText?.visibility = View.VISIBLE
        binding?.indicatorGroup?.visibility = View.VISIBLE
        binding?.buttonContainer?.visibility = View.VISIBLE
        binding?.tvTopPicks?.visibility = View.VISIBLE
        if (binding?.rvMainContent?.adapter != null && (binding?.rvMainContent?.adapter?.itemCount ?: 0) > 0) {
            binding?.tvContinueWatchingMovies?.visibility = View.VISIBLE

        }
        if (binding?.rvContinueWatchingSeries?.adapter != null && (binding?.rvContinueWatchingSeries?.adapter?.itemCount ?: 0) > 0) {
            binding?.tvContinueWatchingSeries?.visibility = View.VISIBLE

        }
    }

    /**
     * Creates the two database listeners once. onStart attaches them and onStop detaches them.
     * Each snapshot cancels the previous job, reads the children on the IO dispatcher, then either
     * removes the row (no children, or no snapshot) or rebuilds it on the main dispatcher.
     * Cancelling first keeps a slow older snapshot from overwriting a newer one.
     */
    fun initializeRecentlyWatchedMoviesSeriesEventListeners() {
        // MOVIES
        if (MovieRecentlyWatchedValueEventListener == null) {
            // Database callbacks arrive on the main thread, so the cancel and launch below run
            // there.
            MovieRecentlyWatchedValueEventListener = object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                }

                override fun onDataChange(rootSnapshot: DataSnapshot) {
                    // cancel previous job
                    try {
                        // Cancelling the job already cancels its children. Both calls sit in one
                        // try so a failure never blocks the new snapshot.
                        movieRecentlyWatchedListenerJob?.cancel()

                        // The job is cancelled first and then its children; both calls sit in
                        // one try so a failure here never stops the new snapshot from being
                        // processed.
                        if (movieRecentlyWatchedListenerJob != null) {
                            movieRecentlyWatchedListenerJob!!.cancelChildren()
                        }
                    } catch (e: Exception) {

                    }

                    try {
                        // A missing node clears the movies row at once; an existing one is
                        // processed in a new job.
                        if (rootSnapshot.exists()) {

                            // Launched in the fragment's lifecycleScope, so the job is cancelled
                            // when the fragment is destroyed.
                            movieRecentlyWatchedListenerJob = lifecycleScope.launch(Dispatchers.IO) {
                                // reads the recently watched movie entries off the main thread
                                val recentlyWatched = rootSnapshot.children.toList()
                                // A node with no children is handled like a missing one, but the
                                // removal is posted to the main-looper handler because this code
                                // runs on the IO dispatcher.
                                if (recentlyWatched.isEmpty()) {
                                    // The UI update is posted to the main-looper handler because
                                    // this block runs on the IO dispatcher. Cancelling
                                    // handlerMovieNameFade callbacks elsewhere also drops this
                                    // pending removal.
                                    handlerMovieNameFade.post { removeContinueWatchingMoviesAndNotifyAdapter() }
                                } else {
                                    // Switches to the main dispatcher, since
                                    // updateRecentlyWatchedMovies builds adapters and touches
                                    // views.
                                    withContext(Dispatchers.Main) { updateRecentlyWatchedMovies(rootSnapshot) }
                                }
                            }
                        } else {

                            removeContinueWatchingMoviesAndNotifyAdapter()
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }

        // SERIES
        if (SeriesRecentlyWatchedValueEventListener == null) {
            // Series listener with the same cancel, launch and dispatch pattern as the movies
            // listener.
            SeriesRecentlyWatchedValueEventListener = object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                }

                override fun onDataChange(rootSnapshot: DataSnapshot) {
                    // cancel previous job
                    try {
                        // Cancels any series job still working on an older snapshot before this
                        // one starts.
                        seriesRecentlyWatchedListenerJob?.cancel()

                        if (seriesRecentlyWatchedListenerJob != null) {
                            seriesRecentlyWatchedListenerJob!!.cancelChildren()
                        }
                    } catch (e: Exception) {

                    }
                    try {

                        if (rootSnapshot.exists()) {
                            // Series snapshots are processed in their own job so movie and series
                            // updates cancel independently.
                            seriesRecentlyWatchedListenerJob = lifecycleScope.launch(Dispatchers.IO) {
                                // reads the recently watched series entries off the main thread
                                val recentlyWatched = rootSnapshot.children.toList()
                                // Clears seriesRecentList as well as the continue-watching list,
                                // since the removal method only empties the latter.
                                if (recentlyWatched.isEmpty()) {
                                    handlerMovieNameFade.post {
                                        AppConst.seriesRecentList.clear()
                                        removeContinueWatchingSeriesAndNotifyAdapter()
                                    }
                                } else {
                                    // updateRecentlyWatchedSeries runs on the main dispatcher and
                                    // moves its list building to IO itself.
                                    withContext(Dispatchers.Main) { updateRecentlyWatchedSeries(rootSnapshot) }
                                }
                            }
                        } else {

                            // A missing series node clears both series lists at once, on the main
                            // thread.
                            AppConst.seriesRecentList.clear()
                            removeContinueWatchingSeriesAndNotifyAdapter()
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    /**
     * Binds a top-picks movie: drops pending title posts, strips listeners and cancels the shared
     * animatorSet, then posts the title text and poster update and loads the backdrop. Listeners
     * are removed before the cancel so the old item's cancel callbacks cannot write its name and
     * details over the new one.
     */
    fun loadTopPicksMovieInfo(current: String?, genere: String, releaseDate: String, duration: String, backdropPathFinal: String, movieImageFilePathName : String) {


        // The title is hidden until the posted block has written the new text.
        binding?.movieNameTopPics?.visibility = View.GONE
        try {
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }

        try {
            animatorSet.removeAllListeners()
            animatorSet.cancel() // stops the running animation before the new movie is bound
            SmartersLog.e("animation","animation cancelled before launch")
        } catch (e: Exception) {
        }



        handlerMovieNameFade.post {
            // Title without the trailing "(...)" part
            var movieName = ""
            // Cuts the name before the first "(" and the space in front of it: "Heat (Remastered)"
            // becomes "Heat". With no "(", indexOf gives -1, substring(0, -2) throws and the full
            // name is used; a "(" at index 0 fails the same way.
            try {
                movieName = current!!.substring(0, current.indexOf("(") - 1).trim { it <= ' ' }
            } catch (e: Exception) {
                movieName = current.orEmpty()
            }

            // Only non-empty details are joined: genre "Drama", empty date and duration "2h" give
            // "Drama | 2h". All three empty gives an empty string, shown below as "N/A".
            val details = listOf(genere, releaseDate, duration).filter { it.isNotEmpty() }.joinToString(" | ")

            try {
                // The name and details go into one two-line text in movieNameTopPics, not into the
                // separate genre view.
                if (details.isNotEmpty()) binding?.movieNameTopPics?.text = "$movieName\n$details" else binding?.movieNameTopPics?.text = "$movieName\nN/A"
            } catch (e: Exception) {
            }

            try {
                // The poster is read from a local file path and updates only when that file
                // exists; otherwise the old poster stays.
                val imagePath = File(movieImageFilePathName)
                if (imagePath.exists()) {
                    Glide.with(this).load(imagePath).dontAnimate().into(binding?.ivMoviePoster!!)
                    binding?.ivMoviePoster?.bringToFront()
                }
            } catch (e: Exception) {
            }

            try {
                binding?.movieNameTopPics?.visibility = View.VISIBLE

            } catch (e: Exception) {
            }
        }

        // Backdrop placeholder and error colour follow night mode, black or white, with a 400 ms
        // crossfade.
        val nightMode = Common.getNightMode(contextt)
        try {
            val requestBuilder = if (nightMode) {
                Glide.with(this).load(backdropPathFinal)
                    .placeholder(R.color.black).error(R.color.black).dontAnimate().transition(
                        DrawableTransitionOptions.withCrossFade(400))
            } else {
                Glide.with(this).load(backdropPathFinal)
                    .placeholder(R.color.white).error(R.color.white).dontAnimate().transition(
                        DrawableTransitionOptions.withCrossFade(
                            400
                        )
                    )
            }
            requestBuilder.into(binding?.imageView2!!)
        } catch (e: Exception) {
        }
    }

    /**
     * Shows series details as one four-line text: subtitle, title, release date and seasons. The
     * same clear, strip and cancel steps as the movie loader run first, on the separate series
     * handler. A null title or subtitle appears as the word "null", because string templates print
     * null that way.
     */
    fun loadTopPicksSeriesInfo(releaseDate: String, seasons: String, title: String?, subTitle: String?) {

        binding?.movieNameTopPics?.visibility = View.GONE

        try {
            handlerSeriesInfo.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }

        try {
            // Listeners are removed before the cancel so old callbacks cannot write the previous
            // item's genre line.
            animatorSet.removeAllListeners()
            animatorSet.cancel()
            SmartersLog.e("animation", "animation cancelled before launch")
        } catch (e: Exception) {
        }

        val fragment = this // Capture the fragment instance

        handlerSeriesInfo.post {

            // A new AnimatorSet is built only while the fragment is visible. Otherwise the text is
            // still updated below, but nothing fades.
            if (fragment.isVisible) {
                // play(a).before(b).before(c) orders a first, with b and c both after a, so the
                // genre fade runs first and the title image and text then fade together, each over
                // 500 ms.
                animatorSet = AnimatorSet()
                animatorSet.play(animatorMovieInfoGenreReleaseDate)
                    .before(animatorMovieInfoTitleImage)
                    .before(animatorMovieInfoTitleText)

                binding?.movieNameTopPics?.visibility = View.VISIBLE

                animatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                animatorSet.duration = 500
                animatorSet.start()
            }

            binding?.movieGenreTopPics?.text = ""

            // For subtitle "S1", title "Show", empty release date and "2 Seasons" the lines have
            // lengths 2, 4, 0 and 9.
            val result = "$subTitle\n$title\n$releaseDate\n$seasons"

            binding?.movieNameTopPics?.text = result

            val lines = result.split("\n")

            var maxLength = 0

            // Longest line length in characters, 9 in the example above.
            for (line in lines) {
                if (line.length > maxLength) {
                    maxLength = line.length
                }
            }

            // The width limit is set in ems from that character count.
            binding?.movieNameTopPics?.maxEms = maxLength
        }
    }

    /**
     * Prepares the series info card. The panel is reset at once, and 500 ms later, if the fragment
     * is still added, the fades run (when visible), the backdrop is loaded with a User-Agent
     * header and the season card is reset. Clearing handlerMovieNameFade first means a quick run
     * of calls loads only the last item.
     */
    fun loadTopPicksSeriesInfoPosterAndName(title: String?, backdropPathFinal: String) {

        this.resetSeriesInfo()

        try {
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }

        val fragment = this

        handlerMovieNameFade.postDelayed({

            // The isAdded check guards the requireActivity calls below, which would throw once the
            // fragment is detached.
            if (fragment.isAdded) {
                if (fragment.isVisible) {
                    // Same fade chain as loadTopPicksSeriesInfo: genre first, then title image and
                    // text together, 500 ms each.
                    animatorSet = AnimatorSet()
                    animatorSet.play(animatorMovieInfoGenreReleaseDate)
                        .before(animatorMovieInfoTitleImage)
                        .before(animatorMovieInfoTitleText)

                    binding?.movieNameSeriesInfo?.visibility = View.VISIBLE

                    animatorSet.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })

                    animatorSet.duration = 500
                    animatorSet.start()
                }

                if (context != null) {
                    var headers: LazyHeaders? = null
                    try {
                        // The request URL carries AppConst.VALUE_HEADER_USER_AGENT as its
                        // User-Agent header.
                        headers = LazyHeaders.Builder()
                            .addHeader("User-Agent", AppConst.VALUE_HEADER_USER_AGENT)
                            .build()
                        Glide.with(requireActivity())
                            .load(GlideUrl(backdropPathFinal, headers))
                            .into(binding!!.moviePosterSeriesInfo)
                    } catch (e: UnknownHostException) {
                    }
                }

                // Season card is set to the hair_line colour with an empty name, ready for later
                // content.
                binding?.layoutSeasonSeries?.cardSeasonSeries?.setCardBackgroundColor(
                    ContextCompat.getColor(requireActivity(), R.color.hair_line))
                binding?.layoutSeasonSeries?.seriesName?.text = ""
            }
        }, 500)

    }

    /**
     * Single-stream version of the series card: the same 500 ms delayed fade and backdrop load,
     * plus the series name and a play row showing either the stream ID or the play-video label.
     */
    fun loadTopPicksSeriesInfoPosterAndNameOneStream(
        title: String?,
        backdropPathFinal: String,
        finalStreamID: String
    ) {
        try {
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }

        val fragment = this

        handlerMovieNameFade.postDelayed({
            if (fragment.isAdded) {
                if (fragment.isVisible) {
                    animatorSet = AnimatorSet()
                    animatorSet.play(animatorMovieInfoGenreReleaseDate)
                        .before(animatorMovieInfoTitleImage)
                        .before(animatorMovieInfoTitleText)

                    binding?.movieNameSeriesInfo?.visibility = View.VISIBLE

                    animatorSet.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })

                    animatorSet.duration = 500
                    animatorSet.start()
                }

                if (context != null) {
                    var headers: LazyHeaders? = null
                    try {
                        headers = LazyHeaders.Builder()
                            .addHeader("User-Agent", AppConst.VALUE_HEADER_USER_AGENT)
                            .build()
                        // Loaded as a bitmap. Unlike the method above, every exception is
                        // swallowed here.
                        Glide.with(context!!)
                            .asBitmap().load(GlideUrl(backdropPathFinal, headers))
                            .into(binding!!.moviePosterSeriesInfo)
                    } catch (_: UnknownHostException) {
                    } catch (_: Exception) {
                    }
                }

                binding?.layoutSeasonSeries?.cardSeasonSeries?.setCardBackgroundColor(
                    ContextCompat.getColor(requireActivity(), R.color.hair_line))
                binding?.layoutSeasonSeries?.seriesName?.text = ""
                // The clear on the line above is immediately replaced by the title.
                binding?.layoutSeasonSeries?.seriesName?.text = title

                // A null preferences object makes the comparison null != false, which is true, so
                // the stream-ID icon and text are shown. Only a stored false selects the generic
                // player icon and label.
                if (loginPreferencesSharedPref?.getBoolean(AppConst.P_SERIES, false) != false) {
                    binding?.layoutSeasonSeries?.img?.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(), R.drawable.ic_playcircle_with_streamid
                        )
                    )
                    binding?.layoutSeasonSeries?.episode?.text = finalStreamID
                } else {
                    binding?.layoutSeasonSeries?.img?.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(), R.drawable.img_player
                        )
                    )
                    binding?.layoutSeasonSeries?.episode?.text =
                        getString(R.string.play_video)
                }
            }
        }, 500)
    }

    /**
     * Forwards a title to the movies adapter's notifyItem; nothing happens while that adapter is
     * null.
     */
    fun notifyMoviesContinueWatchingAdapterFavoritesItem(title: String?) {
        adapterContinueWatchingMovies?.notifyItem(title)
    }

    /**
     * Full redraw of the movies row. A non-null itemCount means the adapter exists, and a count of
     * 0 skips the redraw.
     */
    fun notifyMoviesContinueWatchingAdapterFull() {
        try {
            if (adapterContinueWatchingMovies?.itemCount != null && (adapterContinueWatchingMovies == null || adapterContinueWatchingMovies?.itemCount != 0)) adapterContinueWatchingMovies?.notifyDataSetChanged()
        } catch (_: Exception) {
        }
    }

    /**
     * Forwards the stream IDs to the movies adapter after the screen resumes. Errors are
     * swallowed.
     */
    fun notifyMoviesContinueWatchingAtPositionAfterResume(streamIDList: ArrayList<String>) {
        try {
            adapterContinueWatchingMovies?.notifyStreamIDs(streamIDList)
        } catch (e: Exception) {
        }
    }

    /**
     * Forwards a title to the series adapter's notifyItem; nothing happens while that adapter is
     * null.
     */
    fun notifySeriesContinueWatchingAdapterFavoritesItem(title: String?) {
        adapterContinueWatchingSeries?.notifyItem(title)
    }

    /**
     * Full redraw of the series row, skipped when the adapter is missing or empty.
     */
    fun notifySeriesContinueWatchingAdapterFull() {
        try {
            if (adapterContinueWatchingSeries?.itemCount != null && (adapterContinueWatchingSeries == null || adapterContinueWatchingSeries?.itemCount != 0)) adapterContinueWatchingSeries?.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * Forwards the stream IDs to the series adapter after the screen resumes.
     */
    fun notifySeriesContinueWatchingAtPositionAfterResume(streamIDList: ArrayList<String>) {
        try {
            adapterContinueWatchingSeries?.notifyStreamIDs(streamIDList)
        } catch (e: Exception) {
        }
    }

    /**
     * The try catches the uninitialised-lateinit error when this is called before
     * recentlyAddedAdapterSet.
     */
    fun notifySubAdapterAtPosition(title: String?) {
        try {
            adapterRecentlyAdded.notifyItem(title)
        } catch (e: Exception) {
        }
    }

    /**
     * Forwards resumed stream IDs to the top-picks adapter, guarded the same way.
     */
    fun notifySubAdapterAtPositionAfterResume(streamIDList: ArrayList<String>) {
        try {
            adapterRecentlyAdded.notifyStreamIDs(streamIDList)
        } catch (e: Exception) {
        }
    }

    /**
     * Full redraw of the top-picks row, skipped when it is empty.
     */
    fun notifyTopPicksAdapterFull() {
        try {
            if (adapterRecentlyAdded.itemCount != null && (adapterRecentlyAdded.itemCount != 0)) adapterRecentlyAdded.notifyDataSetChanged()
        } catch (_: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding is created first. Every later step reads views from it, and the final !!
        // returns its root.
        binding = FragmentHomeBinding.inflate(inflater, container, false)

        try {
            // contextt is normally set by onAttach already; this only fills it when it is still
            // null.
            if (contextt == null && context != null) contextt = context
        } catch (e: Exception) {
        }


        // Needs contextt, so it is built after contextt is filled.
        liveStreamDBHandlerFragment = LiveStreamDBHandler(contextt)

        // Slider details start hidden and appear when setSliderInfo binds the first slide.
        binding?.sliderMovieTitle?.visibility = View.INVISIBLE
        binding?.sliderMovieTitleImage?.visibility = View.GONE
        binding?.sliderContainerRatingDuration?.visibility = View.INVISIBLE
        binding?.sliderContainerGenreDirector?.visibility = View.INVISIBLE
        binding?.sliderMovieDescription?.visibility = View.INVISIBLE
        binding?.sliderTvReleaseDate?.visibility = View.GONE
        binding?.tvVideoQualityName?.visibility = View.GONE
        binding?.tvAudioQualityName?.visibility = View.GONE

        // Cloned before any other ConstraintSet is applied, so this captures the inflated header
        // layout.
        constraintSetHeadertitles.clone(binding?.layout2)

        // Constraint sets and animations need an attached activity. Without one they stay empty or
        // null.
        if (activity != null) {
            constraintSetSliderView.clone(activity, R.layout.fragment_home_2)
            constraintSetRecentlyAdded.clone(activity, R.layout.fragment_home_3)
            constraintSetMainContent.clone(activity, R.layout.fragment_home_4)
            constraintSetSeries.clone(activity, R.layout.fragment_home_5)

            // RTL locales get mirrored slide and zoom animations so the motion follows the reading
            // direction.
            if (Common.isSelectedLocaleRTL(contextt)) {
                slide_left = AnimationUtils.loadAnimation(activity, R.anim.slide_left_rtl)
                slide_left2 =
                    AnimationUtils.loadAnimation(activity, R.anim.slide_left2_rtl)
                zoom_in = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_rtl)
                zoom_out = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_rtl)
                zoom_in_2 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_2_rtl)
                zoom_out_2 =
                    AnimationUtils.loadAnimation(activity, R.anim.zoom_out_2_rtl)
                zoom_in_4 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_4_rtl)
                zoom_out_4 =
                    AnimationUtils.loadAnimation(activity, R.anim.zoom_out_4_rtl)
            } else {
                slide_left = AnimationUtils.loadAnimation(activity, R.anim.slide_left)
                slide_left2 = AnimationUtils.loadAnimation(activity, R.anim.slide_left2)
                zoom_in = AnimationUtils.loadAnimation(activity, R.anim.zoom_in)
                zoom_out = AnimationUtils.loadAnimation(activity, R.anim.zoom_out)
                zoom_in_2 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_2)
                zoom_out_2 = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_2)
                zoom_in_4 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_4)
                zoom_out_4 = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_4)
            }


            fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
            fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out)
            fadeIn2 = AnimationUtils.loadAnimation(activity, R.anim.fade_in_2)
            fadeOut2 = AnimationUtils.loadAnimation(activity, R.anim.fade_out_2)
        }

        try {
            // The alpha animators are created once and reused, both by the shared set in the movie
            // path and by the new sets in the series paths.
            animatorMovieInfoTitleText = ObjectAnimator.ofFloat(
                binding?.movieNameTopPics, "alpha", 0f, 1f
            )
            animatorMovieInfoTitleImage = ObjectAnimator.ofFloat(
                binding?.movieTitleImageInfo, "alpha", 0f, 1f
            )

            animatorMovieInfoGenreReleaseDate = ObjectAnimator.ofFloat(
                binding?.movieGenreTopPics, "alpha", 0f, 1f
            )

        } catch (_: Exception) {

        }

        try {
            // A failure leaves the reference null, so onStart and onStop quietly skip the listener
            // calls.
            firebaseDBReference = FirebaseDatabase.getInstance().reference
        } catch (ignored: Exception) {
        }

        // rootNode is looked up before onStart needs it as the first path segment of both listener
        // paths.
        try {
            // If this throws, rootNode keeps its empty default.
            rootNode =
                Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
        } catch (ignored: Exception) {
        }

        try {
            loginPreferencesSharedPref =
                contextt?.getSharedPreferences(
                    AppConst.LOGIN_SHARED_PREFERENCE,
                    Context.MODE_PRIVATE
                )
        } catch (ignored: Exception) {
        }

        // Density is read after inflation, from the fragment's resources.
        scale = resources.displayMetrics.density
        // Flag for resumeSliderHandler: headerSlider below already posts the first slide, so the
        // first resume must not post again.
        onCreate = true

        // Order matters: headerSlider assigns setSliderImages, which setupIndicators and the click
        // listener read; recentlyAddedAdapterSet initialises the adapter that
        // observeRecyclerviewTopAdded feeds; initVerificationParams fills the values adapters
        // copy; and the listeners are created last, ready for onStart.
        headerSlider()
        setupIndicators()
        recentlyAddedAdapterSet()
        setContinueWatchingMoviesRecyclerviewForFirstTime()
        setContinueWatchingSeriesRecyclerviewForFirstTime()
        setupClickListener()
        setupFocusChangeListeners()
        observeRecyclerviewTopAdded()
        initVerificationParams()
        initializeRecentlyWatchedMoviesSeriesEventListeners()

        return binding?.root!!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps the attached context for code that runs before or outside onCreateView.
        try {
            this.contextt = context
        } catch (ignored: Exception) {
        }
    }

    /**
     * A cancelled password dialog needs no action here.
     */
    override fun onCancelButtonPressed() {
    }

    /**
     * Key handler called by the host activity; true means the key was consumed. BACK always goes
     * to the activity. LEFT/RIGHT move between the slider buttons or page the slider (mirrored for
     * RTL), throttle rl_outer items and steer the header tabs. UP/DOWN are throttled to one per
     * 300 ms and dispatched on screenNumber. ENTER and CENTER return false so the focused view
     * handles the click.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        try {
            // Back is reported as handled even when the host is not a DashboardTVActivity and
            // nothing happens.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                try {
                    if (contextt != null && contextt is DashboardTVActivity)
                        (contextt as DashboardTVActivity?)?.let {
                            it.backPressed()
                        }
                } catch (_: Exception) {
                }

                return true
            }
        } catch (_: Exception) {
        }

        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {

                try {
                    var focusedView: View? = activity?.currentFocus

                    // LEFT on the trailer button: in LTR it moves focus back to Watch Now; in RTL,
                    // where the trailer sits on the left edge, it blocks the header and goes to
                    // the next slide.
                    if (focusedView != null && focusedView.id == R.id.button_trailer) {
                        if (Common.isSelectedLocaleRTL(contextt)) {
                            Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader)
                            nextSlide()
                        } else {
                            binding?.button?.requestFocus()
                        }
                        return true
                    } else {
                        // LEFT on Watch Now: in RTL it moves to a visible trailer button or else
                        // to the next slide; in LTR it goes to the previous slide. The header is
                        // blocked first so focus cannot jump up to it during the change.
                        if (focusedView != null && focusedView.id == R.id.button) {
                            if (Common.isSelectedLocaleRTL(contextt)) {
                                if (binding != null && binding?.buttonTrailer != null && binding?.buttonTrailer?.visibility == View.VISIBLE) {
                                    binding?.buttonTrailer?.requestFocus()
                                } else {
                                    Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader)
                                    nextSlide()
                                }
                            } else {
                                Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader)
                                previousSlide()
                            }
                            return true
                        } else {
                            // Item views with id rl_outer accept at most one LEFT per 150 ms.
                            // Accepted presses return false so the row moves focus itself.
                            if (focusedView != null && focusedView.id == R.id.rl_outer) {
                                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                                    return true
                                }
                                DPADLastPressTimeVOD = System.currentTimeMillis()
                            } else {

                                var header: View? =
                                    (contextt as DashboardTVActivity).binding?.containerHeader

                                // While the header is shown, content focus is blocked so LEFT
                                // stays among the tabs. From tab_home it goes to tabSearch in LTR
                                // or tabLive in RTL, and the top-picks row is reset to position 0.
                                if (header != null && header.visibility == View.VISIBLE) {
                                    Common.blockFocus(binding?.buttonContainer)
                                    Common.blockFocus(binding?.rvTopAdded)
                                    Common.blockFocus(binding?.rvMainContent)
                                    if (focusedView != null && focusedView.id == R.id.tab_home) {
                                        var defaultFocusTV: View?
                                        if (Common.isSelectedLocaleRTL(contextt)) {
                                            defaultFocusTV =
                                                (contextt as DashboardTVActivity).binding?.tabLive
                                        } else {
                                            defaultFocusTV =
                                                (contextt as DashboardTVActivity).binding?.tabSearch
                                        }
                                        defaultFocusTV?.requestFocus()
                                        try {
                                            binding?.rvTopAdded?.setSelectedPosition(0)
                                        } catch (_: Exception) {
                                        }
                                        return true
                                    }
                                    return false
                                } else {
                                    // Header hidden: LEFT on the profile icon closes the profile
                                    // fragment, and the key still returns false.
                                    if (focusedView != null && focusedView.id == R.id.iv_profile) {
                                        (activity as DashboardTVActivity?)?.let {
                                            it.hideProfileFragment()
                                        }
                                    }
                                    return false
                                }
                            }
                        }
                    }
                } catch (_: java.lang.Exception) {
                    // A failed cast or lookup lets the key pass through unhandled.
                    return false
                }

                return false

            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                try {
                    var focusedView: View? = activity?.currentFocus

                    // RIGHT on Watch Now mirrors LEFT: in LTR it moves to a visible trailer button
                    // or else to the next slide; in RTL it goes to the previous slide.
                    if (focusedView != null && focusedView.id == R.id.button) {
                        if (Common.isSelectedLocaleRTL(contextt)) {
                            Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader)
                            previousSlide()
                        } else {
                            if (binding != null && binding?.buttonTrailer != null && binding?.buttonTrailer?.visibility == View.VISIBLE) {
                                binding?.buttonTrailer?.requestFocus()
                            } else {
                                Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader)
                                nextSlide()
                            }
                        }
                        return true
                    } else {
                        // RIGHT on the trailer button: in RTL it returns to Watch Now; in LTR it
                        // goes to the next slide.
                        if (focusedView != null && focusedView.id == R.id.button_trailer) {
                            if (Common.isSelectedLocaleRTL(contextt)) {
                                binding?.button?.requestFocus()
                            } else {
                                Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader)
                                nextSlide()
                            }
                            return true
                        } else {
                            // Same 150 ms throttle for RIGHT on rl_outer items, with accepted
                            // presses passed on to the row.
                            if (focusedView != null && focusedView.id == R.id.rl_outer) {
                                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                                    return true
                                }
                                DPADLastPressTimeVOD = System.currentTimeMillis()
                            } else {

                                val header: View? =
                                    (contextt as DashboardTVActivity).binding?.containerHeader

                                // Without a header view the key is left to the system.
                                if (header == null) {
                                    return false
                                }

                                // RIGHT from tab_home goes to tabLive in LTR or tabSearch in RTL,
                                // the mirror of LEFT, again resetting the top-picks row to
                                // position 0.
                                return if (header.visibility == View.VISIBLE) {
                                    Common.blockFocus(binding?.buttonContainer)
                                    Common.blockFocus(binding?.rvTopAdded)
                                    Common.blockFocus(binding?.rvMainContent)
                                    if (focusedView != null && focusedView.id == R.id.tab_home) {
                                        if (Common.isSelectedLocaleRTL(contextt)) {
                                            (contextt as DashboardTVActivity).binding?.tabSearch?.requestFocus()
                                        } else {
                                            (contextt as DashboardTVActivity).binding?.tabLive?.requestFocus()
                                        }

                                        try {
                                            binding?.rvTopAdded?.setSelectedPosition(0)
                                        } catch (_: Exception) {
                                        }
                                        return true
                                    } else {
                                        false
                                    }
                                } else {
                                    false
                                }
                            }
                        }
                    }
                } catch (_: java.lang.Exception) {
                    return false
                }

                return false
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                // Presses within 300 ms of the last handled one are consumed and ignored, so a
                // held UP moves one section at a time.
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                    return true
                }

                DPADLastPressTimeVOD = System.currentTimeMillis()

                // Each upward step reverses the matching DOWN step: 1 back to the header, 2 back
                // to the slider, 3 and 4 through their own methods. Screen 0 is the top, so UP is
                // consumed there.
                when (screenNumber) {
                    0 -> {
                        return true
                    }

                    1 -> {
                        screenNo0_dpadUP()
                        return true
                    }

                    2 -> {
                        screenNo1_dpadUP()
                        return true
                    }

                    3 -> {
                        screenNo2_dpadUP(false)
                        return true
                    }

                    4 -> {
                        screenNo4_dpadUP(false)
                        return true
                    }
                }

                // Reached only when screenNumber is outside 0–4. The key then falls through to
                // return false.
                if (rowIndex == 1) {
                    screenNumber = 4
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {

                // Same 300 ms throttle as UP, shared through DPADLastPressTimeVOD.
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                    return true
                }

                DPADLastPressTimeVOD = System.currentTimeMillis()

                // The timestamp is updated before this check, so a blocked DOWN still starts a new
                // 300 ms window.
                if (blockDPAD) {
                    return true
                }

                when (screenNumber) {
                    0 -> {
                        // From the header (0) to the slider (1): applies the slider layout, dims
                        // the description to 0.7, focuses Watch Now and marks the home tab as
                        // active.
                        try {
                            if (contextt != null && contextt is DashboardTVActivity) {
                                Common.animationCompleteCallback(binding?.layout2)
                                constraintSetSliderView.applyTo(binding?.layout2)

                                binding?.sliderMovieDescription?.setAlpha(0.7f)
                                Common.unBlockFocus(binding?.buttonContainer)
                                binding?.button?.requestFocus()

                                (contextt as DashboardTVActivity).binding?.tabHome?.setBackgroundResource(
                                    R.drawable.shape_header_titles_active
                                )

                                binding?.tvTopPicks?.startAnimation(zoom_in)
                                rowIndex = 2
                                screenNumber++
                            }
                        } catch (_: Exception) {
                        }
                        return true
                    }

                    1 -> {
                        // From the slider (1) to the top-picks row (2): hides the header, fades
                        // the backdrop in over 500 ms, and shows the movies preview, or the series
                        // preview when there are no movies, or neither.
                        try {
                            if (contextt != null && contextt is DashboardTVActivity) {
                                Common.animationCompleteCallback(binding?.layout2)
                                constraintSetRecentlyAdded.applyTo(binding?.layout2)

                                Common.unBlockFocus(binding?.rvTopAdded)
                                Common.unBlockFocus(binding?.rvMainContent)

                                (contextt as DashboardTVActivity).hideHeaderSection()

                                binding?.tvTopPicks?.startAnimation(zoom_in_2)

                                ObjectAnimator.ofFloat(
                                    binding?.imageView2,
                                    "alpha",
                                    0.0f,
                                    1.0f
                                ).setDuration(500)
                                    .start()

                                if (binding?.rvMainContent?.adapter == null || binding?.rvMainContent?.adapter?.itemCount == 0) {
                                    hideContinueWatchingMoviesSection()
                                    if (binding?.rvContinueWatchingSeries == null || binding?.rvContinueWatchingSeries?.adapter == null || binding?.rvContinueWatchingSeries?.adapter?.itemCount == 0) {
                                        hideContinueWatchingSeriesSection()
                                    } else {
                                        showContinueWatchingSeriesRecyclerviewPreview()
                                    }
                                } else {
                                    showContinueWatchingMoviesRecyclerviewPreview()
                                }

                                binding?.rvTopAdded?.requestFocus()
                                screenNumber++
                            }
                        } catch (_: Exception) {
                        }
                        return true
                    }

                    2 -> {
                        try {
                            // From top picks (2): with no movies the series row is used and
                            // screenNumber jumps by 2 to 4. With no series either, the key is
                            // consumed and focus stays put.
                            if (binding?.rvMainContent?.adapter == null || binding?.rvMainContent?.adapter!!.itemCount <= 0) {
                                if (binding?.rvContinueWatchingSeries == null || binding?.rvContinueWatchingSeries?.adapter == null) return true

                                if (binding?.rvContinueWatchingSeries == null || binding?.rvContinueWatchingSeries?.adapter!!.itemCount <= 0) return true

                                pauseChangePhotoEffect = true

                                Common.animationCompleteCallback(binding?.layout2)
                                constraintSetSeries.applyTo(binding?.layout2)

                                // In the series layout, top picks' margins are set to 0 and the
                                // layout params reapplied so the change is laid out.
                                try {
                                    (binding?.rvTopAdded?.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                                        0,
                                        0,
                                        0,
                                        0
                                    )
                                    binding?.rvTopAdded?.setLayoutParams(binding?.rvTopAdded?.layoutParams)
                                } catch (ex: Exception) {
                                    println(ex.message.toString())
                                }

                                // The backdrop is swapped for the palette overlay, which fades in
                                // with the series title over 300 ms.
                                binding?.imageView2?.visibility = View.GONE
                                binding?.palleteOverlayView?.visibility = View.VISIBLE

                                showContinueWatchingSeriesRecyclerviewPreview()

                                binding?.tvContinueWatchingSeries?.startAnimation(zoom_in_4)

                                if (binding?.rvMainContent?.adapter == null || binding?.rvMainContent?.adapter?.itemCount == 0) {
                                    hideContinueWatchingMoviesSection()
                                    binding?.rvTopAdded?.visibility = View.VISIBLE
                                }

                                val mAnimatorSet = AnimatorSet()
                                mAnimatorSet.playTogether(
                                    ObjectAnimator.ofFloat(
                                        binding?.palleteOverlayView,
                                        "alpha",
                                        0f,
                                        1f
                                    ),
                                    (ObjectAnimator.ofFloat(
                                        binding?.tvContinueWatchingSeries,
                                        "alpha",
                                        0.5f,
                                        1f
                                    ))
                                )
                                mAnimatorSet.setDuration(300)
                                mAnimatorSet.start()

                                Common.unBlockFocus(binding?.rvContinueWatchingSeries)
                                binding?.rvContinueWatchingSeries?.requestFocus()
                                screenNumber += 2
                            } else {
                                // Movies exist: the movies layout is applied, the series preview
                                // is shown or hidden by its item count, and focus moves into the
                                // movies row at screen 3.
                                pauseChangePhotoEffect = true

                                Common.animationCompleteCallback(binding?.layout2)
                                constraintSetMainContent.applyTo(binding?.layout2)

                                binding?.imageView2?.visibility = View.GONE
                                binding?.palleteOverlayView?.visibility = View.VISIBLE

                                binding?.tvContinueWatchingMovies?.startAnimation(zoom_in_4)

                                if (binding?.rvContinueWatchingSeries != null && binding?.rvContinueWatchingSeries?.adapter != null && binding?.rvContinueWatchingSeries?.adapter!!.itemCount != 0) {
                                    showContinueWatchingSeriesRecyclerviewPreview()
                                } else {
                                    hideContinueWatchingSeriesSection()
                                }

                                showContinueWatchingMoviesRecyclerviewPreview()

                                val mAnimatorSet = AnimatorSet()
                                mAnimatorSet.playTogether(
                                    ObjectAnimator.ofFloat(
                                        binding?.palleteOverlayView,
                                        "alpha",
                                        0f,
                                        1f
                                    ),
                                    (ObjectAnimator.ofFloat(
                                        binding?.tvContinueWatchingMovies,
                                        "alpha",
                                        0.5f,
                                        1f
                                    ))
                                )
                                mAnimatorSet.setDuration(300)
                                mAnimatorSet.start()

                                Common.unBlockFocus(binding?.rvMainContent)
                                binding?.rvMainContent?.requestFocus()
                                screenNumber++
                            }
                        } catch (_: Exception) {
                        }
                        return true
                    }

                    3 -> {
                        try {
                            // From movies (3) to series (4) only when the series row has items;
                            // otherwise the key is consumed and focus stays.
                            if (binding?.rvContinueWatchingSeries != null && binding?.rvContinueWatchingSeries?.adapter != null) {
                                if (binding?.rvContinueWatchingSeries != null && binding?.rvContinueWatchingSeries?.adapter!!.itemCount > 0) {
                                    Common.animationCompleteCallback(binding?.layout2)
                                    constraintSetSeries.applyTo(binding?.layout2)

                                    binding?.imageView2?.visibility = View.GONE
                                    binding?.palleteOverlayView?.visibility = View.VISIBLE

                                    binding?.tvContinueWatchingSeries?.startAnimation(zoom_in_4)

                                    if (binding?.rvMainContent == null || binding?.rvMainContent?.adapter == null || binding?.rvMainContent?.adapter!!.itemCount == 0) {
                                        hideContinueWatchingMoviesSection()
                                    } else {
                                        showContinueWatchingMoviesRecyclerviewPreview()
                                    }

                                    showContinueWatchingSeriesRecyclerviewPreview()

                                    val mAnimatorSet = AnimatorSet()
                                    mAnimatorSet.playTogether(
                                        ObjectAnimator.ofFloat(
                                            binding?.tvContinueWatchingSeries,
                                            "alpha",
                                            0.5f,
                                            1f
                                        )
                                    )
                                    mAnimatorSet.setDuration(300)
                                    mAnimatorSet.start()

                                    Common.unBlockFocus(binding?.rvContinueWatchingSeries)
                                    binding?.rvContinueWatchingSeries?.requestFocus()
                                    screenNumber++
                                }
                            }
                        } catch (_: Exception) {
                        }

                        return true
                    }

                    // The series row is the lowest section, so DOWN is consumed there.
                    4 -> {
                        return true
                    }
                }
            }

            // These return false so the focused view receives the key and performs its click.
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                return false
            }

            else -> {
                return false
            }
        }
        return false
    }

    override fun onPause() {
        // Stops the slider step and both title handlers so nothing advances while paused;
        // resumeSliderHandler re-arms the slider.
        stopSliderHandler()
        super.onPause()
    }

    /**
     * Receives the focused row from outside. -2 hides the slider image and stops every handler
     * through changePhoto. Any other value that differs from currentlyZoomRecyclerViewIndex (only
     * ever -1 here) shows the top shadow, except row 0, which hides it. A report of -1 changes
     * nothing.
     */
    fun onReceiveRowIndex(rowIndex: Int) {
        this.rowIndex = rowIndex
        SmartersLog.e("loggg", rowIndex.toString())
        if (rowIndex == -2) {
            changePhoto()

        } else if (rowIndex != currentlyZoomRecyclerViewIndex) {
            if (this.rowIndex == 0) {
                if (binding?.viewParentTopShadow == null) return
                binding?.viewParentTopShadow?.visibility = View.GONE
            } else {
                if (binding?.viewParentTopShadow == null) return
                binding?.viewParentTopShadow?.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {

        // Logged on every resume, not only on first display.
        Common.logFirebaseAnalytics(
            "Home Section Screen",
            "HomeFragment"
        )
        // Re-arms auto-scroll before the optional fade-in of the whole layout.
        resumeSliderHandler()
        try {
            // Whether the layout fades in on resume is decided by a shared AppConst flag.
            if (AppConst.shouldAnimateFragmentOnResume)
                binding?.layout2?.startAnimation(fadeIn)
        } catch (_: Exception) {
        }

        super.onResume()
    }

    override fun onStart() {
        // The listener is removed before it is added, so a repeated onStart never registers it
        // twice. Both calls go through the same timestamp-ordered query on the recent movies path.
        // The !! throws if the listener is missing; the catch then leaves it unregistered.
        try {
            if (MovieRecentlyWatchedValueEventListener != null) {
                firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_RECENT)
                    ?.child(AppConst.CHILD_PATH_MOVIES)?.orderByChild("timestamp")
                    ?.removeEventListener(MovieRecentlyWatchedValueEventListener!!)
            }

            firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_RECENT)
                ?.child(AppConst.CHILD_PATH_MOVIES)
                ?.orderByChild("timestamp")
                ?.addValueEventListener(MovieRecentlyWatchedValueEventListener!!)
        }catch (e:Exception){}
        try {
            // Same remove-then-add step for the series listener on the recent series path.
            if (SeriesRecentlyWatchedValueEventListener != null) {
                firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_RECENT)
                    ?.child(AppConst.CHILD_PATH_SERIES)?.orderByChild("timestamp")
                    ?.removeEventListener(SeriesRecentlyWatchedValueEventListener!!)
            }

            firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_RECENT)
                ?.child(AppConst.CHILD_PATH_SERIES)?.orderByChild("timestamp")
                ?.addValueEventListener(SeriesRecentlyWatchedValueEventListener!!)
        }catch (e:Exception){}
        super.onStart()
    }

    override fun onStop() {
        // Listeners are detached while stopped, so no snapshot processing starts for a screen that
        // is not visible.
        try {
            if (MovieRecentlyWatchedValueEventListener != null) {
                firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_RECENT)
                    ?.child(AppConst.CHILD_PATH_MOVIES)
                    ?.removeEventListener(MovieRecentlyWatchedValueEventListener!!)
            }
        }catch (e:Exception){}
        try {
            if (SeriesRecentlyWatchedValueEventListener != null) {
                firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_RECENT)
                    ?.child(AppConst.CHILD_PATH_SERIES)
                    ?.removeEventListener(SeriesRecentlyWatchedValueEventListener!!)
            }
        }catch (e:Exception){}
        super.onStop()
    }

    override fun onSubmitButtonPressed() {
        // Replays the selection stored before the password dialog: "movie" plays the movie, and
        // every other type opens the series details.
        if (selectedStreamType == "movie")
            watchNowButtonClickedForMovie(selectedPosition)
        else
            watchNowButtonClickedForSeries(selectedPosition)
    }

    /**
     * Shows the movies row if it was hidden, pushes the shared list into the adapter and selects
     * the first item. An empty list changes nothing.
     */
    fun refreshContinueWatchingAdapterMovies() {
        try {
            if (AppConst.movieRecentList.isNotEmpty()) {
                if (binding?.rvMainContent?.visibility != View.VISIBLE) {
                    binding?.rvMainContent?.visibility = View.VISIBLE
                    if (binding?.tvContinueWatchingMovies?.visibility != View.VISIBLE)
                        binding?.tvContinueWatchingMovies?.visibility = View.VISIBLE
                }
                adapterContinueWatchingMovies?.updateDataSet(AppConst.movieRecentList)
                binding?.rvMainContent?.setSelectedPosition(0)

            }
        } catch (e: java.lang.Exception) {

        }

    }

    /**
     * Series counterpart: shows the row if hidden, pushes continueWatchingSeriesListFromFirebase
     * and selects the first item. Empty means no change.
     */
    fun refreshContinueWatchingAdapterSeries() {
        try {
            if (AppConst.continueWatchingSeriesListFromFirebase.isNotEmpty()) {
                if (binding?.rvContinueWatchingSeries?.visibility != View.VISIBLE) {
                    binding?.rvContinueWatchingSeries?.visibility = View.VISIBLE
                    if (binding?.tvContinueWatchingSeries?.visibility != View.VISIBLE)
                        binding?.tvContinueWatchingSeries?.visibility = View.VISIBLE
                }
                adapterContinueWatchingSeries?.updateDataSet(AppConst.continueWatchingSeriesListFromFirebase)
                binding?.rvContinueWatchingSeries?.setSelectedPosition(0)

            }
        } catch (e: java.lang.Exception) {

        }

    }

    /**
     * Clears the top-picks name and genre and hides the name and title image, so nothing from the
     * previous item shows while the next one loads.
     */
    fun resetSeriesInfo() {
        binding?.movieNameTopPics?.text = ""
        binding?.movieGenreTopPics?.text = ""
        binding?.movieTitleImageInfo?.visibility = View.GONE
        binding?.movieNameTopPics?.visibility = View.GONE
    }

    /**
     * Re-arms the poster auto-scroll after a pause, one tick of posterAutoScrollTime (10000 ms).
     */
    fun resumeSliderHandler() {
        // Failures are ignored, so a missing handler or runnable leaves auto-scroll stopped.
        try {
            // The first resume right after creation only clears the flag.
            if (onCreate == false) {
                // Re-arms only on the header screen. The first resume after creation only clears
                // onCreate.
                if (screenNumber == 0) {
                    handler?.postDelayed(runnable, (posterAutoScrollTime).toLong());
                }
            } else
                onCreate = false
        } catch (_: Exception) {
        }
    }

    /**
     * Returns from the slider to the header tabs: restores the original layout, unblocks the
     * header, blocks every content area, focuses the home tab with its default background, asks
     * for a home-section refresh and resets the palette background, ending at rowIndex 1 and
     * screen 0.
     */
    fun screenNo0_dpadUP() {
        try {
            // Called before each ConstraintSet change. The same call precedes every layout switch
            // in this file.
            Common.animationCompleteCallback(binding?.layout2)

            constraintSetHeadertitles.applyTo(binding?.layout2)

            Common.unBlockFocus((contextt as DashboardTVActivity).binding?.containerHeader)

            Common.blockFocus(binding?.rvMainContent)
            Common.blockFocus(binding?.rvTopAdded)
            Common.blockFocus(binding?.buttonContainer)
            Common.blockFocus(binding?.containerTopPicks)
            (contextt as DashboardTVActivity).binding?.tabHome?.setBackgroundResource(
                R.drawable.selector_header_titles
            )
            (contextt as DashboardTVActivity).binding?.tabHome?.requestFocus()
            // Shared flag raised on leaving the content, for whatever code refreshes the home
            // adapters.
            AppConst.shouldRefreshHomeSectionAdapters = true

            Common.setDefaultThemeBackgroundColor(binding?.posterBGColorPalleteView!!)
            binding?.tvTopPicks?.startAnimation(zoom_out)
            rowIndex = 1
            screenNumber = 0
        } catch (e: Exception) {
        }

    }

    /**
     * Returns from the top-picks row to the slider: shows the header with a 1000 ms fade of its
     * parts, hides the top-picks backdrop, fades the slider image in over 400 ms and re-queues
     * auto-scroll, ending at rowIndex 2 and screen 1.
     */
    fun screenNo1_dpadUP() {
        try {
            Common.animationCompleteCallback(binding?.layout2)
            constraintSetSliderView.applyTo(binding?.layout2)
            Common.unBlockFocus(binding?.buttonContainer)
            binding?.button?.requestFocus()
            (contextt as DashboardTVActivity).showHeaderSection()
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.containerHeader, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.ivLogo, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.cvProfile, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.cvAnnouncement, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.announcementDot, "alpha", 0f, 1f)
            )
            animatorSet.duration = 1000
            animatorSet.start()
            binding?.tvTopPicks?.startAnimation(zoom_out_2)
            // Slider restart steps run only when headerSlider created a handler.
            if (handler != null) {
                binding?.imageView2?.visibility = View.GONE
                val fadeIn = ObjectAnimator.ofFloat(binding?.sliderImageView1, "alpha", 0f, 1f)
                fadeIn.duration = 400
                fadeIn.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Makes sure the slider image is visible after the fade, in case
                        // changePhoto had set it to GONE.
                        if (binding?.sliderImageView1?.visibility == View.GONE) binding?.sliderImageView1?.visibility =
                            View.VISIBLE

                    }
                })
                fadeIn.start()
                // The slider runnable is queued to run after posterAutoScrollTime (10000 ms).
                // It restarts only when a handler already exists.
                handler?.postDelayed(runnable, posterAutoScrollTime.toLong())
            }
            // Screen moves from 2 to 1, with the slider as the active row.
            rowIndex = 2
            screenNumber--
        } catch (error: Exception) {
            println(error.message)
        }
    }

    /**
     * Returns from the movies row (3) to top picks (2): the top-picks layout comes back, the
     * backdrop fades in over 500 ms, the movies title dims to 0.5 while the overlay fades out, and
     * an empty series row is hidden. With isMove true, used after the movies list was emptied,
     * screenNumber is forced to 3 first so the decrement always lands on 2.
     */
    fun screenNo2_dpadUP(isMove: Boolean) {
        try {
            if (isMove) {
                screenNumber = 3
                if (binding?.rvMainContent?.adapter != null && (binding?.rvMainContent?.adapter?.itemCount ?: 0) > 0) binding?.rvMainContent?.setSelectedPosition(
                    0
                )
            }
            // Decrement after the optional reset: 3 becomes 2.
            screenNumber--
            Common.animationCompleteCallback(binding?.layout2)
            constraintSetRecentlyAdded.applyTo(binding?.layout2)

            // Leaving the continue-watching rows clears the flag set when they took over.
            pauseChangePhotoEffect = false
            binding?.posterBGColorPalleteView?.visibility = View.GONE
            currentlyZoomRecyclerViewIndex = -1
            val fadeIn = ObjectAnimator.ofFloat(binding?.imageView2, "alpha", 0f, 1f)
            fadeIn.setDuration(500)
            fadeIn.start()
            if (binding?.rvMainContent?.adapter != null && (binding?.rvMainContent?.adapter?.itemCount ?: 0) > 0) {
                showContinueWatchingMoviesRecyclerviewPreview()
                binding?.tvContinueWatchingSeries?.clearAnimation()
                binding?.tvContinueWatchingMovies?.startAnimation(zoom_out_4)
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(binding?.palleteOverlayView, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(binding?.tvContinueWatchingMovies, "alpha", 1f, 0.5f)
                )
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Overlay becomes GONE only after its fade-out ends, so it does not vanish
                        // abruptly.
                        binding?.palleteOverlayView?.visibility = View.GONE
                    }
                })
                animatorSet.duration = 300
                animatorSet.start()
            } else {
                hideContinueWatchingMoviesSection()
            }
            if (binding?.rvContinueWatchingSeries?.adapter == null || (binding?.rvContinueWatchingSeries?.adapter?.itemCount ?: 0) == 0)
                hideContinueWatchingSeriesSection()
            binding?.rvTopAdded?.requestFocus()
        } catch (error: Exception) {
            println(error.message)
        }
    }

    /**
     * Moves up from the series row (4): to the movies row (3) when it has items, otherwise
     * straight to top picks (2). With selectFirstSeriesItem true, used after the series list was
     * emptied, screenNumber is forced to 4 and the series selection is reset first.
     */
    fun screenNo4_dpadUP(selectFirstSeriesItem: Boolean) {
        try {
            if (selectFirstSeriesItem) {
                screenNumber = 4
                if (binding?.rvContinueWatchingSeries?.adapter != null && (binding?.rvContinueWatchingSeries?.adapter?.itemCount
                        ?: 0) > 0
                ) {
                    binding?.rvContinueWatchingSeries?.setSelectedPosition(0)
                }
            }
            // Movies present: 4 becomes 3, the movies layout is applied, the movies title returns
            // to full alpha, and the series title dims or is hidden.
            if ((binding?.rvMainContent?.adapter != null && (binding?.rvMainContent?.adapter?.itemCount
                    ?: 0) > 0)
            ) {
                screenNumber--
                Common.animationCompleteCallback(binding?.layout2)
                constraintSetMainContent.applyTo(binding?.layout2)
                pauseChangePhotoEffect = true
                binding?.tvContinueWatchingMovies?.startAnimation(zoom_in_4)
                showContinueWatchingMoviesRecyclerviewPreview()
                ObjectAnimator.ofFloat(
                    binding?.tvContinueWatchingMovies, "alpha", 0.5f, 1f
                ).setDuration(300).start()
                if (binding?.rvContinueWatchingSeries?.adapter != null && (binding?.rvContinueWatchingSeries?.adapter?.itemCount
                        ?: 0) > 0
                ) {
                    showContinueWatchingSeriesRecyclerviewPreview()
                    binding?.tvContinueWatchingSeries?.startAnimation(zoom_out_4)
                    val animatorSet1 = AnimatorSet()
                    animatorSet1.playTogether(
                        ObjectAnimator.ofFloat(
                            binding?.tvContinueWatchingSeries, "alpha", 1f, 0.5f
                        )
                    )
                    animatorSet1.duration = 300
                    animatorSet1.start()
                } else {
                    hideContinueWatchingSeriesSection()
                }
                binding?.rvMainContent?.requestFocus()
            } else {
                // No movies: the same end state as screenNo2_dpadUP, reached by subtracting 2 from
                // 4.
                screenNumber -= 2
                Common.animationCompleteCallback(binding?.layout2)
                constraintSetRecentlyAdded.applyTo(binding?.layout2)
                pauseChangePhotoEffect = false

                binding?.posterBGColorPalleteView?.visibility = View.GONE


                currentlyZoomRecyclerViewIndex = -1
                ObjectAnimator.ofFloat(binding?.imageView2, "alpha", 0f, 1f)
                    .setDuration(500).start()
                if (binding?.rvMainContent?.adapter != null && (binding?.rvMainContent?.adapter?.itemCount
                        ?: 0) > 0
                ) {
                    showContinueWatchingMoviesRecyclerviewPreview()
                    binding?.tvContinueWatchingMovies?.startAnimation(zoom_out_4)

                    val animatorSet1 = AnimatorSet()
                    animatorSet1.playTogether(
                        ObjectAnimator.ofFloat(
                            binding?.palleteOverlayView, "alpha", 1f, 0f
                        ), ObjectAnimator.ofFloat(binding?.tvContinueWatchingMovies, "alpha", 1f, 0.5f)
                    )
                    animatorSet1.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // The overlay is hidden only once its 300 ms fade-out has run.
                            binding?.palleteOverlayView?.visibility = View.GONE
                        }
                    })
                    animatorSet1.duration = 300
                    animatorSet1.start()
                } else {
                    hideContinueWatchingMoviesSection()

                    // Movies missing but series present: the series preview stays visible, dimmed
                    // to 0.5, below the top-picks row.
                    if (binding?.rvContinueWatchingSeries?.adapter != null && (binding?.rvContinueWatchingSeries?.adapter?.itemCount
                            ?: 0) > 0
                    ) {
                        showContinueWatchingSeriesRecyclerviewPreview()
                        binding?.tvContinueWatchingSeries?.startAnimation(zoom_out_4)

                        val animatorSet1 = AnimatorSet()
                        animatorSet1.playTogether(
                            ObjectAnimator.ofFloat(
                                binding?.palleteOverlayView, "alpha", 1f, 0f
                            ),
                            ObjectAnimator.ofFloat(binding?.tvContinueWatchingSeries, "alpha", 1f, 0.5f)
                        )
                        animatorSet1.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                binding?.palleteOverlayView?.visibility = View.GONE
                            }
                        })
                        animatorSet1.duration = 300
                        animatorSet1.start()
                    } else {
                        hideContinueWatchingSeriesSection()
                    }
                }
                binding?.rvTopAdded?.requestFocus()
            }
        } catch (e: Exception) {
            println(e.message)
        }
    }

    /**
     * A movies row with items gets first-item focus after 250 ms when it is the active section
     * (3), and is just shown on other screens. An empty or missing adapter hides the section.
     */
    fun setFocusOnContinueWatchingRecyclerviewMovies() {
        if ((binding?.rvMainContent?.adapter?.itemCount
                ?: 0) > 0 && binding?.rvMainContent?.adapter != null
        ) {
            if (screenNumber == 3) {
                Handler(Looper.getMainLooper()).postDelayed({
                    setFocusOnContinueWatchingRecyclerviewMoviesDelayed(this@HomeFragment)
                }, 250)
            } else {
                showContinueWatchingMoviesRecyclerviewPreview()
            }
        } else {
            hideContinueWatchingMoviesSection()
        }
    }

    /**
     * Same pattern for the series row: delayed first-item focus on screen 4, preview elsewhere,
     * hidden when empty.
     */
    fun setFocusOnContinueWatchingRecyclerviewSeries() {
        if ((binding?.rvContinueWatchingSeries?.adapter?.itemCount
                ?: 0) > 0 && binding?.rvContinueWatchingSeries?.adapter != null
        ) {
            if (screenNumber == 4) {
                Handler(Looper.getMainLooper()).postDelayed({
                    setFocusOnContinueWatchingRecyclerviewSeriesDelayed(this@HomeFragment)
                }, 250)
            } else {
                showContinueWatchingSeriesRecyclerviewPreview()
            }
        } else {
            hideContinueWatchingSeriesSection()
        }
    }

    /**
     * Replaces the slider details with the empty state and blocks DPAD_DOWN through blockDPAD. The
     * series title is not touched here.
     */
    fun showNoContentAvailable() {
        blockDPAD = true
        binding?.containerNoContent?.visibility = View.VISIBLE
        binding?.containerSliderText?.visibility = View.GONE
        binding?.indicatorGroup?.visibility = View.GONE
        binding?.buttonContainer?.visibility = View.GONE
        binding?.tvTopPicks?.visibility = View.GONE
        binding?.tvContinueWatchingMovies?.visibility = View.GONE
    }

    /**
     * Clears every pending callback on the slider handler and both title handlers. That includes
     * delayed series posters and the row removals posted by the database listeners.
     */
    fun stopSliderHandler() {
        try {
            handler?.removeCallbacksAndMessages(null)
        } catch (_: Exception) {
        }

        try {
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        } catch (_: Exception) {
        }

        try {
            handlerSeriesInfo.removeCallbacksAndMessages(null)
        } catch (_: Exception) {
        }
    }

    /**
     * Forwards to the top-picks adapter. Before recentlyAddedAdapterSet runs, the lateinit read
     * throws.
     */
    fun updateFavoriteStatusInPopUpWindow() {
        adapterRecentlyAdded.updateFavoriteStatusInPopUpWindow()
    }

    /**
     * Threshold compared with df() in the watch-now checks. With 0, any day count of zero or more
     * reaches it, including the 0 that df() returns on a parse failure.
     */
    fun ux(): Int {
        return 0
    }

    /**
     * Four-field PIN dialog. hostActivity must be a DashboardTVActivity, since Save casts it to
     * read the login preferences.
     */
    inner class CustomDialogAskParentalPin(
        private val hostActivity: Activity,
        val position: Int?,
        val type: String?
    ) : Dialog(hostActivity) {
        lateinit var et1: MyCustomEditText
        lateinit var et2: MyCustomEditText
        lateinit var et3: MyCustomEditText
        lateinit var et4: MyCustomEditText
        lateinit var btnSave: LinearLayout
        lateinit var btnCancel: LinearLayout
        private var tvSave: TextView? = null
        private var tvCancel: TextView? = null

        /**
         * Inflates the layout, wires focus colouring for both buttons, links Enter between the
         * four fields and focuses the first one.
         */
        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_ask_parental_pin)

            et1 = findViewById(R.id.et1)
            et2 = findViewById(R.id.et2)
            et3 = findViewById(R.id.et3)
            et4 = findViewById(R.id.et4)
            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)
            tvSave = findViewById(R.id.tv_save)
            tvCancel = findViewById(R.id.tv_cancel)

            btnSave.onFocusChangeListener = OnFocusChangeAccountListenerDialog()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListenerDialog()

            // Enter on an empty first field moves to the second. A filled first field keeps focus.
            et1.setListener(object : MyCustomEditText.Listener {
                override fun onEnterKey(done: Boolean) {
                    if (et1.text.toString().isEmpty()) {
                        et2.requestFocus()
                    }
                }
            })

            // For fields two to four, Enter on an empty field steps back one and on a filled field
            // steps forward, the last one moving to Save.
            et2.setListener(object : MyCustomEditText.Listener {
                override fun onEnterKey(done: Boolean) {
                    if (et2.text.toString().isEmpty()) {
                        et1.requestFocus()
                    } else {
                        et3.requestFocus()
                    }
                }
            })

            et3.setListener(object : MyCustomEditText.Listener {
                override fun onEnterKey(done: Boolean) {
                    if (et3.text.toString().isEmpty()) {
                        et2.requestFocus()
                    } else {
                        et4.requestFocus()
                    }
                }
            })

            et4.setListener(object : MyCustomEditText.Listener {
                override fun onEnterKey(done: Boolean) {
                    if (et4.text.toString().isEmpty()) {
                        et3.requestFocus()
                    } else {
                        btnSave.requestFocus()
                    }
                }
            })

            et1.requestFocus()

            // Save needs all four fields filled, otherwise a toast asks for them. The fields are
            // joined in order into pinString, and the dialog closes when both that and the stored
            // username are non-empty.
            btnSave.setOnClickListener {
                val sharedPrefs = (hostActivity as DashboardTVActivity).sharedPrefs
                val userName = sharedPrefs?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
                if (et1.text.toString().isEmpty() || et2.text.toString()
                        .isEmpty() || et3.text.toString()
                        .isEmpty() || et4.text.toString().isEmpty()
                ) {
                    Common.showToast(
                        hostActivity,
                        getString(R.string.please_fill_all_fields)
                    )
                } else {
                    val pinString: String =
                        et1.text.toString() + et2.text.toString() + et3.text.toString() + et4.text.toString()
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (pinString.isNotEmpty() && userName.isNotEmpty()) {
                            dismiss()
                        }
                    }
                }
            }

            btnCancel.setOnClickListener {
                dismiss()
            }
        }

        /**
         * Button text turns white while Save or Cancel has focus and goes back to the theme text
         * colour when focus leaves. Views are told apart by their tags "btn_save" and
         * "btn_cancel".
         */
        inner class OnFocusChangeAccountListenerDialog : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    val color: Int
                    val tv: TextView
                    if (hasFocus) {
                        if (v != null && v.tag == "btn_save") {
                            // If the text view was not found, the colour change is skipped.
                            tv = tvSave ?: return
                            color = ResourcesCompat.getColor(resources, R.color.white, null)
                        } else if (v != null && v.tag == "btn_cancel") {
                            tv = tvCancel ?: return
                            color = ResourcesCompat.getColor(resources, R.color.white, null)
                        } else {
                            return
                        }
                    } else {
                        color = Common.getColorAccordingToTheme(
                            contextt,
                            R.attr.textColor
                        )
                        if (v != null && v.tag == "btn_save") {
                            tv = tvSave ?: return
                        } else if (v != null && v.tag == "btn_cancel") {
                            tv = tvCancel ?: return
                        } else {
                            return
                        }
                    }
                    tv.setTextColor(color)
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Focus colouring for the slider buttons, found by tag "watch_now" or "watch_trailer". Gaining
     * focus marks the button selected and turns its text white; losing it clears the selection and
     * restores the theme text colour. Views with other tags are ignored.
     */
    inner class OnFocusChangeAccountListenerMain : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            val color: Int
            val tv: TextView
            if (hasFocus) {
                try {
                    // The selected state is set before the colour, and both are skipped for
                    // unknown tags.
                    if (v != null && v.tag == "watch_now") {
                        binding?.button?.isSelected = true
                        tv = binding?.button ?: return
                        color = ResourcesCompat.getColor(resources, R.color.white, null)
                    } else if (v != null && v.tag == "watch_trailer") {
                        binding?.buttonTrailer?.isSelected = true
                        tv = binding?.buttonTrailer ?: return
                        color = ResourcesCompat.getColor(resources, R.color.white, null)
                    } else {
                        return
                    }
                } catch (ignored: Exception) {
                    return
                }
            } else {
                // The theme color lookup runs outside the guarded section
                color = Common.getColorAccordingToTheme(
                    context,
                    R.attr.textColor
                )
                try {
                    // Unfocus path: the selected state is cleared and the theme colour, looked up
                    // above, is applied below.
                    if (v != null && v.tag == "watch_now") {
                        binding?.button?.isSelected = false
                        tv = binding?.button ?: return
                    } else if (v != null && v.tag == "watch_trailer") {
                        binding?.buttonTrailer?.isSelected = false
                        tv = binding?.buttonTrailer ?: return
                    } else {
                        return
                    }
                } catch (ignored: Exception) {
                    return
                }
            }
            try {
                // Shared final step for both paths. It runs only after tv and color have been set
                // by one of the branches.
                tv.setTextColor(color)
            } catch (ignored: Exception) {
            }
        }
    }
}
