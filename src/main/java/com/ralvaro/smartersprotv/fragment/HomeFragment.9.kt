package com.ralvaro.smartersprotv.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.adapter.ContinueWatchingMoviesSeriesAdapter
import com.ralvaro.smartersprotv.adapter.TopPicksAdapter
import com.ralvaro.smartersprotv.callback.CustomKeyboardCallbackListener
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.databinding.FragmentHomeBinding
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.utils.SmartersLog
import java.net.UnknownHostException
import java.util.ArrayList

class HomeFragment : Fragment(), CustomKeyboardCallbackListener {

    internal var binding: FragmentHomeBinding? = null
    internal var adapterContinueWatchingMovies: ContinueWatchingMoviesSeriesAdapter? = null
    internal var adapterContinueWatchingSeries: ContinueWatchingMoviesSeriesAdapter? = null
    private lateinit var adapterRecentlyAdded: TopPicksAdapter
    internal var contextt: Context? = null
    internal var liveStreamDBHandlerFragment: LiveStreamDBHandler? = null
    private var onCreate = false
    private var zoom_in: Animation? = null
    private var zoom_out: Animation? = null
    private var zoom_in_2: Animation? = null
    private var zoom_out_2: Animation? = null
    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null
    private var fadeIn: Animation? = null
    private var fadeOut: Animation? = null
    private var fadeIn2: Animation? = null
    private var fadeOut2: Animation? = null
    private var scale = 0f
    private var slide_left: Animation? = null
    internal var slide_left2: Animation? = null
    private var animatorMovieInfoTitleText: ObjectAnimator? = null
    private var animatorMovieInfoTitleImage: ObjectAnimator? = null
    private var animatorMovieInfoGenreReleaseDate: ObjectAnimator? = null
    private val constraintSetHeadertitles = ConstraintSet()
    private val constraintSetSliderView = ConstraintSet()
    private val constraintSetRecentlyAdded = ConstraintSet()
    private val constraintSetMainContent = ConstraintSet()
    private val constraintSetSeries = ConstraintSet()

    private var handlerMovieNameFade = Handler(Looper.getMainLooper())
    private var handlerSeriesInfo = Handler(Looper.getMainLooper())
    private var animatorSet = AnimatorSet()

    private var firebaseDBReference: DatabaseReference? = null
    private lateinit var rootNode: String

    internal var loginPreferencesSharedPref: SharedPreferences? = null

    fun loadTopPicksSeriesInfo(releaseDate: String, seasons: String, title: String?, subTitle: String?) {

        binding?.movieNameTopPics?.visibility = View.GONE

        try {
            // Clearing queued posts first means a rapid run of calls only applies the newest
            // series info; an older post cannot run after it and overwrite the newer text.
            handlerSeriesInfo.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }

        try {
            // The listeners are removed before cancel so that cancelling does not fire callbacks
            // belonging to the previous run. The set is replaced inside the post, so this only
            // stops an animation that has already started.
            animatorSet.removeAllListeners()
            animatorSet.cancel()
            SmartersLog.e("animation", "animation cancelled before launch")
        } catch (e: Exception) {
        }

        // The post runs later, so the lambda checks this instance's visibility at run time rather
        // than at the moment of the call.
        val fragment = this // Capture the fragment instance

        handlerSeriesInfo.post {

            // The animation only runs while the fragment is visible, but the text below is set
            // either way, so a hidden fragment still holds the latest series info when it is shown
            // again.
            if (fragment.isVisible) {
                // A fresh AnimatorSet is built on every run because a cancelled set is not reused.
                // The genre/release-date fade plays first, then the title image and title text
                // fades.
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
                // 500 ms is applied to every child animator in the set, overriding any duration
                // they had of their own.
                animatorSet.duration = 500
                animatorSet.start()
            }

            binding?.movieGenreTopPics?.text = ""

            // Four lines in a fixed order: subtitle, title, release date, seasons. A null subTitle
            // or title is written as the text "null", because string templates do not skip nulls.
            val result = "$subTitle\n$title\n$releaseDate\n$seasons"

            binding?.movieNameTopPics?.text = result

            // The widest line sets maxEms, treating one character as one em. For example, lines of
            // 5, 12, 4 and 9 characters give maxEms = 12, so the view never wraps narrower than
            // its longest line.
            val lines = result.split("\n")

            var maxLength = 0

            for (line in lines) {
                if (line.length > maxLength) {
                    maxLength = line.length
                }
            }

            binding?.movieNameTopPics?.maxEms = maxLength
        }
    }

