/*
 * Drives the settings list on the settings screen, binding each SettingsSubOptionsModel to a row
 * with a title, extra-info subtitle and icon. When a row gains focus, its listener tints the row
 * white and passes the row's name to SettingsActivity.updateThirdFragmentTitle. It then swaps the
 * page in fl_third_container_fragments for the one keyed by the row's fragmentNames. Losing focus
 * sets the row back to the theme's unfocusedColor. A shown page can call updateSettingsExtraInfo
 * to write a new subtitle into the shared list and redraw only that row. The focus handling casts
 * the context to SettingsActivity, so the adapter relies on being created with that activity as
 * its context.
 */
package com.ralvaro.smartersprotv.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.SettingsActivity
import com.ralvaro.smartersprotv.fragment.AllowPushNotificationsFragment
import com.ralvaro.smartersprotv.fragment.AutoClearCacheFragment
import com.ralvaro.smartersprotv.fragment.AutoPlayNextEpisodeFragment
import com.ralvaro.smartersprotv.fragment.CollapsibleSidebarMenuFragment
import com.ralvaro.smartersprotv.fragment.EmptyFragment
import com.ralvaro.smartersprotv.fragment.LanguageFragment
import com.ralvaro.smartersprotv.fragment.PlaylistAutoUpdateInBackgroundFragment
import com.ralvaro.smartersprotv.fragment.SortingFragment
import com.ralvaro.smartersprotv.fragment.StreamFormatFragment
import com.ralvaro.smartersprotv.fragment.SubtitleFragment
import com.ralvaro.smartersprotv.fragment.UserAgentFragment
import com.ralvaro.smartersprotv.fragment.WatchingHistoryFragment
import com.ralvaro.smartersprotv.model.SettingsSubOptionsModel
import com.ralvaro.smartersprotv.utils.Common

/**
 * The list is shared, not copied, so updateSettingsExtraInfo writes into the caller's models.
 * getItemCount needs it to be non-null.
 */
