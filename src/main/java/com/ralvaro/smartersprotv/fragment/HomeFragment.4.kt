package com.ralvaro.smartersprotv.fragment

import Q4.e_2

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.adapter.ContinueWatchingMoviesSeriesAdapter
import com.ralvaro.smartersprotv.adapter.TopPicksAdapter
import com.ralvaro.smartersprotv.callback.CustomKeyboardCallbackListener
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.databinding.FragmentHomeBinding
import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import java.util.ArrayList

class HomeFragment : Fragment(), CustomKeyboardCallbackListener {
    var binding: FragmentHomeBinding? = null
    var contextt: Context? = null
    var liveStreamDBHandlerFragment: LiveStreamDBHandler? = null
    var loginPreferencesSharedPref: SharedPreferences? = null

    var selectedIndex = 0
    private var zoom_out_4: Animation? = null
    var adapterContinueWatchingMovies: ContinueWatchingMoviesSeriesAdapter? = null
    var adapterContinueWatchingSeries: ContinueWatchingMoviesSeriesAdapter? = null

    private lateinit var runnable: Runnable
    private var handler: Handler? = null
    private var screenNumber = 0
    private var layoutManagerRecentlyAdded: RecyclerView.p_2? = null
    private lateinit var adapterRecentlyAdded: TopPicksAdapter

    private fun observeRecyclerviewTopAdded() {
        val homeDashBoardViewModel =
            (contextt as DashboardTVActivity).viewModelClass
        homeDashBoardViewModel.recenttlyAddedVODList.observe(viewLifecycleOwner) { newData ->
            adapterRecentlyAdded.updateDataSet(newData!!)
        }
    }

    private fun previousSlide() {
        if (handler != null) {
            // Steps back two, not one: the runnable posted below is expected to advance
            // selectedIndex by one before showing a slide, so the net move is one slide back. From
            // index 5 this yields 3, and the runnable then shows 4.
            selectedIndex = selectedIndex.minus(2)
            stopSliderHandler()
            // Posting the runnable directly shows the new slide immediately instead of waiting for
            // the next timed tick, and runs nothing if no handler was ever created.
            handler?.post(runnable)
        }
    }

