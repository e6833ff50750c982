package com.ralvaro.smartersprotv.fragment

import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.utils.AppConst

/** The format of the live streams: MPEG-TS ("ts", also when none is set) or HLS ("m3u8"). */
class StreamFormatFragment : TwoOptionsSettingsFragment("fragment_stream_format", R.string.stream_format) {
    override fun optionNames(): List<String> = listOf("MPEGTS(.ts)", "HLS(.m3u8)")

    override fun isFirstOptionChosen(): Boolean =
        settingsActivity?.settingsSharedPrefs?.getString(AppConst.LOGIN_PREF_ALLOWED_FORMAT, "") != "m3u8"

    override fun chooseOption(first: Boolean) {
        settingsActivity?.settingsSharedPrefs?.edit()
            ?.putString(AppConst.LOGIN_PREF_ALLOWED_FORMAT, if (first) "ts" else "m3u8")?.apply()
    }
}
