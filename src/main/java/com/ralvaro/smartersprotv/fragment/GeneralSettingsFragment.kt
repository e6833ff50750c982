/*
 * Builds the general-settings list for a D-pad (TV) screen: it reads saved preferences from the
 * host SettingsActivity, turns each into a short status string and wraps each in a
 * SettingsSubOptionsModel row shown by GeneralSettingsAdapter in a DpadRecyclerView. onCreateView
 * inflates the binding first and then calls setupGeneralSettingsRecyclerview, which needs that
 * binding to configure and fill the list. The host context is cast to SettingsActivity throughout,
 * so the fragment works only inside that activity. requestFocusFirstItem lets the host move focus
 * into the list once it is built.
 */
package com.ralvaro.smartersprotv.fragment

import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.SettingsActivity
import com.ralvaro.smartersprotv.adapter.GeneralSettingsAdapter
import com.ralvaro.smartersprotv.databinding.FragmentGeneralSettingsBinding
import com.ralvaro.smartersprotv.model.SettingsSubOptionsModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

class GeneralSettingsFragment : Fragment() {
    /**
     * Null until onCreateView runs; each setup call replaces it with a new adapter over a freshly
     * built list.
     */
    var generalSettingsAdapter: GeneralSettingsAdapter? = null
    // binding
    var binding: FragmentGeneralSettingsBinding? = null

    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
        }

        /**
         * With a single target value, ObjectAnimator starts from the view's current scaleX, so
         * repeated calls animate smoothly from wherever the view is, over 400 ms.
         */
        private fun performScaleXAnimation(f: Float, view: View) {
            val settingsImgScale = ObjectAnimator.ofFloat(view, "scaleX", *floatArrayOf(f))
            settingsImgScale.duration = 400
            settingsImgScale.start()
        }

        /**
         * Same as the scaleX helper but for scaleY; calling both with the same f scales the view
         * evenly.
         */
        private fun performScaleYAnimation(f: Float, view: View) {
            val settingsbtnScale = ObjectAnimator.ofFloat(view, "scaleY", *floatArrayOf(f))
            settingsbtnScale.duration = 400
            settingsbtnScale.start()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentGeneralSettingsBinding.inflate(inflater, container, false)

        // Must follow the inflate, since the setup reads binding to reach rvGeneralSettings.
        setupGeneralSettingsRecyclerview()

        return binding?.getRoot()
    }


    private fun setupGeneralSettingsRecyclerview() {
        // stream format
        val liveStreamsAllowedFormat: String =
            (context as SettingsActivity).settingsSharedPrefs?.getString(AppConst.LOGIN_PREF_ALLOWED_FORMAT, "") ?: ""
        // Stream format is read from settingsSharedPrefs, while every other setting below comes
        // from sharedPrefs.
        var liveStreamsAllowedFormatStr = ""
        // Empty and "ts" both map to the MPEGTS label and "m3u8" maps to HLS; any other stored
        // value, for example "mkv", matches no branch, so the row shows an empty string.
        when (liveStreamsAllowedFormat) {
            "" -> liveStreamsAllowedFormatStr = "MPEGTS(.ts)"
            "ts" -> liveStreamsAllowedFormatStr = "MPEGTS(.ts)"
            "m3u8" -> liveStreamsAllowedFormatStr = "HLS(.m3u8)"
        }

        // subtitle
        val activeSubtitles = (context as SettingsActivity).sharedPrefs?.getBoolean(
            AppConst.LOGIN_PREF_ACTIVE_SUBTITLES,
            AppConst.defaultActiveSubtitles
        )!!
        // The !! above throws if sharedPrefs is null instead of falling back to the default; the
        // same holds for the next two boolean settings.
        val activeSubtitlesStr = if (activeSubtitles) getString(R.string.enabled) else getString(
            R.string.disabled
        )

        // autoplay next episode
        val autoplayVideos = (context as SettingsActivity).sharedPrefs?.getBoolean(
            AppConst.LOGIN_PREF_AUTOPLAY_VIDEOS, AppConst.defaultAutoPlayVideos
        )!!
        val autoPlayNextEpisodeStr = if (autoplayVideos) getString(R.string.enabled) else getString(
            R.string.disabled
        )

        // auto clear cache
        val autoClearCache = (context as SettingsActivity).sharedPrefs?.getBoolean(
            AppConst.LOGIN_PREF_AUTO_CLEAR_CACHE, AppConst.defaultAutoClearCache
        )!!
        val autoClearCacheStr =
            if (autoClearCache) getString(R.string.enabled) else getString(R.string.disabled)

        // watching history
        val watchingHistoryListSize =
            AppConst.liveRecentList.size + AppConst.movieRecentList.size + AppConst.continueWatchingSeriesListFromFirebase.size
        // Singular is used for a count of 0 or 1 and plural only above 1, so 3 gives "3 items" and
        // 0 gives "0 item".
        var watchingItemStr = getString(R.string.item)
        if (watchingHistoryListSize > 1) watchingItemStr = getString(R.string.items)

        // user agent
        val userAgent: String =
            (context as SettingsActivity).sharedPrefs?.getString(AppConst.LOGIN_PREF_USER_AGENT, AppConst.USER_AGENT) ?: ""

        // language
        val language: String = (context as SettingsActivity).sharedPrefs?.getString(
            AppConst.LOGIN_PREF_SELECTED_LANGUAGE, AppConst.DEFAULT_LANGUAGE
        ) ?: ""

        val list = ArrayList<SettingsSubOptionsModel>()

        // The push-notification row is added only when Play Services is available. Its status
        // reflects the draw-over-other-apps permission, and when it is present it is the first
        // row, which moves every later row down by one position.
        if (Common.checkGooglePlayServicesAvailability(requireContext())) {
            val status = if (Common.getDrawOverOtherAppsPermissionStatus(requireContext())) getString(R.string.allowed) else getString(
                R.string.not_allowed
            )
            list.add(
                SettingsSubOptionsModel(
                    getString(R.string.allow_push_notifications),
                    R.drawable.icon_push_notifications,
                    "fragment_allow_push_notifications",
                    status
                )
            )
        }
        list.add(
            SettingsSubOptionsModel(
                getString(R.string.stream_format),
                R.drawable.icon_stream_format_live,
                "fragment_stream_format",
                liveStreamsAllowedFormatStr
            )
        )
        list.add(
            SettingsSubOptionsModel(
                getString(R.string.subtitle_tracks),
                R.drawable.icon_subtitles,
                "fragment_active_subtitle",
                activeSubtitlesStr
            )
        )
        list.add(
            SettingsSubOptionsModel(
                getString(R.string.sort_by),
                R.drawable.icon_sorting,
                "fragment_sort",
                getString(R.string.live_channels_movies_series)
            )
        )
        // This label is a literal rather than a string resource. The status shows "show" only when
        // the stored status is exactly "visible"; any other value shows "hide".
        list.add(
            SettingsSubOptionsModel(
                "Collapsible Sidebar Menu",
                R.drawable.icon_collapsible_sidebar_menu,
                "fragment_collapsible_sidebar_menu",
                if (Common.getCollapsibleSidebarMenuVisibilityStatus(requireContext()) == "visible") getString(
                    R.string.show
                ) else getString(R.string.hide)
            )
        )
        list.add(
            SettingsSubOptionsModel(
                getString(R.string.autoplay_next_episode),
                R.drawable.icon_autoplay_next_episode,
                "fragment_autoplay_next_episode",
                autoPlayNextEpisodeStr
            )
        )
        list.add(
            SettingsSubOptionsModel(
                getString(R.string.auto_clear_cache),
                R.drawable.icon_auto_clear_cache,
                "fragment_auto_clear_cache",
                autoClearCacheStr
            )
        )
        // The count adds recent live, recent movie and continue-watching series entries, for
        // example 2 + 3 + 1 gives "6 items".
        list.add(
            SettingsSubOptionsModel(
                getString(R.string.watching_history),
                R.drawable.icon_watching_history,
                "fragment_watching_history",
                "$watchingHistoryListSize $watchingItemStr"
            )
        )
        list.add(
            SettingsSubOptionsModel(
                getString(R.string.user_agent),
                R.drawable.icon_user_agent,
                "fragment_user_agent",
                userAgent
            )
        )
        list.add(
            SettingsSubOptionsModel(
                getString(R.string.mi_language),
                R.drawable.icon_app_language,
                "fragment_language",
                language
            )
        )
        // Row order in the adapter follows the order of the add calls above. Each row's third
        // argument is a fixed string tag.
        generalSettingsAdapter = GeneralSettingsAdapter(
            requireContext(), list
        )


        binding?.let {
            // Lays out extra content before the start equal to half the list's width, for example
            // 960 px for a 1920 px wide list, and none after the end. The width is 0 until the
            // view has been measured, so the extra space is 0 before then.
            it.rvGeneralSettings?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    return (binding?.rvGeneralSettings?.width)!! / 2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }
            })
        }
        // A fraction of 0.5 with the fraction enabled puts the focus alignment line at half the
        // list's size. The MIN edge lets items at the start stop at the edge rather than being
        // pushed to the centre.
        val selector = ParentAlignment(
            ParentAlignment.Edge.MIN,
            Common.convertPixeltoDp(0, requireContext()),
            0.5f, true, false
        )
        binding?.rvGeneralSettings?.setParentAlignment(selector, true)
        // This is linear, so D-pad smooth scrolls move at a constant
        // speed. Returning UNDEFINED_DURATION below lets RecyclerView work out the duration from
        // the distance.
        val linearInterpolator: Interpolator = LinearInterpolator()
        binding?.rvGeneralSettings?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                // Returning this constant leaves RecyclerView to size the duration from dx and dy,
                // so longer jumps take longer.
                return RecyclerView.UNDEFINED_DURATION
            }

            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                return linearInterpolator
            }
        })

        // Tells RecyclerView that adapter changes never change the list's own size, so it can skip
        // requesting a layout of its parent.
        binding?.rvGeneralSettings?.setHasFixedSize(true)
        // Blocks D-pad focus from leaving past either end of the list, so pressing beyond the
        // first or last row keeps focus on that row.
        binding?.rvGeneralSettings?.setFocusOutAllowed(false, false)
        // Set last, after layout space, alignment and scroll behaviour are configured, so the
        // first layout already uses them.
        binding?.rvGeneralSettings?.adapter = generalSettingsAdapter

        binding?.rvGeneralSettings?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {
            }
        })
    }

    fun requestFocusFirstItem() {
        // If this is called before onCreateView, binding is null and the !! throws; the catch
        // swallows that exception, so the call then does nothing.
        try {
            binding!!.rvGeneralSettings.requestFocus()
        } catch (e: Exception) {

        }

    }
}
