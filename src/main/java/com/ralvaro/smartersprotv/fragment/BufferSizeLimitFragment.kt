/*
 * Lets the user pick a buffer size from a fixed list of values in a D-pad driven vertical list.
 * The stored size is read from the host SettingsActivity's preferences, matched to an index in the
 * list, and passed to BufferSizeLimitAdapter as the initial selection. requestFocusFirstItem
 * repeats that lookup so the highlighted row follows the current stored value when the screen
 * gains focus. The back icon is faded in or out by the host through the two animation methods.
 */
package com.ralvaro.smartersprotv.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.ralvaro.smartersprotv.activity.SettingsActivity
import com.ralvaro.smartersprotv.adapter.BufferSizeLimitAdapter
import com.ralvaro.smartersprotv.databinding.FragmentBufferSizeLimitBinding
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class BufferSizeLimitFragment : Fragment() {

    /**
     * Null until onCreateView runs, so every access goes through safe calls.
     */
    private var binding: FragmentBufferSizeLimitBinding? = null
    private var adapterBufferSizeLimit: BufferSizeLimitAdapter? = null
    /**
     * Last value read from preferences; the fallback is AppConst.defaultBufferSize.
     */
    private var bufferSize = 0
    /**
     * Index into list of the stored size; it keeps its earlier value (0 at first) when the stored
     * size is not in the list.
     */
    private var positionToSelect = 0
    /**
     * The selectable sizes. setBufferSizeAdapter fills it, and requestFocusFirstItem searches it.
     */
    private val list: ArrayList<Int> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBufferSizeLimitBinding.inflate(inflater, container, false)
        setBufferSizeAdapter()
        return binding?.root
    }

    private fun setBufferSizeAdapter() {
        // The cast throws if the host is not a SettingsActivity, and the !! throws if sharedPrefs
        // is null.
        bufferSize =
            (context as SettingsActivity).sharedPrefs?.getInt(AppConst.LOGIN_PREF_BUFFER_SIZE, AppConst.defaultBufferSize)!!
        list.add(1)
        list.add(2)
        list.add(3)
        list.add(4)
        list.add(5)
        list.add(10)
        list.add(20)
        list.add(30)
        list.add(40)
        list.add(50)
        list.add(100)
        // First match wins; for example, a stored 20 gives index 6, and a stored 7 matches
        // nothing, so positionToSelect stays 0.
        for (i in list.indices) {
            if (list[i] == bufferSize) {
                positionToSelect = i
                break
            }
        }
        adapterBufferSizeLimit = BufferSizeLimitAdapter(requireContext(), list, positionToSelect)
        // Lays out extra rows worth half the list's width before the start and none after the end.
        binding?.rvBufferSize?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvBufferSize?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        val scale: Float = binding?.rvBufferSize?.context?.resources?.displayMetrics?.density!!
        // Computes the alignment offset from a zero input.
        val horizontalOffsetPx: Int = Common.convertPixeltoDp(0, requireContext())

        // Aligns the selected item to the middle (0.5f) of the list, measured from the MIN edge
        // plus the offset above.
        val layoutConfig = ParentAlignment(
            ParentAlignment.Edge.MIN,
            horizontalOffsetPx,
            0.5f,
            true,
            false
        )

        binding?.rvBufferSize?.setParentAlignment(layoutConfig, true)
        val interpolator = LinearInterpolator()
        binding?.rvBufferSize?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                // UNDEFINED_DURATION lets RecyclerView pick the smooth scroll duration from the
                // distance.
                return RecyclerView.UNDEFINED_DURATION
            }

            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                return interpolator
            }
        })
        binding?.rvBufferSize?.setHasFixedSize(true)
        // Keeps D-pad focus inside the list at both ends.
        binding?.rvBufferSize?.setFocusOutAllowed(false, false)
        binding?.rvBufferSize?.setAdapter(adapterBufferSizeLimit)
        binding?.rvBufferSize?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {
                // Nothing to do after layout
            }
        })
    }

    fun requestFocusFirstItem() {
        showBackNavigation()
        // Read again because the stored value may differ from the one read when the view was
        // built.
        bufferSize =
            (context as SettingsActivity).sharedPrefs?.getInt(AppConst.LOGIN_PREF_BUFFER_SIZE, AppConst.defaultBufferSize)!!
        for (i in list.indices) {
            if (list[i] == bufferSize) {
                positionToSelect = i
                break
            }
        }
        // The list takes focus first, then the selection moves to the stored size's row.
        binding?.rvBufferSize?.requestFocus()
        binding?.rvBufferSize?.setSelectedPosition(positionToSelect)
    }

    fun showBackNavigation() {
        // Fades the back icon from transparent to opaque over 300 ms.
        val animator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        animator.duration = 300
        animator.start()
    }

    fun hideBackNavigation() {
        // Reverse of showBackNavigation: fades the icon out over 300 ms.
        val animator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        animator.duration = 300
        animator.start()
    }
}
