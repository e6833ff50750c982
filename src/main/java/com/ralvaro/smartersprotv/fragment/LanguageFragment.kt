/*
 * Reads the stored language from the host SettingsActivity's preferences and passes it, with the
 * language keys, to the list adapter. A pick writes the new language back to the same preferences
 * and refreshes the settings screen's summary for this page.
 */
package com.ralvaro.smartersprotv.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ralvaro.smartersprotv.activity.SettingsActivity
import com.ralvaro.smartersprotv.adapter.LanguageAdapter
import com.ralvaro.smartersprotv.databinding.FragmentLanguageBinding
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

/**
 * The language of the app (LOGIN_PREF_SELECTED_LANGUAGE): the screens opened after the choice show
 * in it (BaseActivity applies it).
 */
class LanguageFragment : Fragment() {
    var binding: FragmentLanguageBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLanguageBinding.inflate(inflater, container, false)
        val settingsActivity = context as? SettingsActivity
        // A host that is not a SettingsActivity gives null here, and the elvis then falls back to
        // the default. getString's own default covers a key that was never stored.
        val selected = settingsActivity?.sharedPrefs?.getString(AppConst.LOGIN_PREF_SELECTED_LANGUAGE, AppConst.DEFAULT_LANGUAGE)
            ?: AppConst.DEFAULT_LANGUAGE
        // The keys of Common.appLanguages are copied into a new ArrayList for the adapter. The
        // callback saves with apply() and then updates the summary under the "fragment_language"
        // key.
        binding?.rvLanguage?.adapter = LanguageAdapter(requireContext(), ArrayList(Common.appLanguages.keys), selected) { language ->
            settingsActivity?.sharedPrefs?.edit()?.putString(AppConst.LOGIN_PREF_SELECTED_LANGUAGE, language)?.apply()
            settingsActivity?.updateSettingsExtraInfo("fragment_language", language)
        }
        return binding?.root
    }
}