    //recyclerView_recent_Added
    private fun recentlyAddedAdapterSet() {
        adapterRecentlyAdded = TopPicksAdapter(
            contextt!!,
            ArrayList<RecentMoviesInfoModel>(),
            binding?.imageView2,
            -1,
            lifecycleScope,
            liveStreamDBHandlerFragment,
            loginPreferencesSharedPref
        )

        binding?.rvTopAdded?.let { rvTopAdded ->
            rvTopAdded.setExtraLayoutSpaceStrategy(object : e_2 {
                @Override
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.B_2): Int {
                    // Lays out half the list's width of extra items ahead of the start edge, so
                    // items entering from the left are already bound when focus moves back. A 1920
                    // px wide list keeps 960 px of extra items; the !! throws if the binding is
                    // gone when layout runs.
                    return binding?.rvTopAdded?.width!! / 2
                }

                @Override
                override fun calculateEndExtraLayoutSpace(state: RecyclerView.B_2): Int {
                    // No extra space is laid out past the end edge.
                    return 0
                }
            })
            // The helper's name says pixels to dp, so this only holds the 35 used as the scroll
            // padding value below; its real unit depends on what Common does.
            val spaceInPx = Common.convertPixeltoDp(35, requireContext())

            val scrollPadding: com.rubensousa.dpadrecyclerview.a_2 = com.rubensousa.dpadrecyclerview.a_2(
                com.rubensousa.dpadrecyclerview.a_2.b_2.MIN, spaceInPx, 0.45f, true, false
            )

            binding?.rvTopAdded?.b0(scrollPadding, true)
            val interpolator = LinearInterpolator()
            binding?.rvTopAdded?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return interpolator
                }
            })
            binding?.rvTopAdded?.setHasFixedSize(true)
            binding?.rvTopAdded?.Z(false, false)
            // With no item animator, data updates redraw rows in place instead of fading or moving
            // them while the user is scrolling with the D-pad.
            binding?.rvTopAdded?.itemAnimator = null
            // This runs before the adapter is assigned, so it acts on whatever adapter the list
            // held before, or on none, and not on adapterRecentlyAdded.
            binding?.rvTopAdded?.adapter?.setHasStableIds(true)
            binding?.rvTopAdded?.adapter = adapterRecentlyAdded

            binding?.rvTopAdded?.Q(object : DpadRecyclerView.d_2 {
                override fun onLayoutCompleted(state: RecyclerView.B_2) {
                    // The layout manager is stored only after a full layout pass, so
                    // layoutManagerRecentlyAdded stays null until the list has laid out at least
                    // once.
                    layoutManagerRecentlyAdded = binding?.rvTopAdded?.layoutManager
                }
            })
        }
    }


     internal fun removeContinueWatchingMoviesAndNotifyAdapter() {
        // The shared list is cleared before the try block, so it ends up empty even if updating
        // the views below throws.
        AppConst.movieRecentList.clear()
        try {
            adapterContinueWatchingMovies?.updateDataSet(AppConst.movieRecentList)
            binding?.tvContinueWatchingMovies?.startAnimation(zoom_out_4)
            binding?.tvContinueWatchingMovies?.visibility = View.GONE
            binding?.rvMainContent?.visibility = View.GONE
            // Focus moves away only when the user is on screen 3, since the section that just
            // became hidden may have held the focus.
            if (screenNumber == 3) {
                screenNo2_dpadUP(true)
            }

        } catch (e: Exception) {
        }
    }

    internal fun removeContinueWatchingSeriesAndNotifyAdapter() {

        // As with movies, the shared list is emptied first and stays empty whatever happens in the
        // try block.
        AppConst.continueWatchingSeriesListFromFirebase.clear()
        try {
            adapterContinueWatchingSeries?.updateDataSet(AppConst.continueWatchingSeriesListFromFirebase)
            binding?.tvContinueWatchingSeries?.startAnimation(zoom_out_4)
            binding?.tvContinueWatchingSeries?.visibility = View.GONE
            binding?.rvContinueWatchingSeries?.visibility = View.GONE
            // Focus moves away only when the user is on screen 4, the screen holding the hidden
            // series row.
            if (screenNumber == 4) {
                screenNo4_dpadUP(true)
            }
        } catch (e: Exception) {
        }
    }

    private fun setContinueWatchingMoviesRecyclerviewForFirstTime() {
        binding?.rvMainContent?.setExtraLayoutSpaceStrategy(object : e_2 {
            @Override
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.B_2): Int {
                // Same as the recently added list: half the width of extra items is kept before
                // the start edge, and the !! throws if the binding is gone.
                return binding?.rvMainContent?.width!! / 2
            }

            @Override
            override fun calculateEndExtraLayoutSpace(state: RecyclerView.B_2): Int {
                return 0
            }
        })

        binding?.rvMainContent?.let {
            val spaceInPx = Common.convertPixeltoDp(35, requireContext())
            val scrollPadding = com.rubensousa.dpadrecyclerview.a_2(
                com.rubensousa.dpadrecyclerview.a_2.b_2.MIN, spaceInPx, 0.45f, true, false
            )
            it.b0(scrollPadding, true)
            val interpolator = LinearInterpolator()
            binding?.rvMainContent?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return interpolator
                }
            })
            it.Z(false, false)
        }
    }

    private fun setContinueWatchingSeriesRecyclerviewForFirstTime() {
        binding?.rvContinueWatchingSeries?.setExtraLayoutSpaceStrategy(object : e_2 {
            @Override
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.B_2): Int {
                // Same half-width rule, applied to the series row.
                return binding?.rvContinueWatchingSeries?.width!! / 2
            }

            @Override
            override fun calculateEndExtraLayoutSpace(state: RecyclerView.B_2): Int {
                return 0
            }
        })

        binding?.rvContinueWatchingSeries?.let {
            val spaceInPx = Common.convertPixeltoDp(35, requireContext())
            val scrollPadding = com.rubensousa.dpadrecyclerview.a_2(
                com.rubensousa.dpadrecyclerview.a_2.b_2.MIN, spaceInPx, 0.45f, true, false
            )
            it.b0(scrollPadding, true)
            val interpolator = LinearInterpolator()
            binding?.rvContinueWatchingSeries?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return interpolator
                }
            })
            it.Z(false, false)
        }
    }

    private fun setFocusOnContinueWatchingRecyclerviewMovies(fragment: HomeFragment) {
        // Focus goes to the first item, so returning to this row always starts from its leftmost
        // entry rather than the last selected one.
        fragment.binding?.rvMainContent?.setSelectedPosition(0)
        fragment.binding?.rvMainContent?.requestFocus()
    }

    private fun setFocusOnContinueWatchingRecyclerviewSeries(fragment: HomeFragment) {
        fragment.binding?.rvContinueWatchingSeries?.setSelectedPosition(0)
        fragment.binding?.rvContinueWatchingSeries?.requestFocus()
    }

}
