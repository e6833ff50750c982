package com.ralvaro.smartersprotv.fragment

import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.utils.AppConst

/** Whether the player goes on to the next episode (LOGIN_PREF_AUTOPLAY_VIDEOS). */
class AutoPlayNextEpisodeFragment : TwoOptionsSettingsFragment(
    "fragment_autoplay_next_episode", R.string.autoplay_next_episode,
    AppConst.LOGIN_PREF_AUTOPLAY_VIDEOS, AppConst.defaultAutoPlayVideos
)
