package com.ralvaro.smartersprotv.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ralvaro.smartersprotv.activity.AllAnnouncementsSBPPanelActivity
import com.ralvaro.smartersprotv.activity.ImportDataActivity
import com.ralvaro.smartersprotv.activity.RoutingActivity
import com.ralvaro.smartersprotv.activity.SettingsActivity
import com.ralvaro.smartersprotv.activity.TVGuideActivity
import com.ralvaro.smartersprotv.databinding.FragmentProfileBinding
import com.ralvaro.smartersprotv.utils.AppConst

/**
 * The dashboard's profile panel: the playlist's name and the ways to the other screens: the
 * settings, the announcements, the TV guide, refreshing the playlist's content (a new import) and
 * switching to another playlist (the choice of login of the start). Catch-up, multiscreen and my
 * account have no screens, so their entries do nothing.
 */
class ProfileFragment : Fragment() {
    var binding: FragmentProfileBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        // Read straight from the login preferences. With no name stored, the label is empty.
        binding?.tvProfileName?.text = requireContext().getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .getString(AppConst.LOGIN_PREF_PLAYLIST_NAME, "")
        // Catch-up, multiscreen and my account get no listener here.
        binding?.clSettings?.setOnClickListener { open(SettingsActivity::class.java) }
        binding?.clAnnouncements?.setOnClickListener { open(AllAnnouncementsSBPPanelActivity::class.java) }
        binding?.clTvGuide?.setOnClickListener { open(TVGuideActivity::class.java) }
        binding?.clRefreshContent?.setOnClickListener { open(ImportDataActivity::class.java) }
        // A plain start with no flags. Whether this screen stays below it is left to
        // RoutingActivity.
        binding?.clSwitchPlaylist?.setOnClickListener { open(RoutingActivity::class.java) }
        return binding?.root
    }

    /**
     * The intent carries no extras, so each screen reads its own state.
     */
    private fun open(screen: Class<*>) {
        startActivity(Intent(requireContext(), screen))
    }

    /**
     * Puts the focus on Settings, the panel's first entry.
     */
    fun requestFocusFirstItem() {
        binding?.clSettings?.requestFocus()
    }
}