    fun loadTopPicksSeriesInfoPosterAndName(title: String?, backdropPathFinal: String) {

        // Clears the previous series info before the 500 ms delay, so stale text does not stay on
        // screen while the new poster loads.
        this.resetSeriesInfo()

        try {
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }

        val fragment = this

        // Poster and name are applied only after 500 ms with no newer call, because earlier
        // pending posts are removed first. This debounces fast focus moves across items.
        handlerMovieNameFade.postDelayed({

            // By the time the delay ends, the fragment may have been detached. requireActivity()
            // below would throw if it were, so everything is guarded by isAdded.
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
                    var glideUrl: LazyHeaders? = null
                    try {
                        // The backdrop request carries the app's User-Agent header; the same
                        // header is used in the one-stream variant.
                        glideUrl = LazyHeaders.Builder()
                            .addHeader("User-Agent", AppConst.VALUE_HEADER_USER_AGENT)
                            .build()
                        // binding!! throws if the view has been destroyed while the fragment is
                        // still added. Only UnknownHostException is caught here.
                        Glide.with(requireActivity())
                            .load(GlideUrl(backdropPathFinal, glideUrl))
                            .into(binding!!.moviePosterSeriesInfo)
                    } catch (e: UnknownHostException) {
                    }
                }

                binding?.layoutSeasonSeries?.cardSeasonSeries?.strokeColor =
                    ContextCompat.getColor(requireActivity(), R.color.hair_line)
                binding?.layoutSeasonSeries?.seriesName?.text = ""
            }
        }, 500)

    }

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
                    var glideUrl: LazyHeaders? = null
                    try {
                        glideUrl = LazyHeaders.Builder()
                            .addHeader("User-Agent", AppConst.VALUE_HEADER_USER_AGENT)
                            .build()
                        // Loaded as a bitmap. Every exception is swallowed, so a bad URL or a
                        // destroyed view leaves the previous poster in place.
                        Glide.with(context!!)
                            .asBitmap().load(GlideUrl(backdropPathFinal, glideUrl))
                            .into(binding!!.moviePosterSeriesInfo)
                    } catch (_: UnknownHostException) {
                    } catch (_: Exception) {
                    }
                }

                binding?.layoutSeasonSeries?.cardSeasonSeries?.strokeColor =
                    ContextCompat.getColor(requireActivity(), R.color.hair_line)
                binding?.layoutSeasonSeries?.seriesName?.text = ""
                binding?.layoutSeasonSeries?.seriesName?.text = title

                // The stream-id icon and text are shown when the preference is true, and also when
                // the prefs object is null, because null != false. The generic play label is used
                // only for an explicit false.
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

    fun notifyMoviesContinueWatchingAdapterFavoritesItem(title: String?) {
        adapterContinueWatchingMovies?.notifyItem(title)
    }

    fun notifyMoviesContinueWatchingAdapterFull() {
        try {
            // The data set is refreshed only when an adapter exists and holds at least one item. A
            // null adapter or an empty list is left untouched.
            if (adapterContinueWatchingMovies?.itemCount != null && (adapterContinueWatchingMovies == null || adapterContinueWatchingMovies?.itemCount != 0)) adapterContinueWatchingMovies?.notifyDataSetChanged()
        } catch (_: Exception) {
        }
    }

    fun notifyMoviesContinueWatchingAtPositionAfterResume(streamIDList: ArrayList<String>) {
        try {
            adapterContinueWatchingMovies?.notifyStreamIDs(streamIDList)
        } catch (e: Exception) {
        }
    }

    fun notifySeriesContinueWatchingAdapterFavoritesItem(title: String?) {
        adapterContinueWatchingSeries?.notifyItem(title)
    }

    /**
     * Same rule as the movies variant: the series adapter is refreshed only when it is non-null
     * and non-empty.
     */
    fun notifySeriesContinueWatchingAdapterFull() {
        try {
            if (adapterContinueWatchingSeries?.itemCount != null && (adapterContinueWatchingSeries == null || adapterContinueWatchingSeries?.itemCount != 0)) adapterContinueWatchingSeries?.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    fun notifySeriesContinueWatchingAtPositionAfterResume(streamIDList: ArrayList<String>) {
        try {
            adapterContinueWatchingSeries?.notifyStreamIDs(streamIDList)
        } catch (e: Exception) {
        }
    }

    fun notifySubAdapterAtPosition(title: String?) {
        try {
            // adapterRecentlyAdded is lateinit. Calling it before recentlyAddedAdapterSet()
            // throws, and the try/catch swallows that, so early calls do nothing.
            adapterRecentlyAdded.notifyItem(title)
        } catch (e: Exception) {
        }
    }

    fun notifySubAdapterAtPositionAfterResume(streamIDList: ArrayList<String>) {
        try {
            adapterRecentlyAdded.notifyStreamIDs(streamIDList)
        } catch (e: Exception) {
        }
    }

    fun notifyTopPicksAdapterFull() {
        try {
            // itemCount is never null, so in effect only an empty list skips the refresh.
            if (adapterRecentlyAdded.itemCount != null && (adapterRecentlyAdded.itemCount != 0)) adapterRecentlyAdded.notifyDataSetChanged()
        } catch (_: Exception) {
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentHomeBinding.inflate(inflater, container, false)

        try {
            // onAttach sets contextt before onCreateView, so this only fills it in if that value
            // was lost.
            if (contextt == null && context != null) contextt = context
        } catch (e: Exception) {
        }


        liveStreamDBHandlerFragment = LiveStreamDBHandler(contextt)

        binding?.sliderMovieTitle?.visibility = View.INVISIBLE
        binding?.sliderMovieTitleImage?.visibility = View.GONE
        binding?.sliderContainerRatingDuration?.visibility = View.INVISIBLE
        binding?.sliderContainerGenreDirector?.visibility = View.INVISIBLE
        binding?.sliderMovieDescription?.visibility = View.INVISIBLE
        binding?.sliderTvReleaseDate?.visibility = View.GONE
        binding?.tvVideoQualityName?.visibility = View.GONE
        binding?.tvAudioQualityName?.visibility = View.GONE

        // The current layout is captured as the base constraint state; the four sets below are
        // loaded from alternative layouts so the screen can switch between them.
        constraintSetHeadertitles.h(binding?.layout)

        // With no activity, no animations are loaded and those fields stay null.
        if (activity != null) {
            constraintSetSliderView.g(activity, R.layout.fragment_home_2)
            constraintSetRecentlyAdded.g(activity, R.layout.fragment_home_3)
            constraintSetMainContent.g(activity, R.layout.fragment_home_4)
            constraintSetSeries.g(activity, R.layout.fragment_home_5)

            // Right-to-left locales get mirrored slide and zoom animations. The fades have no
            // direction, so they are shared by both.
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

        // Each fade targets the view's alpha from 0 to 1. A null view leaves that animator without
        // a target.
        try {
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
            firebaseDBReference = FirebaseDatabase.getInstance().reference
        } catch (ignored: Exception) {
        }

        try {
            // If this throws, rootNode stays uninitialized, and any later read of it throws
            // UninitializedPropertyAccessException.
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

        // Density is needed to convert dp to pixels when views are sized in code.
        scale = resources.displayMetrics.density
        // onCreate is set before the setup calls below, so those calls see the first-creation
        // state.
        onCreate = true

        // Order matters: adapters are created before listeners and observers that use them.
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

        // binding was just inflated, so the !! holds on this path.
        return binding?.root!!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            this.contextt = context
        } catch (ignored: Exception) {
        }
    }

    override fun onCancelButtonPressed() {
    }
}
