package com.ralvaro.smartersprotv.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.databinding.ActivityMoviesInfoBinding
import com.ralvaro.smartersprotv.interfaces.SearchMoviesInterface
import com.ralvaro.smartersprotv.interfaces.VodInterface
import com.ralvaro.smartersprotv.utils.Common

// This excerpt shows part of MoviesInfoActivity: the D-pad key handling that moves focus
// between the cast and crew, related movies and action buttons. Members used here but
// declared in other parts of the class:
//   private fun screenNo1_dpadUP()
//   private fun screenNo2_dpadUP()
@Suppress("DEPRECATION")
class MoviesInfoActivity : BaseActivity(), VodInterface, SearchMoviesInterface {

    var binding: ActivityMoviesInfoBinding? = null

    private var context: Context? = null

    private var isAllInfoLoaded = false



    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null
    private var screenNumber = 0
    private var constraintSetCastAndCrew = ConstraintSet()
    private var constraintSetRelatedMovies = ConstraintSet()
    private val DpadPauseTime: Int
    private val DpadPauseTimeLeftRight: Int
    private var DPADLastPressTimeVOD:Long =0

    /**
     * Handles D-pad navigation on the info screen. screenNumber selects the focused section: 0 is
     * the action buttons (Watch Now, Watch Trailer, Add to Favourites), 1 is cast and crew, 2 is
     * related movies. DOWN raises the value and UP lowers it. LEFT and RIGHT move between buttons
     * only on screen 0. All other keys and unhandled cases go to super.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // Until all info is loaded, every key is consumed, so no focus change or animation can act
        // on a half-built layout.
        if (isAllInfoLoaded.not()) {
            return true
        } else {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {

                    // if sync time dpad then cancel down event also
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime){
                        return true
                    }

                    // The timestamp is shared by all four directions, so any handled D-pad press
                    // also delays the next press in every direction.
                    DPADLastPressTimeVOD=System.currentTimeMillis()


                    // The cast and crew section takes part in the 0 -> 1 -> 2 sequence only while
                    // it is visible. Otherwise DOWN goes from 0 straight to 2.
                    if (binding?.rvCastAndCrew?.visibility == View.VISIBLE) {
                        if (screenNumber == 0) {
                            screenNumber += 1
                            // The completion callback is attached before the constraint set is
                            // applied, so it is in place when the layout transition runs.
                            Common.animationCompleteCallback(binding?.layout2)
                            constraintSetCastAndCrew.applyTo(binding?.layout2)
                            // Buttons are blocked before requestFocus on the list, so focus cannot
                            // settle back on a button while the layout is moving.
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
                            // The top shadow is made visible before its alpha animates from 0 to
                            // 1, so the fade is actually seen.
                            binding?.viewParentTopShadow?.visibility = View.VISIBLE
                            val set = AnimatorSet()
                            set.playTogether(
                                ObjectAnimator.ofFloat(
                                    binding?.viewParentTopShadow, "alpha", 0f, 1f
                                ),
                                ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 0.7f, 1f)
                            )
                            // The fades run for 300 ms.
                            set.duration = 300
                            set.start()
                        } else if (screenNumber == 1) {
                            screenNumber += 1
                            Common.animationCompleteCallback(binding?.layout2)
                            // The related-movies constraint set replaces the cast-and-crew layout.
                            // Both lists and all buttons except rvRelatedMovies are blocked so
                            // focus stays on it.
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
                            // The cast and crew title keeps the theme text colour here. On the
                            // direct 0 -> 2 path below it is set transparent instead.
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
                            // At screen 2 DOWN is not consumed, so the related-movies list handles
                            // its own scrolling.
                            return super.onKeyDown(keyCode, event)
                        }
                    } else if (screenNumber == 0) {
                        // With no visible cast and crew, screen 1 is skipped. This sets 2 directly
                        // rather than incrementing.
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

                KeyEvent.KEYCODE_DPAD_UP -> {

                    // UP uses the same throttle and the same shared timestamp as DOWN.
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime){
                        return true
                    }

                    DPADLastPressTimeVOD=System.currentTimeMillis()

                    if (screenNumber == 1) {
                        screenNo1_dpadUP()
                    } else if (screenNumber == 2) {
                        // An adapter on rvCastAndCrew is taken to mean screen 1 exists. Without
                        // one, the state is dropped to 1 and screen 1's UP handling runs, which
                        // skips the empty cast section.
                        if (binding?.rvCastAndCrew?.adapter != null) {
                            screenNo2_dpadUP()
                        } else {
                            screenNumber = 1
                            screenNo1_dpadUP()
                        }
                    } else {
                        // On screen 0 UP is not consumed, so default focus search applies.
                        return super.onKeyDown(keyCode, event)
                    }
                    return true
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {

                    // LEFT and RIGHT use their own pause length, DpadPauseTimeLeftRight, but read
                    // and write the same timestamp as UP and DOWN.
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight){
                        return true
                    }

                    DPADLastPressTimeVOD=System.currentTimeMillis()

                    // Horizontal movement is handled only among the buttons on screen 0. The lists
                    // on screens 1 and 2 get the key through super.
                    if (screenNumber == 0) {
                        // Buttons are unblocked and the cast list is blocked before focus moves,
                        // so a requestFocus on a button can succeed.
                        Common.blockFocus(binding?.rvCastAndCrew)
                        Common.unBlockFocus(binding?.clWatchNow)
                        Common.unBlockFocus(binding?.clWatchTrailer)
                        Common.unBlockFocus(binding?.clAddToFav)
                        // The visual button order is Watch Now, Watch Trailer, Add to Favourites.
                        // LEFT goes to the previous visible button in LTR, with the direction
                        // mirrored in RTL. Hidden buttons are skipped, for example Add to
                        // Favourites goes to Watch Now when Watch Trailer is gone.
                        if (currentFocus?.id == R.id.cl_add_to_fav) {
                            // At the left end in LTR (Add to Favourites in RTL, Watch Now in LTR)
                            // nothing is requested, yet the key is still consumed below.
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

                    // Once a button was focused at entry, LEFT is consumed even when no focus
                    // change happened, so focus never leaves the button row sideways.
                    return true
                }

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
                        // RIGHT mirrors LEFT: it goes to the next visible button in LTR and the
                        // previous one in RTL. Edge buttons consume the key without moving.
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

        // Reached only for keys other than the four D-pad directions once the info is loaded.
        return super.onKeyDown(keyCode, event)
    }

}
