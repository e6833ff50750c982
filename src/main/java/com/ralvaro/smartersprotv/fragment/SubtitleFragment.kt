package com.ralvaro.smartersprotv.fragment

import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.utils.AppConst

/** Whether the player shows the subtitle tracks (LOGIN_PREF_ACTIVE_SUBTITLES). */
class SubtitleFragment : TwoOptionsSettingsFragment(
    "fragment_active_subtitle", R.string.subtitle_tracks,
    AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, AppConst.defaultActiveSubtitles
)
