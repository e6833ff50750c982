/*
 * The page stores nothing itself. The permission state is read from the system through
 * Common.getDrawOverOtherAppsPermissionStatus. Tapping the option that differs from the current
 * state opens the system's overlay-permission screen for this package, and tapping the current
 * option does nothing. onResume then updates both radio buttons and the SettingsActivity summary.
 */
package com.ralvaro.smartersprotv.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.SettingsActivity
import com.ralvaro.smartersprotv.utils.Common

/**
 * Whether the push notifications may pop up over other apps. The system keeps that permission:
 * either option opens its screen for the app, and the page shows the answer on coming back.
 */
class AllowPushNotificationsFragment : Fragment() {
    /**
     * These are kept as fields because onResume updates them again after onCreateView.
     */
    private var rbAllowed: RadioButton? = null
    private var rbNotAllowed: RadioButton? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_two_options, container, false)
        rbAllowed = view.findViewById(R.id.rb_enabled)
        rbNotAllowed = view.findViewById(R.id.rb_disabled)
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.allow_push_notifications)
        view.findViewById<TextView>(R.id.tv_enabled).setText(R.string.allowed)
        view.findViewById<TextView>(R.id.tv_disabled).setText(R.string.not_allowed)
        // Each option container is paired with the permission state it stands for.
        for ((option, allow) in listOf(R.id.container_enabled to true, R.id.container_disabled to false)) {
            view.findViewById<View>(option).setOnClickListener {
                // The system screen opens only when the tap asks for a change. For example,
                // tapping "allowed" while the permission is already granted does nothing.
                if (allow != Common.getDrawOverOtherAppsPermissionStatus(requireContext())) {
                    // The "package:" URI opens the permission for this app alone, not the list of
                    // all apps.
                    startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + requireContext().packageName)))
                }
            }
        }
        return view
    }

    /**
     * This runs again on return from the system screen, so the buttons show whatever the user
     * chose there.
     */
    override fun onResume() {
        super.onResume()
        val allowed = Common.getDrawOverOtherAppsPermissionStatus(requireContext())
        rbAllowed?.isChecked = allowed
        rbNotAllowed?.isChecked = !allowed
        (context as? SettingsActivity)?.updateSettingsExtraInfo(
            "fragment_allow_push_notifications", getString(if (allowed) R.string.allowed else R.string.not_allowed)
        )
    }
}