class GeneralSettingsAdapter(
    private val context: Context,
    private val itemsList: ArrayList<SettingsSubOptionsModel>?
) : RecyclerView.Adapter<GeneralSettingsAdapter.ViewHolder>() {

    /**
     * Looks up the row's views once, when the holder is built, so each rebind and focus change
     * reuses the same references.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivSettings: ImageView? = null
        var ivArrowRight: ImageView? = null
        var tvSettingsTitle: TextView? = null
        var tvSettingsSubTitle: TextView? = null
        var llContainer: ConstraintLayout? = null

        init {
            ivSettings = itemView.findViewById(R.id.iv_settings)
            // Unlike the other lookups, this cast fails when the layout has no iv_arrow_right,
            // instead of leaving the field null.
            ivArrowRight = itemView.findViewById<View>(R.id.iv_arrow_right) as ImageView
            tvSettingsTitle = itemView.findViewById(R.id.tv_settings_title)
            tvSettingsSubTitle = itemView.findViewById(R.id.tv_settings_subtitle)
            llContainer = itemView.findViewById(R.id.ll_container)
        }
    }

    override fun getItemCount(): Int {
        // The !! makes a null list throw here, so the adapter must be given a list even when it is
        // empty.
        return itemsList!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val tvSettingsTitle = holder.tvSettingsTitle
            tvSettingsTitle?.text = itemsList?.get(position)?.settingsName
            val tvSettingsSubTitle = holder.tvSettingsSubTitle
            tvSettingsSubTitle?.text = itemsList?.get(position)?.settingsExtraInfo

            val icon = holder.ivSettings
            if (icon != null) {
                icon.setImageResource(itemsList?.get(position)?.settingsIcons!!)
            }
            // A new listener is made on every bind, so a recycled holder gets one that carries its
            // current position, not the position of the row it showed before.
            holder.llContainer?.onFocusChangeListener = OnFocusChangeAccountListener(holder, position)
        } catch (e: Exception) {
        }
    }

    /** Shows a new value under the row that opens the page; the row keeps its view (and focus). */
    fun updateSettingsExtraInfo(fragmentName: String, extraInfo: String) {
        // indexOfFirst gives -1 when no row has this key, and the elvis also gives -1 for a null
        // list. Either way the method returns without notifying. If two rows share a key, only the
        // first is updated.
        val position = itemsList?.indexOfFirst { it.fragmentNames == fragmentName } ?: -1
        if (position < 0) return
        itemsList?.get(position)?.settingsExtraInfo = extraInfo
        // Passing a non-null payload lets the default item animator rebind the same holder rather
        // than swap in a copy. This adapter has no payload-aware bind, so the full
        // onBindViewHolder still runs.
        notifyItemChanged(position, extraInfo)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself, while the parent is
     * still needed so the row's layout params are read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.settings_adapter_sub_items, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * position is fixed when onBindViewHolder creates the listener, and every list lookup below
     * uses it.
     */
    inner class OnFocusChangeAccountListener(private val holder: ViewHolder?, var position: Int) :
        View.OnFocusChangeListener {

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // The focused branch runs inside a try, so a failed cast or lookup stops the rest of
            // the branch without an error.
            if (hasFocus) {
                try {
                    (context as SettingsActivity).updateThirdFragmentTitle(itemsList?.get(position)?.settingsName)

                    // SRC_IN keeps the icon's alpha shape and replaces its colors with solid
                    // white. The arrow gets the same treatment below.
                    holder?.ivSettings?.setColorFilter(
                        ResourcesCompat.getColor(context.resources, R.color.white, null),
                        PorterDuff.Mode.SRC_IN
                    )
                    holder?.ivArrowRight?.setColorFilter(
                        ResourcesCompat.getColor(context.resources, R.color.white, null),
                        PorterDuff.Mode.SRC_IN
                    )
                    holder?.tvSettingsTitle?.setTextColor(
                        ResourcesCompat.getColor(context.resources, R.color.white, null)
                    )
                    // The selected flag is set here and cleared again when focus is lost.
                    holder?.tvSettingsTitle?.isSelected = true
                    holder?.tvSettingsSubTitle?.setTextColor(
                        ResourcesCompat.getColor(context.resources, R.color.white, null)
                    )

                    // Any key the when below does not list keeps this EmptyFragment. Those keys
                    // have no already-shown check, so each refocus of such a row replaces the page
                    // again.
                    var fragment: Fragment = EmptyFragment()

                    // Skip the replacement when the matching fragment is already shown
                    when (itemsList?.get(position)?.fragmentNames) {
                        "fragment_language" -> {
                            // return leaves onFocusChange after the tint but before
                            // replaceCustomFragment. For example, when focus moves from the
                            // language page back to the language row, the open LanguageFragment is
                            // kept rather than rebuilt.
                            if (context.supportFragmentManager.findFragmentById(R.id.fl_third_container_fragments) is LanguageFragment) return
                            fragment = LanguageFragment()
                        }
                        "fragment_watching_history" -> {
                            if (context.supportFragmentManager.findFragmentById(R.id.fl_third_container_fragments) is WatchingHistoryFragment) return
                            fragment = WatchingHistoryFragment()
                        }
                        "fragment_auto_update_playlist" -> {
                            if (context.supportFragmentManager.findFragmentById(R.id.fl_third_container_fragments) is PlaylistAutoUpdateInBackgroundFragment) return
                            fragment = PlaylistAutoUpdateInBackgroundFragment()
                        }
                        "fragment_sort" -> {
                            if (context.supportFragmentManager.findFragmentById(R.id.fl_third_container_fragments) is SortingFragment) return
                            fragment = SortingFragment()
                        }
                        "fragment_active_subtitle" -> {
                            if (context.supportFragmentManager.findFragmentById(R.id.fl_third_container_fragments) is SubtitleFragment) return
                            fragment = SubtitleFragment()
                        }
                        "fragment_autoplay_next_episode" -> {
                            if (context.supportFragmentManager.findFragmentById(R.id.fl_third_container_fragments) is AutoPlayNextEpisodeFragment) return
                            fragment = AutoPlayNextEpisodeFragment()
                        }
                        "fragment_auto_clear_cache" -> {
                            if (context.supportFragmentManager.findFragmentById(R.id.fl_third_container_fragments) is AutoClearCacheFragment) return
                            fragment = AutoClearCacheFragment()
                        }
                        "fragment_stream_format" -> {
                            if (context.supportFragmentManager.findFragmentById(R.id.fl_third_container_fragments) is StreamFormatFragment) return
                            fragment = StreamFormatFragment()
                        }
                        "fragment_user_agent" -> {
                            if (context.supportFragmentManager.findFragmentById(R.id.fl_third_container_fragments) is UserAgentFragment) return
                            fragment = UserAgentFragment()
                        }
                        "fragment_collapsible_sidebar_menu" -> {
                            if (context.supportFragmentManager.findFragmentById(R.id.fl_third_container_fragments) is CollapsibleSidebarMenuFragment) return
                            fragment = CollapsibleSidebarMenuFragment()
                        }
                        "fragment_allow_push_notifications" -> {
                            if (context.supportFragmentManager.findFragmentById(R.id.fl_third_container_fragments) is AllowPushNotificationsFragment) return
                            fragment = AllowPushNotificationsFragment()
                        }
                    }
                    // Reached only when no branch returned early, which means the chosen page type
                    // is not already the one in the container.
                    replaceCustomFragment(fragment)
                } catch (e: Exception) {
                }
            } else {
                // The unfocused color comes from the current theme attribute rather than a fixed
                // color, unlike the white used for focus.
                val color = Common.getColorAccordingToTheme(context, R.attr.unfocusedColor)
                holder?.tvSettingsTitle?.setTextColor(color)
                holder?.tvSettingsTitle?.isSelected = false
                holder?.tvSettingsSubTitle?.setTextColor(color)
                // The single-argument setColorFilter uses SRC_ATOP, not the SRC_IN used in the
                // focused branch.
                holder?.ivSettings?.setColorFilter(color)
                holder?.ivArrowRight?.setColorFilter(color)
            }
        }

        /**
         * The is-check smart-casts context for the transaction. With any other context, nothing is
         * replaced, and no error is raised.
         */
        private fun replaceCustomFragment(fragment: Fragment) {
            if (context is SettingsActivity) {
                val fragmentTransaction: FragmentTransaction =
                    (context).supportFragmentManager.beginTransaction()
                // The fade animations apply to this transaction only: fade_in for the page that
                // enters, fade_out for the page it replaces.
                fragmentTransaction.setCustomAnimations(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
                // commit schedules the replacement instead of running it at once. So the
                // findFragmentById checks above only see the new page once the transaction has
                // executed.
                fragmentTransaction.replace(
                    R.id.fl_third_container_fragments,
                    fragment
                ).commit()
            }
        }
    }
}
