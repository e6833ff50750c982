package com.ralvaro.smartersprotv.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.callback.CustomKeyboardCallbackListener
import com.ralvaro.smartersprotv.databinding.FragmentHomeBinding
import com.ralvaro.smartersprotv.utils.Common

/**
 * Handles key presses forwarded by the host activity. The screen moves between levels tracked by
 * screenNumber. Returning true consumes the key; returning false lets the default focus search
 * run.
 */
class HomeFragment : Fragment(), CustomKeyboardCallbackListener {

    var binding: FragmentHomeBinding? = null
    var contextt: Context? = null

    // Private
    private var pauseChangePhotoEffect = false
    /**
     * While set, DPAD_DOWN is consumed without changing level.
     */
    private var blockDPAD = false
    private var DpadPauseTime = 0
    /**
     * Holds one timestamp shared by the LEFT/RIGHT throttle on rl_outer and the UP/DOWN throttle.
     * A press on any of these axes restarts the pause window for all of them.
     */
    private var DPADLastPressTimeVOD = 0L
    private var DpadPauseTimeLeftRight = 0
    private var zoom_in: Animation? = null
    private var zoom_in_2: Animation? = null
    private var zoom_in_4: Animation? = null


    private val constraintSetSliderView = ConstraintSet()
    private val constraintSetRecentlyAdded = ConstraintSet()
    private val constraintSetMainContent = ConstraintSet()
    private val constraintSetSeries = ConstraintSet()


