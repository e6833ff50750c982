package com.ralvaro.smartersprotv.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.fragment.BufferSizeLimitFragment
import com.ralvaro.smartersprotv.fragment.CollapsibleSidebarMenuFragment
import com.ralvaro.smartersprotv.fragment.GeneralSettingsFragment
import com.ralvaro.smartersprotv.fragment.PlaylistAutoUpdateInBackgroundFragment
import com.ralvaro.smartersprotv.fragment.UserAgentFragment
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.CustomDialogUpdateParentalPin

/**
 * The settings: a menu (general settings, the playlist's automatic update, the buffer size) whose
 * focused entry shows its list or page in the second pane, and the parental control entry, which
 * opens the dialog that changes the PIN; a focused row of the general list shows
 * its page in the third pane, under the row's title. RIGHT takes the focus into the pane beside,
 * BACK brings it out again, and from the menu closes the settings.
 */
class SettingsActivity : BaseActivity() {
    /** The login preferences, where most settings are kept, and the app's settings preferences. */
    var sharedPrefs: SharedPreferences? = null
    var settingsSharedPrefs: SharedPreferences? = null
    /**
     * Kept when RIGHT leaves the general list, so BACK from the third pane returns to the same
     * row.
     */
    private var lastFocusedInSecondPane: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        sharedPrefs = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
        settingsSharedPrefs = getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, MODE_PRIVATE)
        setupMenuEntry(R.id.tv_general_settings) { GeneralSettingsFragment() }
        setupMenuEntry(R.id.tv_auto_update_playlist) { PlaylistAutoUpdateInBackgroundFragment() }
        setupMenuEntry(R.id.tv_buffer_size) { BufferSizeLimitFragment() }
        findViewById<View>(R.id.tv_parental_control).setOnClickListener {
            CustomDialogUpdateParentalPin(this, sharedPrefs?.getString(AppConst.LOGIN_PREF_USERNAME, "") ?: "").show()
        }
        // BACK first moves the focus one pane left. Only from the menu does it close the settings.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!leavePane()) finish()
            }
        })
        // The entry's focus listener puts the general settings in the second pane.
        findViewById<View>(R.id.tv_general_settings).requestFocus()
    }

    /** The menu entry shows its page in the second pane (and clears the third) while it has the focus. */
    private fun setupMenuEntry(id: Int, page: () -> Fragment) {
        val entry = findViewById<View>(id)
        entry.setOnFocusChangeListener { _, hasFocus ->
            // (not once the screen is leaving, when the focus moves as the pages go)
            if (hasFocus && !supportFragmentManager.isStateSaved &&
                supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)?.tag != "$id"
            ) {
                val transaction = supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_second_container_fragments, page(), "$id")
                // In the same transaction, so the third pane never shows a page from the previous
                // list.
                supportFragmentManager.findFragmentById(R.id.fl_third_container_fragments)?.let { transaction.remove(it) }
                transaction.commit()
                updateThirdFragmentTitle("")
            }
        }
        // A click does what RIGHT does: the focus goes into the page.
        entry.setOnClickListener { focusPane(R.id.fl_second_container_fragments) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val focused = window.decorView.findFocus()
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (isInside(focused, R.id.container_settings_menu)) {
                focusPane(R.id.fl_second_container_fragments)
                return true
            }
            // From the general list (the other second pages move their focus themselves)
            if (isInside(focused, R.id.fl_second_container_fragments) && secondPage() is GeneralSettingsFragment) {
                lastFocusedInSecondPane = focused
                focusPane(R.id.fl_third_container_fragments)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun secondPage(): Fragment? = supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)

    /**
     * The view itself counts as inside. A null view is inside nothing.
     */
    private fun isInside(view: View?, containerId: Int): Boolean {
        var parent: View? = view
        while (parent != null) {
            if (parent.id == containerId) return true
            parent = parent.parent as? View
        }
        return false
    }

    /** Gives the focus to the page in the pane, where the page puts it. */
    private fun focusPane(containerId: Int) {
        // These pages put the focus on their first item. Any other page gets it on its root view.
        when (val page = supportFragmentManager.findFragmentById(containerId)) {
            is GeneralSettingsFragment -> page.requestFocusFirstItem()
            is UserAgentFragment -> page.requestFocusFirstItem()
            is BufferSizeLimitFragment -> page.requestFocusFirstItem()
            is CollapsibleSidebarMenuFragment -> page.requestFocusFirstItem()
            is PlaylistAutoUpdateInBackgroundFragment -> page.requestFocusFirstItem()
            else -> page?.view?.requestFocus()
        }
    }

    /** Brings the focus out of the pane that has it, one pane to the left; false from the menu. */
    private fun leavePane(): Boolean {
        val focused = window.decorView.findFocus()
        val containerId = when {
            isInside(focused, R.id.fl_third_container_fragments) -> R.id.fl_third_container_fragments
            isInside(focused, R.id.fl_second_container_fragments) -> R.id.fl_second_container_fragments
            else -> return false
        }
        // The page hides its back navigation before the focus leaves it.
        when (val page = supportFragmentManager.findFragmentById(containerId)) {
            is UserAgentFragment -> page.hideBackNavigation()
            is BufferSizeLimitFragment -> page.hideBackNavigation()
            is CollapsibleSidebarMenuFragment -> page.hideBackNavigation()
            is PlaylistAutoUpdateInBackgroundFragment -> page.hideBackNavigation()
        }
        // If the remembered row cannot take the focus, the focus goes to the menu instead.
        if (containerId == R.id.fl_third_container_fragments && lastFocusedInSecondPane?.requestFocus() == true) return true
        // The tag holds the id of the menu entry whose page is shown, so the focus returns to that
        // entry.
        val entry = supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)?.tag?.toIntOrNull()
        findViewById<View>(entry ?: R.id.tv_general_settings).requestFocus()
        return true
    }

    fun updateThirdFragmentTitle(title: String?) {
        findViewById<TextView>(R.id.tv_third_fragment_title).text = title
    }

    /** Shows a setting's new value under its row of the general list. */
    fun updateSettingsExtraInfo(fragmentName: String, extraInfo: String) {
        (secondPage() as? GeneralSettingsFragment)?.generalSettingsAdapter?.updateSettingsExtraInfo(fragmentName, extraInfo)
    }

    /** The requests send the new user agent from now on. */
    fun updateUserAgentSettings(userAgent: String) {
        // Global: requests made from now on send it, while earlier ones keep theirs.
        AppConst.VALUE_HEADER_USER_AGENT = userAgent
        updateSettingsExtraInfo("fragment_user_agent", userAgent)
    }

    fun updateCollapsibleSidebarMenuSettings(text: String) {
        updateSettingsExtraInfo("fragment_collapsible_sidebar_menu", text)
    }

    /** The playlist of the automatic update was changed in its list: schedule the update for it. */
    fun onPlaylistChangedByUser() {
        (secondPage() as? PlaylistAutoUpdateInBackgroundFragment)?.onPlaylistChangedByUser()
    }

    fun showDialogShadow() {
        findViewById<View>(R.id.view_dialog_shadow).visibility = View.VISIBLE
    }

    fun hideDialogShadow() {
        findViewById<View>(R.id.view_dialog_shadow).visibility = View.GONE
    }
}
