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

/**
 * A settings page with two options, enabled and disabled unless the page names its own. The option
 * in force is checked; choosing one stores it (by default as a boolean under the key, in the
 * settings activity's preferences) and shows it under the page's row of the general list.
 */
abstract class TwoOptionsSettingsFragment(
    private val fragmentName: String,
    private val title: Int,
    private val key: String = "",
    private val defaultValue: Boolean = false
) : Fragment() {
    private var rbFirst: RadioButton? = null
    private var rbSecond: RadioButton? = null

    protected val settingsActivity: SettingsActivity? get() = activity as? SettingsActivity

    open fun optionNames(): List<String> = listOf(getString(R.string.enabled), getString(R.string.disabled))

    open fun isFirstOptionChosen(): Boolean =
        settingsActivity?.sharedPrefs?.getBoolean(key, defaultValue) ?: defaultValue

    open fun chooseOption(first: Boolean) {
        settingsActivity?.sharedPrefs?.edit()?.putBoolean(key, first)?.apply()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_two_options, container, false)
        view.findViewById<TextView>(R.id.tv_title).setText(title)
        view.findViewById<TextView>(R.id.tv_enabled).text = optionNames()[0]
        view.findViewById<TextView>(R.id.tv_disabled).text = optionNames()[1]
        rbFirst = view.findViewById(R.id.rb_enabled)
        rbSecond = view.findViewById(R.id.rb_disabled)
        view.findViewById<View>(R.id.container_enabled).setOnClickListener { onOptionClicked(true) }
        view.findViewById<View>(R.id.container_disabled).setOnClickListener { onOptionClicked(false) }
        return view
    }

    // Also after coming back from a screen of the system where the option is set
    override fun onResume() {
        super.onResume()
        showChosenOption()
    }

    private fun onOptionClicked(first: Boolean) {
        chooseOption(first)
        showChosenOption()
        settingsActivity?.updateSettingsExtraInfo(fragmentName, optionNames()[if (isFirstOptionChosen()) 0 else 1])
    }

    private fun showChosenOption() {
        val first = isFirstOptionChosen()
        rbFirst?.isChecked = first
        rbSecond?.isChecked = !first
    }
}
