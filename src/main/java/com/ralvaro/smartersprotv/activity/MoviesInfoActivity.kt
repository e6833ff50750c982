/*
 * Shows one movie's detail page, from which it can be played, its trailer opened, its favourite
 * state toggled and its cast and related movies browsed. initialize reads the intent extras, shows
 * a shimmer and asks VodPresenter for info through vodInfo or vodInfoOneStream, chosen by
 * currentAppType. Those callbacks keep the response and, when a TMDB id exists, wait for
 * getMovieImages, which passes it to vodInfoResponse or vodInfoResponseOneStream according to
 * calledFrom. Both fill the views and reach startMovieTitleMarquee, directly or after
 * getCastImages, which ends loading and loads related movies. onKeyDown moves between three
 * sections tracked by screenNumber, and favourites go to the Firebase Realtime Database and
 * AppConst.movieFavouritesList.
 */
package com.ralvaro.smartersprotv.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Fade
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.adapter.CastAndCrewAdapter
import com.ralvaro.smartersprotv.adapter.RelatedMoviesAdapter
import com.ralvaro.smartersprotv.callback.SearchTMDBMoviesCallback
import com.ralvaro.smartersprotv.callback.TMDBCastsCallback
import com.ralvaro.smartersprotv.callback.TMDBGenreCallback
import com.ralvaro.smartersprotv.callback.TMDBMovieImageCallback
import com.ralvaro.smartersprotv.callback.TMDBPersonInfoCallback
import com.ralvaro.smartersprotv.callback.TMDBTrailerCallback
import com.ralvaro.smartersprotv.callback.VODSingleStreamInfoCallback
import com.ralvaro.smartersprotv.callback.VodInfoCallback
import com.ralvaro.smartersprotv.databinding.ActivityMoviesInfoBinding
import com.ralvaro.smartersprotv.interfaces.SearchMoviesInterface
import com.ralvaro.smartersprotv.interfaces.VodInterface
import com.ralvaro.smartersprotv.model.ContinueWatchingMoviesSeriesClass
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.preference.IjkListPreference
import com.ralvaro.smartersprotv.presenter.SearchMoviesPresenter
import com.ralvaro.smartersprotv.presenter.VodPresenter
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.utils.FileMediaDataSource
import com.ralvaro.smartersprotv.utils.MeasureHelper
import com.ralvaro.smartersprotv.utils.SurfaceRenderView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import coil.Coil
import com.ralvaro.smartersprotv.fragment.RecyclerviewSmoothScrollConfig
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import kotlin.jvm.internal.Ref
import coil.ImageLoader
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity is itself the listener for both presenters: VodPresenter reports to the
 * VodInterface methods and SearchMoviesPresenter to the SearchMoviesInterface methods, so every
 * network result comes back as a call on this class.
 */
@Suppress("DEPRECATION")
class MoviesInfoActivity : BaseActivity(), VodInterface, SearchMoviesInterface {

    /**
     * Set to this in onCreate; several methods dereference it with !!, so they must not run before
     * onCreate.
     */
    private var context: Context? = null
    var binding: ActivityMoviesInfoBinding? = null
    /**
     * Holds the VOD response from vodInfo while the logo request is in flight, so getMovieImages
     * or getMovieImagesFailed can pass it on afterwards.
     */
    private var tempVodInfoCallback: VodInfoCallback? = null
    /**
     * Same role as tempVodInfoCallback, for the one-stream response kept by vodInfoOneStream.
     */
    private var tempVodInfoCallbackOneStream: VODSingleStreamInfoCallback? = null
    private var searchMoviesPresenter: SearchMoviesPresenter? = null
    /**
     * True only until the first onResume, which clears it so that first resume is not handled as a
     * return from another screen.
     */
    private var isOnCreateCalled: Boolean = true
    private var vodPresenter: VodPresenter? = null
    /**
     * Empty until the "streamID" extra or the one-stream response fills it; favourite checks,
     * progress lookups and playback all compare against or pass this value.
     */
    private var streamID: String = ""
    private var streamType: String? = null
    private var num: String? = null

    private var cover: String? = null
    private var title: String? = null
    var categoryID: String? = null
    /**
     * A date format field, separate from the df(...) method below; a call with arguments resolves
     * to the method, while df?.format uses this field.
     */
    private var df: DateFormat? = null
    private var elv: String? = null
    private var tmdb_id: String? = null
    private var dt: Date? = null
    private var fr: SimpleDateFormat? = null
    /**
     * Runtime in seconds, taken from durationSec or durationSecs of the response and passed to
     * Common.playWithPlayerVOD; it stays 0 when neither can be read.
     */
    private var duration: Int = 0

    /**
     * Filled only for the one-stream app type and sent with vodInfoOneStream.
     */
    private var oneStreamToken: String = ""
    /**
     * Chooses which VodPresenter request initialize makes and which playback branch the Watch Now
     * click takes.
     */
    private var currentAppType: String = ""


    /**
     * Root reference of the Firebase Realtime Database; it stays null when getInstance throws, and
     * the favourite writes then fail inside their try blocks.
     */
    private var ref: DatabaseReference? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var loginPreferencesSharedPref_billing_p: SharedPreferences? = null
    /**
     * Formatted runtime such as "1h 34m", built in vodInfoResponse.
     */
    private var finalDuration: String = ""
    /**
     * Backdrop URL picked in vodInfoResponse, also handed to CastAndCrewAdapter.
     */
    private var backdropPathFinal: String = ""
    /**
     * Trailer value from the response; an empty value hides the trailer button and makes
     * onTrailerClick show a toast.
     */
    private var youtubeTrailer: String = ""
    private var movieDirector: String = ""
    private var cast: String = ""
    private var releaseDate: String = ""
    private var description: String = ""
    private var channelLayout: String = ""
    private var movieRating: String? = null
    private var videoQualityName: String = ""
    /**
     * Logo file path taken from getMovieImages; when empty, startMovieTitleMarquee shows the text
     * title instead of an image.
     */
    private var tmdbMovieNameFilePathFinal: String = ""
    private var genere: String? = null
    private var containerExtension: String? = null
    /**
     * Set to "player_api" or "one_stream_api" just before getMovieImages is requested;
     * getMovieImages sends every value other than "player_api" to the one-stream path.
     */
    private var calledFrom: String = ""

    private var movieURL: String? = null
    private var isAdult: String? = null

    /**
     * Typed Any because the response width may arrive as Int or Double; vodInfoResponse handles
     * both.
     */
    private var videoWidthCoded: Any? = null
    private var videoWidth: Any? = null

    private var adapterRelatedMovies: RelatedMoviesAdapter? = null
    var layoutManagerRelatedMovies: RecyclerView.LayoutManager? = null

    /**
     * Cloned in initialize from the inflated layout and applied to layout2 to return to the button
     * row.
     */
    private var constraintSetMain: ConstraintSet = ConstraintSet()
    /**
     * Cloned from activity_movies_info_2 and applied when the cast and crew section takes focus.
     */
    private var constraintSetCastAndCrew: ConstraintSet = ConstraintSet()
    /**
     * Cloned from activity_movies_info_3 and applied when the related movies section takes focus.
     */
    private var constraintSetRelatedMovies: ConstraintSet = ConstraintSet()

    /**
     * These strings are filled in initVerificationParams and read only in the Watch Now click
     * handler.
     */
    private var fmw: String? = null
    private var uk: String? = null
    private var ukd: String? = null
    private var una: String? = null
    private var unad: String? = null

    /**
     * Milliseconds a further up or down press is ignored after the last accepted D-pad press; a
     * DOWN accepted at 1000 ms drops a DOWN at 1200 ms (200 < 300) and accepts one at 1350 ms.
     */
    private val DpadPauseTime = 300
    /**
     * Shorter window for left and right; since DPADLastPressTimeVOD is shared by all four
     * directions, a LEFT 100 ms after an accepted DOWN is also dropped (100 < 150).
     */
    private val DpadPauseTimeLeftRight = 150
    private var DPADLastPressTimeVOD: Long = 0

    private var movieTitleHandler: Handler? = null
    /**
     * Heading zoom animations, loaded in initialize from the RTL or LTR resource set according to
     * the selected locale.
     */
    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null
    /**
     * Handed to RelatedMoviesAdapter in fetchRelatedMovies after loadRelatedMovies has run.
     */
    var relatedMoviesList: ArrayList<LiveStreamsDBModel> = ArrayList()
    private var backdropPath = ArrayList<String?>()

    private var serverURL: String = ""
    private var serverProtocol: String = ""
    private var userName: String = ""
    private var password: String = ""
    /**
     * Current section: 0 is the button row with constraintSetMain, 1 the cast and crew list with
     * constraintSetCastAndCrew, 2 the related movies list with constraintSetRelatedMovies.
     */
    private var screenNumber = 0
    /**
     * Starts true and is only ever set to false in the shown code; while true the Watch Now click
     * starts playback.
     */
    private var rq = true

    private var adapterCastAndCrew: com.ralvaro.smartersprotv.adapter.CastAndCrewAdapter? = null
    private var layoutManagerCastAndCrew: RecyclerView.LayoutManager? = null

    private var selectedMovieStreamID: String? = null
    /**
     * Set when the trailer screen is started so onResume can put focus back on the trailer button.
     */
    private var isYoutubeTrailerLaunched = false
    /**
     * False until startMovieTitleMarquee runs; until then the Watch Now click does nothing and
     * onKeyDown consumes every key.
     */
    private var isAllInfoLoaded = false


    /**
     * On the button row the activity finishes; from any other section it returns to the button
     * row. screenNo1_dpadUP only decrements screenNumber, so from section 2 it would leave 1; the
     * explicit reset to 0 keeps the count matching the applied layout.
     */
    private fun backPressed() {
        try {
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
     * Registered in onCreate for ACTION_UPDATE_RECENTLY_PLAYED_MOVIE_INFO; each broadcast
     * refreshes the resume label and progress bar for this movie.
     */
    private val localBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            checkLastPlayedMovieStatusInFirebase()
        }
    }

