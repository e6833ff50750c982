package com.ralvaro.smartersprotv.fragment

import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.utils.AppConst

/** Whether the app clears its cache by itself (LOGIN_PREF_AUTO_CLEAR_CACHE). */
class AutoClearCacheFragment : TwoOptionsSettingsFragment(
    "fragment_auto_clear_cache", R.string.auto_clear_cache,
    AppConst.LOGIN_PREF_AUTO_CLEAR_CACHE, AppConst.defaultAutoClearCache
)
