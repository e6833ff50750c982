/*
 * Lists saved playlist accounts in a RecyclerView and lets the user pick which one is scheduled
 * for background update. Each bound row resolves the account's auto id from
 * Common.multiUserDBHandler on the IO dispatcher, then on the main thread asks Common whether that
 * account is the scheduled one, checking its radio button and showing the stored schedule if so.
 * Clicking a row writes the account's name, username, password and id through Common's setters and
 * tells a hosting SettingsActivity. The nested focus listener restyles a LanguageAdapter row's
 * tick and title when focus moves.
 */
package com.ralvaro.smartersprotv.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.SettingsActivity
import com.ralvaro.smartersprotv.model.MultiUserDBModel
import com.ralvaro.smartersprotv.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * itemsList may be null and is treated as empty; lifecycleScope owns the per-row lookups, so they
 * are cancelled when that lifecycle is destroyed.
 */
class PlaylistsAdapter(
    private val context: Context,
    private val itemsList: ArrayList<MultiUserDBModel>?,
    private val lifecycleScope: LifecycleCoroutineScope
) :
    RecyclerView.Adapter<PlaylistsAdapter.ViewHolder>() {

    /**
     * A null list yields zero rows, so the RecyclerView binds nothing.
     */
    override fun getItemCount(): Int {
        if (itemsList != null) {
            return itemsList.size;
        } else {
            return 0;
        }
    }

    // Notify any registered observers that the data set has changed.
    fun notifyFullAdapter() {
        // Posting to the main looper after 250 ms lets callers on any thread request a refresh; an
        // exception thrown by notifyDataSetChanged is caught and dropped.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            try {
                notifyDataSetChanged()
            } catch (e: Exception) {
            }
        }, 250)
    }

    // Bind the data to the ViewHolder.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val playlistModel = itemsList?.get(position)
            val playlistName = playlistModel?.name
            val username = playlistModel?.username
            val password = playlistModel?.password

            // A null or empty name leaves the title view with whatever text it already had.
            if (!playlistName.isNullOrEmpty()) {
                holder.tvPlaylistSourceName?.text = playlistName
            }

            // Views are only touched on Main; the database call is moved to IO inside withContext
            // and its result is read after it returns.
            lifecycleScope.launch(Dispatchers.Main) {
                var autoId: Int = -1
                withContext(Dispatchers.IO) {
                    // The lookup matches on name, username, password, both portal fields and
                    // loggedInUsing; a missing handler or a null result leaves autoId at -1.
                    autoId = Common.multiUserDBHandler?.getAutoIdLoggedInUser(
                        itemsList?.get(position)?.name,
                        itemsList?.get(position)?.username,
                        itemsList?.get(position)?.password,
                        itemsList?.get(position)?.magportal,
                        itemsList?.get(position)?.loggedInUsing,
                        itemsList?.get(position)?.magportal2
                    ) ?: -1
                }

                // The id is compared as text, so an unresolved account is checked as "-1" together
                // with its name, username and password.
                if (Common.isCurrentPlaylistAutoUpdateScheduledPlaylist(
                        context,
                        itemsList?.get(position)?.name,
                        itemsList?.get(position)?.username,
                        itemsList?.get(position)?.password,
                        autoId.toString()
                    )
                ) {
                    holder.rbPlaylistSource?.setChecked(true)

                    val playlistUpdateScheduleTime =
                        Common.getPlaylistUpdateScheduleTimeInBackground(context)
                    // The schedule time is only shown when it holds a comma, so splitList has at
                    // least two entries and indexes 0 and 1 exist; e.g. "24,hours" shows
                    // "Schedules at : 24 hours".
                    if (!playlistUpdateScheduleTime.isNullOrEmpty() && playlistUpdateScheduleTime.contains(
                            ","
                        )
                    ) {
                        val splitList = playlistUpdateScheduleTime.split(",")
                        holder.tvPlaylistUpdateScheduleTime?.setText("Schedules at : ${splitList[0]} ${splitList[1]}")
                        holder.tvPlaylistUpdateScheduleTime?.visibility = View.VISIBLE
                    }

                    // Only a null worker status hides the progress bar and arrow; with a status
                    // present their visibility is left as the layout or an earlier bind set it.
                    val playlistUpdateWorkerStatus =
                        Common.getPlaylistUpdateWorkerStatusInBackground(context)
                    if (playlistUpdateWorkerStatus == null) {
                        holder.progress?.visibility = View.GONE
                        holder.ivArrow?.visibility = View.GONE
                    }
                } else {
                    // Rows that are not the scheduled playlist clear the check and hide the
                    // schedule text, progress bar and arrow.
                    holder.rbPlaylistSource?.setChecked(false)
                    holder.tvPlaylistUpdateScheduleTime?.visibility = View.GONE
                    holder.progress?.visibility = View.GONE
                    holder.ivArrow?.visibility = View.GONE
                }
            }


            holder.containerPlaylistSource?.setOnClickListener()
            {
                // Fields are joined with commas, e.g. name "Home", username "u1", password "p1"
                // gives "Home,u1,p1"; a null field is written as the text "null".
                val selectedPlaylist: String = "$playlistName,$username,$password"

                Common.setPlaylistToUpdateInBackground(context, selectedPlaylist.trim())

                // Unlike the lookup during binding, this one runs on the thread that delivers the
                // click.
                val autoID: Int = Common.multiUserDBHandler?.getAutoIdLoggedInUser(
                    itemsList?.get(position)?.name,
                    itemsList?.get(position)?.username,
                    itemsList?.get(position)?.password,
                    itemsList?.get(position)?.magportal,
                    itemsList?.get(position)?.loggedInUsing,
                    itemsList?.get(position)?.magportal2
                ) ?: -1

                Common.setScheduledPlaylistUserID(context, autoID)
                // toString() turns a null name, username or password into the string "null" before
                // it is stored.
                Common.setScheduledPlaylistName(context, itemsList?.get(position)?.name.toString())
                Common.setScheduledPlaylistUsername(context, itemsList?.get(position)?.username.toString())
                Common.setScheduledPlaylistPassword(context, itemsList?.get(position)?.password.toString())

                // Only a SettingsActivity host is told about the change; any other Context just
                // keeps the stored values.
                if (context is SettingsActivity) {
                    context.onPlaylistChangedByUser()
                }
            }
        } catch (e: Exception) {
        }
    }

    // Usually involves inflating a layout from XML and returning the holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.layout_playlists_adapter, parent, false)

        return ViewHolder(view)
    }

    /**
     * Each view reference is looked up once when the holder is created, so binding reuses them
     * without searching the row again.
     */
    inner class ViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var rbPlaylistSource: RadioButton? = null
        var tvPlaylistSourceName: TextView? = null
        var tvPlaylistUpdateScheduleTime: TextView? = null
        var ivArrow: ImageView? = null
        var containerPlaylistSource: ConstraintLayout? = null
        var progress: ProgressBar? = null

        init {
            containerPlaylistSource = itemView.findViewById(R.id.container_playlist_source)
            tvPlaylistSourceName = itemView.findViewById(R.id.tv_playlist_source_name)
            tvPlaylistUpdateScheduleTime = itemView.findViewById(R.id.tv_playlist_update_schedule_time)
            rbPlaylistSource = itemView.findViewById(R.id.rb_playlist_source)
            ivArrow = itemView.findViewById(R.id.iv_arrow_right)
            progress = itemView.findViewById(R.id.progress)
        }
    }

    /**
     * Works on a LanguageAdapter.ViewHolder rather than this adapter's own holder, and uses the
     * outer adapter's context for colours.
     */
    internal inner class OnFocusChangeAccountListener(
        private val holder: LanguageAdapter.ViewHolder?,
        var position: Int
    ) :
        View.OnFocusChangeListener {

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // On focus the tick is tinted white with SRC_IN and the title turns white; a failure
            // while resolving the colours is ignored.
            if (hasFocus) run {
                try {
                    holder?.ivTick?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    holder?.tvTitle?.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        )
                    )
                } catch (e: Exception) {
                }
            } else {
                // On focus loss both the title and the tick take the colour the current theme
                // gives for R.attr.textColor.
                val color: Int = Common.getColorAccordingToTheme(context, R.attr.textColor)
                holder?.tvTitle?.setTextColor(color)
                holder?.ivTick?.setColorFilter(color)
            }
        }
    }
}
