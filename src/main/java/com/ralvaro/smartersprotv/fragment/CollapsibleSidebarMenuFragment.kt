/*
 * Shows and changes whether the collapsible sidebar menu appears, as a two-option Enabled/Disabled
 * choice. On creation, it reads the stored status string through Common. Only "visible" counts as
 * enabled; any other value shows the disabled state. Clicking the other option saves the new
 * status, updates the radio buttons and sidebar icon preview, sets
 * AppConst.shouldCheckCollapsibleSidebarMenuStatus, and tells SettingsActivity the new label. A
 * focus listener shared by both option containers, told apart by view tag, switches their tint and
 * text between white and the theme's unfocused color.
 */
package com.ralvaro.smartersprotv.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.SettingsActivity
import com.ralvaro.smartersprotv.databinding.FragmentCollapsibleSidebarMenuBinding
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

import androidx.core.content.res.ResourcesCompat as ColorCompat


class CollapsibleSidebarMenuFragment : Fragment() {

    private var binding: FragmentCollapsibleSidebarMenuBinding? = null
    /**
     * Holds "visible", "hide" or whatever value was stored. It is compared with exact string
     * equality everywhere.
     */
    private var collapsibleSidebarMenuStatus = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCollapsibleSidebarMenuBinding.inflate(inflater, container, false)
        try {
            // Any failure while reading or applying the status is swallowed, leaving the layout's
            // default checked state.
            collapsibleSidebarMenuStatus = Common.getCollapsibleSidebarMenuVisibilityStatus(requireContext())
            if (collapsibleSidebarMenuStatus == "visible")
                collapsibleSidebarEnabled()
            else
                collapsibleSidebarDisabled()
        } catch (e: Exception) {
        }
        try {
            // The hint names the top-left corner for right-to-left locales and the top-right
            // corner otherwise.
            if (Common.isSelectedLocaleRTL(requireContext())) {
                binding?.tvHint?.text = getString(R.string.show_hide_collapsible_sidebar_menu_at_top_left_side_in_movies_or_series_section)
            } else {
                binding?.tvHint?.text = getString(R.string.show_hide_collapsible_sidebar_menu_at_top_right_side_in_movies_or_series_section)
            }
        } catch (e: Exception) {
        }

        setupclickListeners()
        setupFocusChangeListener()
        return binding?.root
    }

    /**
     * Both radio buttons are set explicitly because they are toggled by hand, not by a group. The
     * icon preview is shown only when the option is enabled.
     */
    private fun collapsibleSidebarEnabled() {
        binding?.rbEnabled?.isChecked = true
        binding?.rbDisabled?.isChecked = false
        binding?.containerSidebarIcon?.visibility = View.VISIBLE
    }

    private fun collapsibleSidebarDisabled() {
        binding?.rbEnabled?.isChecked = false
        binding?.rbDisabled?.isChecked = true
        // GONE, not INVISIBLE, so the preview takes no space when the option is disabled.
        binding?.containerSidebarIcon?.visibility = View.GONE
    }

    private fun setupFocusChangeListener() {
        binding?.containerEnabled?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerDisabled?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    private fun setupclickListeners() {
        binding?.containerEnabled?.setOnClickListener {
            // Repeated clicks on the current choice do nothing, so nothing is saved again and
            // SettingsActivity is not notified again.
            if (collapsibleSidebarMenuStatus != "visible") {
                Common.setCollapsibleSidebarMenuVisibilityStatus(requireContext(), "visible")
                collapsibleSidebarMenuStatus = "visible"
                collapsibleSidebarEnabled()
                // Set after the value is saved, so readers of the flag find the new status already
                // in storage.
                AppConst.shouldCheckCollapsibleSidebarMenuStatus = true
                // The is-check skips the host notification when the host is not a
                // SettingsActivity; the saved status still applies.
                if (context is SettingsActivity) {
                    (context as SettingsActivity).updateCollapsibleSidebarMenuSettings(
                        getString(R.string.show)
                    )
                }
            }
        }

        binding?.containerDisabled?.setOnClickListener {
            // Mirrors the enabled branch, storing "hide" and passing the hide label to the host.
            if (collapsibleSidebarMenuStatus != "hide") {
                Common.setCollapsibleSidebarMenuVisibilityStatus(requireContext(), "hide")
                collapsibleSidebarMenuStatus = "hide"
                collapsibleSidebarDisabled()
                AppConst.shouldCheckCollapsibleSidebarMenuStatus = true
                if (context is SettingsActivity) {
                    (context as SettingsActivity).updateCollapsibleSidebarMenuSettings(
                        getString(R.string.hide)
                    )
                }
            }
        }
    }

    /**
     * Uses the in-memory status instead of re-reading storage. It reapplies the radio state and
     * focuses the container of the current choice.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            if (collapsibleSidebarMenuStatus == "visible") {
                collapsibleSidebarEnabled()
                binding?.containerEnabled?.requestFocus()
            } else {
                collapsibleSidebarDisabled()
                binding?.containerDisabled?.requestFocus()
            }
        } catch (e: Exception) {
        }
    }

    fun showBackNavigation() {
        val animator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        animator.duration = 300
        animator.start()
    }

    fun hideBackNavigation() {
        val animator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        animator.duration = 300
        animator.start()
    }

    /**
     * One instance per container. The branch is chosen by the view's tag, so a container without
     * either tag is left unchanged.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (hasFocus) {
                if (view?.getTag() == "container_enabled") {
                    binding?.rbEnabled?.buttonTintList =
                        ColorStateList.valueOf(ColorCompat.getColor(resources, R.color.white, null))
                    binding?.tvEnabled?.setTextColor(ColorCompat.getColor(resources, R.color.white, null))
                } else if (view?.getTag() == "container_disabled") {
                    binding?.rbDisabled?.buttonTintList =
                        ColorStateList.valueOf(ColorCompat.getColor(resources, R.color.white, null))
                    binding?.tvDisabled?.setTextColor(ColorCompat.getColor(resources, R.color.white, null))
                }
            } else {
                // Resolved from the theme attribute, so the unfocused color follows the active
                // theme.
                val unfocusedColor = Common.getColorAccordingToTheme(context, R.attr.unfocusedTextColor)
                if (view?.getTag() == "container_enabled") {
                    binding?.rbEnabled?.buttonTintList = ColorStateList.valueOf(unfocusedColor)
                    binding?.tvEnabled?.setTextColor(unfocusedColor)
                } else if (view?.getTag() == "container_disabled") {
                    binding?.rbDisabled?.buttonTintList = ColorStateList.valueOf(unfocusedColor)
                    binding?.tvDisabled?.setTextColor(unfocusedColor)
                }
            }
        }
    }
}