    /**
     * Vertical level. 0 is the slider with the header in focus, 1 is the slider buttons, 2 is the
     * recently added row, 3 is continue watching movies, and 4 is continue watching series. DOWN
     * from 2 goes straight to 4 when there are no movies.
     */
    private var screenNumber = 0
    private var rowIndex = -1


    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        try {
            // BACK is always consumed, even when the context is not a DashboardTVActivity, so the
            // fragment never falls through to the system back handling.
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
                    var checkIM: View? = activity?.currentFocus

                    // The trailer button is right of the play button in LTR. Here LEFT from the
                    // trailer returns to the play button, while in RTL it advances the slide.
                    if (checkIM != null && checkIM.id == R.id.button_trailer) {
                        if (Common.isSelectedLocaleRTL(contextt)) {
                            // The header is blocked before the slide changes so that focus cannot
                            // jump up into it during the transition.
                            Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader)
                            nextSlide()
                        } else {
                            binding?.button?.requestFocus()
                        }
                        return true
                    } else {
                        // In LTR, LEFT from the play button shows the previous slide. In RTL the
                        // directions mirror, so it goes to the trailer button if that is visible,
                        // and otherwise to the next slide.
                        if (checkIM != null && checkIM.id == R.id.button) {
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
                            // Within the content rows, LEFT presses closer together than
                            // DpadPauseTimeLeftRight ms are swallowed. Once the window has passed,
                            // the key is left to the default handler to move along the row.
                            if (checkIM != null && checkIM.id == R.id.rl_outer) {
                                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                                    return true
                                }
                                DPADLastPressTimeVOD = System.currentTimeMillis()
                            } else {

                                var header: View? =
                                    (contextt as DashboardTVActivity).binding?.containerHeader

                                // While the header is visible, the content areas are blocked, so
                                // horizontal moves stay among the header tabs.
                                if (header != null && header.visibility == View.VISIBLE) {
                                    Common.blockFocus(binding?.buttonContainer)
                                    Common.blockFocus(binding?.rvTopAdded)
                                    Common.blockFocus(binding?.rvMainContent)
                                    // From the home tab, focus wraps to the last tab in the
                                    // direction of travel: search in LTR and live in RTL. The
                                    // recently added row is reset to its first item so the next
                                    // descent starts at the beginning.
                                    if (checkIM != null && checkIM.id == R.id.tab_home) {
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
                                    // With the header hidden, LEFT from the profile icon closes
                                    // the profile panel. The key is still reported as unhandled so
                                    // the default focus move also happens.
                                    if (checkIM != null && checkIM.id == R.id.iv_profile) {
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
                    return false
                }

                return false

            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                try {
                    var checkIM: View? = activity?.currentFocus

                    // This mirrors the LEFT branch. In LTR, RIGHT from the play button goes to the
                    // visible trailer button, or advances the slide when there is none.
                    if (checkIM != null && checkIM.id == R.id.button) {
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
                        if (checkIM != null && checkIM.id == R.id.button_trailer) {
                            if (Common.isSelectedLocaleRTL(contextt)) {
                                binding?.button?.requestFocus()
                            } else {
                                Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader)
                                nextSlide()
                            }
                            return true
                        } else {
                            if (checkIM != null && checkIM.id == R.id.rl_outer) {
                                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                                    return true
                                }
                                DPADLastPressTimeVOD = System.currentTimeMillis()
                            } else {

                                val header: View? =
                                    (contextt as DashboardTVActivity).binding?.containerHeader

                                // With no header view there is nothing to steer, so the key goes
                                // to default handling.
                                if (header == null) {
                                    return false
                                }

                                return if (header.visibility == View.VISIBLE) {
                                    Common.blockFocus(binding?.buttonContainer)
                                    Common.blockFocus(binding?.rvTopAdded)
                                    Common.blockFocus(binding?.rvMainContent)
                                    // From the home tab, RIGHT wraps the other way: to live in LTR
                                    // and to search in RTL.
                                    if (checkIM != null && checkIM.id == R.id.tab_home) {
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
                // UP presses arriving within DpadPauseTime ms of the last throttled press are
                // swallowed so that layout animations are not restarted midway.
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                    return true
                }

                DPADLastPressTimeVOD = System.currentTimeMillis()

                // Each level hands off to the handler for the level above it. Level 0 has nothing
                // above it, so the key is just consumed.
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

                if (rowIndex == 1) {
                    screenNumber = 4
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {

                // DOWN uses the same throttle as UP. The timestamp is updated before the blockDPAD
                // check, so a blocked press still restarts the window.
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                    return true
                }

                DPADLastPressTimeVOD = System.currentTimeMillis()

                if (blockDPAD) {
                    return true
                }

                when (screenNumber) {
                    // Level 0 to 1: the layout switches to the slider constraints, and focus moves
                    // from the header onto the play button.
                    0 -> {
                        try {
                            if (contextt != null && contextt is DashboardTVActivity) {
                                // Any running layout animation is completed first, so the new
                                // ConstraintSet is applied to a settled layout.
                                Common.animationCompleteCallback(binding?.layout2)
                                constraintSetSliderView.applyTo(binding?.layout2)

                                binding?.sliderMovieDescription?.setAlpha(0.7f)
                                Common.unBlockFocus(binding?.buttonContainer)
                                binding?.button?.requestFocus()

                                (contextt as DashboardTVActivity).binding?.tabHome?.setBackgroundResource(
                                    R.drawable.shape_header_titles_active
                                )

                                binding?.tvTopPicks?.startAnimation(zoom_in)
                                // rowIndex 2 records that the slider buttons row now holds focus.
                                rowIndex = 2
                                screenNumber++
                            }
                        } catch (_: Exception) {
                        }
                        return true
                    }

                    // Level 1 to 2: the header is hidden and focus moves to the recently added
                    // row.
                    1 -> {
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

                                // Only one continue-watching row is previewed below. Movies are
                                // preferred, and series are shown only when there are no movies.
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
                            // Level 2 with no continue-watching movies skips level 3 and goes to
                            // the series row. If the series row is empty as well, the key is
                            // consumed and the level stays at 2.
                            if (binding?.rvMainContent?.adapter == null || binding?.rvMainContent?.adapter!!.itemCount <= 0) {
                                if (binding?.rvContinueWatchingSeries == null || binding?.rvContinueWatchingSeries?.adapter == null) return true

                                if (binding?.rvContinueWatchingSeries == null || binding?.rvContinueWatchingSeries?.adapter!!.itemCount <= 0) return true

                                // Set when leaving the slider levels, so that the slider's
                                // photo-change effect stays paused while a continue-watching row
                                // is shown.
                                pauseChangePhotoEffect = true

                                Common.animationCompleteCallback(binding?.layout2)
                                constraintSetSeries.applyTo(binding?.layout2)

                                // The series layout places the recently added row with zero
                                // margins. A cast failure is only logged, so the rest of the
                                // transition still runs.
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

                                binding?.imageView2?.visibility = View.GONE
                                binding?.palleteOverlayView?.visibility = View.VISIBLE

                                showContinueWatchingSeriesRecyclerviewPreview()

                                binding?.tvContinueWatchingSeries?.startAnimation(zoom_in_4)

                                // With no movies row, the recently added row stays visible above
                                // the series row.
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
                                // Adding 2 skips level 3, because there is no movies row to visit.
                                screenNumber += 2
                            } else {
                                // Level 2 to 3: the movies row takes focus, and the series row is
                                // previewed below it only if it has items.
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

                                // The target row is unblocked before focus is requested. A blocked
                                // row would refuse the focus.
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
                            // Level 3 to 4 happens only when the series row has items. Otherwise
                            // the key is consumed and the level stays at 3.
                            if (binding?.rvContinueWatchingSeries != null && binding?.rvContinueWatchingSeries?.adapter != null) {
                                if (binding?.rvContinueWatchingSeries != null && binding?.rvContinueWatchingSeries?.adapter!!.itemCount > 0) {
                                    Common.animationCompleteCallback(binding?.layout2)
                                    constraintSetSeries.applyTo(binding?.layout2)

                                    binding?.imageView2?.visibility = View.GONE
                                    binding?.palleteOverlayView?.visibility = View.VISIBLE

                                    binding?.tvContinueWatchingSeries?.startAnimation(zoom_in_4)

                                    // While the series row holds focus, the movies row stays shown
                                    // above it whenever it has items.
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

                    // Level 4 is the bottom, so DOWN is consumed with no change.
                    4 -> {
                        return true
                    }
                }
            }

            // Select keys are left to the focused view's own click handling.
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


}
