package com.ralvaro.smartersprotv.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.databinding.FragmentSortingBinding
import com.ralvaro.smartersprotv.utils.Common

/**
 * The order of the categories' content in the movies and series pages, as their sort dialogs store
 * it ("0" default, "1" recently added, "2" A-Z, "3" Z-A): a click on a section moves it on to the
 * next order. Nothing reads an order for live TV, so its section only shows the default.
 */
class SortingFragment : Fragment() {
    var binding: FragmentSortingBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSortingBinding.inflate(inflater, container, false)
        // Live TV always shows the default, and no stored order is read for it.
        binding?.tvLiveSubtitle?.text = sortName("0")
        binding?.tvMoviesSubtitle?.text = sortName(Common.getVODSubCatSort(context))
        binding?.tvSeriesSubtitle?.text = sortName(Common.getSeriesSubCatSort(context))
        binding?.containerMovies?.setOnClickListener {
            // The stored order is read again on each click, so a change made meanwhile in a sort
            // dialog is carried on from.
            val sort = nextSort(Common.getVODSubCatSort(context))
            Common.setVODSubCatSort(sort, context)
            binding?.tvMoviesSubtitle?.text = sortName(sort)
        }
        binding?.containerSeries?.setOnClickListener {
            val sort = nextSort(Common.getSeriesSubCatSort(context))
            Common.setSeriesSubCatSort(sort, context)
            binding?.tvSeriesSubtitle?.text = sortName(sort)
        }
        return binding?.root
    }

    /**
     * Cycles 0, 1, 2, 3 and back to 0, so "3" gives "0". An unset or non-numeric order counts as
     * 0, so the next one is "1".
     */
    private fun nextSort(sort: String?): String = (((sort?.toIntOrNull() ?: 0) + 1) % 4).toString()

    /**
     * Any other value, null included, shows as the default.
     */
    private fun sortName(sort: String?): String = when (sort) {
        "1" -> getString(R.string.recently_added)
        "2" -> "A - Z"
        "3" -> "Z - A"
        else -> getString(R.string.defaultt)
    }
}
