package com.ralvaro.smartersprotv.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.ralvaro.smartersprotv.adapter.TopPicksAdapter
import com.ralvaro.smartersprotv.callback.CustomKeyboardCallbackListener
import com.ralvaro.smartersprotv.databinding.FragmentHomeBinding
import com.ralvaro.smartersprotv.utils.Common
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class HomeFragment : Fragment(),
    CustomKeyboardCallbackListener {
    var binding: FragmentHomeBinding? = null

    var screenNumber = 0
    private var blockDPAD = false
    private var pauseChangePhotoEffect = false
    private var currentlyZoomRecyclerViewIndex = 0


    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null

    private val constraintSetRecentlyAdded = ConstraintSet()
    private val constraintSetMainContent = ConstraintSet()


    var animatorMovieInfoTitleImage: ObjectAnimator? = null
    var animatorMovieInfoTitleText: ObjectAnimator? = null
    var animatorMovieInfoGenreReleaseDate: ObjectAnimator? = null


    private lateinit var adapterRecentlyAdded: TopPicksAdapter
    var ukd: String? = null
    var unad: String? = null
    var fmw: String? = null
    var fr: SimpleDateFormat? = null

    var df: DateFormat? = null
    var dt: Date? = null
    var elv: String? = null

    private var handlerMovieNameFade: Handler = Handler(Looper.getMainLooper())
    private var handlerSeriesInfo: Handler = Handler(Looper.getMainLooper())


    /**
     * Moves focus up from the series row. With selectFirstSeriesItem the screen counter is first
     * reset to 4 and the first series item selected, so the decrement below starts from a known
     * level.
     */
    fun screenNo4_dpadUP(selectFirstSeriesItem: Boolean) {
        try {
            if (selectFirstSeriesItem) {
                screenNumber = 4
                // Selection is applied only when the adapter has items; selecting position 0 in an
                // empty list has nothing to select.
                if (binding?.rvContinueWatchingSeries?.adapter != null && (binding?.rvContinueWatchingSeries?.adapter?.itemCount
                        ?: 0) > 0
                ) {
                    binding?.rvContinueWatchingSeries?.setSelectedPosition(0)
                }
            }
            // Whether the movie row has items decides the target: the movie row if it does,
            // otherwise the recently added row above it.
            if ((binding?.rvMainContent?.adapter != null && (binding?.rvMainContent?.adapter?.itemCount
                    ?: 0) > 0)
            ) {
                // Going up from the series row lands on the movie row, one level lower.
                screenNumber--
                Common.animationCompleteCallback(binding?.layout2)
                // Applies the main content layout before the zoom and alpha animations so they run
                // on the rearranged views.
                constraintSetMainContent.c(binding?.layout2)
                pauseChangePhotoEffect = true
                binding?.tvContinueWatchingMovies?.startAnimation(zoom_in_4)
                showContinueWatchingMoviesRecyclerviewPreview()
                ObjectAnimator.ofFloat(
                    binding?.tvContinueWatchingMovies, "alpha", 0.5f, 1f
                ).setDuration(300).start()
                // The series row is shown dimmed below the focused movie row only when it has
                // items; otherwise its section is hidden so no empty header remains.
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
                // With no movie row, going up skips both the movie row and series row levels, so
                // the counter drops by two.
                screenNumber -= 2
                Common.animationCompleteCallback(binding?.layout2)
                constraintSetRecentlyAdded.c(binding?.layout2)
                pauseChangePhotoEffect = false

                binding?.posterBGColorPalleteView?.visibility = View.GONE


                // -1 means no row is zoomed while focus sits on the recently added row.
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
                    // The overlay is made GONE only after its fade to 0 finishes, so it disappears
                    // smoothly instead of vanishing at once.
                    animatorSet1.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            binding?.palleteOverlayView?.visibility = View.GONE
                        }
                    })
                    animatorSet1.duration = 300
                    animatorSet1.start()
                } else {
                    // With no movies, the series row, if present, takes the movie row's place as
                    // the preview under the recently added row.
                    hideContinueWatchingMoviesSection()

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
     * Only at screen 3 does focus move into the movie row, and only after 250 ms so the pending
     * layout change can settle first; at other levels the row is just previewed.
     */
    fun setFocusOnContinueWatchingRecyclerviewMovies() {
        // An absent adapter yields a count of 0 through the elvis operator, so the empty case and
        // the missing-adapter case both hide the section.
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
     * Same rule as the movie row, with screen 4 as the level that receives focus.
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


    fun showNoContentAvailable() {
        // D-pad input is blocked while the empty-content view shows, since none of the hidden rows
        // can take focus.
        blockDPAD = true
        binding?.containerNoContent?.visibility = View.VISIBLE
        binding?.containerSliderText?.visibility = View.GONE
        binding?.indicatorGroup?.visibility = View.GONE
        binding?.buttonContainer?.visibility = View.GONE
        binding?.tvTopPicks?.visibility = View.GONE
        binding?.tvContinueWatchingMovies?.visibility = View.GONE
    }


    private var handler: Handler? = null

    var scale: Float = 0.0f


    /**
     * Clears every pending callback on all three handlers, so no slider or fade step fires after
     * the screen stops. Each call is wrapped on its own, so one failure does not stop the others.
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
     * Requires adapterRecentlyAdded to be initialised; calling this earlier throws because the
     * property is lateinit.
     */
    fun updateFavoriteStatusInPopUpWindow() {
        adapterRecentlyAdded.updateFavoriteStatusInPopUpWindow()
    }


    fun ux(): Int {
        return 0
    }
}
