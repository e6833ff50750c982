package com.ralvaro.smartersprotv.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintSet
import coil.load
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.databinding.ActivityMoviesInfoBinding
import com.ralvaro.smartersprotv.interfaces.SearchMoviesInterface
import com.ralvaro.smartersprotv.interfaces.VodInterface
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class MoviesInfoActivity : BaseActivity(), VodInterface, SearchMoviesInterface {
    internal var binding: ActivityMoviesInfoBinding? = null
    private var context: Context? = null
    private var streamID: String = ""
    private var containerExtension: String? = ""
    private var movieURL: String? = ""
    private var streamType: String? = ""
    private var title: String? = ""
    private var num: String? = ""
    private var duration: Int = 0
    private var isAllInfoLoaded: Boolean = false
    private var loginPreferencesSharedPref_billing_p: SharedPreferences? = null
    private var dateFormat: DateFormat? = null
    private var date: Date? = null
    private var releaseDateFormat: SimpleDateFormat? = null

    private var currentAppType: String = ""
    private var uk: String? = null
    private var ukd: String? = null
    private var una: String? = null
    private var unad: String? = null

    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null

    private var screenNumber: Int = -1

    private var constraintSetMain = ConstraintSet()
    private var constraintSetCastAndCrew = ConstraintSet()
    private var isRequestReady = true

    /**
     * Every outcome, success or error, resumes the postponed enter transition, so a failed poster
     * never leaves the screen stuck waiting. Any exception is swallowed and the placeholder stays.
     */
    private fun loadPoster(posterUrl: String?) {
        try {
            binding?.ivMoviePoster?.load(posterUrl) {
                placeholder(R.drawable.bg_poster_loading_failed)
                error(R.drawable.bg_poster_loading_failed)
                fallback(R.drawable.bg_poster_loading_failed)
                scale(Scale.FILL)
                crossfade(750)
                // Hardware bitmaps cannot be read back as software pixels. Turning them off keeps
                // the result convertible to a Bitmap, as the next line requests.
                allowHardware(false)
                allowConversionToBitmap(true)
                listener(object : ImageRequest.Listener {
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        super.onError(request, result)
                        try {
                            // The transition is resumed inside its own try because calling it when
                            // nothing is postponed, or after the activity is gone, must not break
                            // the image callback.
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
     * The animation starts from the view's current scaleX, so repeated calls stack smoothly
     * without a jump.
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
     * Moves back from the second screen to the first. The step counter goes down before the layout
     * changes, so it tracks the screen being shown.
     */
    private fun screenNo1_dpadUP() {
        try {
            screenNumber--
            Common.animationCompleteCallback(binding?.layout2)
            // The callback is registered before the constraint swap so it sees the transition that
            // applyTo starts.
            constraintSetMain.applyTo(binding?.layout2)

            // The lists are blocked and the action buttons unblocked before clWatchNow asks for
            // focus, so D-pad focus cannot land on a hidden list.
            Common.blockFocus(binding?.rvCastAndCrew)
            Common.blockFocus(binding?.rvRelatedMovies)
            Common.unBlockFocus(binding?.clWatchNow)
            Common.unBlockFocus(binding?.clWatchTrailer)
            Common.unBlockFocus(binding?.clAddToFav)

            val animatorSet = AnimatorSet()
            // With no cast adapter there is no cast section to go back to, so its views are hidden
            // and only the related title shrinks.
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
                    // The shadow is hidden only after its fade to zero alpha ends. Hiding it
                    // earlier would cut the fade short.
                    binding?.viewParentTopShadow?.visibility = View.GONE
                }
            })
            animatorSet.duration = 300
            animatorSet.start()
        } catch (_: Exception) {
        }
    }

    /**
     * Moves from the related-movies screen up to cast and crew. Only rvCastAndCrew stays
     * focusable, so focus cannot escape to the buttons or the related list.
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
            // The shadow must be visible before its alpha goes from 0 to 1, or the fade would not
            // be seen.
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
            // Clicks are ignored until all movie info has loaded, so playback never starts with
            // incomplete stream fields.
            if (isAllInfoLoaded) {
                // When this flag is set, a billing check runs first, and a failed check opens the
                // purchase screen. Otherwise the same date and identity check runs directly.
                if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
                    val loginModel = Common.getBillingP(loginPreferencesSharedPref_billing_p)
                    if (loginModel!!) {
                        // Once the df result reaches ux() and both ukd and unad are present,
                        // playback is allowed only if uk equals ukd or una equals unad. Otherwise
                        // isRequestReady is cleared.
                        if (df(
                                releaseDateFormat!!,
                                releaseDateFormat?.format(Date(cit(context!!))),
                                dateFormat?.format(date!!)
                            ) >= ux()
                        ) {
                            if (ukd != null && unad != null) {
                                if (uk == ukd || una == unad) {
                                    //do nothing
                                } else {
                                    isRequestReady = false
                                }
                            }
                        }

                        // Nothing shown sets isRequestReady back to true, so once it is cleared,
                        // this activity's later clicks skip playback as well.
                        if (isRequestReady) {
                            when (currentAppType) {
                                // The plain API type passes an empty URL, so the player builds the
                                // stream from its ID and extension. Only the one-stream type
                                // passes movieURL. Other app types do nothing.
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
                    if (df(
                            releaseDateFormat!!,
                            releaseDateFormat?.format(Date(cit(context!!))),
                            dateFormat?.format(date!!)
                        ) >= ux()
                    ) {
                        if (ukd != null && unad != null) {
                            if (uk == ukd || una == unad) {
                                //do nothing
                            } else {
                                isRequestReady = false
                            }
                        }
                    }

                    if (isRequestReady) {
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

        binding?.clAddToFav?.setOnClickListener {
            // The local toggle runs first. The favourites list is then read to decide whether the
            // realtime database entry is removed or added.
            addRemoveFavoriteButtonClicked(streamID)

            //cross check whether this movie is in the favourites list: remove it from the realtime database if so, add it otherwise

            try {
                val currentFavouriteMoviesList: List<LiveStreamsDBModel> =
                    AppConst.movieFavouritesList
                var isMovieAvailable = ""
                // The loop stops at the first matching stream ID, so duplicate entries in the list
                // still give a single delete.
                for (i in currentFavouriteMoviesList) {
                    if (i.streamId == streamID) {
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
            onWatchTrailerClicked(this, it)
        }
    }


}
