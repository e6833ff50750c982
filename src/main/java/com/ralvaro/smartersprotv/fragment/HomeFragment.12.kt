package com.ralvaro.smartersprotv.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.callback.CustomKeyboardCallbackListener
import com.ralvaro.smartersprotv.databinding.FragmentHomeBinding
import com.ralvaro.smartersprotv.utils.Common

class HomeFragment : Fragment(), CustomKeyboardCallbackListener {

    var binding: FragmentHomeBinding? = null

    var contextt: Context? = null

    private var zoom_out_2: Animation? = null
    private var zoom_out_4: Animation? = null
    private lateinit var runnable: Runnable
    private var handler: Handler? = null
    private val constraintSetSliderView = ConstraintSet()
    private val constraintSetRecentlyAdded = ConstraintSet()
    private val posterAutoScrollTime = 0
    //for dpad
    private var currentlyZoomRecyclerViewIndex = 0
    private var rowIndex = -1
    private var screenNumber = 0
    private var pauseChangePhotoEffect = false

    /**
     * Returns from the second screen to the slider. It restores the slider constraints and header,
     * then restarts the poster rotation.
     */
    fun screenNo1_dpadUP() {
        try {
            // Any running constraint animation on layout_2 is settled before the new constraint
            // set is applied.
            Common.animationCompleteCallback(binding?.layout_2)
            constraintSetSliderView.applyTo(binding?.layout_2)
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
            if (handler != null) {
                binding?.imageView2?.visibility = View.GONE
                val fadeIn = ObjectAnimator.ofFloat(binding?.sliderImageView1, "alpha", 0f, 1f)
                fadeIn.duration = 400
                fadeIn.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Makes sure the slider image ends up shown even if it was GONE when the
                        // fade started.
                        if (binding?.sliderImageView1?.visibility == View.GONE) binding?.sliderImageView1?.visibility =
                            View.VISIBLE

                    }
                })
                fadeIn.start()
                // posterAutoScrollTime is 0, so the slider runnable is queued to run immediately.
                // It restarts only when a handler already exists.
                handler?.postDelayed(runnable, posterAutoScrollTime.toLong())
            }
            // The slider row index for dpad navigation.
            rowIndex = 2
            // Steps back one screen level; screenNo2_dpadUP assumes the slider is screen 1.
            screenNumber--
        } catch (error: Exception) {
            println(error.message)
        }
    }

    /**
     * Moves focus up to the recently-added layout. The continue-watching sections are hidden when
     * their lists are empty or have no adapter.
     */
    fun screenNo2_dpadUP(isMove: Boolean) {
        try {
            if (isMove) {
                screenNumber = 3
                // Set to 3 so the decrement below leaves screenNumber at 2, whatever screen the
                // call came from.
                if (binding?.rvMainContent?.adapter != null && (binding?.rvMainContent?.adapter?.itemCount ?: 0) > 0) binding?.rvMainContent?.setSelectedPosition(
                    0
                )
            }
            screenNumber--
            Common.animationCompleteCallback(binding?.layout_2)
            constraintSetRecentlyAdded.applyTo(binding?.layout_2)

            pauseChangePhotoEffect = false
            binding?.posterBGColorPalleteView?.visibility = View.GONE
            // -1 means no recycler row is currently zoomed.
            currentlyZoomRecyclerViewIndex = -1
            val fadeIn = ObjectAnimator.ofFloat(binding?.imageView2, "alpha", 0f, 1f)
            fadeIn.setDuration(500)
            fadeIn.start()
            // An adapter with zero items is treated like a missing one, and the movies section is
            // hidden instead.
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
                        // GONE is set after the fade so the overlay stops drawing once it reaches
                        // alpha 0.
                        binding?.palleteOverlayView?.visibility = View.GONE
                    }
                })
                animatorSet.duration = 300
                animatorSet.start()
            } else {
                hideContinueWatchingMoviesSection()
            }
            // The series section is hidden under the same rule: no adapter, or an adapter with no
            // items.
            if (binding?.rvContinueWatchingSeries?.adapter == null || (binding?.rvContinueWatchingSeries?.adapter?.itemCount ?: 0) == 0)
                hideContinueWatchingSeriesSection()
            binding?.rvTopAdded?.requestFocus()
        } catch (error: Exception) {
            println(error.message)
        }
    }
}
