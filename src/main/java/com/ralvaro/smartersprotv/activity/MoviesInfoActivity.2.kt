package com.ralvaro.smartersprotv.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.transition.Fade
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.databinding.ActivityMoviesInfoBinding
import com.ralvaro.smartersprotv.interfaces.SearchMoviesInterface
import com.ralvaro.smartersprotv.interfaces.VodInterface
import com.ralvaro.smartersprotv.preference.IjkListPreference
import com.ralvaro.smartersprotv.presenter.SearchMoviesPresenter
import com.ralvaro.smartersprotv.presenter.VodPresenter
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.utils.FileMediaDataSource
import com.ralvaro.smartersprotv.utils.MeasureHelper
import com.ralvaro.smartersprotv.utils.SurfaceRenderView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MoviesInfoActivity : BaseActivity(), VodInterface, SearchMoviesInterface {

    private var vodPresenter: VodPresenter? = null
    var binding: ActivityMoviesInfoBinding? = null
    private var streamID = ""
    private var selectedMovieStreamID: String? = null
    var categoryID: String? = null
    private var containerExtension: String? = null
    private var context: Context? = null
    private var constraintSetMain: ConstraintSet = ConstraintSet()
    private var constraintSetCastAndCrew: ConstraintSet = ConstraintSet()
    private var constraintSetRelatedMovies: ConstraintSet = ConstraintSet()
    private var searchMoviesPresenter: SearchMoviesPresenter? = null

    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var loginPreferencesSharedPref_billing_p: SharedPreferences? = null

    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null

    private var userName = ""
    private var password = ""
    private var serverProtocol = ""
    private var serverURL = ""

    private var currentAppType = ""
    private var oneStreamToken = ""

    private var title: String? = null
    private var cover: String? = null

    private var streamType: String? = null

    private var num: String? = null
    private var movieURL: String? = null

    private var tmdb_id: String? = null
    private var genere: String? = null

    private var movieRating: String? = null
    private var isAdult: String? = null

    private var uk: String? = null
    private var una: String? = null

    private var fr: SimpleDateFormat? = null

    private var df: DateFormat? = null

    private var dt: Date? = null

    private var ukd: String? = null

    private var fmw: String? = null

    private var unad: String? = null
    private var elv: String? = null

    /**
     * Routes system back to backPressed(). API 33+ uses OnBackInvokedDispatcher; older versions
     * use the AndroidX dispatcher, which is bound to this activity's lifecycle.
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
     * Both date formats use a fixed pattern with Locale.US, so output does not change with the
     * device locale.
     */
    private fun initVerificationParams() {
        fr = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)

        unad = Common.ukde(MeasureHelper.pnm())

        dt = Date()

        fmw = Common.ukde(SurfaceRenderView.bCBhdXR() + IjkListPreference.mw())
        ukd = Common.ukde(FileMediaDataSource.apn())

        // These two values come from the running app, not from constants.
        uk = Common.getApplicationName(context)
        una = context?.packageName

        elv = Common.ukde(
            IjkListPreference.pZGV() + IjkListPreference.mv()
        )
    }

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

        // Captures the current layout as the base ConstraintSet. It needs binding to be inflated,
        // so it cannot run before the view is set.
        constraintSetMain.clone(binding?.layout)

        // These sets are loaded from alternate layout files only to borrow their constraints. They
        // can later be applied to the same root to switch sections.
        constraintSetCastAndCrew.clone(this, R.layout.activity_movies_info_2)
        constraintSetRelatedMovies.clone(this, R.layout.activity_movies_info_3)

        // Right-to-left locales use mirrored zoom animations so the effect runs in the reading
        // direction.
        if (Common.isSelectedLocaleRTL(context)) {
            zoom_in_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_in_4_rtl)
            zoom_out_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_out_4_rtl)
        } else {
            zoom_in_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_in_4)
            zoom_out_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_out_4)
        }

        // The same Fade instance is used for both enter and exit, so the activity fades in and out
        // in the same way.
        val fade = Fade()
        window.enterTransition = fade
        window.exitTransition = fade

        // Cast and crew stay hidden until movie details are available.
        hideCastAndCrewSection()

        binding?.tvVideoQualityName?.visibility = View.GONE
        binding?.tvAudioQualityName?.visibility = View.GONE

        // INVISIBLE rather than GONE keeps the space these titles take, so the layout does not
        // shift when they appear.
        binding?.tvMovieGenreTitle?.visibility = View.INVISIBLE
        binding?.tvMovieDirectorTitle?.visibility = View.INVISIBLE

        binding?.clWatchTrailer?.visibility = View.GONE

        binding?.clMovieInfo?.visibility = View.VISIBLE

        binding?.tvMovieName?.visibility = View.GONE

        // The info block is laid out but fully transparent while the shimmer placeholder shows.
        binding?.clMovieInfo?.alpha = 0f

        binding?.shimmerLayout?.visibility = View.VISIBLE
        binding?.shimmerLayout?.startShimmer()

        // Must run before the streamID check below, which reads the streamID loaded here from the
        // intent.
        loadIntentData()

        // One shared listener handles focus changes for all three action buttons.
        val onFocusChangeListener = OnFocusChangeAccountListener()

        binding?.clWatchNow?.onFocusChangeListener = onFocusChangeListener
        binding?.clWatchTrailer?.onFocusChangeListener = onFocusChangeListener
        binding?.clAddToFav?.onFocusChangeListener = onFocusChangeListener

        // Login values are read after loadIntentData(), so nothing in the intent handling can
        // depend on them.
        loginPreferencesSharedPref = this.getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE,
            Context.MODE_PRIVATE
        )

        loginPreferencesSharedPref_billing_p = this.getSharedPreferences(
            AppConst.LOGIN_PREF_BILLING_P,
            Context.MODE_PRIVATE
        )

        // Missing preference values fall back to "", never to null.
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

        // Gives "Watch Now" the initial focus for remote/D-pad navigation.
        binding?.clWatchNow?.requestFocus()

        vodPresenter = VodPresenter(this, this)
        searchMoviesPresenter = SearchMoviesPresenter(this, this)
        // With no stream ID, no info request is made and the screen stays in its shimmer state.
        if (streamID.isNotEmpty()) {
            val inSelectedMovieStreamID = streamID
            selectedMovieStreamID = inSelectedMovieStreamID
            // Only these two app types trigger an info request; any other value of currentAppType
            // sends none.
            if (currentAppType == AppConst.TYPE_API) {
                // The classic API takes the stream ID as an int, while the OneStream call below
                // takes the raw string plus a token.
                vodPresenter?.vodInfo(
                    userName, password, Common.parseIntZero(streamID)
                )
            } else if (currentAppType == AppConst.TYPE_ONESTREAM_API) {
                vodPresenter?.vodInfoOneStream(
                    streamID, oneStreamToken
                )
            }
        }

        // Runs after the presenters are created and the intent extras are loaded.
        checkFavoriteStatus()

        updateRecentWatchedProgressBar()

        // Runs last in initialize(). It reads context, so it has to come after context is
        // assigned.
        initVerificationParams()
    }

    private fun loadIntentData() {
        // Each extra is read on its own behind hasExtra and its own try, so a failure on one key
        // does not stop the keys after it from loading.
        if (intent != null) {
            // 1. Handle 'cover'
            if (intent.hasExtra("cover")) {
                try {
                    cover = intent.getStringExtra("cover")
                    // The poster is loaded as soon as the cover extra is read, before the other
                    // fields.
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
                    // A null extra is stored as "" so the streamID.isNotEmpty() check in
                    // initialize() has only one "absent" case to handle.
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

                    // getStringExtra can return null here; the !! then throws, and the empty catch
                    // below leaves the rating text and star icon as they were.
                    if (movieRating?.isEmpty()!! || movieRating == "0") {
                        binding?.tvMovieRating?.text = ""
                        binding?.ivFavourite?.setImageDrawable(null)
                    } else {
                        // A one-character rating gets ".0" appended so it shows in the same form
                        // as fractional ones, e.g. "7" becomes "7.0".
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
}
