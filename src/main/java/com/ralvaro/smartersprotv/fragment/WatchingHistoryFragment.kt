package com.ralvaro.smartersprotv.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ralvaro.smartersprotv.databinding.FragmentChannelsHistoryLimitBinding

/**
 * The watching history's page (its row counts the items that the history holds). Nothing reads a
 * limit of the history, so the page only shows.
 */
class WatchingHistoryFragment : Fragment() {
    /**
     * Null until onCreateView has run.
     */
    var binding: FragmentChannelsHistoryLimitBinding? = null

    /**
     * Only inflates the layout: nothing is bound, saved or listened to.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentChannelsHistoryLimitBinding.inflate(inflater, container, false)
        return binding?.root
    }
}
