/*
 * Uses the same two-option layout, titled for subtitle tracks. The stored boolean decides which
 * radio starts checked. A click on either row writes true or false, sets both radios to match and
 * reports the localized label to the settings activity's summary.
 */
package com.ralvaro.smartersprotv.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.SettingsActivity
import com.ralvaro.smartersprotv.utils.AppConst

/** Whether the player shows the subtitle tracks (LOGIN_PREF_ACTIVE_SUBTITLES). */
class SubtitleFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_two_options, container, false)
        val settingsActivity = context as? SettingsActivity
        val rbEnabled = view.findViewById<RadioButton>(R.id.rb_enabled)
        val rbDisabled = view.findViewById<RadioButton>(R.id.rb_disabled)
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.subtitle_tracks)
        view.findViewById<TextView>(R.id.tv_enabled).setText(R.string.enabled)
        view.findViewById<TextView>(R.id.tv_disabled).setText(R.string.disabled)
        // When the host is not a SettingsActivity or the key is absent,
        // AppConst.defaultActiveSubtitles decides the starting state. The same default is passed
        // to getBoolean and to the elvis.
        val enabled = settingsActivity?.sharedPrefs?.getBoolean(AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, AppConst.defaultActiveSubtitles) ?: AppConst.defaultActiveSubtitles
        rbEnabled.isChecked = enabled
        rbDisabled.isChecked = !enabled
        // The first row writes true and the second writes false. Setting both radios in each click
        // keeps exactly one of them checked.
        for ((option, on) in listOf(R.id.container_enabled to true, R.id.container_disabled to false)) {
            view.findViewById<View>(option).setOnClickListener {
                settingsActivity?.sharedPrefs?.edit()?.putBoolean(AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, on)?.apply()
                rbEnabled.isChecked = on
                rbDisabled.isChecked = !on
                // The label is resolved through getString, so the summary appears in the app's
                // current language and not as a fixed string.
                settingsActivity?.updateSettingsExtraInfo("fragment_active_subtitle", getString(if (on) R.string.enabled else R.string.disabled))
            }
        }
        return view
    }
}
