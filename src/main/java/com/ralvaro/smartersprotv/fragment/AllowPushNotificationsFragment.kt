package com.ralvaro.smartersprotv.fragment

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.utils.Common

/**
 * Whether the push notifications may pop up over other apps. The system keeps that permission:
 * either option opens its screen for the app, and the page shows the answer on coming back.
 */
class AllowPushNotificationsFragment : TwoOptionsSettingsFragment("fragment_allow_push_notifications", R.string.allow_push_notifications) {
    override fun optionNames(): List<String> = listOf(getString(R.string.allowed), getString(R.string.not_allowed))

    override fun isFirstOptionChosen(): Boolean = Common.getDrawOverOtherAppsPermissionStatus(requireContext())

    override fun chooseOption(first: Boolean) {
        if (first != isFirstOptionChosen()) {
            startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + requireContext().packageName)))
        }
    }
}
