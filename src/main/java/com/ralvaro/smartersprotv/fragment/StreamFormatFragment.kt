/*
 * Reuses the shared two-option layout and relabels its enabled row as MPEG-TS and its disabled row
 * as HLS. The radio that matches the stored format starts checked. A click on either row stores
 * that row's format, sets both radios and reports the row's label to the settings activity.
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

/** The format of the live streams: MPEG-TS ("ts", also when none is set) or HLS ("m3u8"). */
class StreamFormatFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_two_options, container, false)
        val settingsActivity = context as? SettingsActivity
        val rbTs = view.findViewById<RadioButton>(R.id.rb_enabled)
        val rbHls = view.findViewById<RadioButton>(R.id.rb_disabled)
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.stream_format)
        view.findViewById<TextView>(R.id.tv_enabled).text = "MPEGTS(.ts)"
        view.findViewById<TextView>(R.id.tv_disabled).text = "HLS(.m3u8)"
        // Only an exact "m3u8" selects HLS. An empty, missing or other value, or a host that is
        // not SettingsActivity (null never equals "m3u8"), leaves MPEG-TS checked.
        val hls = settingsActivity?.settingsSharedPrefs?.getString(AppConst.LOGIN_PREF_ALLOWED_FORMAT, "") == "m3u8"
        rbTs.isChecked = !hls
        rbHls.isChecked = hls
        // Each pair ties a row container to the format string it writes. Both radios are set on
        // every click, so the one not clicked is cleared too.
        for ((option, format) in listOf(R.id.container_enabled to "ts", R.id.container_disabled to "m3u8")) {
            view.findViewById<View>(option).setOnClickListener {
                settingsActivity?.settingsSharedPrefs?.edit()?.putString(AppConst.LOGIN_PREF_ALLOWED_FORMAT, format)?.apply()
                rbTs.isChecked = format == "ts"
                rbHls.isChecked = format == "m3u8"
                settingsActivity?.updateSettingsExtraInfo("fragment_stream_format", if (format == "ts") "MPEGTS(.ts)" else "HLS(.m3u8)")
            }
        }
        return view
    }
}