    /**
     * Compares streamID with every entry of AppConst.movieFavouritesList; one match shows the
     * filled heart with the remove label, while no match or an empty list shows the add icon and
     * label. The status list holds one marker per favourite, so only the presence of "available"
     * matters.
     */
    private fun checkFavoriteStatus() {
        try {

            val statusArray = ArrayList<String>()
            if (AppConst.movieFavouritesList.isNotEmpty()) {
                for (favourite in AppConst.movieFavouritesList) {
                    if (favourite.streamId == streamID) {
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

    /**
     * Waits 150 ms on the main looper, then looks in AppConst.movieRecentList for the first entry
     * whose streamID matches and switches the Watch Now label to resume with that entry's
     * progress. Movies with no entry are left untouched.
     */
    private fun checkLastPlayedMovieStatusInFirebase() {
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                for (recentEntry in AppConst.movieRecentList) {
                    if (recentEntry != null) {
                        if (recentEntry.streamID == streamID) {
                            var elapsedTime: Long = 0
                            var totalDuration: Long = 0
                            if (recentEntry.movieElapsedTime != null) {
                                elapsedTime =
                                    if ((recentEntry.movieElapsedTime == null || !(recentEntry.movieElapsedTime!!.equals(
                                            0L
                                        ))) && recentEntry.movieElapsedTime != null
                                    ) {
                                        recentEntry.movieElapsedTime!!
                                    } else {
                                        0
                                    }
                            }
                            if (recentEntry.movieDuration != null) {
                                totalDuration =
                                    if ((recentEntry.movieDuration == null || !(recentEntry.movieDuration!!.equals(
                                            0L
                                        ))) && recentEntry.movieDuration != null
                                    ) {
                                        recentEntry.movieDuration!!
                                    } else {
                                        0
                                    }
                            }
                            binding?.tvWatchNow?.setText(resources.getString(R.string.small_resume))
                            try {
                                var progress = 0

                                try {
                                    // Without a known duration the watched share cannot be computed
                                    if (totalDuration != 0L) {
                                        // Percent watched, rounded: 1800 s elapsed of 7200 s gives
                                        // 1800 / 7200 * 100 = 25.
                                        progress = Math.round((elapsedTime.toFloat() / totalDuration * 100))
                                    }
                                } catch (e: Exception) {
                                }

                                // A zero percentage hides the bar, but only when it is currently
                                // visible; a hidden bar stays hidden.
                                if (progress != 0) {
                                    binding?.pbButtonRecentWatch?.progress = progress
                                    binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
                                } else if (binding?.pbButtonRecentWatch != null && binding?.pbButtonRecentWatch!!.visibility == View.VISIBLE) {
                                    binding?.pbButtonRecentWatch?.progress = progress
                                    binding?.pbButtonRecentWatch?.visibility = View.GONE
                                }
                            } catch (e: Exception) {}
                            // Only the first matching entry is used.
                            break
                        }
                    }
                }

            } catch (e: Exception) {}
        }, 150)
    }

    /**
     * Runs on the main dispatcher, so view changes are allowed; only the loadRelatedMovies call
     * moves to the IO dispatcher. An empty categoryID hides the related heading and list, and
     * loadRelatedMovies still runs with the flag set to false.
     */
    private fun fetchRelatedMovies() {
        lifecycleScope.launch(Dispatchers.Main) {

            var isRelatedAvailable = false
            if (categoryID!!.isNotEmpty()) {
                isRelatedAvailable = true
            } else {
                binding?.tvRelatedMovies?.visibility = View.GONE
                binding?.rvRelatedMovies?.visibility = View.GONE
            }

            withContext(Dispatchers.IO) {
                // The flag is passed inside a Ref.BooleanRef holder, and the coroutine suspends
                // here until loadRelatedMovies returns.
                loadRelatedMovies(Ref.BooleanRef().apply { element = isRelatedAvailable })
            }

            // The adapter is created only after the IO work finishes, so it is built over
            // relatedMoviesList as loadRelatedMovies left it.
            adapterRelatedMovies = RelatedMoviesAdapter(
                context!!,
                relatedMoviesList,
                loginPreferencesSharedPref,
                lifecycleScope,
            )

            if (binding?.rvRelatedMovies != null) {
                binding?.rvRelatedMovies?.setExtraLayoutSpaceStrategy(RelatedMoviesLayoutSpacing(this@MoviesInfoActivity))

                val offsetInDp = Common.convertPixeltoDp(35, this@MoviesInfoActivity)
                // Aligns the focused item to the list's minimum edge with the computed offset and
                // a 0.45 fraction of the parent size, the same settings getCastImages uses for the
                // cast list.
                val alignment =
                    ParentAlignment(
                        ParentAlignment.Edge.MIN,
                        offsetInDp,
                        0.45f,
                        true,
                        false
                    )
                binding?.rvRelatedMovies?.setParentAlignment(alignment, true)
                val interpolator = LinearInterpolator()
                binding?.rvRelatedMovies?.setSmoothScrollBehavior(
                    RecyclerviewSmoothScrollConfig(
                        interpolator
                    )
                )
                binding?.rvRelatedMovies?.setHasFixedSize(true)
                // Keeps D-pad focus from leaving the list through either end, so section changes
                // go through onKeyDown.
                binding?.rvRelatedMovies?.setFocusOutAllowed(false, false)
                binding?.rvRelatedMovies?.adapter = adapterRelatedMovies
                binding?.rvRelatedMovies?.addOnLayoutCompletedListener(RelatedMoviesLayoutListener(this@MoviesInfoActivity))
            }
        }
    }


    /**
     * On API 33 and above the back gesture is received through OnBackInvokedDispatcher, below that
     * through an OnBackPressedCallback tied to this activity's lifecycle; both call backPressed.
     */
    private fun handleBackPress() {
        if (Build.VERSION.SDK_INT >= 33) { //Use new api if supported
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                backPressed()
            }
        } else { //Use deprecated fallback method
            onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        backPressed()
                    }
                })
        }
    }

    /**
     * Builds two formatters with the same pattern and Locale.US, records in dt the time this
     * screen was set up, and fills fmw, ukd, unad and elv from Common.ukde calls, uk from
     * Common.getApplicationName and una from the package name. It runs last in initialize, and the
     * Watch Now click dereferences fr and dt with !!.
     */
    private fun initVerificationParams() {
        fr = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)

        unad = Common.ukde(MeasureHelper.pnm())

        dt = Date()

        fmw = Common.ukde(SurfaceRenderView.bCBhdXR() + IjkListPreference.mw())
        ukd = Common.ukde(FileMediaDataSource.apn())

        uk = Common.getApplicationName(context)
        una = context?.packageName

        elv = Common.ukde(
            IjkListPreference.pZGV() + IjkListPreference.mv()
        )
    }

    /**
     * Order matters here: constraint sets are cloned before any key press can apply one,
     * loadIntentData fills streamID before the info request, the login preferences are read before
     * vodInfo needs the credentials, and initVerificationParams runs last.
     */
    private fun initialize() {
        if (Common.getNightMode(context)) {
            binding?.tvMovieReleaseDate?.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.movie_info_release_date_txt_color,
                    null
                )
            )
        } else {
            binding?.tvMovieReleaseDate?.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.movie_info_release_date_txt_color_light_theme,
                    null
                )
            )
        }

        AppConst.shouldAnimateFragmentOnResume = false

        // Captures the starting constraints so screenNo1_dpadUP can restore the button row later.
        constraintSetMain.clone(binding?.layout)

        // The two other section layouts are read from layout resources, not inflated; only their
        // constraints are applied to layout2.
        constraintSetCastAndCrew.clone(this, R.layout.activity_movies_info_2)
        constraintSetRelatedMovies.clone(this, R.layout.activity_movies_info_3)

        if (Common.isSelectedLocaleRTL(context)) {
            zoom_in_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_in_4_rtl)
            zoom_out_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_out_4_rtl)
        } else {
            zoom_in_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_in_4)
            zoom_out_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_out_4)
        }

        // One Fade instance serves as both the enter and the exit window transition.
        val fade = Fade()
        window.enterTransition = fade
        window.exitTransition = fade

        // The cast section stays hidden until getCastImages receives at least one cast member.
        hideCastAndCrewSection()

        binding?.tvVideoQualityName?.visibility = View.GONE
        binding?.tvAudioQualityName?.visibility = View.GONE

        binding?.tvMovieGenreTitle?.visibility = View.INVISIBLE
        binding?.tvMovieDirectorTitle?.visibility = View.INVISIBLE

        binding?.clWatchTrailer?.visibility = View.GONE

        binding?.clMovieInfo?.visibility = View.VISIBLE

        binding?.tvMovieName?.visibility = View.GONE

        // The info block is laid out but fully transparent; showMovieInfoWithAnimation fades it in
        // once loading ends.
        binding?.clMovieInfo?.alpha = 0f

        // The shimmer runs until startMovieTitleMarquee stops it.
        binding?.shimmerLayout?.visibility = View.VISIBLE
        binding?.shimmerLayout?.startShimmer()

        loadIntentData()

        // One listener instance serves all three buttons; it tells them apart by their view tags.
        val onFocusChangeListener = OnFocusChangeAccountListener()

        binding?.clWatchNow?.onFocusChangeListener = onFocusChangeListener
        binding?.clWatchTrailer?.onFocusChangeListener = onFocusChangeListener
        binding?.clAddToFav?.onFocusChangeListener = onFocusChangeListener

        loginPreferencesSharedPref = this.getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE,
            Context.MODE_PRIVATE
        )

        loginPreferencesSharedPref_billing_p = this.getSharedPreferences(
            AppConst.LOGIN_PREF_BILLING_P,
            Context.MODE_PRIVATE
        )

        userName = loginPreferencesSharedPref?.getString(
            AppConst.LOGIN_PREF_USERNAME,
            ""
        ) ?: ""
        password = loginPreferencesSharedPref?.getString(
            AppConst.LOGIN_PREF_PASSWORD,
            ""
        ) ?: ""

        serverURL = loginPreferencesSharedPref?.getString(
            AppConst.LOGIN_PREF_SERVER_URL,
            ""
        ) ?: ""
        serverProtocol = loginPreferencesSharedPref?.getString(
            AppConst.LOGIN_PREF_SERVER_PROTOCOL,
            ""
        ) ?: ""

        // Focus starts on Watch Now, the first button of section 0.
        binding?.clWatchNow?.requestFocus()

        vodPresenter = VodPresenter(this, this)
        searchMoviesPresenter = SearchMoviesPresenter(this, this)
        // With an empty streamID no info request is sent; otherwise the request kind depends on
        // the app type, and any other type sends nothing.
        if (streamID.isNotEmpty()) {
            val inSelectedMovieStreamID = streamID
            selectedMovieStreamID = inSelectedMovieStreamID
            if (currentAppType == AppConst.TYPE_API) {
                vodPresenter?.vodInfo(
                    userName, password, Common.parseIntZero(streamID)
                )
            } else if (currentAppType == AppConst.TYPE_ONESTREAM_API) {
                vodPresenter?.vodInfoOneStream(
                    streamID, oneStreamToken
                )
            }
        }

        checkFavoriteStatus()

        updateRecentWatchedProgressBar()

        initVerificationParams()
    }

    /**
     * Each extra is read in its own try block, so one failing extra does not stop the others; an
     * absent extra leaves its field null, or empty for streamID. The cover URL is loaded into the
     * poster as soon as it is read.
     */
    private fun loadIntentData() {
        if (intent != null) {
            // 1. Handle 'cover'
            if (intent.hasExtra("cover")) {
                try {
                    cover = intent.getStringExtra("cover")
                    loadPoster(cover)
                } catch (e: Exception) { }
            }

            // 2. Handle 'title'
            if (intent.hasExtra("title")) {
                try {
                    title = intent.getStringExtra("title")
                    binding?.tvMovieName?.text = title
                } catch (e: Exception) { }
            }

            // 3. Handle 'streamID'
            if (intent.hasExtra("streamID")) {
                try {
                    streamID = intent.getStringExtra("streamID") ?: ""
                } catch (e: Exception) { }
            }

            // 4. Handle 'streamType'
            if (intent.hasExtra("streamType")) {
                try {
                    streamType = intent.getStringExtra("streamType")
                } catch (e: Exception) { }
            }

            // 5. Handle 'containerExtension'
            if (intent.hasExtra("containerExtension")) {
                try {
                    containerExtension = intent.getStringExtra("containerExtension")
                } catch (e: Exception) { }
            }

            // 6. Handle 'categoryID'
            if (intent.hasExtra("categoryID")) {
                try {
                    categoryID = intent.getStringExtra("categoryID")
                } catch (e: Exception) { }
            }

            // 7. Handle 'num'
            if (intent.hasExtra("num")) {
                try {
                    num = intent.getStringExtra("num")
                } catch (e: Exception) { }
            }

            // 8. Handle 'url'
            if (intent.hasExtra("url")) {
                try {
                    movieURL = intent.getStringExtra("url")
                } catch (e: Exception) { }
            }

            // 9. Handle 'tmdbID'
            if (intent.hasExtra("tmdbID")) {
                try {
                    tmdb_id = intent.getStringExtra("tmdbID")
                } catch (e: Exception) { }
            }

            // 10. Handle 'isAdult'
            if (intent.hasExtra("isAdult")) {
                try {
                    isAdult = intent.getStringExtra("isAdult")
                } catch (e: Exception) { }
            }

            // 11. Handle 'genre'
            if (intent.hasExtra("genre")) {
                try {
                    genere = intent.getStringExtra("genre")
                } catch (e: Exception) { }
            }

            // 12. Handle 'movieRating'
            if (intent.hasExtra("movieRating")) {
                try {
                    movieRating = intent.getStringExtra("movieRating")

                    // Rating text: "" or "0" clears the rating and star, a single character such
                    // as "7" becomes "7.0", and longer values such as "7.5" are shown as given
                    // with the yellow star.
                    if (movieRating?.isEmpty()!! || movieRating == "0") {
                        binding?.tvMovieRating?.text = ""
                        binding?.ivFavourite?.setImageDrawable(null)
                    } else {
                        if (movieRating != null && movieRating!!.isNotEmpty() && movieRating!!.length == 1) {
                            movieRating += ".0"
                            binding?.tvMovieRating?.text = movieRating
                            binding?.ivFavourite?.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.favourite_yellow,
                                    null
                                )
                            )
                        } else {
                            binding?.tvMovieRating?.text = movieRating
                            binding?.ivFavourite?.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.favourite_yellow,
                                    null
                                )
                            )
                        }
                    }
                } catch (e: Exception) { }
            }
        }
    }

    /**
     * Loads the poster with Coil using one drawable for placeholder, error and fallback.
     * startPostponedEnterTransition is called on both success and error, so the transition goes
     * ahead whatever the image outcome; allowHardware(false) keeps a software bitmap.
     */
    private fun loadPoster(posterUrl: String?) {
        try {
            binding?.ivMoviePoster?.load(posterUrl) {
                placeholder(R.drawable.bg_poster_loading_failed)
                error(R.drawable.bg_poster_loading_failed)
                fallback(R.drawable.bg_poster_loading_failed)
                scale(Scale.FILL)
                crossfade(750)
                allowHardware(false)
                allowConversionToBitmap(true)
                listener(object : ImageRequest.Listener {
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        super.onError(request, result)
                        try {
                            startPostponedEnterTransition()
                        } catch (_: Exception) {
                        }
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        super.onSuccess(request, result)
                        try {
                            startPostponedEnterTransition()
                        } catch (_: Exception) {
                        }
                    }
                })
            }
        } catch (_: Exception) {
        }
    }

    private fun requestRelatedMoviesFocus() {
        binding?.rvRelatedMovies?.requestFocus()
    }

    /**
     * Animates scaleX from its current value to the target over 300 ms; startMovieTitleMarquee
     * uses it with performScaleYAnimation to zoom the backdrop to 1.1.
     */
    private fun performScaleXAnimation(scaleXSize: Float, view: View) {
        val animator = ObjectAnimator.ofFloat(view, "scaleX", scaleXSize)
        animator.duration = 300
        animator.start()
    }

    private fun performScaleYAnimation(scaleYSize: Float, view: View) {
        val animator = ObjectAnimator.ofFloat(view, "scaleY", scaleYSize)
        animator.duration = 300
        animator.start()
    }

    /**
     * Returns from a list section to the button row: decrements screenNumber, applies
     * constraintSetMain to layout2, blocks focus on both lists and unblocks the three buttons.
     * When the cast list never got an adapter, the related heading zooms out and the cast views
     * stay gone; otherwise the cast heading zooms out. The top shadow fades from 1 to 0 and is set
     * GONE when the animation ends.
     */
    private fun screenNo1_dpadUP() {
        try {
            screenNumber--
            Common.animationCompleteCallback(binding?.layout2)
            constraintSetMain.applyTo(binding?.layout2)

            Common.blockFocus(binding?.rvCastAndCrew)
            Common.blockFocus(binding?.rvRelatedMovies)
            Common.unBlockFocus(binding?.clWatchNow)
            Common.unBlockFocus(binding?.clWatchTrailer)
            Common.unBlockFocus(binding?.clAddToFav)

            val animatorSet = AnimatorSet()
            if (binding?.rvCastAndCrew?.adapter == null) {
                binding?.tvRelatedMovies?.startAnimation(zoom_out_4)
                binding?.rvCastAndCrew?.visibility = View.GONE
                binding?.tvCastAndCrew?.visibility = View.GONE
            } else {
                binding?.tvRelatedMovies?.clearAnimation()
                binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
                binding?.tvCastAndCrew?.setTextColor(
                    Common.getColorAccordingToTheme(
                        this,
                        R.attr.blackAndWhiteText
                    )
                )
            }
            binding?.clWatchNow?.requestFocus()

            animatorSet.playTogether(
                ObjectAnimator.ofFloat(binding?.viewParentTopShadow, "alpha", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 1.0f, 0.7f)
            )
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding?.viewParentTopShadow?.visibility = View.GONE
                }
            })
            animatorSet.duration = 300
            animatorSet.start()
        } catch (_: Exception) {
        }
    }

    /**
     * Moves from related movies back to cast and crew: applies constraintSetCastAndCrew, leaves
     * only the cast list focusable, zooms the cast heading in and the related heading out, then
     * fades in the bottom shadow and raises the cast heading alpha from 0.7 to 1 over 300 ms.
     */
    private fun screenNo2_dpadUP() {
        try {
            screenNumber--
            Common.animationCompleteCallback(binding?.layout2)
            constraintSetCastAndCrew.applyTo(binding?.layout2)

            Common.unBlockFocus(binding?.rvCastAndCrew)
            Common.blockFocus(binding?.clWatchNow)
            Common.blockFocus(binding?.clWatchTrailer)
            Common.blockFocus(binding?.clAddToFav)
            Common.blockFocus(binding?.rvRelatedMovies)

            binding?.tvCastAndCrew?.startAnimation(zoom_in_4)
            binding?.tvCastAndCrew?.setTextColor(
                Common.getColorAccordingToTheme(
                    this,
                    R.attr.blackAndWhiteText
                )
            )
            binding?.tvRelatedMovies?.startAnimation(zoom_out_4)
            binding?.tvRelatedMovies?.setTextColor(
                Common.getColorAccordingToTheme(
                    this,
                    R.attr.blackAndWhiteText
                )
            )

            binding?.rvCastAndCrew?.requestFocus()
            // The shadow must be VISIBLE before its alpha animation, or the fade would not be
            // seen.
            binding?.viewMainShadowBottomUp?.visibility = View.VISIBLE

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(binding?.viewMainShadowBottomUp, "alpha", 0.0f, 1.0f),
                ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 0.7f, 1.0f)
            )
            animatorSet.duration = 300
            animatorSet.start()
        } catch (_: Exception) {
        }
    }

    private fun setupClickListeners() {
        binding?.clWatchNow?.setOnClickListener {
            // Clicks before loading finishes are ignored, so playback never starts with an empty
            // duration or URL.
            if (isAllInfoLoaded) {
                // When this AppConst flag is set, playback also requires Common.getBillingP to
                // return true on the billing preferences; a false result opens
                // APPInPurchaseActivity instead.
                if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
                    val loginModel = Common.getBillingP(loginPreferencesSharedPref_billing_p)
                    // Before the name checks, df counts whole days from cit()'s install time to
                    // dt, both formatted and reparsed through fr. ux() returns 0, so any count of
                    // 0 or more, e.g. 3 days after install, proceeds to compare the names; a parse
                    // failure also yields 0.
                    if (loginModel!!) {
                        // Once the df result reaches ux() and both ukd and unad are present,
                        // playback is allowed only if uk equals ukd or una equals unad. Otherwise
                        // rq is cleared.
                        if (df(
                                fr!!,
                                fr?.format(Date(cit(context!!))),
                                df?.format(dt!!)
                            ) >= ux()
                        ) {
                            if (ukd != null && unad != null) {
                                if (uk == ukd || una == unad) {
                                    //do nothing
                                } else {
                                    rq = false
                                }
                            }
                        }

                        // Nothing shown sets rq back to true, so once it is cleared,
                        // this activity's later clicks skip playback as well.
                        if (rq) {
                            // The Xtream-style type passes an empty URL and the one-stream type
                            // passes movieURL; other app types start nothing.
                            when (currentAppType) {
                                AppConst.TYPE_API -> {
                                    Common.playWithPlayerVOD(
                                        context,
                                        "",
                                        streamID,
                                        streamType,
                                        containerExtension,
                                        num,
                                        title,
                                        "",
                                        duration
                                    )
                                }
                                AppConst.TYPE_ONESTREAM_API -> {
                                    Common.playWithPlayerVOD(
                                        context,
                                        "",
                                        streamID,
                                        streamType,
                                        containerExtension,
                                        num,
                                        title,
                                        movieURL,
                                        duration
                                    )
                                }
                                else -> {}
                            }
                        }
                    } else {
                        startActivity(Intent(context, APPInPurchaseActivity::class.java))
                    }
                } else {
                    // Same day-count and name checks as above, for builds where the AppConst flag
                    // is not set and no billing check is made.
                    if (df(
                            fr!!,
                            fr?.format(Date(cit(context!!))),
                            df?.format(dt!!)
                        ) >= ux()
                    ) {
                        if (ukd != null && unad != null) {
                            if (uk == ukd || una == unad) {
                                //do nothing
                            } else {
                                rq = false
                            }
                        }
                    }

                    if (rq) {
                        when (currentAppType) {
                            AppConst.TYPE_API -> {
                                Common.playWithPlayerVOD(
                                    context,
                                    "",
                                    streamID,
                                    streamType,
                                    containerExtension,
                                    num,
                                    title,
                                    "",
                                    duration
                                )
                            }
                            AppConst.TYPE_ONESTREAM_API -> {
                                Common.playWithPlayerVOD(
                                    context,
                                    "",
                                    streamID,
                                    streamType,
                                    containerExtension,
                                    num,
                                    title,
                                    movieURL,
                                    duration
                                )
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

        // Shared notify flags are set first. The add-or-remove decision then reads the local
        // favourites list, which only the Firebase completion callbacks change, so a second tap
        // before a write finishes is decided on the old list.
        binding?.clAddToFav?.setOnClickListener {
            addRemoveFavoriteButtonClicked(streamID)

            //cross check whether this movie is in the favourites list: remove it from the realtime database if so, add it otherwise

            try {
                val currentFavouriteMoviesList: List<LiveStreamsDBModel> =
                    AppConst.movieFavouritesList
                var isMovieAvailable = ""
                for (favourite in currentFavouriteMoviesList) {
                    if (favourite.streamId == streamID) {
                        //stream is available in fav list
                        isMovieAvailable = "available"
                        break
                    }
                }

                if (isMovieAvailable == "available") {
                    deleteFavoriteFromFirebaseRealtimeDatabase(streamID)
                } else {
                    addFavoriteIntoFirebaseRealtimeDatabase(streamID)
                }
            } catch (_: Exception) {
            }
        }

        binding?.clWatchTrailer?.setOnClickListener {
            onTrailerClick(it)
        }
    }

    /**
     * Starts YouTubePlayerActivity with the trailer value as an extra and marks the launch so
     * onResume can restore focus; an empty trailer only shows a toast.
     */
    private fun onTrailerClick(view: View) {
        if (youtubeTrailer.isNotEmpty()) {
            isYoutubeTrailerLaunched = true
            startActivity(
                Intent(this, YouTubePlayerActivity::class.java).putExtra(
                    AppConst.YOUTUBE_TRAILER, youtubeTrailer
                )
            )
        } else {
            Common.showToast(this, "Unable to Play")
        }
    }

    /**
     * Fades the info block from 0 to 1 over 350 ms, together with the cast list when that list is
     * visible.
     */
    private fun showMovieInfoWithAnimation() {
        if (binding?.rvCastAndCrew != null && binding?.rvCastAndCrew?.visibility == View.VISIBLE) {
            val showMovieInfoAlphaAnim: ObjectAnimator = ObjectAnimator.ofFloat(binding?.clMovieInfo, "alpha", 0f, 1f)
            val showCastCrewAlphaAnim: ObjectAnimator = ObjectAnimator.ofFloat(binding?.rvCastAndCrew, "alpha", 0f, 1f)

            val finalAnimSet = AnimatorSet()
            finalAnimSet.duration = 350L
            finalAnimSet.playTogether(showMovieInfoAlphaAnim, showCastCrewAlphaAnim)
            finalAnimSet.start()
        } else {
            val showInfoAlphaAnim: ObjectAnimator = ObjectAnimator.ofFloat(binding?.clMovieInfo, "alpha", 0f, 1f)
            showInfoAlphaAnim.duration = 350L
            showInfoAlphaAnim.start()
        }
    }

    /**
     * Final step of every load path. It shows either the logo image or the text title, then stops
     * the shimmer, fades the info in, sets isAllInfoLoaded, zooms the backdrop to 1.1 after 350 ms
     * and loads related movies.
     */
    private fun startMovieTitleMarquee() {
        // Without a title image path the plain text title is shown instead
        if (tmdbMovieNameFilePathFinal.isNullOrEmpty()) {
            binding?.sliderMovieTitleImage?.visibility = View.GONE
            binding?.tvMovieName?.visibility = View.VISIBLE

            // The text title is selected after one second, which starts scrolling when its layout
            // uses marquee ellipsizing.
            Handler(Looper.getMainLooper()).postDelayed({
                binding?.tvMovieName?.isSelected = true
            }, 1000)
        } else {
            // The logo path from getMovieImages is appended to the small TMDB image base URL.
            val imageToLoad: String =
                AppConst.TMDB_IMAGE_BASE_URL_SMALL + tmdbMovieNameFilePathFinal

            val sliderMovieTitleImage = binding?.sliderMovieTitleImage
            if (sliderMovieTitleImage != null) {
                val imageLoader: ImageLoader = Coil.imageLoader(sliderMovieTitleImage.context)
                val request: ImageRequest =
                    ImageRequest.Builder(sliderMovieTitleImage.context).data(imageToLoad)
                        .target(sliderMovieTitleImage).scale(
                            Scale.FILL
                        ).crossfade(750).allowHardware(false).allowConversionToBitmap(true).listener(object :
                            ImageRequest.Listener {
                            override fun onCancel(request: ImageRequest) {
                                super.onCancel(request)
                            }

                            // A failed logo load falls back to the text title with the same
                            // delayed selection.
                            override fun onError(request: ImageRequest, result: ErrorResult) {
                                super.onError(request, result)
                                try {
                                    binding?.sliderMovieTitleImage?.visibility = View.GONE
                                    binding?.tvMovieName?.visibility = View.VISIBLE

                                    Handler(Looper.getMainLooper()).postDelayed({
                                        binding?.tvMovieName?.isSelected = true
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
                                    binding?.sliderMovieTitleImage?.visibility = View.VISIBLE
                                } catch (e: Exception) {
                                }
                            }
                        }).build()

                imageLoader.enqueue(request)
            }
        }

        // These steps run whether the logo request is still pending or not; the image appears
        // later through onSuccess.
        binding?.shimmerLayout?.stopShimmer()
        binding?.shimmerLayout?.visibility = View.GONE
        showMovieInfoWithAnimation()
        isAllInfoLoaded = true

        // The backdrop is revealed 350 ms later, as long as the info fade, and then scaled up over
        // 300 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            binding?.ivMovieBackdrop?.visibility = View.VISIBLE

            performScaleXAnimation(1.1f, binding?.ivMovieBackdrop!!)
            performScaleYAnimation(1.1f, binding?.ivMovieBackdrop!!)
        }, 350)

        // Related movies are fetched only after the main info is on screen.
        fetchRelatedMovies()
    }

    // Fills the detail views from the VOD info response.
    private fun vodInfoResponse(vodInfoCallback: VodInfoCallback?, tmdbMovieNameFilePath: String?) {
        // Every field is read in its own try block; a null anywhere in a !! chain throws, is
        // caught, and leaves that field's previous value.
        try {
            // A non-empty logo path replaces the stored one; an empty one keeps it.
            if (!tmdbMovieNameFilePath.isNullOrEmpty()) {
                tmdbMovieNameFilePathFinal = tmdbMovieNameFilePath
            }
            if (vodInfoCallback != null && vodInfoCallback.info != null) {
                try {
                    videoWidth = vodInfoCallback.info!!.video!!.width!!
                } catch (e: Exception) {
                }
                try {
                    videoWidthCoded = vodInfoCallback.info!!.video!!.codedWidth!!
                } catch (e: Exception) {
                }
                var videoWidthFinal: Any? = null
                // Prefers width and falls back to codedWidth, skipping nulls and zeros of either
                // numeric type: width 0 with codedWidth 1920 gives 1920. A Double is truncated to
                // Int before Common.getVideoQualityName; values of any other type leave
                // videoQualityName unchanged.
                if (videoWidth != null && videoWidth != 0 && videoWidth != 0.0) videoWidthFinal =
                    videoWidth else if (videoWidthCoded != null && videoWidthCoded != 0 && videoWidthCoded != 0.0) videoWidthFinal =
                    videoWidthCoded
                if (videoWidthFinal != null) if (videoWidthFinal is Double) {
                    videoQualityName = Common.getVideoQualityName(videoWidthFinal.toInt())
                } else if (videoWidthFinal is Int) {
                    videoQualityName = Common.getVideoQualityName(videoWidthFinal)
                }
                if (videoQualityName.isNotEmpty()) {
                    binding?.tvVideoQualityName?.text = videoQualityName
                    binding?.tvVideoQualityName?.visibility = View.VISIBLE
                } else {
                    binding?.tvVideoQualityName?.visibility = View.GONE
                }
                try {
                    channelLayout = vodInfoCallback.info!!.audio!!.channelLayout!!
                } catch (e: Exception) {
                }

                if (channelLayout.isNotEmpty()) {
                    binding?.tvAudioQualityName?.text = channelLayout
                    binding?.tvAudioQualityName?.visibility = View.VISIBLE
                } else {
                    binding?.tvAudioQualityName?.visibility = View.GONE
                }

                try {
                    duration = vodInfoCallback.info!!.durationSec!!
                } catch (e: Exception) {
                }
                // Duration 5430 s gives hr = 1, remainder 2030 s, 2030 / 60 = 33.8 rounded to 34,
                // so "1h 34m"; 3000 s gives hr = 0 and "50m"; 0 clears the text.
                if (duration == 0) {
                    binding?.tvMovieDuration?.text = ""
                } else {
                    val hr = (duration / 3600f).toInt()
                    val hrRemainder = duration % 3600f
                    val min = (Math.round(hrRemainder / 60f)).toString() + "m"
                    try {
                        finalDuration = if (hr == 0) min else hr.toString() + "h " + min
                    } catch (e: Exception) {
                    }
                    binding?.tvMovieDuration?.text = finalDuration
                }
                // The duration view is made visible even when its text is empty.
                binding?.tvMovieDuration?.visibility = View.VISIBLE
                try {
                    movieDirector = vodInfoCallback.info!!.director!!
                    if (movieDirector.isEmpty()) {
                        binding?.tvMovieDirector?.text = ""
                        binding?.tvMovieDirectorTitle?.visibility = View.INVISIBLE
                    } else {
                        binding?.tvMovieDirector?.text = movieDirector
                        binding?.tvMovieDirectorTitle?.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                }
                try {
                    cast = vodInfoCallback.info!!.cast!!
                } catch (e: Exception) {
                }
                try {
                    releaseDate = vodInfoCallback.info!!.releasedate!!
                    if (releaseDate.isEmpty()) {
                        releaseDate = ""
                        binding?.tvMovieReleaseDate?.text = ""
                    } else {
                        binding?.tvMovieReleaseDate?.text = releaseDate
                    }
                } catch (e: Exception) {
                }
                // The response rating is used only when the intent gave none; "8" becomes "8.0",
                // and "" or "0" clears the rating and star.
                if (movieRating.isNullOrEmpty()) {
                    try {
                        var rate = ""
                        try {
                            rate = vodInfoCallback.info?.rating ?: ""
                        } catch (e: Exception) {
                        }
                        try {
                            if (rate.isNotEmpty() && rate.length == 1) rate = "$rate.0"
                        } catch (e: Exception) {
                        }
                        if (rate.isNotEmpty() && rate != "0") {
                            binding?.tvMovieRating?.text = rate
                            binding?.ivFavourite?.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.favourite_yellow,
                                    null
                                )
                            )
                        } else {
                            binding?.tvMovieRating?.text = ""
                            binding?.ivFavourite?.setImageDrawable(null)
                        }
                    } catch (e: Exception) {
                    }
                }
                try {
                    description = vodInfoCallback.info!!.plot!!
                    if (description.isEmpty()) {
                        description = ""
                        binding?.tvMovieDesc?.text = ""
                    } else {
                        binding?.tvMovieDesc?.text = description
                    }
                } catch (e: Exception) {
                }
                try {
                    // Unlike rating, the response genre always replaces the intent genre, and an
                    // empty value hides the genre heading.
                    genere = vodInfoCallback.info?.genre ?: ""
                    if (genere!!.isEmpty()) {
                        genere = ""
                        binding?.tvMovieGenre?.text = ""
                        binding?.tvMovieGenreTitle?.visibility = View.INVISIBLE
                    } else {
                        binding?.tvMovieGenre?.text = genere
                        binding?.tvMovieGenreTitle?.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                }
                try {
                    // A random backdrop is picked when several exist: with 3 paths nextInt(3)
                    // returns 0, 1 or 2; with none, backdropPathFinal keeps its earlier value.
                    if (vodInfoCallback.info != null && vodInfoCallback.info!!.backdropPath != null) backdropPath =
                        vodInfoCallback.info?.backdropPath as ArrayList<String?>
                    if (backdropPath.size > 0) {
                        val indexBackdrop = Random().nextInt(backdropPath.size)
                        backdropPathFinal = backdropPath[indexBackdrop]!!
                    }
                    binding?.ivMovieBackdrop?.let {
                        it.load(backdropPathFinal) {

                            placeholder(R.drawable.shape_default_theme_color_bg)
                            error(R.drawable.shape_default_theme_color_bg)
                            fallback(R.drawable.shape_default_theme_color_bg)

                            scale(Scale.FILL)
                            allowHardware(false)
                            crossfade(750)
                            allowConversionToBitmap(true)
                            listener(object : ImageRequest.Listener {})
                        }
                    }
                } catch (e: Exception) {
                }

                try {
                    // The trailer button is shown only when this value is non-empty.
                    youtubeTrailer = vodInfoCallback.info!!.youTubeTrailer!!
                } catch (e: Exception) {
                }

                if (youtubeTrailer.isNotEmpty()) binding?.clWatchTrailer?.visibility =
                    View.VISIBLE
                else binding?.clWatchTrailer?.visibility = View.GONE

                try {
                    // A non-null tmdb_id from the response replaces the intent value.
                    if (vodInfoCallback.info!!.tmdb_id != null) tmdb_id =
                        vodInfoCallback.info?.tmdb_id.toString()
                } catch (ignored: Exception) {
                }
                // With an id, cast images are requested and getCastImages later calls
                // startMovieTitleMarquee; without one the cast section is hidden and loading ends
                // here.
                if (tmdb_id != null && !tmdb_id!!.isEmpty()) searchMoviesPresenter?.getCastsImages(
                    tmdb_id
                )
                else {
                    hideCastAndCrewSection()
                    startMovieTitleMarquee()
                }
            } else {
                hideCastAndCrewSection()
                startMovieTitleMarquee()
            }
        } catch (e: Exception) {
            // Any uncaught failure still ends loading, so the shimmer never stays on.
            hideCastAndCrewSection()
            startMovieTitleMarquee()
        }
    }

    /**
     * One-stream variant of vodInfoResponse. Cover, genre, rating, isAdult, categoryID, streamID,
     * title, movieURL and tmdb_id are filled from the response only when the intent left them
     * empty; trailer, plot, cast, director, release date and duration always come from the
     * response. The quality labels are always hidden because this response is not read for them.
     */
    private fun vodInfoResponseOneStream(callback: VODSingleStreamInfoCallback?, tmdbMovieNameFilePath: String?) {
        var image = ""
        if (!(tmdbMovieNameFilePath == null || tmdbMovieNameFilePath.length == 0)) {
            this.tmdbMovieNameFilePathFinal = tmdbMovieNameFilePath
        }
        try {
            if (callback?.info != null) {
                binding?.tvVideoQualityName?.setVisibility(View.GONE)
                binding?.tvAudioQualityName?.setVisibility(View.GONE)
                try {
                    val currentCover = this.cover
                    // The poster is loaded from the response image only when the intent gave no
                    // cover.
                    if (currentCover == null || currentCover.length == 0) {
                        val movieImage = callback.info?.movieImage
                        image = movieImage ?: ""
                        if (image.length > 0) {
                            this.cover = image
                            loadPoster(image)
                        }
                    }
                } catch (e: Exception) {
                }
                try {
                    // The single backdrop field wins; when it is empty the first entry of
                    // backdropPath is used.
                    var movieBackground = callback.info?.backdrop ?: ""
                    if (movieBackground.isEmpty()) {
                        val backdropPath = callback.info?.backdropPath ?: ArrayList()
                        if (backdropPath.isNotEmpty()) {
                            movieBackground = backdropPath[0]
                        }
                    }
                    binding?.ivMovieBackdrop?.let { imageView ->
                        val imageLoader = Coil.imageLoader(imageView.context)
                        val builder = ImageRequest.Builder(imageView.context).data(
                            movieBackground
                        ).target(imageView)
                        builder.placeholder(R.drawable.shape_default_theme_color_bg)
                        builder.error(R.drawable.shape_default_theme_color_bg)
                        builder.fallback(R.drawable.shape_default_theme_color_bg)
                        builder.scale(Scale.FILL)
                        builder.crossfade(750)
                        builder.allowHardware(false)
                        builder.allowConversionToBitmap(true)
                        builder.listener(MovieVodInfoOneStreamCallback())
                        imageLoader.enqueue(builder.build())
                    }
                } catch (e: Exception) {
                }
                try {
                    val trailer = callback.info?.youtubeTrailer ?: ""
                    youtubeTrailer = trailer
                    if (trailer.length > 0) {
                        binding?.clWatchTrailer?.setVisibility(View.VISIBLE)
                    } else {
                        binding?.clWatchTrailer?.setVisibility(View.GONE)
                    }
                } catch (e: Exception) {
                }
                try {
                    val currentGenre = this.genere
                    if (currentGenre == null || currentGenre.length == 0) {
                        val genreValue = callback.info?.genre ?: ""
                        if (genreValue.length > 0) {
                            this.genere = genreValue
                        }
                    }
                    val genreText = this.genere
                    if (genreText == null || genreText.length == 0) {
                        binding?.tvMovieGenre?.setText("")
                        binding?.tvMovieGenreTitle?.setVisibility(View.INVISIBLE)
                    } else {
                        binding?.tvMovieGenre?.setText(this.genere)
                        binding?.tvMovieGenreTitle?.setVisibility(View.VISIBLE)
                    }
                } catch (e: Exception) {
                }
                try {
                    val plotText = callback.info?.plot ?: ""
                    description = plotText
                    if (plotText.length == 0) {
                        binding?.tvMovieDesc?.setText("")
                    } else {
                        binding?.tvMovieDesc?.setText(description)
                    }
                } catch (e: Exception) {
                }
                try {
                    cast = callback.info?.cast ?: ""
                } catch (e: Exception) {
                }
                try {
                    val currentRating = this.movieRating
                    if (currentRating == null || currentRating.length == 0) {
                        var ratingText = callback.info?.rating ?: ""
                        if (ratingText.length > 0 && ratingText.length == 1) {
                            ratingText = "$ratingText.0"
                        }
                        if (ratingText.length <= 0 || ratingText == "0") {
                            binding?.tvMovieRating?.setText("")
                            binding?.ivFavourite?.setImageDrawable(null)
                        } else {
                            binding?.tvMovieRating?.setText(ratingText)
                            binding?.ivFavourite?.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    this.resources, R.drawable.favourite_yellow, null
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                }
                try {
                    val director = callback.info?.director ?: ""
                    if (director.length == 0) {
                        binding?.tvMovieDirector?.setText("")
                        binding?.tvMovieDirectorTitle?.setVisibility(View.INVISIBLE)
                    } else {
                        binding?.tvMovieDirector?.setText(director)
                        binding?.tvMovieDirectorTitle?.setVisibility(View.VISIBLE)
                    }
                } catch (e: Exception) {
                }
                try {
                    val releaseDateText = callback.info?.releaseDate ?: ""
                    if (releaseDateText.length == 0) {
                        binding?.tvMovieReleaseDate?.setText("")
                    } else {
                        binding?.tvMovieReleaseDate?.setText(releaseDateText)
                    }
                } catch (e: Exception) {
                }
                try {
                    val currentAdult = this.isAdult
                    if (currentAdult == null || currentAdult.length == 0) {
                        val adult = callback.info?.isAdult()
                        val adultStr = (adult ?: "").toString()
                        if (adultStr.length > 0) {
                            this.isAdult = adultStr
                        }
                    }
                } catch (e: Exception) {
                }
                try {
                    val currentCategory = this.categoryID
                    if (currentCategory == null || currentCategory.length == 0) {
                        val categories = callback.info?.categories
                        if (categories != null && categories.isNotEmpty()) {
                            // The first category becomes categoryID, which fetchRelatedMovies and
                            // addRemoveFavoriteButtonClicked later read.
                            this.categoryID = callback.info?.categories?.get(0).toString()
                        }
                    }
                } catch (e: Exception) {
                }
                try {
                    if (this.streamID.length == 0) {
                        val streamIdValue = callback.vod?.streamID ?: ""
                        if (streamIdValue.length > 0) {
                            this.streamID = streamIdValue
                        }
                    }
                } catch (e: Exception) {
                }
                try {
                    val currentTitle = this.title
                    if (currentTitle == null || currentTitle.length == 0) {
                        val nameValue = callback.vod?.name ?: ""
                        if (nameValue.length > 0) {
                            this.title = nameValue
                        }
                    }
                } catch (e: Exception) {
                }
                val duration: Int
                var durationText = ""
                try {
                    // durationSecs may be a Number or another value: a Number is truncated with
                    // toInt, anything else goes through toString().toInt(). A null reaches toInt()
                    // as text and throws, which is caught and leaves durationText empty.
                    duration = if (callback.info?.durationSecs != null) {
                        if (callback.info?.durationSecs is Number) {
                            (callback.info?.durationSecs as Number).toInt()
                        } else {
                            callback.info?.durationSecs.toString().toInt()
                        }
                    } else {
                        callback.info?.durationSecs.toString().toInt()
                    }
                    this.duration = duration

                    // Shown as "Xh Ym", or only "Ym" when under an hour
                    durationText = if (this.duration != 0) {
                        // 6300 s gives hours = 1, remainder 2700 s, 2700 / 60 = 45, so "1h 45m".
                        val hours = (duration / 3600.0f).toInt()
                        val minutes = Math.round((duration % 3600.0f) / 60.0f)

                        if (hours == 0) {
                            "${minutes}m"
                        } else {
                            "${hours}h ${minutes}m"
                        }
                    } else {
                        ""
                    }


                } catch (e: Exception) {
                }

                if (durationText.length > 0) {
                    binding?.tvMovieDuration?.setText(durationText)
                } else {
                    binding?.tvMovieDuration?.setText("")
                }
                binding?.tvMovieDuration?.setVisibility(View.VISIBLE)



                // Used only when the intent gave no URL: a non-empty mp4 link is preferred, else a
                // non-empty mkv link.
                var movieLink: String? = ""
                try {
                    val currentUrl = this.movieURL
                    if (currentUrl == null || currentUrl.length == 0) {
                        if (callback.vod?.links != null) {
                            val mp4Link = callback.vod?.links?.mp4
                            if (mp4Link != null && mp4Link.length != 0) {
                                movieLink = callback.vod?.links?.mp4
                            } else {
                                val mkv = callback.vod?.links?.mkv
                                if (mkv != null && mkv.length != 0) {
                                    movieLink = callback.vod?.links?.mkv
                                }
                            }
                        }
                        if (movieLink?.length ?: 0 > 0) {
                            this.movieURL = movieLink
                        }
                    }
                } catch (e: Exception) {
                }
                try {
                    val tmdbID = this.tmdb_id
                    if (tmdbID == null || tmdbID.length == 0) {
                        val info_tmdbID = callback.info?.tmdbID ?: ""
                        if (info_tmdbID.length > 0) {
                            this.tmdb_id = info_tmdbID
                        }
                    }
                } catch (e: Exception) {
                }
                // Returning here skips the final hide-and-finish below, because getCastImages will
                // call startMovieTitleMarquee.
                if (!this.tmdb_id.isNullOrEmpty()) {
                    searchMoviesPresenter?.getCastsImages(this.tmdb_id)
                    return
                }
            }
        } catch (e: Exception) {
            hideCastAndCrewSection()
            startMovieTitleMarquee()
            return
        }
        // Reached when the response or its info is null or no TMDB id was found; the loading state
        // still ends.
        try {
            hideCastAndCrewSection()
            startMovieTitleMarquee()
        } catch (e: Exception) {
            hideCastAndCrewSection()
            startMovieTitleMarquee()
        }
    }

    override fun atStart() {

    }


    // Favorite Movies

    fun addFavoriteIntoFirebaseRealtimeDatabase(streamId: String) {
        // Writes the movie under rootNode / PARENT_PATH_FAV / CHILD_PATH_MOVIES with the current
        // time in seconds as its value, using updateChildren so the other favourites under that
        // node stay as they are. The icon and the local list change only in the completion
        // callback.
        var rootNode:String = ""
        try {
            rootNode = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
            println(rootNode)
        } catch (e: Exception) {

        }
        try {
            ref?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)?.child(AppConst.CHILD_PATH_MOVIES)!!
                .updateChildren(HashMap<String, Any>().apply {
                    // Seconds since the epoch: 1234567 ms becomes 1234.
                    put(streamId, System.currentTimeMillis() / 1000)
                }, object : DatabaseReference.CompletionListener {
                    override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {

                        //changing fav icon on the detail page as well
                        if (streamID == streamId) {
                            // The icon is switched only when the finished write is for the movie
                            // shown on this screen.
                            binding?.ivAddToFav?.setImageResource(R.drawable.add_to_fav_heart)
                            binding?.tvAddToFav?.setText(getString(R.string.remove_fav))
                        }

                        //adding to the AppConst favourites list if it is not there yet
                        var addTheMovie: String = ""
                        // The local list gains the movie when it does not already hold it, and
                        // the related-movies adapter is then notified.
                        run {
                            for (i in 0 until AppConst.movieFavouritesList.size) {
                                if (AppConst.movieFavouritesList.get(i).streamId == streamId) {
                                    addTheMovie = "already_available"
                                    break
                                } else {
                                    addTheMovie = ""
                                }
                            }

                            if (addTheMovie == "") {
                                // The movie's record is read from the local database and appended
                                // only when no favourite with this streamId already exists, so the
                                // list gets no duplicates.
                                AppConst.movieFavouritesList.add(Common.liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(streamId, "movie")!!)
                            }

                            try {
                                // Lets the related movies list redraw the tile for this stream.
                                adapterRelatedMovies?.notifySingleStreamID(streamId)
                            } catch (e: Exception) {

                            }
                        }
                    }
                })
        } catch (e: Exception) {
            println(e)
        }

    }

    /**
     * Marks the movie screens to recheck favourite state, adds streamId to
     * AppConst.moviesStreamIDsToNotify once (the condition is just "not contained"), and records
     * categoryID as the category to notify.
     */
    fun addRemoveFavoriteButtonClicked(streamId: String) {

        AppConst.shouldCheckFavoriteStatusInMovies = true
        AppConst.shouldCheckFavoriteStatusOfMoviesInVODAllActPopUp = "true"
        if (AppConst.moviesStreamIDsToNotify.isEmpty() || !(AppConst.moviesStreamIDsToNotify.contains(
                streamId
            ))
        ) {
            AppConst.moviesStreamIDsToNotify.add(streamId)
        }
        AppConst.moviesCategoryIDToNotify = categoryID!!
    }

    /**
     * Returns the package's first install time in epoch milliseconds, or 0 when the package cannot
     * be found; only the Watch Now day count uses it.
     */
    fun cit(context: Context): Long {
        return try {
            val packageInfo = packageManager.getPackageInfoCompat(context.packageName, 0)
            packageInfo.firstInstallTime // returns Epoch time
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0 // in case of error
        }
    }

    // Removes the movie from the Firebase favourites
    fun deleteFavoriteFromFirebaseRealtimeDatabase(streamId: String) {
        // Deletes the movie's child under the favourites node; on completion it switches the icon
        // back when it is this movie and removes the matching entry from the local list.
        var rootNode:String =""
        try {
            rootNode = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
        } catch (e: Exception) {

        }
        try {
            ref?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)?.child(AppConst.CHILD_PATH_MOVIES)
                ?.child(streamId)!!
                .removeValue(object : DatabaseReference.CompletionListener {
                    override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {

                        //changing fav icon on the detail page as well
                        if (streamID == streamId) {
                            binding?.ivAddToFav?.setImageResource(R.drawable.icon_add_to_fav)
                            binding?.tvAddToFav?.setText(getString(R.string.add_fav))
                        }

                        //removing from the AppConst favourites list
                        if (AppConst.movieFavouritesList.isNotEmpty()) {
                            for (i in 0 until AppConst.movieFavouritesList.size) {
                                if (AppConst.movieFavouritesList.get(i).streamId == streamId) {
                                    // Stops after the first removal, since removing shifts later
                                    // indices and the loop bound was fixed before it started.
                                    AppConst.movieFavouritesList.removeAt(i)
                                    break
                                }
                            }
                        }

                        try {
                            adapterRelatedMovies?.notifySingleStreamID(streamId)
                        } catch (e: Exception) {

                        }
                    }
                })
        } catch (e: Exception) {
            println(e)
        }
    }

    // Number of days between the two dates, 0 if either cannot be parsed
    fun df(format: SimpleDateFormat, startDate: String?, endDate: String?): Long {
        // TimeUnit.DAYS.convert truncates toward zero: 47 hours gives 1 day, and an end before the
        // start gives a negative count.
        return try {
            TimeUnit.DAYS.convert(
                format.parse(endDate!!)!!.time - format.parse(startDate!!)!!.time,
                TimeUnit.MILLISECONDS
            )
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * Shows and configures the cast list when the response holds at least one cast member, hides
     * the section otherwise or on any error, and always ends with startMovieTitleMarquee.
     */
    override fun getCastImages(im: TMDBCastsCallback?) {
        try {
            if (im?.cast != null) {
                if (im.cast!!.size > 0) {
                    binding?.tvCastAndCrew?.setVisibility(View.VISIBLE)
                    binding?.rvCastAndCrew?.setVisibility(View.VISIBLE)
                    // The adapter is created before the null check on rvCastAndCrew.
                    adapterCastAndCrew = CastAndCrewAdapter(im.cast!!, context,true,backdropPathFinal)
                    if (binding?.rvCastAndCrew != null) {
                        binding?.rvCastAndCrew?.setExtraLayoutSpaceStrategy(object :
                            ExtraLayoutSpaceStrategy {
                            // Extra layout space at the start: half the list's width
                            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                                // Lays out extra items before the first visible one over half the
                                // list's width, and none after the last.
                                return binding?.rvCastAndCrew?.width!! / 2
                            }

                            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                                return 0
                            }
                        })

                        val alignmentConfig: ParentAlignment =
                            ParentAlignment(
                                ParentAlignment.Edge.MIN,
                                Common.convertPixeltoDp(35,this),
                                0.45f, true, false
                            )
                        binding?.rvCastAndCrew?.setParentAlignment(
                            alignmentConfig, true
                        )

                        // The LinearInterpolator is used for the smooth scrolling.
                        val interpolator: LinearInterpolator = LinearInterpolator()

                        binding?.rvCastAndCrew?.setSmoothScrollBehavior(object :
                            DpadRecyclerView.SmoothScrollByBehavior {
                            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                                // UNDEFINED_DURATION lets RecyclerView compute the scroll duration
                                // from the distance, while the interpolator stays linear.
                                return RecyclerView.UNDEFINED_DURATION
                            }

                            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                                return interpolator
                            }
                        })

                        binding?.rvCastAndCrew?.setHasFixedSize(true)
                        binding?.rvCastAndCrew?.setFocusOutAllowed(false,false)
                        binding?.rvCastAndCrew?.setAdapter(adapterCastAndCrew)

                        binding?.rvCastAndCrew?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                            override fun onLayoutCompleted(state: RecyclerView.State) {
                                // Stores the list's layout manager after each completed layout.
                                layoutManagerCastAndCrew = binding?.rvCastAndCrew?.layoutManager
                            }
                        })
                    }
                } else {
                    hideCastAndCrewSection()
                }
            } else {
                hideCastAndCrewSection()
            }
        } catch (e: Exception) {
            hideCastAndCrewSection()
        }
        startMovieTitleMarquee()
    }

    override fun getCasts(im: TMDBCastsCallback?) {

    }

    override fun getGenre(im: TMDBGenreCallback?) {

    }

    /**
     * Resumes the info flow after a logo search: a non-empty logo list supplies the first logo's
     * path, an empty list or an error supplies "", and calledFrom picks the API-type or one-stream
     * handler for the kept response.
     */
    override fun getMovieImages(im: TMDBMovieImageCallback?) {
        try {
            if (im != null && im.logos != null && !im.logos.isEmpty()) {
                // The size can never be below 0, so this always takes the first logo's file path.
                // A null path becomes the string "null".
                val logoPath: String =
                    if (im != null && (im.logos?.size ?: 0) < 0) "" else im.logos?.get(0)?.filePath.toString()
                if (calledFrom=="player_api")
                    vodInfoResponse(tempVodInfoCallback,logoPath)
                else
                    vodInfoResponseOneStream(tempVodInfoCallbackOneStream,logoPath)
            } else {
                if (calledFrom=="player_api")
                    vodInfoResponse(tempVodInfoCallback,"")
                else
                    vodInfoResponseOneStream(tempVodInfoCallbackOneStream,"")
            }
        } catch (e: Exception) {
            if (calledFrom=="player_api")
                vodInfoResponse(tempVodInfoCallback,"")
            else
                vodInfoResponseOneStream(tempVodInfoCallbackOneStream,"")
        }
    }

    /**
     * A failed logo search still continues the load with the kept response and no logo path.
     */
    override fun getMovieImagesFailed() {
        if (calledFrom=="player_api")
            vodInfoResponse(tempVodInfoCallback,"")
        else
            vodInfoResponseOneStream(tempVodInfoCallbackOneStream,"")
    }

    override fun getMovieInfo(im: SearchTMDBMoviesCallback?) {

    }

    /**
     * Gets package info with backward and forward compatibility.
     * Handles breaking changes in Android 13(API 33)+.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(
        packageName: String,
        flags: Int
    ): PackageInfo {
        // The flags are widened to Long because PackageInfoFlags.of takes a Long.
        return if (Build.VERSION.SDK_INT >= 33) {
            // Android 13+ (API 33)
            this.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            // Android 12 or below
            @Suppress("DEPRECATION")
            this.getPackageInfo(packageName, flags)
        }
    }

    /**
     * The binding must be set before initialize, which fills views through it; the app type is
     * read before initialize because it chooses the info request, and defaults to TYPE_API when
     * Common returns null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoviesInfoBinding.inflate(layoutInflater)
        val view = binding?.root
        setContentView(view)

        context = this
        isOnCreateCalled = true
        movieTitleHandler = Handler(Looper.getMainLooper())
        try {
            val firebaseDatabase = FirebaseDatabase.getInstance()
            ref = firebaseDatabase.reference
        } catch (e: Exception) {
        }
        currentAppType = com.ralvaro.smartersprotv.utils.Common.getCurrentAPPType(this)?:AppConst.TYPE_API
        // oneStreamToken stays empty for every other app type.
        if (currentAppType == AppConst.TYPE_ONESTREAM_API) {
            oneStreamToken = com.ralvaro.smartersprotv.utils.Common.getOneStreamToken(this)
        }

        initialize()
        setupClickListeners()
        handleBackPress()

        // Registered only after initialize() has run, until the screen is destroyed.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(localBroadcastReceiver, IntentFilter(AppConst.ACTION_UPDATE_RECENTLY_PLAYED_MOVIE_INFO))
    }

    override fun onDestroy() {
        try {
            // Wrapped in try because unregisterReceiver throws if the receiver was never
            // registered, as when onCreate failed early.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localBroadcastReceiver)
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun onFinish() {
        // no-op
    }

    /**
     * A failed search request still ends the loading state with no cast section.
     */
    override fun onFailed(error: String?) {
        hideCastAndCrewSection()
        startMovieTitleMarquee()
    }

    override fun getPerson(callback: TMDBPersonInfoCallback?) {
        // no-op
    }

    override fun getTrailer(callback: TMDBTrailerCallback?) {
        // no-op
    }

    /**
     * Used whenever there is no cast to show; screenNo1_dpadUP and onKeyDown then skip the cast
     * section.
     */
    fun hideCastAndCrewSection() {
        binding?.tvCastAndCrew?.visibility = View.GONE
        binding?.rvCastAndCrew?.visibility = View.GONE
    }

    /**
     * Hides the dim shadow view that showShadowBehindDialog reveals.
     */
    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

    /**
     * Until loading ends every key is consumed. After that, DOWN and UP move between sections and
     * LEFT and RIGHT move focus between the three buttons on the row, each direction throttled by
     * its pause window.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        if (isAllInfoLoaded.not()) {
            return true
        } else {
            when (keyCode) {
                // With the cast list visible, DOWN goes 0 to 1 and 1 to 2; without it, DOWN jumps
                // from 0 straight to 2. In section 2 the key falls through to the default
                // handling.
                KeyEvent.KEYCODE_DPAD_DOWN -> {

                    // if sync time dpad then cancel down event also
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime){
                        return true
                    }

                    DPADLastPressTimeVOD=System.currentTimeMillis()


                    if (binding?.rvCastAndCrew?.visibility == View.VISIBLE) {
                        if (screenNumber == 0) {
                            screenNumber += 1
                            Common.animationCompleteCallback(binding?.layout2)
                            constraintSetCastAndCrew.applyTo(binding?.layout2)
                            Common.unBlockFocus(binding?.rvCastAndCrew)
                            Common.blockFocus(binding?.clWatchNow)
                            Common.blockFocus(binding?.clWatchTrailer)
                            Common.blockFocus(binding?.clAddToFav)
                            binding?.tvCastAndCrew?.startAnimation(zoom_in_4)
                            binding?.tvCastAndCrew?.setTextColor(
                                Common.getColorAccordingToTheme(
                                    this,
                                    R.attr.blackAndWhiteText
                                )
                            )
                            binding?.rvCastAndCrew?.requestFocus()
                            // The top shadow is made visible before its fade from 0 to 1.
                            binding?.viewParentTopShadow?.visibility = View.VISIBLE
                            val set = AnimatorSet()
                            set.playTogether(
                                ObjectAnimator.ofFloat(
                                    binding?.viewParentTopShadow, "alpha", 0f, 1f
                                ),
                                ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 0.7f, 1f)
                            )
                            set.duration = 300
                            set.start()
                        } else if (screenNumber == 1) {
                            screenNumber += 1
                            Common.animationCompleteCallback(binding?.layout2)
                            constraintSetRelatedMovies.applyTo(binding?.layout2)
                            Common.blockFocus(binding?.rvCastAndCrew)
                            Common.blockFocus(binding?.clWatchNow)
                            Common.blockFocus(binding?.clWatchTrailer)
                            Common.blockFocus(binding?.clAddToFav)
                            Common.unBlockFocus(binding?.rvRelatedMovies)
                            binding?.tvRelatedMovies?.startAnimation(zoom_in_4)
                            binding?.tvRelatedMovies?.setTextColor(
                                Common.getColorAccordingToTheme(
                                    this,
                                    R.attr.blackAndWhiteText
                                )
                            )
                            binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
                            binding?.tvCastAndCrew?.setTextColor(
                                Common.getColorAccordingToTheme(
                                    this,
                                    R.attr.blackAndWhiteText
                                )
                            )
                            binding?.rvRelatedMovies?.requestFocus()
                            val set = AnimatorSet()
                            set.playTogether(
                                ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 0.7f, 1f)
                            )
                            set.duration = 300
                            set.start()
                        } else {
                            return super.onKeyDown(keyCode, event)
                        }
                    } else if (screenNumber == 0) {
                        // No cast section, so the related movies section is entered directly and
                        // the cast heading is made transparent.
                        screenNumber = 2
                        Common.animationCompleteCallback(binding?.layout2)
                        constraintSetRelatedMovies.applyTo(binding?.layout2)
                        Common.blockFocus(binding?.rvCastAndCrew)
                        Common.blockFocus(binding?.clWatchNow)
                        Common.blockFocus(binding?.clWatchTrailer)
                        Common.blockFocus(binding?.clAddToFav)
                        Common.unBlockFocus(binding?.rvRelatedMovies)
                        binding?.tvRelatedMovies?.startAnimation(zoom_in_4)
                        binding?.tvRelatedMovies?.setTextColor(
                            Common.getColorAccordingToTheme(
                                this,
                                R.attr.blackAndWhiteText
                            )
                        )
                        binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
                        binding?.tvCastAndCrew?.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.transparent,
                                null
                            )
                        )
                        binding?.rvRelatedMovies?.requestFocus()
                        val set = AnimatorSet()
                        set.playTogether(
                            ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 0.7f, 1f)
                        )
                        set.duration = 300
                        set.start()
                    } else {
                        return super.onKeyDown(keyCode, event)
                    }
                    return true
                }

                // UP from 1 returns to the button row. From 2 it returns to the cast section when
                // the cast list has an adapter; otherwise screenNumber is set to 1 so
                // screenNo1_dpadUP's decrement lands on 0.
                KeyEvent.KEYCODE_DPAD_UP -> {

                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime){
                        return true
                    }

                    DPADLastPressTimeVOD=System.currentTimeMillis()

                    if (screenNumber == 1) {
                        screenNo1_dpadUP()
                    } else if (screenNumber == 2) {
                        if (binding?.rvCastAndCrew?.adapter != null) {
                            screenNo2_dpadUP()
                        } else {
                            screenNumber = 1
                            screenNo1_dpadUP()
                        }
                    } else {
                        return super.onKeyDown(keyCode, event)
                    }
                    return true
                }

                // Only on the button row is focus moved by hand; in LTR, Add to Favourites goes to
                // the trailer button when visible, else Watch Now, and the trailer button goes to
                // Watch Now, while in RTL the order is mirrored. Watch Now in LTR stays put, and
                // the key is still consumed.
                KeyEvent.KEYCODE_DPAD_LEFT -> {

                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight){
                        return true
                    }

                    DPADLastPressTimeVOD=System.currentTimeMillis()

                    if (screenNumber == 0) {
                        Common.blockFocus(binding?.rvCastAndCrew)
                        Common.unBlockFocus(binding?.clWatchNow)
                        Common.unBlockFocus(binding?.clWatchTrailer)
                        Common.unBlockFocus(binding?.clAddToFav)
                        if (currentFocus?.id == R.id.cl_add_to_fav) {
                            if (!Common.isSelectedLocaleRTL(context)) {
                                if (binding?.clWatchTrailer?.visibility == View.VISIBLE) {
                                    binding?.clWatchTrailer?.requestFocus()
                                } else if (binding?.clWatchNow?.visibility == View.VISIBLE) {
                                    binding?.clWatchNow?.requestFocus()
                                }
                            }
                        } else if (currentFocus?.id == R.id.cl_watch_trailer) {
                            if (Common.isSelectedLocaleRTL(context)) {
                                if (binding?.clAddToFav?.visibility == View.VISIBLE) {
                                    binding?.clAddToFav?.requestFocus()
                                }
                            } else {
                                if (binding?.clWatchNow?.visibility == View.VISIBLE) {
                                    binding?.clWatchNow?.requestFocus()
                                }
                            }
                        } else if (currentFocus?.id == R.id.cl_watch_now) {
                            if (Common.isSelectedLocaleRTL(context)) {
                                if (binding?.clWatchTrailer?.visibility == View.VISIBLE) {
                                    binding?.clWatchTrailer?.requestFocus()
                                } else if (binding?.clAddToFav?.visibility == View.VISIBLE) {
                                    binding?.clAddToFav?.requestFocus()
                                }
                            }
                        } else return super.onKeyDown(keyCode, event)
                    } else return super.onKeyDown(keyCode, event)

                    return true
                }

                // Mirror of LEFT: in LTR Watch Now goes to the trailer button or, when it is
                // hidden, Add to Favourites, and the trailer button goes to Add to Favourites; in
                // RTL the order reverses.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {

                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight){
                        return true
                    }

                   DPADLastPressTimeVOD=System.currentTimeMillis()

                    if (screenNumber == 0) {
                        Common.blockFocus(binding?.rvCastAndCrew)
                        Common.unBlockFocus(binding?.clWatchNow)
                        Common.unBlockFocus(binding?.clWatchTrailer)
                        Common.unBlockFocus(binding?.clAddToFav)
                        if (currentFocus?.id == R.id.cl_watch_now) {
                            if (!Common.isSelectedLocaleRTL(context)) {
                                if (binding?.clWatchTrailer?.visibility == View.VISIBLE) {
                                    binding?.clWatchTrailer?.requestFocus()
                                } else if (binding?.clAddToFav?.visibility == View.VISIBLE) {
                                    binding?.clAddToFav?.requestFocus()
                                }
                            }
                        } else if (currentFocus?.id == R.id.cl_watch_trailer) {
                            if (Common.isSelectedLocaleRTL(context)) {
                                if (binding?.clWatchNow?.visibility == View.VISIBLE) {
                                    binding?.clWatchNow?.requestFocus()
                                }
                            } else {
                                if (binding?.clAddToFav?.visibility == View.VISIBLE) {
                                    binding?.clAddToFav?.requestFocus()
                                }
                            }
                        } else if (currentFocus?.id == R.id.cl_add_to_fav) {
                            if (Common.isSelectedLocaleRTL(context)) {
                                if (binding?.clWatchTrailer?.visibility == View.VISIBLE) {
                                    binding?.clWatchTrailer?.requestFocus()
                                } else if (binding?.clWatchNow?.visibility == View.VISIBLE) {
                                    binding?.clWatchNow?.requestFocus()
                                }
                            }
                        } else return super.onKeyDown(keyCode, event)
                    } else return super.onKeyDown(keyCode, event)

                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * The first resume after onCreate only clears the flag. Returning from the trailer refocuses
     * the trailer button; any other return while a list section is active refreshes the related
     * movies adapter. Analytics is logged on every resume.
     */
    override fun onResume() {
        super.onResume()
        Common.logFirebaseAnalytics("Movies Info Screen", "MoviesInfoActivity")
        if (isOnCreateCalled) {
            isOnCreateCalled = false
        } else if (isYoutubeTrailerLaunched) {
            isYoutubeTrailerLaunched = false
            binding?.clWatchTrailer?.requestFocus()
        } else {
            if (screenNumber != 0) {
                if (binding?.rvRelatedMovies?.adapter != null) {
                    if (adapterRelatedMovies != null) {
                        if ((adapterRelatedMovies?.itemCount ?: 0) > 0) {
                            adapterRelatedMovies?.notifyDataSetChanged()
                            // Bring the previously selected related movie back into view and focus
                            binding?.rvRelatedMovies?.postDelayed({
                                binding?.rvRelatedMovies?.layoutManager?.scrollToPosition(screenNumber)

                                (binding?.rvRelatedMovies?.findViewHolderForAdapterPosition(
                                    screenNumber
                                )?.itemView)?.requestFocus()
                            }, 250)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reveals the dim shadow view; hideShadowBehindDialog hides it again.
     */
    fun showShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }

    /**
     * Focus listener shared by the three buttons and told apart by view tag: gaining focus scales
     * to 1.12, whitens the text and, for Watch Now and trailer, the icon; losing focus scales back
     * to 1 and applies the theme's textColor. The favourite icon is never tinted, so its drawable
     * keeps its own colours.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {

        private fun performScaleXAnimation(value: Float, view: View?) {
            val animator: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", value)
            animator.duration = 300
            animator.start()
        }

        private fun performScaleYAnimation(value: Float, view: View?) {
            val animator: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", value)
            animator.duration = 300
            animator.start()
        }

        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (hasFocus) {
                performScaleXAnimation(1.12f, view)
                performScaleYAnimation(1.12f, view)

                if (view?.tag == "cl_watch_now") {
                    binding?.ivWatchNow?.setColorFilter(
                        ResourcesCompat.getColor(resources, R.color.white, null),
                        PorterDuff.Mode.SRC_IN
                    )

                    binding?.tvWatchNow?.isSelected = true
                    binding?.tvWatchNow?.setTextColor(
                        ResourcesCompat.getColor(
                            binding?.tvWatchNow!!.resources,
                            R.color.white,
                            null
                        )
                    )
                } else if (view?.tag == "cl_watch_trailer") {
                    binding?.ivWatchTrailer?.setColorFilter(
                        ResourcesCompat.getColor(resources, R.color.white, null),
                        PorterDuff.Mode.SRC_IN
                    )

                    binding?.tvWatchTrailer?.isSelected = true
                    binding?.tvWatchTrailer?.setTextColor(
                        ResourcesCompat.getColor(
                            binding?.tvWatchTrailer!!.resources,
                            R.color.white,
                            null
                        )
                    )
                } else if (view?.tag == "cl_add_to_fav") {
                    binding?.tvAddToFav?.isSelected = true
                    binding?.tvAddToFav?.setTextColor(
                        ResourcesCompat.getColor(
                            binding?.tvAddToFav!!.resources,
                            R.color.white,
                            null
                        )
                    )
                }
            } else {
                // The theme colour is resolved on each focus loss, so a theme change takes effect
                // on the next change.
                val color: Int = Common.getColorAccordingToTheme(context, R.attr.textColor)

                performScaleXAnimation(1f, view)
                performScaleYAnimation(1f, view)

                if (view?.tag == "cl_watch_now") {
                    binding?.tvWatchNow?.isSelected = false
                    binding?.tvWatchNow?.setTextColor(color)

                    binding?.ivWatchNow?.setColorFilter(color)
                } else if (view?.tag == "cl_watch_trailer") {
                    binding?.tvWatchTrailer?.isSelected = false
                    binding?.tvWatchTrailer?.setTextColor(color)

                    binding?.ivWatchTrailer?.setColorFilter(color)
                } else if (view?.tag == "cl_add_to_fav") {
                    binding?.tvAddToFav?.isSelected = false
                    binding?.tvAddToFav?.setTextColor(color)
                }
            }
        }
    }

    /**
     * Reads the first AppConst.movieRecentList entry for this stream: with one, Watch Now reads
     * resume and the bar shows the percentage; without one, Watch Now is restored and the bar
     * hidden.
     */
    fun updateRecentWatchedProgressBar() {
        val selectedWatchList = ArrayList<ContinueWatchingMoviesSeriesClass>()

        for (item in AppConst.movieRecentList) {
            if (item.streamID == streamID) {
                selectedWatchList.add(item)

                break
            }
        }

        if (selectedWatchList.size > 0) {
            binding?.tvWatchNow?.text = resources.getString(R.string.small_resume)
            val elapsedTime = selectedWatchList[0].movieElapsedTime.toString()
            val duration = selectedWatchList[0].movieDuration.toString()
            var totalProgress: Int

            try {
                // Both values go through toString and toFloat: 3000 elapsed of 6000 gives 50; a
                // null value becomes text that cannot be parsed, so progress falls back to 0.
                totalProgress = Math.round((elapsedTime.toFloat() / duration.toFloat()) * 100)
            } catch (e: Exception) {
                totalProgress = 0
            }

            if (totalProgress != 0) {
                binding?.pbButtonRecentWatch?.progress = totalProgress
                binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
            } else {
                // A zero result leaves an already hidden bar alone and hides a visible one.
                if (binding?.pbButtonRecentWatch?.visibility != View.VISIBLE) {
                    return
                }

                binding?.pbButtonRecentWatch?.progress = totalProgress
                binding?.pbButtonRecentWatch?.visibility = View.GONE
            }
        } else {
            binding?.tvWatchNow?.text = resources.getString(R.string.watch_now)

            if (binding?.pbButtonRecentWatch == null) {
                return
            }

            binding?.pbButtonRecentWatch?.visibility = View.GONE
        }
    }

    /**
     * Threshold for the day count in the Watch Now click; a constant 0.
     */
    fun ux(): Int {
        return 0
    }

    /**
     * Keeps the response, and when its info has a tmdb_id, records "player_api" and asks for logo
     * images so getMovieImages can continue; otherwise it fills the views at once with no logo
     * path.
     */
    override fun vodInfo(data: VodInfoCallback?) {
        tempVodInfoCallback = data

        val tmdbID = try {
            if (data?.info != null) {
                data.info?.tmdb_id.toString()
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }

        if (tmdbID?.isNotEmpty() == true) {
            if (searchMoviesPresenter != null) {
                calledFrom = "player_api"
                searchMoviesPresenter?.getMovieImages(tmdbID)
            }
        } else {
            vodInfoResponse(data, "")
        }
    }

    /**
     * An info request failure still stops the shimmer and marks loading done, with no cast
     * section.
     */
    override fun vodInfoError(error: String?) {
        hideCastAndCrewSection()
        startMovieTitleMarquee()
    }

    /**
     * One-stream counterpart of vodInfo: keeps the response, records "one_stream_api" before the
     * logo search, or fills the views directly when there is no tmdbID.
     */
    override fun vodInfoOneStream(data: VODSingleStreamInfoCallback?) {
        tempVodInfoCallbackOneStream = data

        val tmdbID = try {
            if (data?.info != null) {
                data.info?.tmdbID.toString()
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }

        if (tmdbID?.isNotEmpty() == true) {
            if (searchMoviesPresenter != null) {
                calledFrom = "one_stream_api"
                searchMoviesPresenter?.getMovieImages(tmdbID)
            }
        } else {
            vodInfoResponseOneStream(data, "")
        }
    }

    /**
     * Same ending as vodInfoError, for the one-stream request.
     */
    override fun vodInfoErrorOneStream(error: String?) {
        hideCastAndCrewSection()
        startMovieTitleMarquee()
    }
}
