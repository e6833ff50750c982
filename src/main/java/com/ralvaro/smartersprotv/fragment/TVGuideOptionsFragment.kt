/*
 * Shows the TV guide's three options (jump to live, day filter and time of day) and hands each
 * click to the hosting TVGuideActivity, which does the actual scrolling and opens the dialogs.
 * When the view is created, the fragment reads the activity's current date and time-of-day choices
 * into the two filter labels and puts focus on the jump-to-live option. A focus listener tells the
 * options apart by view tag and recolors the matching label, so it depends on the layout's tags
 * matching the strings it checks.
 */
package com.ralvaro.smartersprotv.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.TVGuideActivity
import com.ralvaro.smartersprotv.databinding.FragmentTVGuideOptionsBinding
import com.ralvaro.smartersprotv.utils.Common

class TVGuideOptionsFragment : Fragment() {

    /**
     * Set in onCreateView; every use goes through safe calls, so while it is null the listeners
     * and setters do nothing.
     */
    private var binding: FragmentTVGuideOptionsBinding? = null
    /**
     * Holds the activity's current selection only to fill the labels; it stays empty when the host
     * is not a TVGuideActivity.
     */
    private var programGuideSelectedDate: String = ""
    private var programGuideSelectedTimeOfDay: String = ""

    /**
     * Each click forwards to the activity only if the context is a TVGuideActivity and is ignored
     * otherwise; requireContext throws if the fragment is detached when the click arrives.
     */
    private fun setupClickListeners() {
        binding?.clJumpToLive?.setOnClickListener {
            if (requireContext() is TVGuideActivity) (requireContext() as TVGuideActivity).autoScrollToCurrentProgram()
        }
        binding?.clDayFilter?.setOnClickListener {
            if (requireContext() is TVGuideActivity) (requireContext() as TVGuideActivity).showProgramGuideDateDialog()
        }
        binding?.clTimeOfDay?.setOnClickListener {
            if (requireContext() is TVGuideActivity) (requireContext() as TVGuideActivity).showProgramGuideTimeOfDayDialog()
        }
    }

    private fun setupFocusChangeListeners() {
        // A separate listener instance per option, but all of them share the same tag-based
        // dispatch.
        binding?.clJumpToLive?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.clDayFilter?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.clTimeOfDay?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    // Colors the label of an option white while it has focus and back to the theme color afterwards
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // A tag that matches none of the three strings leaves every label unchanged.
            if (hasFocus == true) {
                if(v.tag == "cl_jump_to_live") binding?.tvJumpToLive?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null)) ?: return
                else if(v.tag == "cl_day_filter") binding?.tvDayFilter?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null)) ?: return
                else if(v.tag == "cl_time_of_day") binding?.tvTimeOfDay?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null)) ?: return
            } else {
                if(v.tag == "cl_jump_to_live") {
                    // Only this branch returns early when the fragment has no context; the other
                    // two pass context as it is.
                    if(context == null) return
                    binding?.tvJumpToLive?.setTextColor(Common.getColorAccordingToTheme(context, R.attr.unfocusedTextColor)) ?: return
                } else if(v.tag == "cl_day_filter") binding?.tvDayFilter?.setTextColor(Common.getColorAccordingToTheme(context, R.attr.unfocusedTextColor)) ?: return
                else if(v.tag == "cl_time_of_day") binding?.tvTimeOfDay?.setTextColor(Common.getColorAccordingToTheme(context, R.attr.unfocusedTextColor)) ?: return
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentTVGuideOptionsBinding.inflate(inflater, container, false)
        // The listeners are attached before focus is requested below, so the first focused option
        // already has its handlers.
        setupClickListeners()
        setupFocusChangeListeners()

        // Runs each time the view is recreated, so the labels always show the activity's current
        // choices, not values kept in the fragment.
        if (requireContext() is TVGuideActivity) {
            programGuideSelectedDate = (requireContext() as TVGuideActivity).getProgramGuideSelectedDate()
            binding?.tvDayFilter?.text = programGuideSelectedDate
            programGuideSelectedTimeOfDay =
                (requireContext() as TVGuideActivity).getProgramGuideSelectedTimeOfDay()
            binding?.tvTimeOfDay?.text = programGuideSelectedTimeOfDay
        }
        // Puts focus on jump to live at start so the remote's D-pad begins on that option.
        binding?.clJumpToLive?.requestFocus()
        return binding?.root
    }
}
