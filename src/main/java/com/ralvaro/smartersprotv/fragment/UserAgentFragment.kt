/*
 * Lets the user edit the HTTP user agent string from the settings screen. On view creation it
 * fills the text field from the hosting SettingsActivity's shared preferences, falling back to
 * AppConst.USER_AGENT. The save button writes non-empty input back to those preferences and then
 * calls the activity's updateUserAgentSettings. The activity can fade the back arrow in and out
 * and move focus into the field through the public methods.
 */
package com.ralvaro.smartersprotv.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.SettingsActivity
import com.ralvaro.smartersprotv.databinding.FragmentUserAgentBinding
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

class UserAgentFragment : Fragment() {

    /**
     * Public so the hosting activity can reach the views; it is null before onCreateView.
     */
    var binding: FragmentUserAgentBinding? = null

    fun setupclickListeners() {
        binding?.btnSave?.setOnClickListener {
            val userAgent = binding?.etUserAgent?.text?.toString()
            // Rejects only null or zero-length text: "" shows the invalid-input toast and saves
            // nothing, while "  " counts as valid and is stored as it is.
            if (userAgent.isNullOrEmpty() || userAgent == "") {
                Common.showToast(requireContext(), getString(R.string.invalid_input))
            } else {
                Common.showToast(requireContext(), getString(R.string.saved))
                (getContext() as SettingsActivity).sharedPrefs?.edit()
                    ?.putString(AppConst.LOGIN_PREF_USER_AGENT, userAgent)?.apply()
                // The activity is notified after apply(), which updates the in-memory preferences
                // at once and writes to disk in the background.
                if(getContext() is SettingsActivity) (getContext() as SettingsActivity).updateUserAgentSettings(userAgent)
            }
        }
    }

    private fun setupFocusChangeListener() {
        binding?.btnSave?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (hasFocus) {
                // Only a view tagged "btn_save" changes the label; any other view is ignored.
                if (view?.tag == "btn_save") binding?.tvSave?.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.white,
                        null
                    )
                )
                    ?: return
            } else {
                // The theme color is looked up on every focus loss, even for views whose tag does
                // not match.
                val themeColor = Common.getColorAccordingToTheme(
                    context,
                    R.attr.unfocusedTextColor
                )
                if (view?.tag == "btn_save") binding?.tvSave?.setTextColor(
                    themeColor
                ) ?: return
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUserAgentBinding.inflate(inflater, container, false)

        // Any failure here, such as a host that is not a SettingsActivity or missing preferences,
        // is swallowed and leaves the field empty.
        try {
            val userAgent = (getContext() as SettingsActivity).sharedPrefs?.getString(
                AppConst.LOGIN_PREF_USER_AGENT,
                AppConst.USER_AGENT
            )
            binding?.etUserAgent?.setText(userAgent!!)
        } catch (e: Exception) {
        }

        setupclickListeners()
        setupFocusChangeListener()
        return binding?.root
    }

    fun requestFocusFirstItem() {
        // Fades the back arrow in before focusing the field; a failure to take focus is ignored.
        showBackNavigation()
        try {
            binding?.etUserAgent?.requestFocus()
        } catch (e: Exception) {

        }
    }

    fun hideBackNavigation() {
        // Runs over 300 ms from alpha 1 to 0; the arrow stays in the layout and only becomes
        // transparent.
        val fadeOut = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        fadeOut.duration = 300L
        fadeOut.start()
    }

    fun showBackNavigation() {
        // Always starts from 0, so calling it while the arrow is already visible makes it blink
        // before fading back in.
        val fadeIn = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        fadeIn.duration = 300L
        fadeIn.start()
    }
}
